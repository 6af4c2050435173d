/*
 * Holds one special event as a standalone type with the same ten fields as
 * SpecialEventBean.SpecialsBean, declared in a different order, with plain accessors that store
 * and return values unchanged. As a separate class, an instance of one cannot be assigned to the
 * other; moving data between them means copying each field through the accessors.
 */
package com.solveno.mall_user_android.bean.home;

public class SpecialListBean {

    private String special_id;
    private String special_title;
    private String special_content;
    private String special_describe;
    /**
     * Free text; no allowed values are defined or checked.
     */
    private String special_status;
    /**
     * Start and end times are strings, so ordering them, e.g. checking that start precedes end,
     * needs parsing first; nothing here compares them.
     */
    private String special_start_at;
    private String special_end_at;
    private String created_at;
    private String special_image;
    /**
     * Primitive int: unset reads 0, and negative values are accepted.
     */
    private int special_item_cnt;

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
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

    public String getSpecial_image() {
        return special_image;
    }

    public void setSpecial_image(String special_image) {
        this.special_image = special_image;
    }

    public int getSpecial_item_cnt() {
        return special_item_cnt;
    }

    public void setSpecial_item_cnt(int special_item_cnt) {
        this.special_item_cnt = special_item_cnt;
    }
}
