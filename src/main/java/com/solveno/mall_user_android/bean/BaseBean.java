/*
 * Wraps one response: a Boolean result, a message, a payload of type T and two cash-related
 * strings. setMessage is the only setter that changes its input.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.utils.StringUtils;

import java.io.Serializable;

/**
 * Being Serializable only helps if the object held in data is serializable too; otherwise Java
 * serialization throws NotSerializableException at runtime.
 */
public class BaseBean<T> implements Serializable {

    private String user_cash_exchange_url;
    private Boolean result;
    private String message;
    private String user_cash_point;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Boolean getResult() {
        return result;
    }

    /**
     * Example: null, or any value StringUtils.isNotEmpty rejects, is stored as "". The field still
     * starts as null, so getMessage returns null until this setter runs.
     */
    public void setMessage(String message) {
        if (StringUtils.isNotEmpty(message)){
            this.message = message;
        }else {
            this.message = "";
        }
    }

    public String getMessage() {
        return message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getUser_cash_point() {
        return user_cash_point;
    }

    public String getUser_cash_exchange_url() {
        return user_cash_exchange_url;
    }

    public void setUser_cash_exchange_url(String user_cash_exchange_url) {
        this.user_cash_exchange_url = user_cash_exchange_url;
    }

    public void setUser_cash_point(String user_cash_point) {
        this.user_cash_point = user_cash_point;
    }
}
