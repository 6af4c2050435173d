package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * One page of the goods or article list.
 */
public class GoodsBean {

    /**
     * No setter: the list comes only from the parsed response and may be null.
     */
    private List<GoodsItemBean> data;

    public List<GoodsItemBean> getData() {
        return data;
    }
}
