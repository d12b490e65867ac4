/*
 * The MQTT broker of the push tests and of the start: moquette (io.moquette:moquette-broker, a
 * real broker from the registry) on 127.0.0.1, keeping its sessions in memory and taking any
 * user name and password. The app reaches it through its push broker setting (family.pushMqttUrl),
 * the replacement backend through backend.mqtt.url or Backend.setBrokerUrl.
 */
package broker;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MqttBroker {
    private final Server server = new Server();
    private final int port;
    /** "clientId topic" of every subscription seen, and the ids of the clients connected now. */
    private final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
    private final Set<String> connected = ConcurrentHashMap.newKeySet();

    private MqttBroker(int port) throws IOException {
        this.port = port > 0 ? port : freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(this.port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        server.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            @Override public String getID() { return "mqtt-broker-record"; }
            @Override public void onSessionLoopError(Throwable error) { System.err.println("MQTT broker: " + error); }
            @Override public void onConnect(InterceptConnectMessage msg) { connected.add(msg.getClientID()); }
            @Override public void onDisconnect(InterceptDisconnectMessage msg) { connected.remove(msg.getClientID()); }
            @Override public void onConnectionLost(io.moquette.interception.messages.InterceptConnectionLostMessage msg) { connected.remove(msg.getClientID()); }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter()); }
        }));
    }

    /** Starts the broker on 127.0.0.1; port 0 picks a free port. */
    public static MqttBroker start(int port) {
        try {
            return new MqttBroker(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the MQTT broker on port " + port, e);
        }
    }

    public String url() { return "tcp://127.0.0.1:" + port; }

    public boolean isConnected(String clientId) { return connected.contains(clientId); }

    public boolean isSubscribed(String clientId, String topic) { return subscriptions.contains(clientId + " " + topic); }

    public void stop() { server.stopServer(); }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }
}
