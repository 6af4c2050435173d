// Stand-in for the AMap location SDK (com.amap.api.location): AMapLocationClient. It reports the
// framework LocationManager's last known location (GPS or network first, as the option says), or
// AMap's error code when there is none or the location permission is missing; on the main thread,
// once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    public void stopLocation() {
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        AMapLocationQualityReport report = new AMapLocationQualityReport();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        if (network != null) {
            report.networkType = network.getTypeName();
            report.wifiAble = network.getType() == ConnectivityManager.TYPE_WIFI;
        }
        if (manager == null || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER;
        } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_OFF;
        }
        AMapLocation result;
        try {
            Location last = null;
            for (int i = 0; manager != null && i < providers.length && last == null; i++) {
                if (manager.getAllProviders().contains(providers[i])) {
                    last = manager.getLastKnownLocation(providers[i]);
                }
            }
            if (last != null) {
                result = new AMapLocation(last);
                // A network or passive last-known fix is typed as a cached fix (4), while the SDK
                // reports a fresh network fix with its own Wi-Fi or cell type.
                result.locationType = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                        ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_FIX_CACHE;
                report.gpsSatellites = result.getSatellites();
            } else {
                // Any missing last-known fix gives code 13 here, whatever the cause, while the SDK
                // tells network, configuration and other failures apart by their own codes.
                result = failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有可用的定位结果");
            }
        } catch (SecurityException e) {
            report.gpsStatus = AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION;
            result = failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        result.qualityReport = report;
        return result;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        location.locationDetail = info;
        return location;
    }
}
