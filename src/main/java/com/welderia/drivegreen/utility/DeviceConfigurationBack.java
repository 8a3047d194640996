/*
 * Single-method callback that implementers use to react to a back-button action.
 */
package com.welderia.drivegreen.utility;

public interface DeviceConfigurationBack {

    void backButton();
}
