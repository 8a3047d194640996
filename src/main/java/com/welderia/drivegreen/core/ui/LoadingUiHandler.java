package com.welderia.drivegreen.core.ui;

/**
 * Interface for handling loading Dialog.
 * <p>
 * It is very important that this code should stay in a ui thread. So please implement
 * "@UiThread" annotation to implemented methods
 */
public interface LoadingUiHandler {

    /**
     * Shows loading dialog on screen.
     *
     * @param message String message
     */
    void showLoadingDialog(String message);

    /**
     * Update message of the showing loading dialog.
     *
     * @param message String message
     */
    void updateLoadingDialogMessage(String message);

    /**
     * Hides showing loading dialog.
     */
    void hideLoadingDialog();

}
