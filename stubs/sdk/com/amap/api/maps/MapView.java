/*
 * Stand-in for AMap's map view (com.amap.api:3dmap), whose renderer needs native libraries that cannot
 * load on the JVM. A plain FrameLayout that hands out one AMap keeping what the screens put on the
 * map (markers, circles, polygons, camera), so they can run and be checked. Caller: the protection
 * screens' layouts (activity_set_location, activity_details_pro).
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
