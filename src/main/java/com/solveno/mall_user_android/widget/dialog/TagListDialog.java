/*
 * Bottom-sheet dialog listing refund reason strings for a single choice. build inflates the
 * layout, hands the tag list to a RefundTagAdapter with this object as listener, and sizes the
 * content. The adapter reports picks through onTagSelected, which stores the text that
 * getSelectedTag returns. build must run before setOnSureClickListener, setCancelOutside, show or
 * dismiss, because they use the dialog and button it creates.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.RefundTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款原因选择对话框
 * 功能：显示可选的退款原因标签列表
 * 使用场景：用户申请退款时选择原因
 * 对应布局：dialog_claim_sale_type2.xml
 */
public class TagListDialog implements RefundTagAdapter.TagSelectListener {

    private Context context;                      // 上下文引用
    private Dialog dialog;                        // 对话框实例
    private Display display;                      // 屏幕显示信息

    // UI组件
    private Button sureButton;                   // 确定按钮
    private ListView tagListView;                // 标签列表视图
    RefundTagAdapter tagAdapter;                 // 标签列表适配器

    // 数据
    private String tagText = "";                 // 暂未使用
    /**
     * Empty until the adapter reports a pick; each pick overwrites the previous one, so only the
     * latest choice is kept.
     */
    private String selectedTag = "";             // 当前选中的标签
    private List<String> tags = new ArrayList<>(); // 可选标签列表

    /**
     * 构造方法初始化对话框
     * @param context 上下文引用
     * @param tags 可选的退款原因标签列表
     */
    public TagListDialog(Context context, List<String> tags){
        this.context = context;
        // 获取屏幕显示信息
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // The list reference is kept as given and handed to the adapter when build runs.
        this.tags = tags;
    }

    /**
     * 构建并初始化对话框界面
     * @return 当前对话框实例
     */
    public TagListDialog build(){
        // 加载对话框布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_claim_sale_type2, null);
        LinearLayout layContent = view.findViewById(R.id.rl);

        // 初始化标签列表
        tagListView = view.findViewById(R.id.tags_rv);
        tagAdapter = new RefundTagAdapter(context);
        tagListView.setAdapter(tagAdapter);
        // The listener is attached before the items are set, so the adapter has its callback from
        // the start.
        tagAdapter.setListener(this);                // 设置点击监听
        tagAdapter.setItems(tags);                   // 设置标签数据

        sureButton = view.findViewById(R.id.sure_btn);

        // 初始化对话框
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 配置对话框位置和大小
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置对话框位置在底部

        // 设置对话框尺寸（屏幕宽度100%，高度60%）
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.0),
                (int) (display.getHeight() * 0.6));
        // On a 1080 x 1920 screen the content area becomes 1080 x 1152 pixels.
        layContent.setLayoutParams(lp);

        return this;
    }

    /**
     * 设置确定按钮点击监听
     * @param listener 点击监听器
     * @return 当前对话框实例
     */
    public TagListDialog setOnSureClickListener(final View.OnClickListener listener){
        // The wrapper only forwards the tap; the listener decides whether to read getSelectedTag
        // and dismiss the dialog.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        return this;
    }

    /**
     * 设置点击外部是否可取消对话框
     * @param b true-可点击外部取消
     * @return 当前对话框实例
     */
    public TagListDialog setCancelOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show(){
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * 标签选中回调
     * @param text 被选中的标签文字
     */
    @Override
    public void onTagSelected(String text) {
        // The text is not checked against the tag list, so whatever the adapter passes becomes the
        // selection.
        selectedTag = text;  // 记录选中的标签
    }

    /**
     * 获取当前选中的退款原因
     * @return 选中的标签文字
     */
    public String getSelectedTag() { return selectedTag; }
}
