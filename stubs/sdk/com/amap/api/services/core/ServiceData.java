/*
 * Part of the stand-ins for AMap's search and location SDKs (com.amap.api:search, :location), whose
 * answers come from the vendor's web service, which can't be had here. Reads the small data file
 * service-data.tsv shipped beside this class (cities and districts with simplified outlines, points
 * of interest) and answers from it: keyword search, district by name, and the district and nearest
 * place for a point (the location stand-in's address).
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceData {
    /** One line of the data file. */
    public static final class Place {
        public final boolean district;
        public final String name, province, city, adName, adcode, citycode, extra;
        public final double longitude, latitude;

        Place(String[] f) {
            district = f[0].equals("D");
            name = f[1];
            province = f[2];
            city = f[3];
            adName = f[4];
            adcode = f[5];
            citycode = f[6];
            longitude = Double.parseDouble(f[7]);
            latitude = Double.parseDouble(f[8]);
            extra = f[9];
        }

        /** A city's or district's outline: "lng,lat" points joined by ";". */
        public String boundary() {
            return district ? extra : "";
        }

        /** A place's street address. */
        public String snippet() {
            return district ? "" : extra;
        }

        boolean contains(double lat, double lng) {
            String[] pts = extra.split(";");
            boolean in = false;
            for (int i = 0, j = pts.length - 1; i < pts.length; j = i++) {
                String[] a = pts[i].split(","), b = pts[j].split(",");
                double xi = Double.parseDouble(a[0]), yi = Double.parseDouble(a[1]);
                double xj = Double.parseDouble(b[0]), yj = Double.parseDouble(b[1]);
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
            }
            return in;
        }
    }

    private static List<Place> places;

    private ServiceData() {}

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    ServiceData.class.getResourceAsStream("service-data.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (line.isBlank() || line.startsWith("#")) continue;
                    list.add(new Place(line.split("\t")));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Places whose name, address or area holds the keyword, within a city (name, citycode or adcode) if one is given. */
    public static List<Place> searchPois(String keyword, String city) {
        List<Place> out = new ArrayList<>();
        for (Place p : all()) {
            if (p.district) continue;
            boolean inCity = city == null || city.isEmpty() || city.equals(p.city) || city.equals(p.citycode)
                    || city.equals(p.adcode) || city.equals(p.adName);
            String text = p.province + p.city + p.adName + p.name + p.snippet();
            if (inCity && text.contains(keyword)) out.add(p);
        }
        return out;
    }

    /** Cities and districts named by the keyword (the whole name, or its start). */
    public static List<Place> searchDistricts(String keyword) {
        List<Place> exact = new ArrayList<>(), start = new ArrayList<>();
        for (Place p : all()) {
            if (!p.district) continue;
            if (p.name.equals(keyword)) exact.add(p);
            else if (p.name.startsWith(keyword)) start.add(p);
        }
        return exact.isEmpty() ? start : exact;
    }

    /** The district (or, outside every district, the city) holding the point; null outside all. */
    public static Place areaAt(double lat, double lng) {
        Place city = null;
        for (Place p : all()) {
            if (!p.district || !p.contains(lat, lng)) continue;
            if (!p.adName.isEmpty()) return p;
            city = p;
        }
        return city;
    }

    /** The nearest place of interest within maxMetres of the point, or null. */
    public static Place placeNear(double lat, double lng, double maxMetres) {
        Place best = null;
        double bestD = maxMetres;
        for (Place p : all()) {
            if (p.district) continue;
            double d = distance(lat, lng, p.latitude, p.longitude);
            if (d <= bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
