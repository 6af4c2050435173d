/*
 * Holds one slide as six strings: title, image, description and three link fields (id, type, url),
 * each stored and returned unchanged. No accessor checks that the link fields agree, so a slide
 * may carry a link type with both an id and a url, or with neither. Every field is null until set.
 */
package com.solveno.mall_user_android.bean.home;

public class SlidesBean {

    private String slide_title;
    private String slide_image;
    private String slide_link_id;
    /**
     * Free text; no set of allowed types is defined here.
     */
    private String slide_link_type;
    private String slide_describe;
    private String slide_link_url;

    public String getSlide_title() {
        return slide_title;
    }

    public void setSlide_title(String slide_title) {
        this.slide_title = slide_title;
    }

    public String getSlide_image() {
        return slide_image;
    }

    public void setSlide_image(String slide_image) {
        this.slide_image = slide_image;
    }

    public String getSlide_link_id() {
        return slide_link_id;
    }

    public void setSlide_link_id(String slide_link_id) {
        this.slide_link_id = slide_link_id;
    }

    public String getSlide_link_type() {
        return slide_link_type;
    }

    public void setSlide_link_type(String slide_link_type) {
        this.slide_link_type = slide_link_type;
    }

    public String getSlide_describe() {
        return slide_describe;
    }

    public void setSlide_describe(String slide_describe) {
        this.slide_describe = slide_describe;
    }

    public String getSlide_link_url() {
        return slide_link_url;
    }

    public void setSlide_link_url(String slide_link_url) {
        this.slide_link_url = slide_link_url;
    }
}
