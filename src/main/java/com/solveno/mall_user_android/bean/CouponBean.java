/*
 * Holds one coupon: names, code, amounts, availability window, quantities and an optional nested
 * couponRestrict. Money amounts and dates are strings, while counts and limits are ints that
 * default to 0 when absent. Only coupon_id, name, code, the three availability fields,
 * exchanged_count and id can be changed through setters.
 */
package com.solveno.mall_user_android.bean;

public class CouponBean {

    /**
     * Two string identifiers live here, coupon_id and id, each with its own getter and setter;
     * neither is derived from the other.
     */
    private String coupon_id;
    private String coupon_name;
    private String coupon_type;
    private String coupon_start;
    /**
     * Unlike the start and end strings, this availability value is an int, so an absent value
     * reads as 0 rather than null.
     */
    private int coupon_available_date;
    private String coupon_note;
    private String coupon_amount;
    private String coupon_available_end;
    private String coupon_hidden;
    private String coupon_end;
    private String coupon_available_start;
    /**
     * Also present inside couponRestrict; the two copies are separate fields and nothing here
     * keeps them equal.
     */
    private String coupon_restrict_amount;
    private String coupon_code;
    private int coupon_quantity;
    private int coupon_give;
    private int coupon_limit_by_user;
    private int coupon_used;
    private String created_at;
    private String deleted_at;
    private String updated_at;
    private String coupon_status;
    private String id;
    /**
     * The only count with a setter, so it can be changed locally, e.g.
     * setExchanged_count(getExchanged_count() + 1) turns 2 into 3 without refetching the coupon.
     */
    private int exchanged_count;
    private couponRestrict coupon_restrict;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    /**
     * Returns the raw amount string; callers parse it before arithmetic, and null comes back when
     * no amount was set.
     */
    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public int getCoupon_available_date() {
        return coupon_available_date;
    }

    public void setCoupon_available_date(int coupon_available_date) {
        this.coupon_available_date = coupon_available_date;
    }

    public String getCoupon_available_start() {
        return coupon_available_start;
    }

    public void setCoupon_available_start(String coupon_available_start) {
        this.coupon_available_start = coupon_available_start;
    }

    public String getCoupon_available_end() {
        return coupon_available_end;
    }

    public void setCoupon_available_end(String coupon_available_end) {
        this.coupon_available_end = coupon_available_end;
    }

    public String getCoupon_restrict_amount() {
        return coupon_restrict_amount;
    }

    public int getCoupon_limit_by_user() {
        return coupon_limit_by_user;
    }

    public void setExchanged_count(int exchanged_count) {
        this.exchanged_count = exchanged_count;
    }

    public int getExchanged_count() {
        return exchanged_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCoupon_quantity() {
        return coupon_quantity;
    }

    /**
     * Returns the nested object itself, or null when none was set, so check it before calling its
     * getters.
     */
    public couponRestrict getCoupon_restrict() {
        return coupon_restrict;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to a CouponBean, and
     * outside code must write outer.new couponRestrict() to build one.
     */
    public class couponRestrict{
        private int id;
        /**
         * This coupon_id is an int while the outer coupon_id is a String, so comparing them needs
         * a conversion, e.g. String.valueOf(12) equals "12".
         */
        private int coupon_id;
        private String coupon_restrict_amount;
        private String coupon_restrict_store;
        /**
         * Both are ints that default to 0 when absent; this class assigns no meaning to their
         * values.
         */
        private int coupon_restrict_store_all;
        private int coupon_restrict_store_default;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_restrict_amount() {
            return coupon_restrict_amount;
        }

        public void setCoupon_restrict_amount(String coupon_restrict_amount) {
            this.coupon_restrict_amount = coupon_restrict_amount;
        }

        public String getCoupon_restrict_store() {
            return coupon_restrict_store;
        }

        public void setCoupon_restrict_store(String coupon_restrict_store) {
            this.coupon_restrict_store = coupon_restrict_store;
        }

        public int getCoupon_restrict_store_all() {
            return coupon_restrict_store_all;
        }

        public void setCoupon_restrict_store_all(int coupon_restrict_store_all) {
            this.coupon_restrict_store_all = coupon_restrict_store_all;
        }

        public int getCoupon_restrict_store_default() {
            return coupon_restrict_store_default;
        }

        public void setCoupon_restrict_store_default(int coupon_restrict_store_default) {
            this.coupon_restrict_store_default = coupon_restrict_store_default;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
