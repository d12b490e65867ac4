/*
 * Stand-in for AMap's Marker (com.amap.api:3dmap; see maps.MapView). showInfoWindow asks the map's
 * InfoWindowAdapter for the window's view and keeps it, as the renderer would draw it.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final BitmapDescriptor icon;
    private LatLng position;
    private View infoWindow;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.icon = options.icon;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter == null) return;
        View v = adapter.getInfoWindow(this);
        infoWindow = v != null ? v : adapter.getInfoContents(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    /** The view the info window shows (null until showInfoWindow). */
    public View getInfoWindow() {
        return infoWindow;
    }
}
