package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welderia.drivegreen.R;

/** @note Displays privacy policy dialog */
public final class PrivacyPolicyDialog {

    private PrivacyPolicyDialog() {
    }

    /**
     * Displays privacy policy dialog without controls
     *
     * @param activity    activity
     * @param htmlMessage text to be shown on dialog
     */
    public static void showWithoutControls(final Activity activity, final String htmlMessage) {
        // No listener means hidden buttons and a cancelable dialog; the returned dialog is
        // discarded.
        show(activity, htmlMessage, null);
    }

    /**
     * Displays privacy policy dialog
     *
     * @param activity    activity
     * @param listener    listener
     * @param htmlMessage text to be shown on dialog
     */
    @SuppressLint("InflateParams")
    public static AlertDialog show(final Activity activity, final String htmlMessage,
                                   final OnAgreePolicyClickListener listener) {
        final View privacyPolicyDialogView =
                LayoutInflater.from(activity).inflate(R.layout.dialog_view_privacy_policy, null);

        final TextView webViewDialogPrivacyPolicy =
                privacyPolicyDialogView.findViewById(R.id.web_view_dialog_privacy_policy);
        final NestedScrollView scrollViewDialogPrivacyPolicy =
                privacyPolicyDialogView.findViewById(R.id.scroll_view_dialog_privacy_policy);
        final Button btnDialogPrivacyPolicyAgree =
                privacyPolicyDialogView.findViewById(R.id.btn_dialog_privacy_policy_agree);
        final Button btnDialogPrivacyPolicyDoNotAgree =
                privacyPolicyDialogView.findViewById(R.id.btn_dialog_privacy_policy_do_not_agree);

        // Agree stays disabled until the bottom of the text is visible.
        btnDialogPrivacyPolicyAgree.setEnabled(false);

        scrollViewDialogPrivacyPolicy.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                                       final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                // Text that fits without scrolling fires no scroll event.
                if (!v.canScrollVertically(1))
                    btnDialogPrivacyPolicyAgree.setEnabled(true);
            }
        });

        scrollViewDialogPrivacyPolicy.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final View v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // canScrollVertically(1) is false once no further downward scrolling is possible;
                // once enabled, the button is never disabled again.
                if (!v.canScrollVertically(1))
                    btnDialogPrivacyPolicyAgree.setEnabled(true);
            }
        });

        // From Android N the parse call requires a mode flag; legacy mode matches the older
        // single-argument behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webViewDialogPrivacyPolicy.setText(
                    getFixedSpan(
                            Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY)
                    )
            );
        } else {
            webViewDialogPrivacyPolicy.setText(
                    getFixedSpan(
                            Html.fromHtml(htmlMessage)
                    )
            );
        }


        // With a listener the dialog cannot be cancelled, so the only exits are the two buttons,
        // each calling onAgree once.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(privacyPolicyDialogView).setCancelable(listener == null).create();

        if (listener != null) {
            btnDialogPrivacyPolicyAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                    listener.onAgree(true);
                }
            });

            btnDialogPrivacyPolicyDoNotAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                    listener.onAgree(false);
                }
            });
        } else {
            //no listener: hide controls
            btnDialogPrivacyPolicyAgree.setVisibility(View.GONE);
            btnDialogPrivacyPolicyDoNotAgree.setVisibility(View.GONE);
            // The cast requires the text view's parent to be a FrameLayout; the bottom margin is
            // cleared because no buttons remain below it.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webViewDialogPrivacyPolicy.getLayoutParams();
            params.bottomMargin = 0;
        }

        dialog.show();
        return dialog;
    }

    /** Skips the first 121 characters of the rendered text; shorter text yields an empty sequence */
    private static CharSequence getFixedSpan(Spanned sp) {
        // Example: 300 rendered characters yield indices 121 to 299, which is 179 characters.
        if (sp.length() < 121) {
            return sp.subSequence(sp.length(), sp.length());
        } else {
            return sp.subSequence(121, sp.length());
        }
    }

    /**
     * User choice callback
     *
     * @category callback
     */
    public interface OnAgreePolicyClickListener {

        /**
         * Called when user chooses one of the options in dialog
         *
         * @param isAgreed true if user click agree, false otherwise
         */
        void onAgree(boolean isAgreed);
    }
}
