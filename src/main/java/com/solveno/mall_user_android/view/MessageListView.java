/*
 * Message list contract: messages, message types, a text message and a read outcome.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.MessageTypeBean;

import java.util.List;

public interface MessageListView extends BaseView {

    void showMessages(List<MessageBean> data);
    void showMessageTypes(List<MessageTypeBean> data);
    void showMessage(String msg);

    void onMessagesRead();

}
