/*
 * Holds one spec group and its values for the SKU picker. Unlike the read-only beans, it has
 * setters on every field, so code can build groups and toggle each value's selected flag.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * A spec group of the SKU picker, such as colour, with its values.
 */
public class FiltrateBean {

    private String typeName;
    private List<Children> children;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /**
     * One value of a group; selected is the picker's state and can be changed freely.
     */
    public static class Children {
        private String value;
        /**
         * Defaults to false, so a new value starts unselected.
         */
        private boolean selected;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
