/*
 * Maps a device status to the view-state code read by EcoChargeViewController.applyState: statuses
 * 2, 3 and 5 give 1, statuses 4, 8, 9 and 11 give 2, and every other status gives 0.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

public class Evc02ViewState extends ViewState {

    public Evc02ViewState(int status, String model) {
        super(status, model);

        mDeviceStatus = status;
        // View states: 0 inactive, 1 charging, 2 ready for charge
        switch (status) {
            case 0:
            case 1:
                mViewState = 0;
                break;
            case 2:
            case 3:
            case 5:
                mViewState = 1;
                break;
            case 4:
            // Statuses 8 and 9 reach handleViewStateOfReadyForCharge, which for models other than
            // MODEL_04 shows eco charge as on at 8 and locks the switch at 9.
            case 8:
            case 9:
            case 11:
                mViewState = 2;
                break;
            case 6:
            case 7:
                mViewState = 0;
                break;
            default:
                mViewState = 0;
                break;
        }
    }
}
