/* Stand-in for AMap's PoiItem (com.amap.api:search; see ServiceData): one place found by PoiSearch. */
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, provinceName, cityName, adName;
    private final LatLonPoint latLonPoint;

    public PoiItem(ServiceData.Place p) {
        title = p.name;
        snippet = p.snippet();
        provinceName = p.province;
        cityName = p.city;
        adName = p.adName;
        latLonPoint = new LatLonPoint(p.latitude, p.longitude);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public String toString() {
        return title;
    }
}
