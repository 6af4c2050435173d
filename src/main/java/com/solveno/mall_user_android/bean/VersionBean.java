package com.solveno.mall_user_android.bean;

/**
 * Latest app version; android holds the apk download url.
 */
public class VersionBean {

    /**
     * Compare version numbers part by part: as plain strings "1.10" sorts before "1.9".
     */
    private String version_number;
    private String version_information;
    private String android;

    public String getVersion_number() {
        return version_number;
    }

    public String getVersion_information() {
        return version_information;
    }

    public String getAndroid() {
        return android;
    }

}
