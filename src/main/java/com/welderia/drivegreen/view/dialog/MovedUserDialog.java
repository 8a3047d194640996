/*
 * Shows a non-cancelable dialog whose input field starts with the given e-mail and passes the
 * field's text to the listener when OK is pressed. OK is enabled only while the text passes
 * checkEmail, which runs once for the prefilled value and again on every text change. Cancel and
 * the close image only dismiss the dialog, without calling the listener.
 */
package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welderia.drivegreen.R;

import org.apache.commons.validator.routines.EmailValidator;

/** @note Moved user dialog with an e-mail input field */
public final class MovedUserDialog {
    /**
     * Private so the class is used only through its static show method.
     */
    private MovedUserDialog() {
    }

    /**
     * Displays moved user dialog
     *
     * @param activity activity
     * @param email    e-mail prefilled in the input field
     * @param listener listener
     */
    @SuppressLint("InflateParams")
    public static void show(final Activity activity,
                            final String email,
                            final TextInputWithDescriptionDialog.OnTextEnteredListener listener) {
        final View forgotPasswordDialogView =
                LayoutInflater.from(activity).inflate(R.layout.dialog_view_moved_user, null);

        final Button btnDialogForgotPasswordOk =  forgotPasswordDialogView.findViewById(R.id.btn_dialog_forgot_password_ok);
        final Button btnDialogForgotPasswordCancel =  forgotPasswordDialogView.findViewById(R.id.btn_dialog_forgot_password_cancel);
        final ImageView btnClose = forgotPasswordDialogView.findViewById(R.id.close);
        final EditText editTextDialogInput = forgotPasswordDialogView.findViewById(R.id.edit_text_dialog_input);

        // Because the dialog is not cancelable, back or an outside touch does not close it; only
        // OK, Cancel and the close image do.
        final AlertDialog dialog =
                new AlertDialog.Builder(activity).setView(forgotPasswordDialogView).setCancelable(false).create();
        editTextDialogInput.setText(email);
        // The initial OK state comes from the prefilled value; a null or empty e-mail leaves OK
        // disabled.
        btnDialogForgotPasswordOk.setEnabled(checkEmail(email));

        btnDialogForgotPasswordOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                // The text is passed as typed, without trimming, after the dialog is dismissed.
                listener.onTextEntered(editTextDialogInput.getText().toString());
            }
        });

        btnDialogForgotPasswordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        editTextDialogInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Re-validates the whole current field content on each edit, so the button toggles
                // as the address becomes valid or invalid.
                btnDialogForgotPasswordOk.setEnabled(checkEmail(editTextDialogInput.getText().toString()));
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        dialog.show();

        // getWindow() can return null, so the background is applied only when a window exists, and
        // only after show().
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_main_bg));
        }
    }

    /**
     * Null or empty input returns false before EmailValidator is consulted.
     */
    private static boolean checkEmail(final String email) {
        return !TextUtils.isEmpty(email) && EmailValidator.getInstance().isValid(email);
    }
}
