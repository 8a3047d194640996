package com.welderia.drivegreen.view.fragment.navigation.home;

/**
 * A device status code with the model it came from. Subclasses map the code to mViewState:
 * 0 inactive, 1 charging, 2 ready for charge.
 */
public class ViewState {

    protected int mDeviceStatus;
    protected int mViewState;
    private final String mDeviceModelName;

    ViewState(int status, String model) {
        mDeviceStatus = status;
        mDeviceModelName = model;
    }

    public int getViewState() {
        return mViewState;
    }

    public int getDeviceStatus() {
        return mDeviceStatus;
    }

    public String getDeviceModelName() {
        return mDeviceModelName;
    }
}
