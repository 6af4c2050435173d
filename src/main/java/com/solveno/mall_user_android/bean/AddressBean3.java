package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * The area tree: province → city → district. Provinces and cities carry a name, districts a value.
 */
public class AddressBean3 {

    private String name;
    /**
     * Gson leaves child null when the key is missing, so check it before iterating.
     */
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private String name;
        private List<AreaBean> child;

        public String getName() {
            return name;
        }

        public List<AreaBean> getChild() {
            return child;
        }
    }

    /**
     * The leaf of the tree: it has no child list.
     */
    public static class AreaBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
