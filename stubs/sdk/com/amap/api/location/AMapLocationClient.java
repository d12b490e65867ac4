/*
 * Stand-in for AMap's location client (com.amap.api:location), which locates through the vendor's
 * service. This one answers from Android's own LocationManager (GPS and/or network provider by the
 * option's mode): the freshest last-known fix at once if there is one, else the next fix the providers
 * report (once, or every interval in continuous mode). The fix's area and address come from the search
 * stand-ins' data file (services.core.ServiceData). Results reach the listener later on the main
 * thread, never inside startLocation.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long FIX_TIMEOUT_MS = 30_000;
    private static boolean privacyAgreed;

    /** The app tells that its privacy policy names the location SDK and was shown. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** The user agreed to the privacy policy; the client may not be made before. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::onFix;
    private final Runnable timeout = () -> fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位超时，未获得GPS或网络定位结果");
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyAgreed) throw new Exception("请先调用 updatePrivacyShow、updatePrivacyAgree 完成隐私合规");
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        List<String> providers = providers();
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，GPS和网络定位都不可用");
            return;
        }
        Location last = null;
        for (String p : providers) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last != null) {
            onFix(last);
            if (option.isOnceLocation()) return;
        } else {
            main.postDelayed(timeout, FIX_TIMEOUT_MS);
        }
        long interval = option.isOnceLocation() ? 0 : option.getInterval();
        for (String p : providers) manager.requestLocationUpdates(p, interval, 0f, updates, Looper.getMainLooper());
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(timeout);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> out = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving && manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            out.add(LocationManager.GPS_PROVIDER);
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            out.add(LocationManager.NETWORK_PROVIDER);
        return out;
    }

    private void onFix(Location fix) {
        if (!started) return;
        main.removeCallbacks(timeout);
        if (option.isOnceLocation()) stopLocation();
        AMapLocation l = new AMapLocation(fix);
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        l.locationType = gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        if (gps) l.gpsAccuracyStatus = fix.getAccuracy() <= 50 ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD;
        ServiceData.Place area = ServiceData.areaAt(fix.getLatitude(), fix.getLongitude());
        if (area != null) {
            l.country = "中国";
            l.province = area.province;
            l.city = area.city;
            l.district = area.adName;
            l.cityCode = area.citycode;
            l.adCode = area.adcode;
            ServiceData.Place near = ServiceData.placeNear(fix.getLatitude(), fix.getLongitude(), 1000);
            String prefix = area.province.equals(area.city) ? area.city : area.province + area.city;
            l.street = near == null ? "" : near.snippet();
            l.aoiName = near == null ? "" : near.name;
            l.address = prefix + area.adName + (near == null ? "" : near.snippet() + "靠近" + near.name);
        }
        deliver(l);
    }

    private void fail(int code, String info) {
        if (option.isOnceLocation()) stopLocation();
        AMapLocation l = new AMapLocation("");
        l.errorCode = code;
        l.errorInfo = info;
        deliver(l);
    }

    private void deliver(AMapLocation l) {
        AMapLocationListener target = listener;
        if (target == null) return;
        main.post(() -> target.onLocationChanged(l));
    }
}
