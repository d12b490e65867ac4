/*
 * Replacement for the app's backend — versions: res-api/version/getPlatformUpdateApks and
 * res-api/version/lastest answer from the latest version configured on the server
 * (Backend.setLatestVersion). Without one, no package has a newer version than the one the request
 * names. Caller: family/api/UpgradeService.kt.
 */
package backend;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Backend.*;

class Versions {
    private record Latest(int id, String pkg, int versionCode, String versionName, String apkUrl, String description, boolean force) {}

    private final Map<String, Latest> latest = new HashMap<>();

    Versions(Backend b) {
        b.route("POST", "res-api/version/getPlatformUpdateApks", r -> {
            JsonElement apks = r.json().get("apkList");
            if (apks == null || !apks.isJsonArray()) throw fail("参数错误: apkList");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : apks.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String p = str(a, "pkg");
                Long code = lng(a, "versionCode");
                if (p == null) continue;
                out.add(info(p, code == null ? 0 : code));
            }
            return out;
        });
        // The pages ApiUrl names: user agreement and privacy policy, shown in WebActivity.
        b.route("GET", "res-api/page/{name}", r -> {
            String title = "userRead.html".equals(r.var("name")) ? "用户协议" : "agreement.html".equals(r.var("name")) ? "隐私政策" : null;
            if (title == null) return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.route("GET", "res-api/version/lastest", r -> {
            String p = r.query.get("pkg");
            if (p == null || p.isBlank()) throw fail("参数错误: pkg");
            Latest l = latest.get(p);
            if (l == null) throw fail("暂无该应用的版本信息");
            return info(p, 0);
        });
    }

    void set(String pkg, int versionCode, String versionName, String apkUrl, String description, boolean force) {
        latest.put(pkg, new Latest(latest.size() + 1, pkg, versionCode, versionName, apkUrl, description, force));
    }

    /** ApkInfo for a package installed at the given version code. */
    private Map<String, Object> info(String pkg, long installed) {
        Latest l = latest.get(pkg);
        if (l == null || l.versionCode <= installed)
            return map("id", l == null ? 0 : l.id, "pkg", pkg, "versionCode", l == null ? installed : l.versionCode, "hasUpdate", false,
                    "currentVersionUseable", true, "forceUpdate", false, "version", l == null ? null : l.versionName,
                    "apkUrl", null, "updateDescription", null);
        return map("id", l.id, "pkg", pkg, "versionCode", l.versionCode, "hasUpdate", true, "currentVersionUseable", !l.force,
                "forceUpdate", l.force, "version", l.versionName, "apkUrl", l.apkUrl, "updateDescription", l.description);
    }
}
