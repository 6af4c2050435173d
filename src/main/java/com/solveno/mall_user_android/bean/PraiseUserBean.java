/*
 * Wraps the list of users who gave a like, each as a nested UserBean with an avatar and a name. It
 * has only getters, so a missing list reads as null.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * The users who liked an article.
 */
public class PraiseUserBean {

    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean {
        private String user_avatar;
        private String name;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getName() {
            return name;
        }
    }
}
