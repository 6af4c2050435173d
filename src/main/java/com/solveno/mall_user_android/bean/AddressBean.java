/*
 * Holds one delivery address as private fields with getters only. Nothing in the class sets them,
 * so values come only from parsing a reply or from deserializing the copy passed in an Intent. The
 * snake_case field names match the reply keys, and the address is split into province, city,
 * district and a detail line.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;

/**
 * A delivery address; user_address_default is 0 for a non-default address.
 * Serializable, because it is handed to the edit screen in an Intent.
 */
public class AddressBean implements Serializable {

    /**
     * Kept as a String, so ids are compared as text.
     */
    private String id;
    private int user_address_default;
    private String user_address_addressee;
    private String user_address_mobile;
    private String user_address_province;
    private String user_address_city;
    private String user_address_district;
    private String user_address_detail;

    public String getId() {
        return id;
    }

    public int getUser_address_default() {
        return user_address_default;
    }

    public String getUser_address_addressee() {
        return user_address_addressee;
    }

    public String getUser_address_mobile() {
        return user_address_mobile;
    }

    public String getUser_address_province() {
        return user_address_province;
    }

    public String getUser_address_city() {
        return user_address_city;
    }

    public String getUser_address_district() {
        return user_address_district;
    }

    public String getUser_address_detail() {
        return user_address_detail;
    }
}
