/* Stand-in for AMap's DistrictItem (com.amap.api:search; see DistrictSearch): a city or district and its outline. */
package com.amap.api.services.district;

import com.amap.api.services.core.ServiceData;

public class DistrictItem {
    private final String name;
    private final String[] boundary;

    DistrictItem(ServiceData.Place p, boolean withBoundary) {
        name = p.name;
        boundary = withBoundary ? new String[]{p.boundary()} : new String[0];
    }

    public String getName() {
        return name;
    }

    /** Each outline as "lng,lat;lng,lat;...". */
    public String[] districtBoundary() {
        return boundary;
    }
}
