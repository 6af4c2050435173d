// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocationQualityReport, the
// Wi-Fi, GPS and network state at the time of a location result.
package com.amap.api.location;

public class AMapLocationQualityReport {

    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_NOGPSPROVIDER = 1;
    public static final int GPS_STATUS_OFF = 2;
    public static final int GPS_STATUS_NOGPSPERMISSION = 4;

    boolean wifiAble;
    int gpsStatus;
    int gpsSatellites;
    String networkType = "UNKNOWN";

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    /** 网络定位耗时；本替身不发网络请求，故为 0 */
    public long getNetUseTime() {
        return 0;
    }
}
