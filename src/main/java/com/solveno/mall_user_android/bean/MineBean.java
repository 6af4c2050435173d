/*
 * Holds the signed-in user's profile fields. It has only getters and no setters, so the values
 * must be filled from outside, such as by a JSON parser matching field names; any field that is
 * absent stays null.
 */
package com.solveno.mall_user_android.bean;

/**
 * The signed-in user's profile and counters; numbers arrive as text.
 */
public class MineBean {

    private String user_avatar;
    private String user_nickname;
    private String user_mobile;
    /**
     * Both point balances are text, so callers must parse them before doing any arithmetic.
     */
    private String user_point;
    private String user_cash_point;
    private String favorite_number;
    private String praise_number;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_point() {
        return user_point;
    }

    public String getUser_cash_point() {
        return user_cash_point;
    }

    public String getFavorite_number() {
        return favorite_number;
    }

    public String getPraise_number() {
        return praise_number;
    }

}
