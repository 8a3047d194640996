// Stand-in for AWS IoT's AWSIotMqttManager (aws-android-sdk-iot is not on the class path): MQTT through
// Eclipse Paho to the stubs' broker.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Connects to ssl://{endpoint} (port 8883 unless the endpoint names one) with the Cognito
 * identity id as user name and a fresh id token as password, in place of the SDK's SigV4
 * WebSocket. With auto-reconnect on, a lost or failed connection is retried with a new token and
 * the topics are subscribed again, as the SDK does.
 */
public class AWSIotMqttManager {
    private final String clientId;
    private final String serverUri;
    private final Map<String, Object[]> topics = new ConcurrentHashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "AWSIotMqttManager");
        t.setDaemon(true);
        return t;
    });
    /**
     * Auto-reconnect is off until setAutoReconnect(true) is called, whereas the SDK's manager
     * starts with auto-reconnect on.
     */
    private volatile boolean autoReconnect;
    private volatile boolean userDisconnect;
    private volatile MqttAsyncClient client;
    private AWSMobileClient credentials;
    private AWSIotMqttClientStatusCallback statusCallback;
    private int retryDelaySeconds;

    public AWSIotMqttManager(String clientId, String endpoint) {
        this.clientId = clientId;
        String hostPort = endpoint.contains(":") ? endpoint : endpoint + ":8883";
        this.serverUri = endpoint.contains("://") ? endpoint : "ssl://" + hostPort;
    }

    public void setAutoReconnect(boolean enabled) {
        autoReconnect = enabled;
    }

    public void connect(AWSMobileClient credentialsProvider, AWSIotMqttClientStatusCallback callback) {
        credentials = credentialsProvider;
        statusCallback = callback;
        userDisconnect = false;
        retryDelaySeconds = 1;
        callback.onStatusChanged(AWSIotMqttClientStatus.Connecting, null);
        worker.execute(this::open);
    }

    public void disconnect() {
        userDisconnect = true;
        final MqttAsyncClient c = client;
        client = null;
        worker.execute(() -> {
            try {
                if (c != null) {
                    if (c.isConnected()) c.disconnect().waitForCompletion();
                    c.close();
                }
            } catch (MqttException ignored) {
            }
            if (statusCallback != null) statusCallback.onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, null);
        });
    }

    public void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback callback) {
        MqttAsyncClient c = connected();
        topics.put(topic, new Object[]{qos, callback});
        try {
            c.subscribe(topic, qos == AWSIotMqttQos.QOS0 ? 0 : 1);
        } catch (MqttException e) {
            throw new AmazonClientException("Error subscribing to topic.", e);
        }
    }

    public void unsubscribeTopic(String topic) {
        topics.remove(topic);
        MqttAsyncClient c = client;
        if (c != null && c.isConnected()) {
            try {
                c.unsubscribe(topic);
            } catch (MqttException e) {
                throw new AmazonClientException("Client error while unsubscribing.", e);
            }
        }
    }

    /**
     * Publishing while not connected always throws here, including while the manager is
     * reconnecting; the SDK's manager instead queues publishes made while reconnecting, since its
     * offline publish queue is on by default.
     */
    public void publishString(String str, String topic, AWSIotMqttQos qos) {
        try {
            connected().publish(topic, str.getBytes(StandardCharsets.UTF_8), qos == AWSIotMqttQos.QOS0 ? 0 : 1, false);
        } catch (MqttException e) {
            throw new AmazonClientException("Client error while publishing.", e);
        }
    }

    private MqttAsyncClient connected() {
        MqttAsyncClient c = client;
        if (c == null || !c.isConnected()) {
            throw new AmazonClientException("Client is disconnected or not yet connected.");
        }
        return c;
    }

    /** Runs on the worker: one connection attempt with a fresh token. */
    private void open() {
        if (userDisconnect) return;
        MqttAsyncClient attempt = null;
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setKeepAliveInterval(30);
            options.setUserName(credentials.getIdentityId());
            options.setPassword(credentials.getTokens().getIdToken().getTokenString().toCharArray());
            final MqttAsyncClient c = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            attempt = c;
            c.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (client == c) lost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    Object[] t = topics.get(topic);
                    if (t != null) ((AWSIotMqttNewMessageCallback) t[1]).onMessageArrived(topic, message.getPayload());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            c.connect(options).waitForCompletion(15000);
            if (userDisconnect) {
                c.disconnect();
                return;
            }
            client = c;
            retryDelaySeconds = 1;
            for (Map.Entry<String, Object[]> t : topics.entrySet()) {
                c.subscribe(t.getKey(), t.getValue()[0] == AWSIotMqttQos.QOS0 ? 0 : 1);
            }
            statusCallback.onStatusChanged(AWSIotMqttClientStatus.Connected, null);
        } catch (Exception e) {
            if (attempt != null) {
                try {
                    attempt.close(true);
                } catch (MqttException ignored) {
                }
            }
            lost(e);
        }
    }

    private void lost(Throwable cause) {
        client = null;
        if (autoReconnect && !userDisconnect) {
            statusCallback.onStatusChanged(AWSIotMqttClientStatus.Reconnecting, cause);
            worker.schedule(this::open, retryDelaySeconds, TimeUnit.SECONDS);
            // The delay goes 1, 2, 4 and so on up to 64 seconds, and attempts never stop here,
            // while the SDK gives up after its maximum number of auto-reconnect attempts.
            retryDelaySeconds = Math.min(retryDelaySeconds * 2, 64);
        } else {
            statusCallback.onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, cause);
        }
    }
}
