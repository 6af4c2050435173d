/*
 * Holds the current enterprise and the enterprises to choose from. The selected entry carries only
 * a name, while each list entry also carries the code used to select it.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * The selected enterprise (city) and the list to choose from; enterprise_code is sent back to select one.
 */
public class CityBean {

    /**
     * Has no code field, so matching it to a list entry can only be done by name.
     */
    private EnterpriseSelectBean enterprise_select;
    private List<EnterprisesBean> enterprises;

    public EnterpriseSelectBean getEnterprise_select() {
        return enterprise_select;
    }

    public List<EnterprisesBean> getEnterprises() {
        return enterprises;
    }

    public static class EnterpriseSelectBean {
        private String enterprise_name;

        public String getEnterprise_name() {
            return enterprise_name;
        }
    }

    /**
     * One choice in the list; its code is the value sent back to select it.
     */
    public static class EnterprisesBean {
        private String enterprise_name;
        private String enterprise_code;

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_code() {
            return enterprise_code;
        }
    }
}
