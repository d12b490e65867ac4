/* Stand-in for AMap's AMapLocationClientOption (com.amap.api:location; see AMapLocationClient). */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS and network. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation, onceLocationLatest;
    private long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    /** Time between fixes in continuous mode, ms (at least 1000). */
    public void setInterval(long interval) {
        this.interval = Math.max(1000, interval);
    }

    public long getInterval() {
        return interval;
    }
}
