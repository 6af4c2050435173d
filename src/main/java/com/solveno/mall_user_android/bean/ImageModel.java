package com.solveno.mall_user_android.bean;

/**
 * An image path shown in a gallery.
 */
public class ImageModel {

    /**
     * The class has no getter, so the path is written here but read nowhere in this class.
     */
    private String path;


    public void setPath(String path) {
        this.path = path;
    }
}
