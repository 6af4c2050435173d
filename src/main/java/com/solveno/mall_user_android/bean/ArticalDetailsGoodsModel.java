package com.solveno.mall_user_android.bean;

/**
 * The goods linked to an article.
 */
public class ArticalDetailsGoodsModel {

    private String item_id;

    public String getItem_id() {
        return item_id;
    }

}
