/*
 * Read-only holder of four user-info reply fields; the names keep the reply's key spelling.
 */
package com.solveno.mall_user_android.wxapi.bean;

/**
 * WeChat user info reply.
 */
public class WxUserInfoBean {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }


}
