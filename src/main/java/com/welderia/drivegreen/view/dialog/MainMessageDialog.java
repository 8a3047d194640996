package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderia.drivegreen.R;

/** @note Main dialog presentation message, with any custom text */
public final class MainMessageDialog {

    /**
     * No instances; every entry point is static.
     */
    private MainMessageDialog() {
    }

    /**
     * Displays main config dialog
     *
     * @param activity             activity
     * @param listener             listener
     * @param message              text to be shown on dialog
     * @param dialogOkBtnTextId    ok button text id
     * @param dialogCancelBtnTextId cancel button text id
     */
    public static void show(final Activity activity, final OnDialogButtonClickListener listener,
                            final CharSequence message,
                            @StringRes final int dialogOkBtnTextId,
                            @StringRes final int dialogCancelBtnTextId) {
        initDialogContent(activity, listener, message, dialogOkBtnTextId, dialogCancelBtnTextId);
    }


    /**
     * Displays main config dialog
     *
     * @param activity activity
     * @param listener listener
     * @param message  text to be shown on dialog
     */
    public static void show(final Activity activity, final OnDialogButtonClickListener listener,
                            final CharSequence message) {
        // Falls back to the shared OK and Cancel strings for the two buttons.
        initDialogContent(activity, listener, message, R.string.text_btn_ok, R.string.text_btn_cancel);
    }

    /**
     * Displays main config dialog
     *
     * @param activity              activity
     * @param listener              listener
     * @param message               text to be shown on dialog
     * @param dialogOkBtnTextId     ok button text id
     * @param dialogCancelBtnTextId cancel button text id
     */
    @SuppressLint("InflateParams")
    private static void initDialogContent(final Activity activity,
                                          final OnDialogButtonClickListener listener,
                                          final CharSequence message,
                                          @StringRes final int dialogOkBtnTextId,
                                          @StringRes final int dialogCancelBtnTextId) {

        // Inflated with a null parent because the AlertDialog supplies the container; the
        // InflateParams suppression covers this.
        final View tabDialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_view_main_message, null);

        final TextView txtDialogMessage =  tabDialogView.findViewById(R.id.txt_dialog_message);
        final Button btnDialogCancel =  tabDialogView.findViewById(R.id.btn_dialog_cancel);
        btnDialogCancel.setText(dialogCancelBtnTextId);
        final Button btnDialogOk =  tabDialogView.findViewById(R.id.btn_dialog_ok);
        btnDialogOk.setText(dialogOkBtnTextId);

        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            txtDialogMessage.setText(message);
        }

        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it, and each fires exactly one callback.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(tabDialogView)
                .setCancelable(false).create();

        // The dialog is dismissed before the listener runs; the listener is called without a null
        // check, so it must not be null.
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });

        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                listener.onOkClick();
            }
        });

        dialog.show();

        // getWindow() may return null, so the background is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_main_bg));
        }

    }

    /**
     * Listener interface
     *
     * @category callback
     */
    public interface OnDialogButtonClickListener {

        /** called when ok button is clicked */
        void onOkClick();

        /** called when cancel button is clicked */
        void onCancel();

    }
}
