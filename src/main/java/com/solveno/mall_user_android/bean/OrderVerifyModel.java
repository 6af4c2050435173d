/*
 * Holds one verification code with its status code, status display name and validity time, all
 * text with plain getters and setters. It is Serializable, and since every field is a String,
 * writing it through java.io succeeds.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;

public class OrderVerifyModel implements Serializable {

    private String order_verify_code;
    /**
     * order_verify_status and status_name are set separately, so nothing keeps them consistent.
     */
    private String order_verify_status;
    private String status_name;
    private String order_verify_validity_at;

    public String getOrder_verify_code() {
        return order_verify_code;
    }

    public void setOrder_verify_code(String order_verify_code) {
        this.order_verify_code = order_verify_code;
    }

    public String getOrder_verify_status() {
        return order_verify_status;
    }

    public void setOrder_verify_status(String order_verify_status) {
        this.order_verify_status = order_verify_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getOrder_verify_validity_at() {
        return order_verify_validity_at;
    }

    public void setOrder_verify_validity_at(String order_verify_validity_at) {
        this.order_verify_validity_at = order_verify_validity_at;
    }
}
