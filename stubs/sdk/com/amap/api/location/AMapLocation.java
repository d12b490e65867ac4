/*
 * Stand-in for AMap's AMapLocation (com.amap.api:location; see AMapLocationClient): a fix from
 * Android's LocationManager with the area and address the search stand-ins' data file gives for it,
 * or an error code (0 = success, 12 = no location permission, 13 = no provider or no fix in time).
 */
package com.amap.api.location;

public class AMapLocation extends android.location.Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    int locationType;
    int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    String address = "", country = "", province = "", city = "", district = "", street = "", streetNum = "",
            cityCode = "", adCode = "", aoiName = "", buildingId = "", floor = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(android.location.Location l) {
        super(l);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloor() {
        return floor;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#district=" + district + "#cityCode=" + cityCode + "#adCode=" + adCode + "#address=" + address
                + "#locationType=" + locationType + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
