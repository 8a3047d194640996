/*
 * Shows a non-cancelable dialog with a message and one OK button, and returns the dialog so
 * callers can close it themselves. Without a listener, OK just dismisses; with one, the listener
 * takes over the click.
 */
package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderia.drivegreen.R;

/** @note Informational dialog shown after an action */
public class PostActionDialog {

    /**
     * Displays  dialog with informational message
     *
     * @param activity activity
     * @param message  text message
     * @param listener listener
     */
    @SuppressLint("InflateParams")
    public static AlertDialog show(final Activity activity, final CharSequence message,
                                   final View.OnClickListener listener) {
        final View tabDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_post_action, null);
        final TextView txtDialogMessage = tabDialogView.findViewById(R.id.txt_dialog_message);
        final Button btnDialogOk = tabDialogView.findViewById(R.id.btn_dialog_ok);

        // A null or empty message leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            txtDialogMessage.setText(message);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(tabDialogView).setCancelable(false).create();
        if (listener == null) {
            btnDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // The caller's listener replaces the default handler, so the dialog is not dismissed
            // here; the caller must dismiss the returned dialog.
            btnDialogOk.setOnClickListener(listener);
        }
        dialog.show();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_main_bg));
        }

        // Returned already shown, which lets a caller with its own listener close it.
        return dialog;
    }


}
