/*
 * Builds the LED indicator info page for the EVC02 model from its own layout. It starts the
 * animated charging and waiting-for-eco-charge images and bolds the leading part of four indicator
 * labels (ready, charging, waiting for eco charge and fault) up to and including the first colon.
 * Unlike LedIndicatorsPageInfo, it has no delayed-charge label.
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

public class LedIndicatorsPageInfoEVC02 extends BasePageInfo {

    LedIndicatorsPageInfoEVC02(ViewGroup container) {
        super(container);
    }

    /**
     * Sets some custom properties for LED page info.
     *
     * @param rootView page view.
     */
    @Override
    void initView(View rootView) {
        TextView mReady = rootView.findViewById(R.id.text_view_info_page_indicator_ready);
        TextView mCharging = rootView.findViewById(R.id.text_view_info_page_indicator_charging);
        TextView mWaitingForEcoCharge = rootView.findViewById(R.id.text_view_info_page_indicator_waiting_for_eco_charge);
        TextView mFault = rootView.findViewById(R.id.text_view_info_page_indicator_fault);

        ImageView waitingForEcoChargeImage = rootView.findViewById(R.id.image_view_page_info_indicator_waiting_for_eco_charge);
        ImageView chargingImage = rootView.findViewById(R.id.image_view_page_info_indicator_charging);
        startAnimatedVectorDrawable(waitingForEcoChargeImage);
        startAnimatedVectorDrawable(chargingImage);

        // For "Fault: check cable", the text before the first colon is "Fault", and adding the
        // colon makes 6, so the span from 0 to 6 bolds "Fault:". Each label needs a colon, since
        // without one the end index runs one past the text.
        int firstIndex = mReady.getText().toString().split(":", 2)[0].concat(":").length();
        mReady.setText(setBoldStyleSpan(mReady.getText(), 0, firstIndex));

        firstIndex = mCharging.getText().toString().split(":", 2)[0].concat(":").length();
        mCharging.setText(setBoldStyleSpan(mCharging.getText(), 0, firstIndex));

        firstIndex = mWaitingForEcoCharge.getText().toString().split(":", 2)[0].concat(":").length();
        mWaitingForEcoCharge.setText(setBoldStyleSpan(mWaitingForEcoCharge.getText(), 0, firstIndex));

        firstIndex = mFault.getText().toString().split(":", 2)[0].concat(":").length();
        mFault.setText(setBoldStyleSpan(mFault.getText(), 0, firstIndex));
    }

    /**
     * Bolds the half-open range from start to end on a SpannableString copy, with exclusive flags
     * so later edits at the edges stay unbolded.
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
        // Starting is skipped for images whose drawable is null or not Animatable.
        if (imageDrawable instanceof Animatable) {
            ((Animatable) imageDrawable).start();
        }
    }

    @Override
    int getPageInfoLayoutID() {
        // Selects the EVC02 layout, whose views must carry the same IDs that initView looks up.
        return R.layout.view_page_info_evc_02;
    }
}
