// Stand-in for AWS IoT's AWSIotMqttQos (aws-android-sdk-iot is not on the class path).
package com.amazonaws.mobileconnectors.iot;

public enum AWSIotMqttQos {
    QOS0,
    QOS1
}
