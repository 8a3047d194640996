/*
 * Shows an update prompt, drops its cancel button when the update is forced, and reports the
 * user's choice through UpdateListener. Each show call inflates and builds a new dialog and keeps
 * it in the dialog field, which dismissIfLaunchedBefore later closes.
 */
package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.welderia.drivegreen.R;

public final class ForceUpdateDialog {
    private AlertDialog dialog = null;

    @SuppressLint("InflateParams")
    public void show(final Activity activity, boolean forceUpdate, final UpdateListener listener) {
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_view_force_update, null);

        Button btnUpdate = (Button) dialogView.findViewById(R.id.btn_update);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);

        // GONE removes the cancel button from the layout so a forced update leaves only the update
        // button, and setCancelable(false) below blocks back presses and outside taps.
        if (forceUpdate) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }

        dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        // The click handlers capture this local, so each closes its own dialog even if a later
        // show call replaces the field.
        final AlertDialog current = dialog;

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.dismiss();
                listener.onCancel();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current.dismiss();
                listener.onUpdate();
            }
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.dialog_main_bg));
        }
    }

    /**
     * Dismisses the most recently shown dialog, if any, logging instead of throwing on failure;
     * the field is not cleared, so later calls act on the same dialog again.
     */
    public void dismissIfLaunchedBefore() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("update dialog", "error:", e);
            }
        }
    }

    public interface UpdateListener {
        void onCancel();

        void onUpdate();
    }
}
