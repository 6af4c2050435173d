/*
 * Mutable holder for a named group with an int flag and a list of PhotoModel children. Every field
 * has a getter and a setter, so code can build or edit groups directly rather than only read
 * parsed ones.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * A group of PhotoModel entries, such as a parent category and its children.
 */
public class PhotoArtParentModel {

    private String id;
    private String name;
    /**
     * Reads 0 until it is set.
     */
    private int flag;
    private List<PhotoModel> names;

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

    public List<PhotoModel> getNames() {
        return names;
    }

    public void setNames(List<PhotoModel> names) {
        this.names = names;
    }
}
