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
import android.widget.EditText;
import android.widget.TextView;

import com.welderia.drivegreen.R;

/** @note Dialog with a description and a text input field */
public final class TextInputWithDescriptionDialog {

    private TextInputWithDescriptionDialog() {
    }

    /**
     * Displays text input dialog
     *
     * @param activity        activity
     * @param dialogText      text shown in dialog title part
     * @param inputHint       hint shown in dialog entry field
     * @param inputType       editText input field type
     * @param previousText    previous text entered in entry field, if available
     * @param listener        listener
     */
    public static void show(final Activity activity,
                            @StringRes final int dialogText,
                            @StringRes final int inputHint,
                            final int inputType,
                            final String previousText,
                            final OnTextEnteredListener listener) {
        // Packs the arguments so all overloads share a single implementation.
        show(new DialogInput(activity, dialogText, inputHint, inputType, previousText, listener));
    }

    /**
     * Displays text input dialog
     *
     * @param activity        activity
     * @param dialogText      text shown in dialog title part
     * @param inputHint       hint shown in dialog entry field
     * @param inputType       editText input field type
     * @param listener        listener
     */
    public static void show(final Activity activity,
                            @StringRes final int dialogText,
                            @StringRes final int inputHint,
                            final int inputType,
                            final OnTextEnteredListener listener) {
        // Passes no previous text, so the field starts empty and shows only the hint.
        show(new DialogInput(activity, dialogText, inputHint, inputType, null, listener));
    }

    /**
     * Displays text input dialog
     *
     * @param dialogInput dialogInput object instead of several parameters
     */
    @SuppressLint("InflateParams")
    public static void show(final DialogInput dialogInput) {
        // OK is always enabled; whatever is typed is delivered, even if it is empty after
        // trimming.
        final View forgotPasswordDialogView =
                LayoutInflater.from(dialogInput.getActivity()).inflate(R.layout.dialog_view_text_input_with_description, null);

        final Button btnDialogForgotPasswordOk =  forgotPasswordDialogView.findViewById(R.id.btn_dialog_forgot_password_ok);
        final Button btnDialogForgotPasswordCancel =  forgotPasswordDialogView.findViewById(R.id.btn_dialog_forgot_password_cancel);
        final TextView txtLayoutDialog =  forgotPasswordDialogView.findViewById(R.id.text_layout_dialog);
        txtLayoutDialog.setText(dialogInput.getMessageId());
        final EditText editTextDialogInput = forgotPasswordDialogView.findViewById(R.id.edit_text_dialog_input);
        editTextDialogInput.setHint(dialogInput.getHintId());
        editTextDialogInput.setInputType(dialogInput.getInputType());
        // Null or empty previous text is skipped, which covers the overload that passes null.
        if (!TextUtils.isEmpty(dialogInput.getInputText())) {
            editTextDialogInput.setText(dialogInput.getInputText());
            // Puts the cursor at the end; this must follow setText, because an index past the
            // current text length throws.
            editTextDialogInput.setSelection(dialogInput.getInputText().length());
        }
        // Not cancelable: back presses and outside taps do nothing.
        final AlertDialog dialog =
                new AlertDialog.Builder(dialogInput.getActivity()).setView(forgotPasswordDialogView).setCancelable(false).create();

        btnDialogForgotPasswordOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                // Text is trimmed, so "  abc " arrives as "abc" and whitespace-only input arrives
                // as "".
                dialogInput.getListener().onTextEntered(editTextDialogInput.getText().toString().trim());
            }
        });

        // Cancel only dismisses; the listener is never notified.
        btnDialogForgotPasswordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // getWindow() may return null, so the background is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(dialogInput.getActivity(), R.drawable.dialog_main_bg));
        }
    }


    /**
     * Callback for text input
     */
    public interface OnTextEnteredListener {

        /**
         * Called when user clicks OK
         *
         * @param text trimmed text from the input field
         */
        void onTextEntered(String text);

    }

}
