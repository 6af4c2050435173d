/*
 * Holds one stock-keeping unit: identifiers, a price as text, a stock count and descriptive
 * strings, all behind plain accessors with no checks. Because it is Serializable, an instance can
 * be passed whole through Java serialization.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;

public class SkuModel implements Serializable {

    private String sku_id;
    private String sku_sn;
    private String sku_price;
    /**
     * This is an int, so an unset stock reads 0, and nothing here rejects negative values.
     */
    private int sku_stock;
    private String sku_identifier;
    private String sku_explain;
    private String sku_option_flash_end_at;

    /**
     * Getter only: this class gives no way to set the field, so it is null unless assigned from
     * outside.
     */
    public String getSku_option_flash_end_at() {
        return sku_option_flash_end_at;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_sn() {
        return sku_sn;
    }

    public void setSku_sn(String sku_sn) {
        this.sku_sn = sku_sn;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public int getSku_stock() {
        return sku_stock;
    }

    public void setSku_stock(int sku_stock) {
        this.sku_stock = sku_stock;
    }

    public String getSku_identifier() {
        return sku_identifier;
    }

    public void setSku_identifier(String sku_identifier) {
        this.sku_identifier = sku_identifier;
    }

    public String getSku_explain() {
        return sku_explain;
    }

    public void setSku_explain(String sku_explain) {
        this.sku_explain = sku_explain;
    }


}
