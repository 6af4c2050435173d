// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocation, a framework Location with
// AMap's error code and type. No reverse geocoding is done, so the address fields are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String locationDetail = "";
    int locationType;
    AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites") : 0;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
