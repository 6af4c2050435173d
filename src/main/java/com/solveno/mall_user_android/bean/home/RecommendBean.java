package com.solveno.mall_user_android.bean.home;

import java.util.List;

/**
 * One page of recommended goods.
 */
public class RecommendBean {

    /**
     * May be null on an empty page.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The goods entry of bean.home.ItemsBean plus whether the user liked it.
     */
    public static class ItemsBean extends com.solveno.mall_user_android.bean.home.ItemsBean {
        /**
         * A primitive boolean starts as false when nothing sets it.
         */
        private boolean praise;

        public boolean isPraise() {
            return praise;
        }
    }
}
