/*
 * Replacement for the app's backend — family: relation requests between two accounts by phone
 * (user/relation add, accept via member/status, refuse, cancel), the member list with the app's
 * MemberType statuses (NORMAL 0, WAIT_AFFIRM 1, WAIT_ACCEPT 2, REFUSED 3, SELF_REFUSED 4), remarks
 * and relation names, batch delete, seen flags, user/friend/parents, remote-assistance lookup
 * (user/getAssistByUid, member/ltsdk/init/finish).
 * Callers: family/api/FamilyService.kt, basiclibrary/api/ManageService.kt, RemindsService.kt.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellalia.family.push.PushCmd;

import java.util.*;

import static backend.Backend.*;

class Family {
    static final int PENDING = 0, ACCEPTED = 1, REFUSED = 2, CANCELLED = 3;

    /** A relation asked by a of b; each side keeps its own remark, relation word and "seen" flag. */
    static class Rel {
        long id, a, b;
        String remarkA, relationA, remarkB, relationB;
        int state;
        boolean tipsA = true, tipsB = false;

        long other(long uid) { return uid == a ? b : a; }
        boolean has(long uid) { return uid == a || uid == b; }
    }

    private final Backend b;
    final Map<Long, Rel> rels = new LinkedHashMap<>();
    private long nextId = 1;

    Family(Backend b) {
        this.b = b;
        b.route("POST", "kinship-api/user/relation", r -> {
            Accounts.User me = r.user();
            JsonObject o = r.json();
            String phone = str(o, "phone");
            if (!isMobile(phone == null ? null : phone.trim())) throw fail("请填写11位数字的中国大陆电话号码");
            phone = phone.trim();
            String remark = checkRemark(str(o, "remarkName"));
            if (phone.equals(me.phone)) throw fail("不能添加自己为家人");
            Accounts.User other = b.accounts.byPhone(phone);
            if (other == null) other = b.accounts.create(phone); // invited number: the account waits for its first sign-in
            Rel rel = between(me.uid, other.uid);
            if (rel != null && (rel.state == PENDING || rel.state == ACCEPTED))
                throw new ApiError("10407", "此号码用户已存在于您的家人列表中");
            if (rel == null) { rel = new Rel(); rel.id = nextId++; rels.put(rel.id, rel); }
            rel.a = me.uid; rel.b = other.uid;
            rel.remarkA = remark; rel.relationA = str(o, "relation");
            rel.remarkB = null; rel.relationB = null;
            rel.state = PENDING; rel.tipsA = true; rel.tipsB = false;
            b.push.toUser(other.uid, PushCmd.RELATION_REQUEST, map("id", rel.id, "uid", me.uid, "phone", me.phone,
                    "name", Accounts.displayName(me)), me.uid);
            return map("userType", other.userType == 1 || other.userType == 2 ? other.userType : 3);
        });
        b.route("PUT", "kinship-api/user/relation", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Rel rel = mine(me, lng(o, "id"));
            String relation = str(o, "relation");
            if (relation == null || relation.isBlank()) throw fail("请输入您的亲人关系");
            if (me == rel.a) rel.relationA = relation.trim(); else rel.relationB = relation.trim();
            return "修改成功";
        });
        b.route("PUT", "kinship-api/user/relation/refuse/{id}", r -> {
            long me = r.uid();
            Rel rel = mine(me, r.longVar("id"));
            if (rel.b != me || rel.state != PENDING) throw fail("该请求已处理");
            rel.state = REFUSED;
            rel.tipsB = true; rel.tipsA = false;
            b.push.toUser(rel.a, PushCmd.RELATION_CHANGED, map("id", rel.id, "state", "refused"), me);
            return "已拒绝";
        });
        b.route("DELETE", "kinship-api/user/relation/cancel/{id}", r -> {
            long me = r.uid();
            Rel rel = mine(me, r.longVar("id"));
            if (rel.a != me || rel.state == ACCEPTED) throw fail("无法取消该请求");
            rel.state = CANCELLED;
            b.push.toUser(rel.b, PushCmd.RELATION_CHANGED, map("id", rel.id, "state", "cancelled"), me);
            return "已取消";
        });
        b.route("PUT", "kinship-api/member/status/{id}", r -> {
            long me = r.uid();
            Rel rel = rels.get(r.longVar("id"));
            if (rel == null || !rel.has(me) || rel.state == CANCELLED) throw new ApiError("10414", "对方已取消添加");
            if (rel.b != me || rel.state != PENDING) throw fail("该请求已处理");
            rel.state = ACCEPTED;
            rel.tipsA = rel.tipsB = true;
            b.push.toUser(rel.a, PushCmd.RELATION_CHANGED, map("id", rel.id, "state", "accepted"), me);
            return "已同意";
        });
        b.route("POST", "kinship-api/member/list", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            long page = Math.max(1, Optional.ofNullable(lng(o, "pageIndex")).orElse(1L));
            long size = Math.max(1, Optional.ofNullable(lng(o, "pageSize")).orElse(20L));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Rel rel : rels.values()) if (rel.has(me) && rel.state != CANCELLED) all.add(member(me, rel));
            List<Map<String, Object>> rows = all.stream().skip((page - 1) * size).limit(size).toList();
            return map("total", all.size(), "rows", rows);
        });
        b.route("PUT", "kinship-api/member/updateName", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Rel rel = mine(me, lng(o, "id"));
            String remark = checkRemark(str(o, "remarkName"));
            if (me == rel.a) rel.remarkA = remark; else rel.remarkB = remark;
            return null;
        });
        b.route("POST", "kinship-api/member/batchDelete", r -> {
            long me = r.uid();
            List<Rel> gone = new ArrayList<>();
            JsonElement ids = r.json().get("ids");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw fail("请选择要删除的家人");
            for (JsonElement e : ids.getAsJsonArray()) gone.add(mine(me, e.getAsLong()));
            for (Rel rel : gone) {
                rels.remove(rel.id);
                long other = rel.other(me);
                b.guard.purgePair(me, other);
                b.reminds.purgePair(me, other);
                b.push.toUser(other, PushCmd.RELATION_CHANGED, map("id", rel.id, "state", "deleted"), me);
            }
            return "已删除";
        });
        b.route("GET", "kinship-api/member/updateTips/{id}", r -> {
            long me = r.uid();
            Rel rel = mine(me, r.longVar("id"));
            if (me == rel.a) rel.tipsA = true; else rel.tipsB = true;
            return null;
        });
        b.route("GET", "kinship-api/user/friend/parents", r -> {
            long me = r.uid();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Rel rel : rels.values()) {
                if (!rel.has(me) || rel.state != ACCEPTED) continue;
                Accounts.User o = b.accounts.users.get(rel.other(me));
                if (o == null || o.userType != 1) continue;
                list.add(map("id", rel.id, "uid", o.uid, "user", b.accounts.userInfo(o), "remarkHeadPic", null,
                        "remarkName", remarkOf(me, rel), "remarkNameB", remarkOf(o.uid, rel), "phone", o.phone,
                        "headPic", o.headPhoto, "relation", relationOf(me, rel)));
            }
            return list;
        });
        b.route("POST", "kinship-api/user/getAssistByUid", r -> {
            Accounts.User me = r.user();
            Long uid = lng(r.json(), "uid");
            if (uid == null) throw fail("参数错误: uid");
            requireRelated(me.uid, uid);
            Accounts.User o = b.accounts.get(uid);
            if (!o.desktopOnline && (o.userType == 1 || o.userType == 2)) // wake the other side's remote-assistance SDK
                b.push.toUser(o.uid, PushCmd.REMOTE_ASSIST, map("desktopId", o.desktopId, "uid", me.uid,
                        "name", nameFor(o.uid, me.uid)), me.uid);
            return map("uid", o.uid, "phone", o.phone, "assist", o.desktopOnline ? o.desktopId : "-1",
                    "selfAssist", me.desktopId, "userType", o.userType);
        });
        b.route("GET", "kinship-api/member/ltsdk/init/finish", r -> {
            r.user().desktopOnline = true;
            return null;
        });
    }

    /** Member (basiclibrary/api/bean/Member.kt) as the viewer sees the relation. */
    private Map<String, Object> member(long me, Rel rel) {
        int status = switch (rel.state) {
            case ACCEPTED -> 0;
            case PENDING -> me == rel.a ? 1 : 2;
            default -> me == rel.a ? 3 : 4;
        };
        return map("id", rel.id, "remarkName", remarkOf(me, rel), "relation", relationOf(me, rel), "status", status,
                "user", b.accounts.userInfo(b.accounts.get(rel.other(me))), "isSelected", null,
                "remarkNameB", remarkOf(rel.other(me), rel), "remindFlag", null, "remindPoint", false,
                "remarkHeadPic", null, "tips", me == rel.a ? rel.tipsA : rel.tipsB);
    }

    private static String remarkOf(long uid, Rel rel) { return uid == rel.a ? rel.remarkA : rel.remarkB; }

    private static String relationOf(long uid, Rel rel) { return uid == rel.a ? rel.relationA : rel.relationB; }

    private static String checkRemark(String remark) {
        if (remark == null || remark.isBlank()) throw fail("备注不能为空");
        if (remark.trim().length() > 8) throw fail("备注长度不能超过8位");
        return remark.trim();
    }

    private Rel mine(long me, Long id) {
        Rel rel = id == null ? null : rels.get(id);
        if (rel == null || !rel.has(me)) throw fail("家人信息不存在");
        return rel;
    }

    private Rel between(long x, long y) {
        for (Rel rel : rels.values()) if (rel.has(x) && rel.has(y)) return rel;
        return null;
    }

    // ---------------------------------------------------------------- used by other areas

    boolean related(long x, long y) {
        Rel rel = between(x, y);
        return rel != null && rel.state == ACCEPTED;
    }

    void requireRelated(long x, long y) {
        if (x != y && !related(x, y)) throw fail("对方不是您的家人");
    }

    /** How viewer names other: viewer's remark, else the other's display name. */
    String nameFor(long viewer, long other) {
        Rel rel = between(viewer, other);
        String remark = rel == null ? null : remarkOf(viewer, rel);
        if (remark != null && !remark.isBlank()) return remark;
        Accounts.User u = b.accounts.users.get(other);
        return u == null ? "" : Accounts.displayName(u);
    }

    /** The viewer's remark for other (null when none). */
    String remarkFor(long viewer, long other) {
        Rel rel = between(viewer, other);
        return rel == null ? null : remarkOf(viewer, rel);
    }

    Long relationId(long x, long y) {
        Rel rel = between(x, y);
        return rel == null ? null : rel.id;
    }

    void purge(long uid) { rels.values().removeIf(rel -> rel.has(uid)); }
}
