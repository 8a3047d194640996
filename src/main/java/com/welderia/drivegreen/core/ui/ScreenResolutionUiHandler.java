package com.welderia.drivegreen.core.ui;

/**
 * Interface for handling resolution dialog of permission request
 */
public interface ScreenResolutionUiHandler {

    /**
     * Called with the exception that makes a resolution dialog necessary.
     */
    void startAskResolution(Exception e);

}
