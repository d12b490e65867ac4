/*
 * Replacement for the app's backend — push HTTP API (com/mellalia/push/http/ApiManager.kt): keeps
 * the offline messages per topic (GET /message/offline/p2p with paging, DELETE by ids, DELETE
 * byTime) and the push statistic callback (POST /res-api/statistic/push/callback). publish() stores
 * a message as offline message of its topic and, when a broker URL is set (system property
 * backend.mqtt.url or Backend.setBrokerUrl), also publishes it over MQTT with QoS 1. Messages have the shape of the app's
 * com/mellalia/push/bean/PushMessage.kt: {app, senderId, cmd, time (ms), messageId, data}.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static backend.Backend.*;

public class Push {
    /** A push message (PushMessage.kt); data is any JSON value, handed to the app as raw JSON text. */
    public static class Msg {
        public String app, senderId, cmd;
        public long time;
        public Long messageId;
        public JsonElement data = JsonNull.INSTANCE;

        public Msg() {}

        public Msg(String cmd, Object data) {
            this.cmd = cmd;
            this.data = data instanceof JsonElement e ? e : GSON.toJsonTree(data);
        }

        Msg copy() {
            Msg m = new Msg();
            m.app = app; m.senderId = senderId; m.cmd = cmd; m.time = time; m.messageId = messageId; m.data = data;
            return m;
        }
    }

    private final Backend b;
    private final Map<String, List<Msg>> offline = new HashMap<>();
    final Map<String, Integer> callbacks = new HashMap<>();
    private long nextId = 1, lastTime;
    private volatile String brokerUrl;
    private MqttClient client; // used on the mqtt thread only
    private final ExecutorService mqtt = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "backend-mqtt");
        t.setDaemon(true);
        return t;
    });

    Push(Backend b) {
        this.b = b;
        b.route("GET", "message/offline/p2p", r -> {
            String topic = r.query.get("topic");
            if (topic == null || topic.isEmpty()) throw fail("参数错误: topic");
            long since = parse(r.query.get("timestamp"), 0);
            int size = (int) Math.max(1, parse(r.query.get("pageSize"), 10)), page = (int) Math.max(1, parse(r.query.get("pageNum"), 1));
            List<Msg> all = offline.getOrDefault(topic, List.of()).stream().filter(m -> m.time > since).toList();
            List<Msg> list = all.stream().skip((long) (page - 1) * size).limit(size).toList();
            return map("list", list, "isLastPage", (long) page * size >= all.size(), "pageNum", page, "pageSize", size, "total", all.size());
        });
        b.route("DELETE", "message/offline/p2p", r -> {
            if (!r.jsonEl().isJsonArray()) throw fail("参数错误: ids");
            Set<Long> ids = new HashSet<>();
            for (JsonElement e : r.jsonEl().getAsJsonArray()) ids.add(e.getAsLong());
            for (List<Msg> list : offline.values()) list.removeIf(m -> ids.contains(m.messageId));
            return null;
        });
        b.route("DELETE", "message/offline/p2p/byTime", r -> {
            String topic = r.query.get("topic");
            long time = parse(r.query.get("timestamp"), -1);
            if (topic == null || time < 0) throw fail("参数错误: topic, timestamp");
            List<Msg> list = offline.get(topic);
            if (list != null) list.removeIf(m -> m.time <= time);
            return null;
        });
        b.route("POST", "res-api/statistic/push/callback", r -> {
            String id = str(r.json(), "pushId");
            if (id == null || id.isBlank()) throw fail("参数错误: pushId");
            callbacks.merge(id, 1, Integer::sum);
            return null;
        });
    }

    /** Stores the message for the topic (filling messageId, time, app, senderId when unset) and sends it to the broker. */
    long publish(String topic, Msg msg) {
        Msg m;
        synchronized (b.lock) {
            m = msg.copy();
            if (m.messageId == null || m.messageId <= 0) m.messageId = nextId++;
            if (m.time <= 0) m.time = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = Math.max(lastTime, m.time);
            String[] parts = topic.split("/");
            if (m.app == null && parts.length > 2) m.app = parts[2];
            if (m.senderId == null) m.senderId = "system";
            if (m.data == null) m.data = JsonNull.INSTANCE;
            offline.computeIfAbsent(topic, k -> new ArrayList<>()).add(m);
        }
        send(topic, GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        return m.messageId;
    }

    /** A push to a user's p2p topic from another user (or "system" for senderUid 0). */
    void toUser(long uid, String cmd, Object data, long senderUid) {
        Msg m = new Msg(cmd, data);
        m.senderId = senderUid > 0 ? String.valueOf(senderUid) : "system";
        publish(b.accounts.topicOf(uid), m);
    }

    List<Msg> list(String topic) { return offline.getOrDefault(topic, List.of()).stream().map(Msg::copy).toList(); }

    void setBrokerUrl(String url) {
        brokerUrl = url == null || url.isBlank() ? null : url;
        mqtt.submit(this::disconnect);
    }

    private void send(String topic, byte[] payload) {
        if (brokerUrl == null) return;
        mqtt.submit(() -> {
            String url = brokerUrl;
            if (url == null) return;
            try {
                if (client == null || !client.isConnected() || !client.getServerURI().equals(url)) {
                    disconnect();
                    client = new MqttClient(url, "backend-" + randomHex(6), new MemoryPersistence());
                    MqttConnectOptions o = new MqttConnectOptions();
                    o.setCleanSession(true);
                    o.setConnectionTimeout(5);
                    client.connect(o);
                }
                client.publish(topic, payload, 1, false);
            } catch (Exception e) {
                System.err.println("MQTT publish to " + topic + " via " + url + " failed: " + e);
            }
        });
    }

    private void disconnect() {
        if (client == null) return;
        try { if (client.isConnected()) client.disconnect(1000); client.close(); } catch (Exception ignored) {}
        client = null;
    }

    /** Sends what is queued, then closes the broker connection. */
    void close() {
        mqtt.submit(this::disconnect);
        mqtt.shutdown();
        try { mqtt.awaitTermination(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
    }

    private static long parse(String s, long def) {
        try { return s == null || s.isBlank() ? def : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; }
    }
}
