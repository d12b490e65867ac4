/*
 * Lets callers reach the Paho internals behind an Android MQTT client. Each getter takes the
 * previous getter's result, going from the service's connection for this client handle to its
 * async client, then its comms, then its client state. Each returns null at the first missing
 * link, e.g. while mqttService is null.
 */
package org.eclipse.paho.android.service.ext;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttConnection;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.internal.ClientState;

/**
 * 扩展 MqttAndroidClient，暴露内部的连接信息
 */
public class MqttAndroidClient2 extends MqttAndroidClient {
    public MqttAndroidClient2(Context context, String serverURI, String clientId) {
        super(context, serverURI, clientId);
    }

    public MqttAndroidClient2(Context context, String serverURI, String clientId, Ack ackType) {
        super(context, serverURI, clientId, ackType);
    }

    public MqttAndroidClient2(Context context, String serverURI, String clientId, MqttClientPersistence persistence) {
        super(context, serverURI, clientId, persistence);
    }

    public MqttAndroidClient2(Context context, String serverURI, String clientId, MqttClientPersistence persistence, Ack ackType) {
        super(context, serverURI, clientId, persistence, ackType);
    }

    /**
     * Looks the connection up by the inherited client handle.
     */
    public MqttConnection getConn() {
        if (mqttService != null) {
            return mqttService.findClient(clientHandle);
        }
        return null;
    }

    public MqttAsyncClient2 getClient() {
        MqttConnection conn = getConn();
        if (conn != null) {
            return conn.getMqttAsyncClient();
        }
        return null;
    }

    public ClientComms2 getClientComms() {
        MqttAsyncClient2 client = getClient();
        if (client != null) {
            return client.getClientComms();
        }
        return null;
    }

    public ClientState getClientState() {
        ClientComms2 clientComms = getClientComms();
        if (clientComms != null) {
            return clientComms.getClientState();
        }
        return null;
    }

    /**
     * Applies the new keep-alive through the comms, passing null as the first argument. It returns
     * true even when no comms exists and nothing changed.
     */
    public boolean setKeepAlive(int keepAlive) {
        ClientComms2 comms=getClientComms();
        if (comms!=null){
            comms.checkForActivityAndSetKeepAlive(null,keepAlive);
        }
        return true;
    }
}
