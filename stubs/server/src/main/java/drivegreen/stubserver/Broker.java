// Stubs' server: the AWS IoT stand-in, a Moquette MQTT broker over TLS on this machine.
package drivegreen.stubserver;

import io.moquette.broker.ISslContextCreator;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.JdkSslContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

/**
 * Clients sign in as AWS IoT's Cognito clients do: user name = Cognito identity id, password = a
 * valid id token of that identity's user, with the IoT policy attached to the identity (the REST
 * attach-policy call or the IoT AttachPolicy call). Publications reach {@link Backend#onMqttPublish}; the chargers publish
 * through {@link #publish}.
 */
final class Broker {
    private final Server server = new Server();

    Broker(final Backend backend, File workDir, Tls tls, int port) throws Exception {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "disabled");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("ssl_port", String.valueOf(port));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("data_path", new File(workDir, "broker").getAbsolutePath());
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("use_metrics", "false");
        p.setProperty("use_bugsnag", "false");
        InterceptHandler handler = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "chargers";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                ByteBuf payload = msg.getPayload();
                try {
                    backend.onMqttPublish(msg.getTopicName(), payload.toString(StandardCharsets.UTF_8));
                } finally {
                    payload.release();
                }
            }
        };
        IAuthenticator authenticator = new IAuthenticator() {
            @Override
            public boolean checkValid(String clientId, String username, byte[] password) {
                return password != null
                        && backend.mqttLogin(clientId, username, new String(password, StandardCharsets.UTF_8));
            }
        };
        // Any signed-in client may publish and subscribe on every topic here, unlike AWS IoT,
        // which checks each topic against the IoT policies attached to the caller's identity.
        IAuthorizatorPolicy allowAll = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return true;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        };
        // No client certificate is asked for (ClientAuth.NONE), unlike AWS IoT's MQTT-over-TLS
        // endpoint, which authenticates devices by X.509 client certificates.
        ISslContextCreator ssl = () -> new JdkSslContext(tls.context, false, ClientAuth.NONE);
        server.startServer(new MemoryConfig(p), Collections.singletonList(handler), ssl, authenticator, allowAll);
    }

    int port() {
        return server.getSslPort();
    }

    void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build(), "chargers");
    }

    void stop() {
        server.stopServer();
    }
}
