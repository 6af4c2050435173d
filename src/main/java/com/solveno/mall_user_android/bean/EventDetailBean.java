/*
 * Holds one event page: a SpecialBean with its text, status and date strings, a list of ItemsBean
 * and a list of RecommendItemsBean. The three nested types are static, so each can be created and
 * used without an EventDetailBean. Every field has a getter and setter; only getOrigin_price
 * alters what it returns.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.utils.StringUtils;

import java.util.List;

public class EventDetailBean {

    /**
     * Stays null until set, so callers check it before reading the title or dates.
     */
    private SpecialBean special;
    /**
     * Both lists are returned by reference and are null, not empty, when never set.
     */
    private List<ItemsBean> items;
    private List<RecommendItemsBean> recommend_items;

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<RecommendItemsBean> getRecommend_items() {
        return recommend_items;
    }

    public void setRecommend_items(List<RecommendItemsBean> recommend_items) {
        this.recommend_items = recommend_items;
    }

    /**
     * All values except id are strings, so the start and end times must be parsed before they can
     * be compared as times.
     */
    public static class SpecialBean {

        /**
         * A primitive int, so an absent id reads as 0 rather than null.
         */
        private int id;
        private String special_content;
        private String special_describe;
        private String special_end_at;
        private String special_start_at;
        /**
         * Status is a free-form string here; no set of allowed values is checked in this class.
         */
        private String special_status;
        private String special_title;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSpecial_content() {
            return special_content;
        }

        public void setSpecial_content(String special_content) {
            this.special_content = special_content;
        }

        public String getSpecial_describe() {
            return special_describe;
        }

        public void setSpecial_describe(String special_describe) {
            this.special_describe = special_describe;
        }

        public String getSpecial_end_at() {
            return special_end_at;
        }

        public void setSpecial_end_at(String special_end_at) {
            this.special_end_at = special_end_at;
        }

        public String getSpecial_start_at() {
            return special_start_at;
        }

        public void setSpecial_start_at(String special_start_at) {
            this.special_start_at = special_start_at;
        }

        public String getSpecial_status() {
            return special_status;
        }

        public void setSpecial_status(String special_status) {
            this.special_status = special_status;
        }

        public String getSpecial_title() {
            return special_title;
        }

        public void setSpecial_title(String special_title) {
            this.special_title = special_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * One listed item with display strings for title, image and prices and an int stock count.
     */
    public static class ItemsBean {

        private String item_id;
        private String title;
        private String image_url;
        /**
         * Price and origin price are strings, so they keep whatever formatting they arrive with
         * and need parsing for arithmetic.
         */
        private String price;
        private String origin_price;
        /**
         * Defaults to 0 when not set, which reads the same as an item with no stock.
         */
        private int total_stock;
        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Normalizes at read time: a stored null, or anything StringUtils.isNotEmpty rejects,
         * comes back as "", while "99.00" comes back unchanged; the setter itself stores the raw
         * value.
         */
        public String getOrigin_price() {
            return StringUtils.isNotEmpty(origin_price) ? origin_price: "";
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public int getTotal_stock() {
            return total_stock;
        }

        public void setTotal_stock(int total_stock) {
            this.total_stock = total_stock;
        }

    }

    /**
     * Differs from ItemsBean: it uses short_title and goods_image instead of title and image_url,
     * and carries a praise count in place of stock and origin price.
     */
    public static class RecommendItemsBean {

        private String item_id;
        private String short_title;
        private String goods_image;
        private String price;
        /**
         * Defaults to 0 when not set.
         */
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

    }
}
