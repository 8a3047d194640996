/*
 * Maps statuses like Evc02ViewState does, but 10, 11 and 12 take the place of 8, 9 and 11 in the
 * ready-for-charge group: 2, 3 and 5 give 1, statuses 4, 10, 11 and 12 give 2, and all others give
 * 0.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

public class Evc04ViewState extends ViewState {

    Evc04ViewState(int status, String model) {
        super(status, model);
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

            // Statuses 10 and 11 reach handleViewStateOfReadyForCharge, which for MODEL_04 shows
            // eco charge as on at 10 and locks the switch at 11.
            case 4:
            case 10:
            case 11:
            case 12:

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
