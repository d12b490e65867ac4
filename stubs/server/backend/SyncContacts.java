/*
 * Replacement for the app's backend — contact sync: a relative (A) sends contacts to another (B)
 * as a task (syncContacts); B reads its open tasks (getContactsByParents) and reports each result
 * (newVersionNoticeSyncOk: flag 3 written / 1 failed with errorCode); A reads the results
 * (newVersionGetContacts, newVersionGetContactsByFamilyId) and dismisses their prompt
 * (updateCancelPrompt). Tasks not answered within a day fail with errorCode 5. Both ends hear of a
 * new task / a result by push. Caller: basiclibrary/api/SyncContactService.kt.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellalia.family.push.PushCmd;

import java.util.*;

import static backend.Backend.*;

class SyncContacts {
    static final int SYNCING = 0, FAILED = 1, DONE = 3;
    static final long TASK_LIFETIME = 24 * 3600 * 1000L;

    static class Task {
        long id, from, to, createTime, invalidTime;
        List<Map<String, Object>> contacts = new ArrayList<>();
        int flag = SYNCING;
        Integer errorCode;
        boolean promptCancelled;
    }

    private final Backend b;
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    private long nextId = 1;

    SyncContacts(Backend b) {
        this.b = b;
        b.route("POST", "kinship-api/syncContacts/syncContacts", r -> {
            long me = r.uid();
            JsonObject o = r.json();
            Long to = lng(o, "uidB");
            if (to == null || to == me || !b.family.related(me, to)) throw fail("同步对象不是您的家人");
            JsonElement list = o.get("contactsList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) throw fail("请先选择联系人");
            Task t = new Task();
            t.id = nextId++;
            t.from = me;
            t.to = to;
            t.createTime = System.currentTimeMillis();
            t.invalidTime = t.createTime + TASK_LIFETIME;
            int i = 1;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String name = str(c, "contactsName"), phone = str(c, "contactsPhone");
                if (phone == null || phone.isBlank()) continue;
                t.contacts.add(map("id", i++, "contactsName", name == null || name.isBlank() ? phone : name, "contactsPhone", phone.trim()));
            }
            if (t.contacts.isEmpty()) throw fail("请先选择联系人");
            tasks.put(t.id, t);
            b.push.toUser(to, PushCmd.SYNC_CONTACTS, map("taskId", t.id, "uid", me), me);
            return String.valueOf(t.id);
        });
        b.route("GET", "kinship-api/syncContacts/getContactsByParents", r -> {
            long me = r.uid();
            expire();
            List<Map<String, Object>> open = new ArrayList<>();
            for (Task t : tasks.values()) {
                if (t.to != me || t.flag != SYNCING) continue;
                List<Map<String, Object>> phones = t.contacts.stream()
                        .map(c -> map("contactsName", c.get("contactsName"), "contactsPhone", c.get("contactsPhone"))).toList();
                open.add(map("id", String.valueOf(t.id), "name", b.family.nameFor(me, t.from), "uidA", String.valueOf(t.from),
                        "uidB", String.valueOf(t.to), "contactsList", phones, "createTime", t.createTime, "invalidTime", t.invalidTime));
            }
            return map("msg", open.isEmpty() ? "暂无同步任务" : "有新的同步任务", "flag", open.isEmpty() ? 1 : 0,
                    "contacts", open, "errorCode", null);
        });
        b.route("POST", "kinship-api/syncContacts/newVersionNoticeSyncOk", r -> {
            long me = r.uid();
            if (!r.jsonEl().isJsonArray()) throw fail("数据格式错误");
            for (JsonElement e : r.jsonEl().getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                Long id = lng(s, "taskId");
                Task t = id == null ? null : tasks.get(id);
                if (t == null || t.to != me || t.flag != SYNCING) continue;
                boolean ok = Boolean.TRUE.equals(bool(s, "success"));
                t.flag = ok ? DONE : FAILED;
                t.errorCode = integer(s, "errorCode");
                b.push.toUser(t.from, PushCmd.SYNC_CONTACTS_RESULT, map("taskId", t.id, "flag", t.flag, "errorCode", t.errorCode), me);
            }
            return null;
        });
        b.route("POST", "kinship-api/syncContacts/newVersionGetContacts", r -> {
            long me = r.uid();
            expire();
            List<Task> list = new ArrayList<>();
            for (Task t : tasks.values()) if (t.from == me && t.flag != SYNCING && !t.promptCancelled) list.add(t);
            Collections.reverse(list);
            return list.stream().map(t -> result(me, t)).toList();
        });
        b.route("POST", "kinship-api/syncContacts/newVersionGetContactsByFamilyId/{uid}", r -> {
            long me = r.uid(), to = r.longVar("uid");
            b.family.requireRelated(me, to);
            expire();
            Task last = null;
            for (Task t : tasks.values()) if (t.from == me && t.to == to) last = t;
            return last == null ? null : result(me, last);
        });
        b.route("POST", "kinship-api/syncContacts/updateCancelPrompt", r -> {
            long me = r.uid();
            JsonElement ids = r.json().get("taskIds");
            if (ids == null || !ids.isJsonArray()) throw fail("参数错误: taskIds");
            for (JsonElement e : ids.getAsJsonArray()) {
                Task t;
                try { t = tasks.get(Long.parseLong(e.getAsString().trim())); } catch (NumberFormatException x) { continue; }
                if (t != null && t.from == me) t.promptCancelled = true;
            }
            return null;
        });
    }

    /** Open tasks past their lifetime fail with errorCode 5 ("对方超时未处理"). */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Task t : tasks.values()) {
            if (t.flag == SYNCING && t.invalidTime < now) {
                t.flag = FAILED;
                t.errorCode = 5;
            }
        }
    }

    /** SyncContactResultRep with the receiver as RemindPeople (userRelation). */
    private Map<String, Object> result(long me, Task t) {
        Accounts.User o = b.accounts.users.get(t.to);
        Map<String, Object> who = map("id", b.family.relationId(me, t.to), "uid", t.to, "user", null,
                "type", o == null ? null : String.valueOf(o.userType), "isMsg", o == null ? null : o.syncNotice,
                "remarkHeadPic", null, "remarkName", b.family.remarkFor(me, t.to), "remarkNameB", b.family.remarkFor(t.to, me),
                "status", null, "phone", o == null ? null : o.phone, "headPic", null, "name", o == null ? null : Accounts.displayName(o));
        String msg = switch (t.flag) {
            case DONE -> "同步成功";
            case FAILED -> "同步失败";
            default -> "数据同步中";
        };
        return map("msg", msg, "flag", t.flag, "taskId", t.id, "createTime", t.createTime, "userRelation", who,
                "contacts", t.contacts, "errorCode", t.errorCode);
    }

    void purge(long uid) { tasks.values().removeIf(t -> t.from == uid || t.to == uid); }
}
