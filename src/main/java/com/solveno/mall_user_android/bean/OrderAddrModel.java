/*
 * Holds an order's delivery address: a name, a mobile number and an address line, each plain text
 * with a getter and setter and no checks.
 */
package com.solveno.mall_user_android.bean;

/**
 * Not Serializable, so it can't be written through java.io on its own or inside a class that is.
 */
public class OrderAddrModel {

    private String name;
    private String order_address_mobile;
    private String order_address_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_address_mobile() {
        return order_address_mobile;
    }

    public void setOrder_address_mobile(String order_address_mobile) {
        this.order_address_mobile = order_address_mobile;
    }

    public String getOrder_address_address() {
        return order_address_address;
    }

    public void setOrder_address_address(String order_address_address) {
        this.order_address_address = order_address_address;
    }
}
