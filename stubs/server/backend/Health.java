/*
 * Replacement for the app's backend — health: saves step counts (the day's running total at an
 * upload time), heart rate + SpO2 readings and blood-pressure readings, and answers the day (24
 * hourly points "HH:00"), week/month (one point per day "yyyy-MM-dd") and year (12 points
 * "yyyy-MM") queries from what was saved; hours, days and months without data give 0.
 * A user may read the data of a relative (uid in the request). Caller: family/api/HealthService.kt.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import static backend.Backend.*;

class Health {
    /** One upload; a step record holds the day's total so far, vitals hold hr/spo2 or ss/sz. */
    private record Rec(String date, String time, int a, int b, String created) {
        int hour() { return Integer.parseInt(time.substring(0, 2)); }
    }

    private final Backend b;
    private final Map<Long, List<Rec>> steps = new HashMap<>(), vitals = new HashMap<>(), pressures = new HashMap<>();

    Health(Backend b) {
        this.b = b;
        b.route("POST", "kinship-api/movement", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            String[] dt = dateTime(o, "uploadTime", "stepDate");
            Integer step = integer(o, "step");
            if (step == null || step < 0) throw fail("步数不正确");
            Rec rec = new Rec(dt[0], dt[1], step, 0, now());
            list(steps, me).add(rec);
            return map("gmtCreated", rec.created, "gmtUpdated", rec.created, "id", list(steps, me).size(),
                    "uploadTime", dt[0], "step", step, "stepDate", dt[1], "total", dayTotal(me, dt[0]), "uid", me);
        });
        b.route("POST", "kinship-api/healthy", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            String[] dt = dateTime(o, "uploadTime", "measureDate");
            int hr = positive(o, "hrrest", "心率不正确"), spo2 = positive(o, "bloodOxygen", "血氧不正确");
            if (spo2 > 100) throw fail("血氧不正确");
            list(vitals, me).add(new Rec(dt[0], dt[1], hr, spo2, now()));
            return day(me, dt[0]);
        });
        b.route("POST", "kinship-api/healthy/saveBloodPress", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            String[] dt = dateTime(o, "uploadTime", "measureDate");
            int ss = positive(o, "ssBloodPress", "收缩压不正确"), sz = positive(o, "szBloodPress", "舒张压不正确");
            list(pressures, me).add(new Rec(dt[0], dt[1], ss, sz, now()));
            return day(me, dt[0]);
        });
        b.route("POST", "kinship-api/healthy/getDayHealthyFilial", r -> {
            JsonObject o = r.json();
            return day(target(r, o), date(str(o, "day")));
        });
        b.route("POST", "kinship-api/healthy/getHealthy", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            List<String> days = days(o);
            List<Rec> v = in(vitals, uid, days), p = in(pressures, uid, days);
            return map("type", days.size() <= 7 ? "week" : "month",
                    "hrrestList", perDay(days, v, Rec::a, s -> map("date", s.key, "min", s.min(), "max", s.max)),
                    "bloodOxygenList", perDay(days, v, Rec::b, s -> map("date", s.key, "min", s.min(), "max", s.max)),
                    "ssBloodPressList", perDay(days, p, Rec::a, s -> map("date", s.key, "avg", s.avg())),
                    "szBloodPressList", perDay(days, p, Rec::b, s -> map("date", s.key, "avg", s.avg())),
                    "hrrestAnalyze", hrAnalyze(stats(null, v, Rec::a)), "bloodOxygenAnalyze", boAnalyze(stats(null, v, Rec::b)),
                    "ssPressAnalyze", pressAnalyze("ss", stats(null, p, Rec::a)), "szPressAnalyze", pressAnalyze("sz", stats(null, p, Rec::b)));
        });
        b.route("POST", "kinship-api/movement/getStepDay", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            List<Map<String, Object>> list = new ArrayList<>();
            Stats s = new Stats(null);
            for (String d : days(o)) {
                int total = dayTotal(uid, d);
                list.add(map("date", d, "value", total));
                if (total > 0) s.add(total);
            }
            return map("type", list.size() <= 7 ? "week" : "month", "stepList", list,
                    "stepAnalyze", map("minStep", s.min(), "avgStep", s.avg(), "sumStep", s.sum, "maxStep", s.max));
        });
        b.route("POST", "kinship-api/movement/getStepDayForHoure", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            String day = date(str(o, "startTime"));
            int[] cum = new int[24];
            for (Rec rec : list(steps, uid)) if (rec.date.equals(day)) cum[rec.hour()] = Math.max(cum[rec.hour()], rec.a);
            List<Map<String, Object>> list = new ArrayList<>();
            int before = 0;
            for (int h = 0; h < 24; h++) {
                int upTo = Math.max(before, cum[h]);
                list.add(map("date", day, "sum", upTo - before, "time", hour(h)));
                before = upTo;
            }
            return map("type", "day", "stepList", list, "total", String.valueOf(dayTotal(uid, day)));
        });
        b.route("POST", "kinship-api/movement/getStepYear", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            int year = year(o);
            List<Map<String, Object>> list = new ArrayList<>();
            Stats all = new Stats(null);
            for (int m = 1; m <= 12; m++) {
                Stats s = new Stats(String.format("%d-%02d", year, m));
                LocalDate d = LocalDate.of(year, m, 1);
                for (; d.getMonthValue() == m; d = d.plusDays(1)) {
                    int t = dayTotal(uid, d.toString());
                    if (t > 0) { s.add(t); all.add(t); }
                }
                list.add(map("month", s.key, "sum", s.sum, "avg", s.avg()));
            }
            return map("type", "year", "dayAvg", all.avg(), "stepListYear", list, "total", String.valueOf(all.sum));
        });
        b.route("POST", "kinship-api/healthy/getHrrestHoure", r -> hourly(r, Rec::a, "hrrestAnalyze", this::hrAnalyze));
        b.route("POST", "kinship-api/healthy/getBloodOxygenHoure", r -> hourly(r, Rec::b, "bloodOxygenAnalyze", this::boAnalyze));
        b.route("POST", "kinship-api/healthy/getBloodPressHour", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            String day = date(str(o, "day"));
            List<Rec> p = in(pressures, uid, List.of(day));
            return map("ssPressHourList", perHour(p, Rec::a, s -> map("date", s.key, "min", s.min(), "avg", s.avg(), "max", s.max)),
                    "ssPressAnalyzeHour", pressAnalyze("ss", stats(null, p, Rec::a)),
                    "szPressHourList", perHour(p, Rec::b, s -> map("date", s.key, "min", s.min(), "avg", s.avg(), "max", s.max)),
                    "szPressAnalyzeHour", pressAnalyze("sz", stats(null, p, Rec::b)));
        });
        b.route("POST", "kinship-api/healthy/getBloodPressYear", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            int year = year(o);
            List<Rec> p = list(pressures, uid).stream().filter(x -> x.date.startsWith(year + "-")).toList();
            return map("szPressYearList", perMonth(year, p, Rec::b), "szPressAnalyzeYear", pressAnalyze("sz", stats(null, p, Rec::b)),
                    "ssPressYearList", perMonth(year, p, Rec::a), "ssPressAnalyzeYear", pressAnalyze("ss", stats(null, p, Rec::a)));
        });
        b.route("POST", "kinship-api/healthy/getHealthyYear", r -> {
            JsonObject o = r.json();
            long uid = target(r, o);
            int year = year(o);
            List<Rec> v = list(vitals, uid).stream().filter(x -> x.date.startsWith(year + "-")).toList();
            return map("bloodOxygenAnalyzeYear", boAnalyze(stats(null, v, Rec::b)), "hrrestAnalyzeList", hrAnalyze(stats(null, v, Rec::a)),
                    "bloodOxygenYearList", perMonth(year, v, Rec::b), "hrrestYearList", perMonth(year, v, Rec::a));
        });
        // Call interception counts per type: nothing in the app reports intercepted calls, so none are kept.
        b.route("POST", "kinship-api/securityFance/communicate", r -> {
            target(r, r.json());
            return List.of();
        });
    }

    // ---------------------------------------------------------------- answers

    /** AddHeartAndBlood: the latest heart-rate/SpO2 and blood-pressure readings of the day. */
    private Map<String, Object> day(long uid, String day) {
        Rec v = latest(list(vitals, uid), day), p = latest(list(pressures, uid), day);
        String created = v == null ? p == null ? "" : p.created : p == null || v.created.compareTo(p.created) > 0 ? v.created : p.created;
        return map("gmtCreated", created, "gmtUpdated", created, "id", null, "uploadTime", day,
                "hrrest", v == null ? null : v.a, "bloodOxygen", v == null ? null : v.b, "measureDate", v == null ? null : v.time,
                "szBloodPress", p == null ? null : p.b, "ssBloodPress", p == null ? null : p.a,
                "pressMeasureDate", p == null ? null : p.time, "uid", uid);
    }

    /** HrrestHoure / BloodOxygenHoure: 24 points {date, time "HH:00", min, max, avg} and the day's analysis. */
    private Object hourly(Req r, ToIntFunction<Rec> value, String analyzeKey, Function<Stats, Map<String, Object>> analyze) {
        JsonObject o = r.json();
        long uid = target(r, o);
        String day = date(str(o, "startTime"));
        List<Rec> v = in(vitals, uid, List.of(day));
        return map("healthyAnalyze", perHour(v, value, s -> map("date", day, "time", s.key, "min", s.min(), "max", s.max, "avg", s.avg())),
                analyzeKey, analyze.apply(stats(null, v, value)));
    }

    private Map<String, Object> hrAnalyze(Stats s) { return map("avgHrrest", s.avg(), "minHrrest", s.min(), "maxHrrest", s.max, "sumHrrest", s.sum); }

    private Map<String, Object> boAnalyze(Stats s) { return map("avgBloodOxygen", s.avg(), "sumBloodOxygen", s.sum, "minBloodOxygen", s.min(), "maxBloodOxygen", s.max); }

    private static Map<String, Object> pressAnalyze(String k, Stats s) {
        return map("max" + k + "Press", s.max, "avg" + k + "Press", s.avg(), "min" + k + "Press", s.min(), "sum" + k + "Press", s.sum);
    }

    private static List<Map<String, Object>> perDay(List<String> days, List<Rec> recs, ToIntFunction<Rec> value, Function<Stats, Map<String, Object>> item) {
        return days.stream().map(d -> item.apply(stats(d, recs.stream().filter(x -> x.date.equals(d)).toList(), value))).toList();
    }

    private static List<Map<String, Object>> perHour(List<Rec> recs, ToIntFunction<Rec> value, Function<Stats, Map<String, Object>> item) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            int hh = h;
            list.add(item.apply(stats(hour(h), recs.stream().filter(x -> x.hour() == hh).toList(), value)));
        }
        return list;
    }

    private static List<Map<String, Object>> perMonth(int year, List<Rec> recs, ToIntFunction<Rec> value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String key = String.format("%d-%02d", year, m);
            Stats s = stats(key, recs.stream().filter(x -> x.date.startsWith(key)).toList(), value);
            list.add(map("date", key, "min", s.min(), "avg", s.avg(), "max", s.max));
        }
        return list;
    }

    /** min/max/sum/avg of values; all 0 without values. */
    private static class Stats {
        final String key;
        int min = Integer.MAX_VALUE, max, sum, count;
        Stats(String key) { this.key = key; }
        void add(int v) { min = Math.min(min, v); max = Math.max(max, v); sum += v; count++; }
        int min() { return count == 0 ? 0 : min; }
        int avg() { return count == 0 ? 0 : Math.round((float) sum / count); }
    }

    private static Stats stats(String key, List<Rec> recs, ToIntFunction<Rec> value) {
        Stats s = new Stats(key);
        for (Rec x : recs) s.add(value.applyAsInt(x));
        return s;
    }

    // ---------------------------------------------------------------- data access and request checks

    private int dayTotal(long uid, String day) {
        int t = 0;
        for (Rec x : list(steps, uid)) if (x.date.equals(day)) t = Math.max(t, x.a);
        return t;
    }

    private static Rec latest(List<Rec> recs, String day) {
        Rec best = null;
        for (Rec x : recs) if (x.date.equals(day) && (best == null || x.time.compareTo(best.time) >= 0)) best = x;
        return best;
    }

    private static List<Rec> list(Map<Long, List<Rec>> m, long uid) { return m.computeIfAbsent(uid, k -> new ArrayList<>()); }

    private static List<Rec> in(Map<Long, List<Rec>> m, long uid, List<String> days) {
        Set<String> set = new HashSet<>(days);
        return list(m, uid).stream().filter(x -> set.contains(x.date)).toList();
    }

    /** The user asked about: uid of the request when given (the caller or a relative), else the caller. */
    private long target(Req r, JsonObject o) {
        long me = r.uid();
        Long uid = lng(o, "uid");
        if (uid == null || uid == 0 || uid == me) return me;
        b.family.requireRelated(me, uid);
        return uid;
    }

    /** The day ("yyyy-MM-dd") and time ("HH:mm") of an upload, whichever of the two fields holds which. */
    private static String[] dateTime(JsonObject o, String k1, String k2) {
        String d = null, t = null;
        for (String k : new String[]{k1, k2}) {
            String v = str(o, k);
            if (v == null) continue;
            v = v.trim();
            if (v.matches("\\d{4}-\\d{2}-\\d{2}")) d = date(v);
            else if (v.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) t = String.format("%02d:%s", Integer.parseInt(v.split(":")[0]), v.split(":")[1]);
            else if (v.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) { d = date(v.substring(0, 10)); t = v.substring(11, 16); }
        }
        if (d == null) d = today();
        if (t == null) t = now().substring(11, 16);
        if (Integer.parseInt(t.substring(0, 2)) > 23) throw fail("时间格式错误");
        return new String[]{d, t};
    }

    private static String date(String s) {
        try { return LocalDate.parse(s == null ? "" : s.trim().substring(0, Math.min(10, s.trim().length()))).toString(); }
        catch (DateTimeParseException e) { throw fail("日期格式错误"); }
    }

    private static List<String> days(JsonObject o) {
        LocalDate from = LocalDate.parse(date(str(o, "startTime"))), to = LocalDate.parse(date(str(o, "stopTime")));
        if (to.isBefore(from) || to.isAfter(from.plusDays(400))) throw fail("日期范围错误");
        List<String> days = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) days.add(d.toString());
        return days;
    }

    private static int year(JsonObject o) {
        String y = str(o, "year");
        if (y == null || !y.trim().matches("\\d{4}.*")) throw fail("年份格式错误");
        return Integer.parseInt(y.trim().substring(0, 4));
    }

    private static int positive(JsonObject o, String k, String message) {
        Integer v = integer(o, k);
        if (v == null || v <= 0 || v > 300) throw fail(message);
        return v;
    }

    private static String hour(int h) { return String.format("%02d:00", h); }

    void purge(long uid) { steps.remove(uid); vitals.remove(uid); pressures.remove(uid); }
}
