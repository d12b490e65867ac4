/*
 * Replacement for the app's backend — reminders: create (10801 with the existing reminder when an
 * equal one exists), list with paging, update, switch, delete, tip texts per type.
 * Reminders are seen by their creator and by the person reminded (remindUid).
 * Caller: family/api/RemindsService.kt.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.*;

class Reminds {
    static class Remind {
        long id, creator, remindUid;
        String remindTime, content, days, contentRemark, gmtCreated, gmtUpdated, modifier;
        int open = 1;
        boolean deleted;
    }

    /** Wish and tip texts per reminder type (RemindTypeIdUtil: 1 daily, 2 birthday, 3 festival, 4 other). */
    private static final Map<Integer, List<String>> TEXTS = Map.of(
            1, List.of("记得按时喝水，保持身体健康", "该吃药了，别忘了哦", "记得测量血糖，照顾好自己"),
            2, List.of("祝您生日快乐，身体健康，万事如意！", "生日快乐！愿您福如东海，寿比南山。", "今天是您的生日，祝您天天开心！"),
            3, List.of("节日快乐，祝您阖家幸福！", "佳节到来，祝您身体健康，平安喜乐。", "节日快乐，记得好好休息哦！"),
            4, List.of("别忘了今天的安排哦", "记得按时休息，注意身体"));

    private final Backend b;
    final Map<Long, Remind> reminds = new LinkedHashMap<>();
    private long nextId = 1;

    Reminds(Backend b) {
        this.b = b;
        b.route("POST", "kinship-api/remind", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Remind n = new Remind();
            n.creator = me;
            fill(me, n, o);
            Remind same = equal(n, 0);
            if (same != null) throw new ApiError("10801", "已有重复提醒", item(me, same));
            n.id = nextId++;
            n.gmtCreated = n.gmtUpdated = now();
            n.modifier = String.valueOf(me);
            reminds.put(n.id, n);
            return item(me, n);
        });
        b.route("PUT", "kinship-api/remind", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Remind old = mine(me, lng(o, "id"));
            Remind n = new Remind();
            n.creator = old.creator;
            fill(me, n, o);
            Remind same = equal(n, old.id);
            if (same != null) throw new ApiError("10801", "已有重复提醒", item(me, same));
            old.remindUid = n.remindUid; old.remindTime = n.remindTime; old.content = n.content;
            old.days = n.days; old.contentRemark = n.contentRemark;
            Integer open = integer(o, "open");
            if (open != null) old.open = open == 0 ? 0 : 1;
            old.gmtUpdated = now();
            old.modifier = String.valueOf(me);
            return item(me, old);
        });
        b.route("DELETE", "kinship-api/remind/{id}", r -> {
            long me = r.uid();
            Remind n = mine(me, r.longVar("id"));
            n.deleted = true;
            n.gmtUpdated = now();
            return "删除成功";
        });
        b.route("GET", "kinship-api/remind", r -> {
            long me = r.uid();
            int page = Math.max(1, parse(r.query.get("page"), 1)), rp = Math.max(1, parse(r.query.get("rp"), 20));
            boolean deleted = "true".equalsIgnoreCase(r.query.get("delete"));
            List<Remind> all = new ArrayList<>();
            for (Remind n : reminds.values())
                if ((n.creator == me || n.remindUid == me) && n.deleted == deleted) all.add(n);
            Collections.reverse(all);
            List<Map<String, Object>> rows = all.stream().skip((long) (page - 1) * rp).limit(rp).map(n -> item(me, n)).toList();
            return map("total", all.size(), "rows", rows);
        });
        b.route("POST", "kinship-api/remind/switch", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Remind n = mine(me, lng(o, "id"));
            Integer open = integer(o, "open");
            if (open == null) throw fail("参数错误: open");
            n.open = open == 0 ? 0 : 1;
            n.gmtUpdated = now();
            return null;
        });
        b.route("GET", "kinship-api/remind/texts/{type}", r -> {
            r.user();
            return TEXTS.getOrDefault(parse(r.var("type"), -1), List.of());
        });
    }

    /** Takes remindUid, remindTime, content, days, contentRemark from the request and checks them. */
    private void fill(long me, Remind n, JsonObject o) {
        Long target = lng(o, "remindUid");
        if (target == null) throw fail("请选择提醒对象");
        if (target != me && !b.family.related(me, target)) throw fail("提醒对象不是您的家人");
        n.remindUid = target;
        String time = required(o, "remindTime", "请选择提醒时间");
        if (time.length() == 16) time += ":00";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try { n.remindTime = f.format(f.parse(time)); } catch (ParseException e) { throw fail("提醒时间格式错误"); }
        n.content = required(o, "content", "请输入提醒内容");
        if (n.content.length() > 50) throw fail("提醒内容不能超过50个字");
        String days = str(o, "days");
        n.days = days == null || days.isEmpty() ? "0000000" : days;
        if (!n.days.matches("[01]{7}")) throw fail("重复规则错误");
        String remark = str(o, "contentRemark");
        n.contentRemark = remark == null ? "" : remark;
    }

    /** A reminder (not deleted, other than exceptId) for the same person, time, content and repeat rule. */
    private Remind equal(Remind n, long exceptId) {
        for (Remind x : reminds.values())
            if (!x.deleted && x.id != exceptId && x.remindUid == n.remindUid && x.remindTime.equals(n.remindTime)
                    && x.content.equals(n.content) && x.days.equals(n.days)) return x;
        return null;
    }

    private Remind mine(long me, Long id) {
        Remind n = id == null ? null : reminds.get(id);
        if (n == null || n.deleted || (n.creator != me && n.remindUid != me)) throw fail("提醒不存在");
        return n;
    }


    /** RemindItemResp (basiclibrary/api/resp/RemindItemResp.kt) for the viewer. */
    private Map<String, Object> item(long me, Remind n) {
        return map("id", n.id, "remindUid", n.remindUid, "remindTime", n.remindTime, "content", n.content,
                "status", 0, "deleted", n.deleted, "creator", n.creator, "modifier", n.modifier,
                "gmtCreated", n.gmtCreated, "gmtUpdated", n.gmtUpdated,
                "remarkName", n.remindUid == me ? "自己" : b.family.nameFor(me, n.remindUid),
                "statusText", "未确认", "dateStr", n.remindTime.substring(0, 10),
                "open", n.open, "days", n.days, "contentRemark", n.contentRemark);
    }

    private static int parse(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    void purge(long uid) { reminds.values().removeIf(n -> n.creator == uid || n.remindUid == uid); }

    /** Reminders one of two former relatives set for the other. */
    void purgePair(long x, long y) {
        reminds.values().removeIf(n -> (n.creator == x && n.remindUid == y) || (n.creator == y && n.remindUid == x));
    }
}
