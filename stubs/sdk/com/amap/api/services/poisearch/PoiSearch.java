/*
 * Stand-in for AMap's PoiSearch (com.amap.api:search): keyword search of places, answered from the
 * data file the stand-ins ship (see core.ServiceData) instead of the vendor's web service. The result
 * comes back on the main thread, as the SDK delivers it, with code 1000 (1901 for a blank keyword).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        if (q == null || q.query == null || q.query.trim().isEmpty()) {
            main.post(() -> l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        List<ServiceData.Place> found = ServiceData.searchPois(q.query.trim(), q.city);
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, (q.pageNum - 1) * q.pageSize);
        for (int i = from; i < found.size() && i < from + q.pageSize; i++) page.add(new PoiItem(found.get(i)));
        PoiResult result = new PoiResult(page);
        main.post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
