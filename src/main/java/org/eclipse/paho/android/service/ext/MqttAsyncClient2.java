package org.eclipse.paho.android.service.ext;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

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
        this(serverURI, clientId, persistence != null ? persistence : new MemoryPersistence(), pingSender, true);
    }

    /**
     * The comms made by the super constructor cannot hand out its ping sender; it is replaced by a
     * ClientComms2 built the same way (persistence opened around it) before anything is connected.
     */
    private MqttAsyncClient2(String serverURI, String clientId, MqttClientPersistence persistence, MqttPingSender pingSender, boolean withComms2) throws MqttException {
        super(serverURI, clientId, persistence, pingSender);
        persistence.open(clientId, serverURI);
        comms = new ClientComms2(this, persistence, pingSender);
        persistence.close();
    }

    /**
     * Exposes the inherited comms field so the alarm ping path can reach the ping sender and
     * client state; null for a client made without a ping sender of its own.
     */
    public ClientComms2 getClientComms(){
        return comms instanceof ClientComms2 ? (ClientComms2) comms : null;
    }
}
