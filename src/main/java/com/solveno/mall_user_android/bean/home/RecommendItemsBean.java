/*
 * Holds the same five item fields as ItemsBean, with plain accessors plus setRecommendItemsBean,
 * which overwrites all five fields of this instance at once from another bean.
 */
package com.solveno.mall_user_android.bean.home;

public class RecommendItemsBean {
    private String item_id;
    private String short_title;
    private String goods_image;
    private String price;
    private int item_praise_count;

    public int getItem_praise_count() {
        return item_praise_count;
    }

    public void setItem_praise_count(int item_praise_count) {
        this.item_praise_count = item_praise_count;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    // Copies the given bean's fields into this one and returns the given bean.
    public RecommendItemsBean setRecommendItemsBean(RecommendItemsBean bean) {

        // Copies field by field. The strings become shared references, which is harmless since
        // String is immutable, and item_praise_count is copied by value. A null bean throws
        // NullPointerException at the first getter call, before any field changes.
        goods_image = bean.getGoods_image();
        item_id = bean.getItem_id();
        price = bean.getPrice();
        short_title = bean.getShort_title();
        item_praise_count = bean.getItem_praise_count();

        return bean;
    }
}
