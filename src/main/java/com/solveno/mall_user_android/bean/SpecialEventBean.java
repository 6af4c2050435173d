/*
 * Holds one page of special events: four paging counters and the list of SpecialsBean entries on
 * that page. Every member is stored and returned as given. No relation between the counters and
 * the list is enforced, so current_page 7 with last_page 5, or total 0 with a non-empty list, is
 * accepted as is. Numeric fields default to 0 and the list to null until their setters run.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

public class SpecialEventBean {


    private int total;
    /**
     * A per_page of 0 is accepted, so a caller dividing total by per_page must guard against it.
     */
    private int per_page;
    private int current_page;
    private int last_page;
    private List<SpecialsBean> specials;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    /**
     * Returns the stored list reference, so changes made through it show up in this bean.
     */
    public List<SpecialsBean> getSpecials() {
        return specials;
    }

    public void setSpecials(List<SpecialsBean> specials) {
        this.specials = specials;
    }

    /**
     * One special event. All fields are text except the item count, so start and end times stay
     * strings that callers must parse before comparing them.
     */
    public static class SpecialsBean {

        private String special_id;
        private String special_content;
        private String special_describe;
        private String special_end_at;
        private String special_start_at;
        /**
         * Free text: this class defines no allowed values and never checks it.
         */
        private String special_status;
        private String special_title;
        private String created_at;
        private String special_image;
        /**
         * Primitive int, so a missing count reads 0 and can't be told apart from a real zero.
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
}
