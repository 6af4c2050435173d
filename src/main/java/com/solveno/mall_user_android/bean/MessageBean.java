/*
 * Holds an unread count with a message text and type, all three read-only.
 */
package com.solveno.mall_user_android.bean;

public class MessageBean {

    private int no_read_number;
    private String message;
    private String type;

    public int getNo_read_number() {
        return no_read_number;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

}
