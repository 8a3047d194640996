package com.welderia.drivegreen.core.ui;

import android.support.annotation.StringRes;
import android.support.annotation.UiThread;

/**
 * Interface for getting info or error message from presentation and
 * show to user with a way related with application style.
 * <p>
 * It is very important that this code should stay in a ui thread. So please add
 * "@UiThread" annotation to implemented methods
 */
public interface InfoMessageUiHandler {

    /**
     * Shows message on screen.
     *
     * @param resId Resource id that holds the information message
     */
    @UiThread
    void showToastMessage(@StringRes int resId);

    /**
     * This overload takes literal text. The activity implementation posts to the UI thread itself,
     * so callers on other threads also work.
     */
    @UiThread
    void showToastMessage(String message);
}
