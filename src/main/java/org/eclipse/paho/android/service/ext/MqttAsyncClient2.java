package org.eclipse.paho.android.service.ext;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

/**
 * 扩展 MqttAsyncClient，暴露内部的 ClientComms
 */
public class MqttAsyncClient2 extends MqttAsyncClient {
    public MqttAsyncClient2(String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId);
    }

    public MqttAsyncClient2(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    public MqttAsyncClient2(String serverURI, String clientId, MqttClientPersistence persistence, MqttPingSender pingSender) throws MqttException {
        super(serverURI, clientId, persistence, pingSender);
    }

    /**
     * Exposes the inherited comms field so the alarm ping path can reach the ping sender and
     * client state.
     */
    public ClientComms getClientComms(){
        return comms;
    }
}
