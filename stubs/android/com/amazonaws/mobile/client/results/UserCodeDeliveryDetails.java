// Stand-in for the AWS Mobile Client's UserCodeDeliveryDetails (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

/** Where a code was sent, e.g. "a***@example.com" by EMAIL for the attribute email. */
public class UserCodeDeliveryDetails {
    private final String destination;
    private final String deliveryMedium;
    private final String attributeName;

    public UserCodeDeliveryDetails(String destination, String deliveryMedium, String attributeName) {
        this.destination = destination;
        this.deliveryMedium = deliveryMedium;
        this.attributeName = attributeName;
    }
}
