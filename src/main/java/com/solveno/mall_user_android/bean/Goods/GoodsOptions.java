/*
 * Holds one goods option as three strings (key, type, value) with getters only; no code here
 * assigns them, so they are null unless filled from outside the class, for instance by restoring a
 * serialized instance.
 */
package com.solveno.mall_user_android.bean.Goods;

import java.io.Serializable;

public class GoodsOptions implements Serializable {
    private String goods_option_key;
    private String goods_option_type;
    private String goods_option_value;

    public String getGoods_option_key() {
        return goods_option_key;
    }

    public String getGoods_option_type() {
        return goods_option_type;
    }

    public String getGoods_option_value() {
        return goods_option_value;
    }
}
