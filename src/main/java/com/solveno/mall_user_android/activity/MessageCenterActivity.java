/*
 * Runs a two-level message screen on a single ListView: the top level lists message types with
 * unread counts, and tapping a type swaps in that type's message adapter and loads its messages.
 * currentType records which level is showing, and reload, back handling and showMessageTypes all
 * branch on it. Tapping a message marks it read when needed and opens the page for its type, while
 * onMessagesRead reloads the current level so counts and read state refresh. Every return to the
 * screen reloads as well.
 */
package com.solveno.mall_user_android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.MessageAdapter;
import com.solveno.mall_user_android.adapter.MessageTypeAdapter;
import com.solveno.mall_user_android.adapter.MessageTypeTwoAdapter;
import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.presenter.MessagePresenter;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.MessageListView;

import java.util.List;

/**
 * 消息中心：先列出各类消息及未读数，点进某类显示该类消息，点消息标为已读并打开对应页面
 */
public class MessageCenterActivity extends BaseActivity implements MessageListView {
    private Context context;
    private MessagePresenter presenter;
    private ListView listView;
    private MessageAdapter typeListAdapter;
    private MessageTypeAdapter imageAdapter;
    private MessageTypeTwoAdapter textAdapter;
    /**
     * 当前打开的消息类型，为空时显示类型列表
     */
    private String currentType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_center);
        super.onCreate(savedInstanceState);
        context = this;
        presenter = new MessagePresenter(context, this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also performs the first load after onCreate, and it refreshes read state when the
        // user comes back from a page opened from a message.
        reload();
    }

    private void reload() {
        // With a type open, that type's messages are reloaded; otherwise the type list is
        // reloaded.
        if (StringUtils.isNotEmpty(currentType)) {
            presenter.loadMessageTypes(currentType);
        } else {
            presenter.loadMessages();
        }
    }

    @Override
    protected void onLeftClick() {
        // Back from inside a type returns to the type list; a second back then closes the screen.
        if (StringUtils.isNotEmpty(currentType)) {
            showTypeList();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same two-level logic as the title-bar arrow.
        onLeftClick();
    }

    private void initViews() {
        setupTitleBar(true, "消息中心", "", 0, null);
        listView = findViewById(R.id.listview);

        typeListAdapter = new MessageAdapter(this);
        typeListAdapter.setListener(new MessageAdapter.MessageActionListener() {
            @Override
            public void onTypeClick(String type) {
                currentType = type;
                // SPECIAL and ARTICLE use the image adapter and every other type the text adapter;
                // showMessageTypes applies the same test, so the two checks must change together.
                if ("SPECIAL".equals(type) || "ARTICLE".equals(type)) {
                    listView.setAdapter(imageAdapter);
                } else {
                    listView.setAdapter(textAdapter);
                }
                // currentType is set before loading so that showMessageTypes fills the adapter
                // that was just attached.
                presenter.loadMessageTypes(type);
            }

            @Override
            public void onTypeRead(String type) {
                // 拖掉红点：该类全部标为已读
                presenter.markAllRead(type);
            }
        });

        // Both message adapters are assigned here, before the list is shown, so they are non-null
        // by the time the type listener can fire.
        imageAdapter = new MessageTypeAdapter(this);
        imageAdapter.setListener(new MessageTypeAdapter.MessageTypeClickListener() {
            @Override
            public void onItemClick(String id, String read, String type, String content_id) {
                openMessage(id, read, type, content_id);
            }
        });
        textAdapter = new MessageTypeTwoAdapter(this);
        textAdapter.setListener(new MessageTypeTwoAdapter.MessageTypeReadListener() {
            @Override
            public void onItemClick(String id, String read, String type, String content) {
                openMessage(id, read, type, content);
            }
        });
        listView.setAdapter(typeListAdapter);
    }

    private void showTypeList() {
        // currentType is cleared first, so later reloads and back presses act on the type list.
        currentType = "";
        listView.setAdapter(typeListAdapter);
        presenter.loadMessages();
    }

    /**
     * 系统消息传来的是标题和内容，其他类型是类型和内容id
     */
    private void openMessage(String id, String read, String type, String content) {
        // An empty read value is treated as unread and sends markAsRead; any non-empty value skips
        // the request.
        if (!StringUtils.isNotEmpty(read)) {
            presenter.markAsRead(id);
        }
        Intent intent = null;
        // The switch goes on currentType, not on the type argument; for SYSTEM messages the
        // argument carries the title, shown with the content in a dialog and with no navigation.
        switch (currentType) {
            case "SPECIAL":
                intent = new Intent(context, EventDetailsActivity.class);
                intent.putExtra("specialId", content);
                break;
            case "ARTICLE":
                intent = new Intent(context, ArticalDetailsActivity2.class);
                intent.putExtra("item_id", content);
                break;
            case "COUPON":
                intent = new Intent(context, CouponAllActivity.class);
                break;
            case "CLAIM":
                intent = new Intent(context, OrderAfterSalesActivity.class);
                break;
            case "SYSTEM":
                new AlertDialog.Builder(context).setTitle(type).setMessage(content)
                        .setPositiveButton("知道了", null).show();
                break;
        }
        // intent stays null for SYSTEM and for any type not listed, so nothing is started for
        // them.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showMessages(List<MessageBean> data) {
        typeListAdapter.setItems(data);
        typeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageTypes(List<MessageTypeBean> data) {
        if ("SPECIAL".equals(currentType) || "ARTICLE".equals(currentType)) {
            imageAdapter.setItems(data);
            imageAdapter.notifyDataSetChanged();
        } else {
            textAdapter.setItems(data);
            textAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessagesRead() {
        // Reloading after a read update refreshes the unread counts or the read marks of the open
        // type.
        reload();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        handleTokenError(this, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
