/*
 * Builds the LED indicator info page. It starts the animated images for the charging and
 * waiting-for-eco-charge states, then rewrites five indicator labels so that each label's text up
 * to and including its first colon is bold. The label text comes from the layout, and the bold
 * range is worked out from it at run time.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.drivegreen.R;

class LedIndicatorsPageInfo extends BasePageInfo {

    LedIndicatorsPageInfo(ViewGroup container) {
        super(container);
    }

    /**
     * Sets some custom properties for LED page info.
     * @param rootView page view.
     */
    @Override
    void initView(View rootView) {
        TextView mReady = rootView.findViewById(R.id.text_view_info_page_indicator_ready);
        TextView mCharging = rootView.findViewById(R.id.text_view_info_page_indicator_charging);
        TextView mWaitingForEcoCharge = rootView.findViewById(R.id.text_view_info_page_indicator_waiting_for_eco_charge);
        TextView mFault = rootView.findViewById(R.id.text_view_info_page_indicator_fault);
        TextView mWaitingForDelayCharge = rootView.findViewById(R.id.text_view_info_page_indicator_waiting_for_delay_charge);

        ImageView waitingForEcoChargeImage = rootView.findViewById(R.id.image_view_page_info_indicator_waiting_for_eco_charge);
        ImageView chargingImage = rootView.findViewById(R.id.image_view_page_info_indicator_charging);
        startAnimatedVectorDrawable(waitingForEcoChargeImage);
        startAnimatedVectorDrawable(chargingImage);

        // The end index is the position just after the first colon: for "Ready: idle", split gives
        // "Ready", adding the colon gives "Ready:", length 6, so characters 0 to 5 turn bold. A
        // label with no colon would give its full length plus one, past the end of the text.
        int firstIndex = mReady.getText().toString().split(":", 2)[0].concat(":").length();
        mReady.setText(setBoldStyleSpan(mReady.getText(), 0, firstIndex));

        firstIndex = mCharging.getText().toString().split(":", 2)[0].concat(":").length();
        mCharging.setText(setBoldStyleSpan(mCharging.getText(), 0, firstIndex));

        firstIndex = mWaitingForEcoCharge.getText().toString().split(":", 2)[0].concat(":").length();
        mWaitingForEcoCharge.setText(setBoldStyleSpan(mWaitingForEcoCharge.getText(), 0, firstIndex));

        firstIndex = mWaitingForDelayCharge.getText().toString().split(":", 2)[0].concat(":").length();
        mWaitingForDelayCharge.setText(setBoldStyleSpan(mWaitingForDelayCharge.getText(), 0, firstIndex));

        firstIndex = mFault.getText().toString().split(":", 2)[0].concat(":").length();
        mFault.setText(setBoldStyleSpan(mFault.getText(), 0, firstIndex));
    }

    /**
     * Wraps a copy of the text in a SpannableString and bolds the characters from start up to but
     * not including end; exclusive-exclusive flags keep text inserted at either edge from picking
     * up the bold.
     */
    private static Spannable setBoldStyleSpan(CharSequence sequence, int start, int end) {
        Spannable spannable = new SpannableString(sequence);
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannable;
    }

    private static void startAnimatedVectorDrawable(ImageView imageView) {
        final Drawable imageDrawable = imageView.getDrawable();
        // instanceof also rejects a null drawable, so an ImageView without an animatable image is
        // simply left still.
        if (imageDrawable instanceof Animatable) {
            ((Animatable) imageDrawable).start();
        }
    }

    @Override
    int getPageInfoLayoutID() {
        return R.layout.view_page_info_led;
    }
}
