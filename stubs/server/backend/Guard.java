/*
 * Replacement for the app's backend — protection: home-guard plans a child keeps for a parent
 * (insert/update/delete/list/listForParent, the parent's Wi-Fi list asked by the child and uploaded
 * by the parent, leave/enter flag), outdoor protections (add/update/back/out/delete/list/self),
 * location upload and the request of a parent's latest location. Each event the other side waits
 * for goes out by push (see PushCmd). Caller: family/api/GuardService.kt.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellalia.family.push.PushCmd;

import java.util.*;

import static backend.Backend.*;

class Guard {
    static class HomePlan {
        int id;
        long owner, target;
        String scene, wifi, tag, createdTime;
        boolean remindFlag = true, open = true, leaveFlag = true; // leaveFlag true = within range (the app's list shows "守护范围内")
        long createdAt;
    }

    static class OutPlan {
        int id;
        long owner, parent;
        double longitude, latitude;
        String address, areaName, createdTime;
        int level;
        Integer scope;
        boolean out, open = true, receiveMsg = true;
        long createdAt;
    }

    private record Location(double longitude, double latitude, String address, long time) {}

    private final Backend b;
    final Map<Integer, HomePlan> homes = new LinkedHashMap<>();
    final Map<Integer, OutPlan> outs = new LinkedHashMap<>();
    private final Map<Long, Location> locations = new HashMap<>();
    private final Map<Long, Set<Long>> locationWaiters = new HashMap<>();
    private int nextId = 1;

    Guard(Backend b) {
        this.b = b;
        // ---- home guard
        b.route("POST", "kinship-api/homeGuard/insert", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            HomePlan p = new HomePlan();
            p.owner = me;
            fillHome(p, o);
            for (HomePlan x : homes.values())
                if (x.owner == me && x.target == p.target) throw fail("已为该家人添加了居家守护");
            p.id = nextId++;
            p.createdTime = now();
            p.createdAt = System.currentTimeMillis();
            homes.put(p.id, p);
            b.push.toUser(p.target, PushCmd.HOME_GUARD_CHANGED, map("id", p.id), me);
            return home(p);
        });
        b.route("POST", "kinship-api/homeGuard/update", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            HomePlan p = ownHome(me, integer(o, "id"));
            long oldTarget = p.target;
            fillHome(p, o);
            b.push.toUser(p.target, PushCmd.HOME_GUARD_CHANGED, map("id", p.id), me);
            if (oldTarget != p.target) b.push.toUser(oldTarget, PushCmd.HOME_GUARD_CHANGED, map("id", p.id), me);
            return home(p);
        });
        b.route("POST", "kinship-api/homeGuard/delete/{id}", r -> {
            long me = r.uid();
            HomePlan p = ownHome(me, (int) r.longVar("id"));
            homes.remove(p.id);
            b.push.toUser(p.target, PushCmd.HOME_GUARD_CHANGED, map("id", p.id), me);
            return null;
        });
        b.route("GET", "kinship-api/homeGuard/list", r -> {
            long me = r.uid();
            return homes.values().stream().filter(p -> p.owner == me).map(this::home).toList();
        });
        b.route("GET", "kinship-api/homeGuard/listForParent", r -> {
            long me = r.uid();
            return homes.values().stream().filter(p -> p.target == me).map(this::home).toList();
        });
        b.route("GET", "kinship-api/homeGuard/leave/{id}/{flag}", r -> {
            long me = r.uid();
            HomePlan p = homes.get((int) r.longVar("id"));
            if (p == null || p.target != me) throw fail("守护不存在");
            boolean inRange = "true".equalsIgnoreCase(r.var("flag"));
            if (p.leaveFlag != inRange) {
                p.leaveFlag = inRange;
                if (p.open && p.remindFlag) {
                    String name = b.family.nameFor(p.owner, p.target);
                    b.push.toUser(p.owner, inRange ? PushCmd.HOME_BACK : PushCmd.HOME_LEAVE, map("id", p.id, "uid", p.target,
                            "scene", p.scene, "text", name + (inRange ? "已回到" : "已离开") + p.scene), me);
                }
            }
            return null;
        });
        b.route("GET", "kinship-api/homeGuard/wifi/parent/{uid}", r -> {
            long me = r.uid(), parent = r.longVar("uid");
            b.family.requireRelated(me, parent);
            b.push.toUser(parent, PushCmd.WIFI_REQUEST, map("childUid", me), me);
            return null;
        });
        b.route("POST", "kinship-api/homeGuard/wifi/child/{uid}", r -> {
            long me = r.uid(), child = r.longVar("uid");
            b.family.requireRelated(me, child);
            if (!r.jsonEl().isJsonArray()) throw fail("WiFi列表格式错误");
            JsonArray list = new JsonArray();
            for (JsonElement e : r.jsonEl().getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject(), n = new JsonObject();
                String ssid = str(w, "ssid");
                if (ssid == null || ssid.isBlank()) continue;
                n.addProperty("ssid", ssid);
                n.addProperty("level", Optional.ofNullable(integer(w, "level")).orElse(0));
                n.addProperty("lock", !Boolean.FALSE.equals(bool(w, "lock")));
                n.addProperty("isSelected", false);
                list.add(n);
            }
            b.push.toUser(child, PushCmd.WIFI_LIST, list, me);
            return null;
        });
        // ---- outdoor protection
        b.route("POST", "kinship-api/position/protection", r -> {
            long me = r.uid();
            OutPlan p = new OutPlan();
            p.owner = me;
            fillOut(p, r.json(), true);
            p.id = nextId++;
            p.createdTime = now();
            p.createdAt = System.currentTimeMillis();
            outs.put(p.id, p);
            b.push.toUser(p.parent, PushCmd.OUT_GUARD_CHANGED, map("id", p.id), me);
            return String.valueOf(p.id);
        });
        b.route("PUT", "kinship-api/position/protection", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            OutPlan p = ownOut(me, integer(o, "id"));
            fillOut(p, o, false);
            b.push.toUser(p.parent, PushCmd.OUT_GUARD_CHANGED, map("id", p.id), me);
            return String.valueOf(p.id);
        });
        b.route("GET", "kinship-api/position/protection", r -> {
            long me = r.uid();
            return outs.values().stream().filter(p -> p.owner == me).map(this::out).toList();
        });
        b.route("DELETE", "kinship-api/position/protection/{id}", r -> {
            long me = r.uid();
            OutPlan p = ownOut(me, (int) r.longVar("id"));
            outs.remove(p.id);
            b.push.toUser(p.parent, PushCmd.OUT_GUARD_CHANGED, map("id", p.id), me);
            return "删除成功";
        });
        b.route("GET", "kinship-api/position/protection/self", r -> {
            long me = r.uid();
            return outs.values().stream().filter(p -> p.parent == me).map(this::out).toList();
        });
        b.route("PUT", "kinship-api/position/protection/back/{id}", r -> outState(r, false));
        b.route("PUT", "kinship-api/position/protection/out/{id}", r -> outState(r, true));
        b.route("POST", "kinship-api/position/protection/location", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Double lng = dbl(o, "longitude"), lat = dbl(o, "latitude");
            if (lng == null || lat == null) throw fail("位置信息不完整");
            String address = str(o, "address");
            locations.put(me, new Location(lng, lat, address == null ? "" : address, System.currentTimeMillis()));
            Set<Long> waiting = new LinkedHashSet<>(locationWaiters.getOrDefault(me, Set.of()));
            locationWaiters.remove(me);
            Long child = lng(o, "childUid");
            if (child != null && child > 0 && b.family.related(me, child)) waiting.add(child);
            for (long c : waiting) b.push.toUser(c, PushCmd.LOCATION_READY, map("parentUid", me), me);
            return null;
        });
        b.route("GET", "kinship-api/position/protection/request/location/{parentUid}", r -> {
            long me = r.uid(), parent = r.longVar("parentUid");
            b.family.requireRelated(me, parent);
            locationWaiters.computeIfAbsent(parent, k -> new LinkedHashSet<>()).add(me);
            b.push.toUser(parent, PushCmd.LOCATION_REQUEST, map("childUid", me), me);
            return null;
        });
        b.route("GET", "kinship-api/position/protection/location/{parentUid}", r -> {
            long me = r.uid(), parent = r.longVar("parentUid");
            b.family.requireRelated(me, parent);
            Location l = locations.get(parent);
            if (l == null) throw fail("暂无对方的位置信息");
            return map("longitude", l.longitude, "latitude", l.latitude, "address", l.address);
        });
    }

    private void fillHome(HomePlan p, JsonObject o) {
        String scene = str(o, "scene"), wifi = str(o, "wifi"), tag = str(o, "tag");
        Long target = lng(o, "target");
        if (scene == null || scene.isBlank()) throw fail("请设置守护场景");
        if (wifi == null || wifi.isBlank()) throw fail("请设置WiFi");
        if (tag == null || tag.isBlank()) throw fail("请设置标签");
        if (target == null || target == 0) throw fail("请选择守护对象");
        if (!b.family.related(p.owner, target)) throw fail("守护对象不是您的家人");
        p.scene = scene.trim(); p.wifi = wifi.trim(); p.tag = tag.trim(); p.target = target;
        Boolean remind = bool(o, "remindFlag"), open = bool(o, "open");
        if (remind != null) p.remindFlag = remind;
        if (open != null) p.open = open;
    }

    private void fillOut(OutPlan p, JsonObject o, boolean add) {
        Long parent = lng(o, "parentUid");
        if (parent != null || add) {
            if (parent == null || !b.family.related(p.owner, parent)) throw fail("守护对象不是您的家人");
            p.parent = parent;
        }
        Double lat = dbl(o, "latitude"), lng = dbl(o, "longitude");
        if (add && (lat == null || lng == null)) throw fail("请设置守护位置");
        if (lat != null) p.latitude = lat;
        if (lng != null) p.longitude = lng;
        if (str(o, "address") != null) p.address = str(o, "address");
        if (str(o, "areaName") != null) p.areaName = str(o, "areaName");
        Integer level = integer(o, "level"), scope = integer(o, "scope");
        if (level != null) p.level = level;
        if (scope != null) p.scope = scope;
        if (p.level < 0 || p.level > 2) throw fail("守护范围错误");
        if (p.level == 0 && (p.scope == null || p.scope < 500 || p.scope > 200000)) throw fail("自定义守护范围：0.5公里~200公里");
        Boolean open = bool(o, "open"), receive = bool(o, "receiveMsg");
        if (open != null) p.open = open;
        if (receive != null) p.receiveMsg = receive;
        if (p.address == null) p.address = "";
    }

    /** back/{id} and out/{id}: the parent's device reports leaving or re-entering the area. */
    private Object outState(Req r, boolean out) {
        long me = r.uid();
        OutPlan p = outs.get((int) r.longVar("id"));
        if (p == null || p.parent != me) throw fail("守护不存在");
        if (p.out != out) {
            p.out = out;
            if (p.open && p.receiveMsg) {
                String name = b.family.nameFor(p.owner, p.parent);
                b.push.toUser(p.owner, out ? PushCmd.OUT_LEAVE : PushCmd.OUT_BACK, map("id", p.id, "uid", p.parent,
                        "text", name + (out ? "已离开守护范围：" : "已回到守护范围：") + p.address), me);
            }
        }
        return null;
    }

    private HomePlan ownHome(long me, Integer id) {
        HomePlan p = id == null ? null : homes.get(id);
        if (p == null || p.owner != me) throw fail("守护不存在");
        return p;
    }

    private OutPlan ownOut(long me, Integer id) {
        OutPlan p = id == null ? null : outs.get(id);
        if (p == null || p.owner != me) throw fail("守护不存在");
        return p;
    }

    /** HomeProEntry (basiclibrary/api/resp/HomeProEntry.kt). */
    private Map<String, Object> home(HomePlan p) {
        return map("id", p.id, "uid", p.owner, "displayName", b.family.nameFor(p.owner, p.target), "scene", p.scene,
                "target", p.target, "wifi", p.wifi, "tag", p.tag, "remindFlag", p.remindFlag, "open", p.open,
                "leaveFlag", p.leaveFlag, "createdTime", p.createdTime);
    }

    /** OutProEntry (basiclibrary/api/resp/OutProEntry.kt); headPic is the parent's avatar Upload as JSON text. */
    private Map<String, Object> out(OutPlan p) {
        Accounts.User parent = b.accounts.users.get(p.parent);
        return map("id", p.id, "parentUid", p.parent, "displayName", b.family.nameFor(p.owner, p.parent),
                "childUid", p.owner, "longitude", p.longitude, "latitude", p.latitude, "address", p.address,
                "level", p.level, "scope", p.scope, "areaName", p.areaName, "out", p.out, "open", p.open,
                "receiveMsg", p.receiveMsg, "headPic", parent == null || parent.headPhoto == null ? null : GSON.toJson(parent.headPhoto),
                "createdTime", p.createdTime);
    }

    boolean hasPlans(long uid) {
        return homes.values().stream().anyMatch(p -> p.owner == uid || p.target == uid)
                || outs.values().stream().anyMatch(p -> p.owner == uid || p.parent == uid);
    }

    /** Days since the user's first protection still in place (UserInfo.protectionDay). */
    int protectionDays(long uid) {
        long first = Long.MAX_VALUE;
        for (HomePlan p : homes.values()) if (p.owner == uid || p.target == uid) first = Math.min(first, p.createdAt);
        for (OutPlan p : outs.values()) if (p.owner == uid || p.parent == uid) first = Math.min(first, p.createdAt);
        return first == Long.MAX_VALUE ? 0 : (int) ((System.currentTimeMillis() - first) / 86_400_000L) + 1;
    }

    void purge(long uid) {
        homes.values().removeIf(p -> p.owner == uid || p.target == uid);
        outs.values().removeIf(p -> p.owner == uid || p.parent == uid);
        locations.remove(uid);
        locationWaiters.remove(uid);
    }

    /** Protections between two former relatives. */
    void purgePair(long x, long y) {
        homes.values().removeIf(p -> (p.owner == x && p.target == y) || (p.owner == y && p.target == x));
        outs.values().removeIf(p -> (p.owner == x && p.parent == y) || (p.owner == y && p.parent == x));
    }
}
