/*
 * Holds one advertisement record as seven strings plus an int timeout, each with a getter and
 * setter that store and return values unchanged. Nothing links the fields: advert_type, for
 * instance, is never checked against advert_link or advertable_id, so any combination is accepted.
 */
package com.solveno.mall_user_android.bean.home;

public class AdvertBean {

    private String advert_id;
    private String advert_code;
    /**
     * The only numeric field. Left unset, it reads 0 rather than null, and negative values are
     * accepted.
     */
    private int advert_timeout;
    private String advert_type;
    private String advertable_id;
    private String advert_content;
    private String advert_link;
    /**
     * The image URL string is kept exactly as given; this class neither builds nor validates it.
     */
    private String advert_image_url_full;


    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public String getAdvert_code() {
        return advert_code;
    }

    public void setAdvert_code(String advert_code) {
        this.advert_code = advert_code;
    }

    public int getAdvert_timeout() {
        return advert_timeout;
    }



    public void setAdvert_timeout(int advert_timeout) {
        this.advert_timeout = advert_timeout;
    }



    public String getAdvert_type() {
        return advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvertable_id() {
        return advertable_id;
    }

    public void setAdvertable_id(String advertable_id) {
        this.advertable_id = advertable_id;
    }

    public String getAdvert_image_url_full() {
        return advert_image_url_full;
    }

    public void setAdvert_image_url_full(String advert_image_url_full) {
        this.advert_image_url_full = advert_image_url_full;
    }

    public String getAdvert_content() {
        return advert_content;
    }

    public void setAdvert_content(String advert_content) {
        this.advert_content = advert_content;
    }

    public String getAdvert_link() {
        return advert_link;
    }

    public void setAdvert_link(String advert_link) {
        this.advert_link = advert_link;
    }




}
