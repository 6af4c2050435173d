/*
 * Read-only holder of two reply fields, whose snake_case names match the reply's keys.
 */
package com.solveno.mall_user_android.wxapi.bean;

/**
 * WeChat OAuth access token reply.
 */
public class WxTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }


}
