/*
 * Shows a dialog for picking a charge delay period by stepping an index with left and right arrow
 * buttons. The text shows the period that the given SparseIntArray maps to the current index, and
 * OK hands that index to the listener. Taps and long presses both post increment or decrement
 * messages to a Handler that calls back into this object. handleMessage calls changeValue, which
 * updates the text and arrow visibility and, while a long press lasts, posts the same message
 * again every 100 ms. A touch listener ends that repeating by clearing the long-press flag when
 * the finger lifts or the gesture is cancelled.
 */
package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.ChargeDelayUtil;
import com.welderia.drivegreen.utility.TimeFormatUtility;

public class DefineDelayPeriodDialog implements Handler.Callback {

    /**
     * Delay in milliseconds between repeated steps while an arrow is held.
     */
    private static final int VALUE_CHANGING_DELAY_BY_LONG_CLICK = 100;

    private static final int MSG_INCREMENT = 1;
    private static final int MSG_DECREMENT = 2;

    private AlertDialog mAlertDialog;
    private Context mContext;

    private TextView mDelayPeriodText;

    private ImageButton mRightBtn;
    private ImageButton mLeftBtn;

    /**
     * Bound to the Looper of the thread that builds the dialog, so every value change runs on that
     * thread.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Set by a long click and cleared by the touch listener. changeValue keeps rescheduling steps
     * only while it is true.
     */
    private boolean isBtnLongPressed = false;

    /**
     * Key into mSparseIntArray. The arrow visibility rules treat 1 to
     * ChargeDelayUtil.getChargeDelayPeriodQuantity() as its range.
     */
    private int mSelectedIndexOfPeriod;

    private SparseIntArray mSparseIntArray;

    @SuppressLint("InflateParams")
    public DefineDelayPeriodDialog(Activity activity, final OnDialogButtonClickListener listener,
                                   @NonNull SparseIntArray data, int initialValue) {
        this.mContext = activity;
        // initialValue is an index into data, not a period. OK returns it unchanged if no arrow is
        // used.
        this.mSelectedIndexOfPeriod = initialValue;
        this.mSparseIntArray = data;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_define_delay_period, null);
        mLeftBtn = contentView.findViewById(R.id.btn_dialog_delay_period_left);
        mRightBtn = contentView.findViewById(R.id.btn_dialog_delay_period_right);
        mDelayPeriodText = contentView.findViewById(R.id.txt_dialog_delay_period_text);

        setButtonListeners();

        // Shows the initial period text and hides any arrow that points out of range before the
        // dialog is ever shown.
        mDelayPeriodText.setText(TimeFormatUtility.getTimeTextForDelayPeriod(mSparseIntArray.get(mSelectedIndexOfPeriod), activity));
        setControlsVisibility(mLeftBtn, mRightBtn, initialValue);

        Button cancelButton = contentView.findViewById(R.id.btn_dialog_cancel);
        Button okButton = contentView.findViewById(R.id.btn_dialog_ok);

        // Because it is not cancelable, back presses and outside taps do not close it; only the
        // Cancel and OK buttons dismiss it.
        mAlertDialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .setCancelable(false)
                .create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // The listener gets the selected index, not the period value it maps to.
                listener.onOkClick(mSelectedIndexOfPeriod);
            }
        });
    }

    public void show() {
        mAlertDialog.show();

        // The window is inspected only after show, and the background is applied once it exists.
        if (mAlertDialog.getWindow() != null) {
            mAlertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mAlertDialog.getContext(), R.drawable.dialog_main_bg));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Unknown message codes return false, so the Handler treats them as unhandled.
        switch (msg.what) {
            case MSG_INCREMENT:
                // The message code is passed on so that a long-press repeat reposts the same
                // direction.
                changeValue(MSG_INCREMENT, true);
                break;
            case MSG_DECREMENT:
                changeValue(MSG_DECREMENT, false);
                break;
            default:
                return false;
        }
        return true;
    }

    public interface OnDialogButtonClickListener {
        void onOkClick(int value);
    }

    private void setButtonListeners() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendEmptyMessage(MSG_DECREMENT);
            }
        });

        mLeftBtn.setOnTouchListener(mDefaultButtonTouchListener);

        // A long click starts the repeat loop with one immediate step. Returning true keeps the
        // normal click from also firing.
        mLeftBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isBtnLongPressed = true;
                mHandler.sendEmptyMessage(MSG_DECREMENT);

                return true;
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendEmptyMessage(MSG_INCREMENT);
            }
        });
        mRightBtn.setOnTouchListener(mDefaultButtonTouchListener);

        mRightBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isBtnLongPressed = true;
                mHandler.sendEmptyMessage(MSG_INCREMENT);

                return true;
            }
        });
    }

    private final View.OnTouchListener mDefaultButtonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // It returns false so the click and long-click handling still receive the event; it
            // only resets the flag.
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && isBtnLongPressed) {

                isBtnLongPressed = false;
            }
            return false;
        }
    };

    private void changeValue(int msg, boolean operatorInc) {
        // Each step moves the index by exactly one.
        mSelectedIndexOfPeriod = operatorInc ? mSelectedIndexOfPeriod + 1 : mSelectedIndexOfPeriod - 1;

        mDelayPeriodText.setText(TimeFormatUtility.getTimeTextForDelayPeriod(mSparseIntArray.get(mSelectedIndexOfPeriod), mContext));
        setControlsVisibility(mLeftBtn, mRightBtn, mSelectedIndexOfPeriod);

        // Repeating stops at either end. For example, with a quantity of 5 and an index of 4,
        // holding right steps to 5 and then posts nothing further. Holding left stops in the same
        // way on reaching 1.
        if (isBtnLongPressed && mSelectedIndexOfPeriod != 1 && mSelectedIndexOfPeriod != ChargeDelayUtil.getChargeDelayPeriodQuantity()) {

            mHandler.sendEmptyMessageDelayed(msg, VALUE_CHANGING_DELAY_BY_LONG_CLICK);
        }
    }

    private static void setControlsVisibility(ImageButton btnLeft, ImageButton btnRight, int currentIndex) {
        // Left shows for indexes 2 to quantity and right for 1 to quantity minus 1. With a
        // quantity of 5, index 1 shows only right, 3 shows both and 5 shows only left. INVISIBLE
        // keeps each button's space, so the text does not shift.
        btnLeft.setVisibility(currentIndex > 1 && currentIndex <= ChargeDelayUtil.getChargeDelayPeriodQuantity() ? View.VISIBLE : View.INVISIBLE);
        btnRight.setVisibility(currentIndex >= 1 && currentIndex < ChargeDelayUtil.getChargeDelayPeriodQuantity() ? View.VISIBLE : View.INVISIBLE);

    }
}
