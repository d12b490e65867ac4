/*
 * Replacement for the app's backend — accounts: SMS codes (login, reset, change phone), SMS /
 * password / carrier sign-in, JWT sessions (10212 expired, 112 signed in elsewhere, refreshToken),
 * profile, avatar upload and download, role, notice switches, phone change, password reset,
 * feedback, account removal. Callers: family/api/ApiService.kt, basiclibrary/api/TokenService.kt.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static backend.Backend.*;

class Accounts {
    static final String LOGGED_OUT_TOKEN = "0123456789";

    /** One account. userType 0 = no role chosen yet (the app then opens its role screen), 1 parent, 2 child. */
    static class User {
        long uid;
        String phone, nickName, name, birthday, bloodType, cityName, cityCode, provinceName, provinceCode;
        Integer gender, height;
        Double weight;
        Map<String, Object> headPhoto; // Upload {path, folder, name}
        int userType;
        String password; // md5 of the password, as the app sends it
        String desktopId; // remote-assistance desktop id (LoginResp.zalnolioId)
        boolean everLoggedIn, desktopOnline;
        String sid, tenantId, pkg; // current session and the app it came from
        int notice = 1, syncNotice = 1;
        String gmtCreated, gmtUpdated;
        long phoneVerifiedAt; // old number confirmed for a phone change
    }

    private record Code(String code, long expires) {}

    private final Backend b;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Long> loginKeys = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private long nextUid = 10001;
    long tokenTtl = 7200, codeTtl = 300;
    private static final long REFRESH_WINDOW = 30L * 24 * 3600;
    private String lastTenant = "", lastPkg = "";

    Accounts(Backend b) {
        this.b = b;
        // ---- sign-in
        b.route("POST", "kinship-api/smsLoginValidateCode", r -> {
            String phone = phoneOf(r.json());
            issueCode(phone, "login");
            return null;
        });
        b.route("POST", "kinship-api/quickLoginV2", r -> {
            JsonObject o = r.json();
            String phone = phoneOf(o);
            checkCode(phone, "login", str(o, "captcha"), true);
            User u = byPhone(phone);
            if (u == null) u = create(phone);
            return login(r, u, "登录成功");
        });
        b.route("POST", "kinship-api/getValidateCode", r -> {
            String key = randomHex(8);
            loginKeys.put(key, System.currentTimeMillis() + codeTtl * 1000);
            return key;
        });
        b.route("POST", "kinship-api/login", r -> {
            JsonObject o = r.json();
            String phone = phoneOf(o), key = str(o, "captcha"), pass = str(o, "password");
            Long until = key == null ? null : loginKeys.remove(key);
            if (until == null || until < System.currentTimeMillis()) throw fail("登录信息已过期，请重试");
            User u = byPhone(phone);
            if (u == null || !u.everLoggedIn) throw fail("用户不存在");
            // the app sends md5(md5(password) + key); accept either case of the inner hex
            if (u.password == null || pass == null || !(md5(u.password + key).equalsIgnoreCase(pass)
                    || md5(u.password.toUpperCase(Locale.ROOT) + key).equalsIgnoreCase(pass))) throw fail("密码错误");
            return login(r, u, "登录成功");
        });
        b.route("POST", "kinship-api/oauth", r -> {
            String phone = b.oneLogin.phoneOfToken(str(r.json(), "token"));
            if (phone == null) throw fail("一键登录失败，请使用其他方式登录");
            User u = byPhone(phone);
            if (u == null) u = create(phone);
            return login(r, u, "登录成功");
        });
        b.route("POST", "kinship-api/refreshToken", r -> {
            String token = r.header("Authorization");
            JsonObject p = token == null ? null : b.verifyToken(token);
            User u = p == null ? null : users.get(p.get("uid").getAsLong());
            if (u == null || u.sid == null) throw new ApiError("10212", "登录已失效，请重新登录");
            if (!u.sid.equals(p.get("sid").getAsString())) throw new ApiError("112", "您的账号已在另一台设备登录");
            if (p.get("exp").getAsLong() + REFRESH_WINDOW < System.currentTimeMillis() / 1000)
                throw new ApiError("10212", "登录已过期，请重新登录");
            return map("zalnolioId", u.desktopId, "login", token(u), "uid", String.valueOf(u.uid), "first", 0);
        });
        b.route("POST", "kinship-api/logout", r -> {
            User u = r.user();
            u.sid = null;
            u.desktopOnline = false;
            return null;
        });
        b.route("DELETE", "kinship-api/user/destroy", r -> {
            User u = r.user();
            users.remove(u.uid);
            b.family.purge(u.uid);
            b.reminds.purge(u.uid);
            b.guard.purge(u.uid);
            b.health.purge(u.uid);
            b.sync.purge(u.uid);
            return null;
        });
        // ---- profile
        b.route("GET", "kinship-api/getLoginUser", r -> userInfo(r.user()));
        b.route("PUT", "kinship-api/user", r -> {
            User u = r.user();
            JsonObject o = r.json();
            if (o.has("nickName") && !o.get("nickName").isJsonNull()) {
                String nick = str(o, "nickName").trim();
                if (nick.isEmpty()) throw fail("昵称不能为空");
                u.nickName = nick;
            }
            if (has(o, "name")) u.name = str(o, "name");
            if (has(o, "gender")) u.gender = integer(o, "gender");
            if (has(o, "birthday")) u.birthday = str(o, "birthday");
            if (has(o, "height")) u.height = integer(o, "height");
            if (has(o, "weight")) u.weight = dbl(o, "weight");
            if (has(o, "bloodType")) u.bloodType = str(o, "bloodType");
            if (has(o, "cityName")) u.cityName = str(o, "cityName");
            if (has(o, "cityCode")) u.cityCode = str(o, "cityCode");
            if (has(o, "provinceName")) u.provinceName = str(o, "provinceName");
            if (has(o, "provinceCode")) u.provinceCode = str(o, "provinceCode");
            if (o.has("headPhoto") && o.get("headPhoto").isJsonObject()) {
                JsonObject h = o.getAsJsonObject("headPhoto");
                String key = str(h, "folder") + "/" + str(h, "name");
                if (!files.containsKey(key)) throw fail("头像文件不存在");
                u.headPhoto = upload(str(h, "folder"), str(h, "name"));
            }
            u.gmtUpdated = now();
            return userInfo(u);
        });
        b.route("POST", "kinship-api/upload/head", r -> {
            r.user();
            Raw part = multipartFile(r, "files");
            String ext = part.contentType().contains("png") ? ".png" : ".jpg";
            String name = randomHex(12) + ext;
            files.put("head/" + name, part);
            return upload("head", name);
        });
        b.route("POST", "kinship-api/user/setUserType", r -> {
            User u = r.user();
            JsonObject o = r.json();
            Long uid = lng(o, "uid");
            Integer type = integer(o, "userType");
            if (uid == null || uid != u.uid) throw fail("用户id不正确");
            if (type == null || (type != 1 && type != 2)) throw fail("角色不正确");
            if ((u.userType == 1 || u.userType == 2) && u.userType != type && b.guard.hasPlans(u.uid))
                throw new ApiError("10014", "您还有正在进行的守护，请先删除守护后再切换角色");
            u.userType = type;
            u.gmtUpdated = now();
            return loginResp(u, r.header("Authorization"), 0, "设置成功");
        });
        b.route("GET", "kinship-api/user/getUserNotice", r -> map("notice", r.user().notice, "syncNotice", r.user().syncNotice));
        b.route("PUT", "kinship-api/user/updateUserNotice", r -> {
            User u = r.user();
            JsonObject o = r.json();
            Integer notice = integer(o, "notice"), syncNotice = integer(o, "syncNotice");
            if (notice != null) u.notice = notice == 0 ? 0 : 1;
            if (syncNotice != null) u.syncNotice = syncNotice == 0 ? 0 : 1;
            return map("notice", u.notice, "syncNotice", u.syncNotice);
        });
        // ---- phone change: confirm the old number, then bind the new one
        b.route("GET", "kinship-api/validateCode/modify/phone", r -> {
            issueCode(r.user().phone, "change phone");
            return null;
        });
        b.route("POST", "kinship-api/validateCode/modify/phone", r -> {
            User u = r.user();
            checkCode(u.phone, "change phone", r.query.get("validateCode"), true);
            u.phoneVerifiedAt = System.currentTimeMillis();
            return true;
        });
        b.route("POST", "kinship-api/getCodeForPhone", r -> {
            User u = r.user();
            String phone = phoneOf(r.json());
            oldPhoneConfirmed(u);
            if (phone.equals(u.phone) || byPhone(phone) != null) throw fail("该手机号已注册");
            issueCode(phone, "change phone");
            return null;
        });
        b.route("POST", "kinship-api/updatePhone", r -> {
            User u = r.user();
            JsonObject o = r.json();
            String phone = phoneOf(o);
            oldPhoneConfirmed(u);
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, "change phone", str(o, "captcha"), true);
            u.phone = phone;
            u.phoneVerifiedAt = 0;
            u.gmtUpdated = now();
            return userInfo(u);
        });
        // ---- password reset (by phone and SMS code)
        b.route("POST", "kinship-api/smsResetValidateCode", r -> {
            String phone = phoneOf(r.json());
            User u = byPhone(phone);
            if (u == null || !u.everLoggedIn) throw fail("用户不存在");
            issueCode(phone, "reset");
            return "验证码已发送";
        });
        b.route("POST", "kinship-api/checkCode", r -> {
            JsonObject o = r.json();
            checkCode(phoneOf(o), "reset", str(o, "code"), false);
            return null;
        });
        b.route("POST", "kinship-api/reset", r -> {
            JsonObject o = r.json();
            String phone = phoneOf(o), pass = str(o, "password");
            User u = byPhone(phone);
            if (u == null) throw fail("用户不存在");
            if (pass == null || !pass.matches("[0-9a-fA-F]{32}")) throw fail("密码格式错误");
            checkCode(phone, "reset", str(o, "captcha"), true);
            u.password = pass.toLowerCase(Locale.ROOT);
            return "设置成功";
        });
        b.route("POST", "kinship-api/feedbackAssistant", r -> {
            JsonObject o = r.json();
            String content = required(o, "content", "反馈内容不能为空");
            feedback.add(map("uid", r.uid(), "contentType", integer(o, "contentType"), "source", integer(o, "source"),
                    "content", content, "time", now()));
            return null;
        });
    }

    /** Avatars: GET kinship-api/{folder}/{name}, registered after every other route. */
    void routesLast() {
        b.route("GET", "kinship-api/{folder}/{name}", r -> {
            Raw f = files.get(r.var("folder") + "/" + r.var("name"));
            return f != null ? f : new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---------------------------------------------------------------- sessions

    User auth(Req r) {
        String t = r.header("Authorization");
        if (t == null || t.isBlank() || LOGGED_OUT_TOKEN.equals(t)) throw new ApiError("10212", "请先登录");
        JsonObject p = b.verifyToken(t.trim());
        User u = p == null ? null : users.get(p.get("uid").getAsLong());
        if (u == null || u.sid == null) throw new ApiError("10212", "登录已失效，请重新登录");
        if (!u.sid.equals(p.get("sid").getAsString())) throw new ApiError("112", "您的账号已在另一台设备登录");
        if (p.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) throw new ApiError("10212", "登录已过期");
        return u;
    }

    private String token(User u) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject p = new JsonObject();
        p.addProperty("uid", u.uid);
        p.addProperty("sid", u.sid);
        p.addProperty("iat", now);
        p.addProperty("exp", now + tokenTtl);
        return b.signToken(p);
    }

    /** A new session for the user: tokens of the previous session now answer 112. */
    private Map<String, Object> login(Req r, User u, String message) {
        int first = u.everLoggedIn ? 0 : 1;
        u.everLoggedIn = true;
        u.sid = randomHex(8);
        u.desktopOnline = false;
        String tenant = r.header("tenantId"), pkg = r.header("packageName");
        if (tenant != null && !tenant.isEmpty()) u.tenantId = lastTenant = tenant;
        if (pkg != null && !pkg.isEmpty()) u.pkg = lastPkg = pkg;
        return loginResp(u, token(u), first, message);
    }

    private Map<String, Object> loginResp(User u, String token, int first, String message) {
        return map("zalnolioId", u.desktopId, "first", first, "login", token, "message", message,
                "status", 0, "uid", u.uid, "userType", u.userType);
    }

    String topicOf(long uid) {
        User u = users.get(uid);
        String tenant = u != null && u.tenantId != null ? u.tenantId : lastTenant;
        String pkg = u != null && u.pkg != null ? u.pkg : lastPkg;
        return "p2p/" + tenant + "/" + pkg + "/" + uid;
    }

    // ---------------------------------------------------------------- users

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** A new account; also used for a number invited as family member before it signs in. */
    User create(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.gmtCreated = u.gmtUpdated = now();
        do { u.desktopId = String.valueOf(10000000 + RANDOM.nextInt(90000000)); }
        while (users.values().stream().anyMatch(x -> x.desktopId.equals(u.desktopId)));
        users.put(u.uid, u);
        return u;
    }

    User get(long uid) {
        User u = users.get(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** UserInfo (basiclibrary/api/bean/UserInfo.kt). */
    Map<String, Object> userInfo(User u) {
        return map("gmtCreated", u.gmtCreated, "gmtUpdated", u.gmtUpdated, "uid", u.uid, "phone", u.phone,
                "name", u.name, "nickName", u.nickName, "gender", u.gender == null ? 0 : u.gender, "birthday", u.birthday,
                "headPhoto", u.headPhoto, "userType", u.userType, "height", u.height, "weight", u.weight,
                "bloodType", u.bloodType, "assist", null, "cityName", u.cityName, "cityCode", u.cityCode,
                "provinceName", u.provinceName, "provinceCode", u.provinceCode, "captcha", null,
                "protectionDay", b.guard.protectionDays(u.uid));
    }

    /** Display name: nickname, real name, phone. */
    static String displayName(User u) {
        if (u.nickName != null && !u.nickName.isBlank()) return u.nickName;
        if (u.name != null && !u.name.isBlank()) return u.name;
        return u.phone;
    }

    static Map<String, Object> upload(String folder, String name) { return map("path", folder + "/" + name, "folder", folder, "name", name); }

    // ---------------------------------------------------------------- SMS codes

    private void issueCode(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone + "|" + purpose, new Code(code, System.currentTimeMillis() + codeTtl * 1000));
        lastCodes.put(phone, code);
        lastCodes.put(phone + "|" + purpose, code);
        System.out.println("SMS code for " + phone + " (" + purpose + "): " + code);
    }

    /** 106 wrong code, 113 expired code; a matching code is used up when consume is set. */
    private void checkCode(String phone, String purpose, String code, boolean consume) {
        Code c = codes.get(phone + "|" + purpose);
        if (c == null || code == null || !c.code.equals(code.trim())) throw new ApiError("106", "验证码错误");
        if (c.expires < System.currentTimeMillis()) throw new ApiError("113", "验证码已过期");
        if (consume) codes.remove(phone + "|" + purpose);
    }

    String lastCode(String phone, String purpose) { return lastCodes.get(purpose == null ? phone : phone + "|" + purpose); }

    private void oldPhoneConfirmed(User u) {
        if (System.currentTimeMillis() - u.phoneVerifiedAt > 10 * 60 * 1000) throw fail("请先验证原手机号");
    }

    private static String phoneOf(JsonObject o) {
        String phone = str(o, "phone");
        if (!isMobile(phone == null ? null : phone.trim())) throw fail("请填写11位数字的中国大陆电话号码");
        return phone.trim();
    }

    private static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }

    // ---------------------------------------------------------------- multipart

    /** The file part with this field name of a multipart/form-data body. */
    private static Raw multipartFile(Req r, String field) {
        String ct = r.header("Content-Type");
        int i = ct == null ? -1 : ct.indexOf("boundary=");
        if (i < 0) throw fail("请上传文件");
        String boundary = ct.substring(i + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = r.body, sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // after boundary line CRLF
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.contains("name=\"" + field + "\"")) {
                    String type = "image/jpeg";
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
                    return new Raw(200, type, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                }
            }
            pos = next;
        }
        throw fail("请上传文件");
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
