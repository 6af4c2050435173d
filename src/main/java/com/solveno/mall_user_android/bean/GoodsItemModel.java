package com.solveno.mall_user_android.bean;

/**
 * A recommended goods card; the same shape as GoodsItemBean, which holds its fields.
 */
public class GoodsItemModel extends GoodsItemBean {
}
