/*
 * Immutable bundle of what a text-input dialog needs (activity, title and hint string resources,
 * input type, starting text and the OnTextEnteredListener for the result), exposed through
 * package-private getters.
 */
package com.welderia.drivegreen.view.dialog;

import android.app.Activity;
import android.support.annotation.StringRes;

public class DialogInput {

    private final Activity mActivity;

    @StringRes
    private final int mTitleId;

    @StringRes
    private final int mHintId;

    private final int mInputType;

    private final String mInputText;

    private final TextInputWithDescriptionDialog.OnTextEnteredListener mListener;

    public DialogInput(Activity activity, @StringRes int titleId, @StringRes int hintId,
            int inputType, String text,
            TextInputWithDescriptionDialog.OnTextEnteredListener listener) {
        mActivity = activity;
        mTitleId = titleId;
        mHintId = hintId;
        mInputType = inputType;
        mInputText = text;
        mListener = listener;
    }

    Activity getActivity() {
        return mActivity;
    }

    /**
     * Returns the title resource id passed to the constructor; no separate message id is stored.
     */
    int getMessageId() {
        return mTitleId;
    }

    int getHintId() {
        return mHintId;
    }

    int getInputType() {
        return mInputType;
    }

    String getInputText() {
        return mInputText;
    }

    TextInputWithDescriptionDialog.OnTextEnteredListener getListener() {
        return mListener;
    }

}
