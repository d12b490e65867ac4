/*
 * Stand-in for AMap's DistrictSearch (com.amap.api:search): a city or district by name with its
 * outline, answered from the data file the stand-ins ship (see core.ServiceData). The result comes
 * back on the main thread with AMapException code 1000; a name not in the data gives an empty list.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceData;

import java.util.ArrayList;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) throws AMapException {
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public void searchDistrictAsyn() {
        final OnDistrictSearchListener l = listener;
        if (l == null) return;
        final DistrictSearchQuery q = query;
        ArrayList<DistrictItem> items = new ArrayList<>();
        AMapException code;
        if (q == null || q.getKeywords() == null || q.getKeywords().trim().isEmpty()) {
            code = new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        } else {
            for (ServiceData.Place p : ServiceData.searchDistricts(q.getKeywords().trim()))
                items.add(new DistrictItem(p, q.isShowBoundary()));
            code = new AMapException("success", AMapException.CODE_AMAP_SUCCESS);
        }
        DistrictResult result = new DistrictResult(items, code);
        main.post(() -> l.onDistrictSearched(result));
    }
}
