/*
 * Public message, type and payload; the constructor sets only message, so messageType starts at 0
 * and t at null.
 */
package com.solveno.mall_user_android.bean;

public class EventMessageBean<T> {
    public String message;
    public int messageType;
    public T t;

    public EventMessageBean(String message) {
        this.message = message;
    }
}
