// Stand-in for AWS IoT's AWSIotMqttNewMessageCallback (aws-android-sdk-iot is not on the class path).
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
