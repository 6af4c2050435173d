package com.solveno.mall_user_android.bean;

/**
 * A tag or image entry: name holds the label or image url, flag marks it as selected (1) or not (0).
 */
public class PhotoModel {

    private String id;
    private String name;
    /**
     * An int field starts at 0, so a new entry is unselected.
     */
    private int flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
