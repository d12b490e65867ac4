package org.eclipse.paho.android.service.ext;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.internal.ClientState;
import org.eclipse.paho.client.mqttv3.internal.SystemHighResolutionTimer;

/**
 * 扩展 ClientComms，暴露 ping sender，并允许在连接中修改心跳时间
 */
public class ClientComms2 extends ClientComms {
    private final MqttPingSender pingSender;

    public ClientComms2(IMqttAsyncClient client, MqttClientPersistence persistence, MqttPingSender pingSender) throws MqttException {
        super(client, persistence, pingSender, null, new SystemHighResolutionTimer());
        this.pingSender = pingSender;
    }

    public MqttPingSender getPingSender() {
        return pingSender;
    }

    /**
     * keepAlive is in seconds. The new interval counts from now on the client side: a ping is sent
     * at once if it is already due, and the next one is scheduled with the new interval.
     */
    public void checkForActivityAndSetKeepAlive(IMqttActionListener listener, int keepAlive) {
        ClientState state = getClientState();
        if (state != null) {
            state.setKeepAliveInterval(keepAlive * 1000L);
        }
        checkForActivity(listener);
    }
}
