/*
 * Loads the message list and per-type messages through MessageApi and marks messages read,
 * reporting to a MessageListView. The presenter serves as both the ItemListView for the main list
 * and the DataView for read marks, so a reply to markAllRead or markAsRead ends in onMessagesRead.
 * The per-type list uses its own callback, which passes on only the list and error messages. Each
 * request starts with a network check that shows check_the_network when offline.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.MessageApi;
import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.MessageListView;

import java.util.List;

public class MessagePresenter implements ItemListView<MessageBean>, DataView {

    private MessageApi model;
    private MessageListView view;
    private Context context;

    public MessagePresenter(Context _context, MessageListView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new MessageApi(_context);
    }

    public void loadMessages() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // The reply lands in showList below.
            model.listMessages(this);
        }
    }

    public void loadMessageTypes(String messageType) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Only the list and error text reach the view; error codes and the end of loading are
            // dropped here.
            model.listMessagesByType(messageType, new ItemListView<MessageTypeBean>() {

                @Override
                public void showList(List<MessageTypeBean> list) {
                    view.showMessageTypes(list);
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    view.showError(message);
                }
            });
        }
    }

    public void markAllRead(String messageType) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Marks every message of the type read; the reply calls
            // showData.
            model.markAllRead(messageType, this);
        }
    }

    public void markAsRead(String messageId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Uses the same callback as markAllRead, so the view cannot tell which of the two
            // finished.
            model.markRead(messageId, this);
        }
    }

    @Override
    public void onErrorCode(int code) {
        // Unlike the other presenters here, the code is passed through unchanged.
        view.onErrorCode(code);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void showList(List<MessageBean> list) {
        view.showMessages(list);
    }

    @Override
    public void showData(Object bean) {
        view.onMessagesRead();
    }
}
