/*
 * Contract for showing an error dialog with a title, message and click listener, and returning it.
 */
package com.welderia.drivegreen.core.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

public interface ErrorUiHandler {
    AlertDialog showErrorDialog(String title, String message, View.OnClickListener listener);
}
