/*
 * Shows a non-cancelable dialog where the user picks a start and a finish time of day with plus
 * and minus buttons, then passes both to an OnDialogButtonClickListener as millisecond values. The
 * constructor splits the two incoming times into hour and minute fields, fills four labels and
 * wires eight stepper buttons. Each press posts a message to mHandler, and handleMessage changes
 * the matching field, redraws its label and hides any button that would leave the range. A long
 * press sets a shared flag that makes handleMessage repost its own message every 150 ms until
 * release or a bound.
 */
package com.welderia.drivegreen.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DefineEcoChargePeriodDialog implements Handler.Callback {

    /**
     * Hours run from 0 to 23 with no wrap-around; the increase button is hidden once this value is
     * reached.
     */
    private static final int MAX_HOURS_VALUE = 23;

    /**
     * Minutes top out at 59 rather than 60, so the last step up from 55 lands on 59.
     */
    private static final int MAX_MINUTES_VALUE = 59;

    /**
     * Minutes move along the grid 0, 5, ..., 55, then 59.
     */
    private static final int MINUTES_SELECTION_STEP = 5;

    /**
     * Message codes sent as Message.what; each one selects which of the four selected fields
     * handleMessage changes.
     */
    private static final int MSG_CHANGE_START_HOURS = 1;

    private static final int MSG_CHANGE_START_MINUTES = 2;

    private static final int MSG_CHANGE_FINISH_HOURS = 3;

    private static final int MSG_CHANGE_FINISH_MINUTES = 4;

    /**
     * Milliseconds between repeated steps while a button is held down.
     */
    private static final int VALUE_CHANGING_DELAY_BY_LONG_CLICK = 150;

    /**
     * Direction of a step, sent boxed as Message.obj and unboxed with an int cast in
     * handleMessage; every sender in this class passes one of these two values.
     */
    @IntDef({TimeValueAction.ACTION_INCREMENT, TimeValueAction.ACTION_DECREMENT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TimeValueAction {

        int ACTION_INCREMENT = 101;

        int ACTION_DECREMENT = 102;

    }

    private AlertDialog mAlertDialog;

    private ImageButton mBtnIncreaseStartHours;

    private ImageButton mBtnDecreaseStartHours;

    private ImageButton mBtnIncreaseStartMinutes;

    private ImageButton mBtnDecreaseStartMinutes;

    private ImageButton mBtnIncreaseFinishHours;

    private ImageButton mBtnDecreaseFinishHours;

    private ImageButton mBtnIncreaseFinishMinutes;

    private ImageButton mBtnDecreaseFinishMinutes;

    private TextView mTxtViewStartHours;

    private TextView mTxtViewStartMinutes;

    private TextView mTxtViewFinishHours;

    private TextView mTxtViewFinishMinutes;

    /**
     * Set by any of the eight long-click listeners and cleared by the shared touch listener; one
     * flag serves all buttons, and handleMessage keeps reposting only while it stays true.
     */
    private boolean isBtnLongPressed = false;

    /**
     * Attached to every stepper button; it returns false so the button still runs its own click
     * and long-click handling, and it only ends a hold by clearing the flag.
     */
    private final View.OnTouchListener mDefaultButtonTouchListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL)
                            && isBtnLongPressed) {
                        isBtnLongPressed = false;
                    }
                    return false;
                }
            };

    /**
     * Built with this class as its callback, so every posted step is processed in handleMessage on
     * the looper of the thread that constructed the dialog.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Current selection; changed only in handleMessage and read when OK is pressed.
     */
    private int mSelectedStartHours;

    private int mSelectedStartMinutes;

    private int mSelectedFinishHours;

    private int mSelectedFinishMinutes;

    /**
     * The time fields must be set before initTextValues, which prints them, and the buttons must
     * be looked up before listeners and visibility are applied to them.
     */
    @SuppressLint("InflateParams")
    public DefineEcoChargePeriodDialog(final Activity activity,
            @NonNull final OnDialogButtonClickListener listener,
            long ecoChargeActivationTime, long ecoChargeDeactivationTime) {

        // Each incoming time is split into the hour and minute values the steppers edit.
        mSelectedStartHours = TimeFormatUtility.getHours(ecoChargeActivationTime);
        mSelectedStartMinutes = TimeFormatUtility.getMinutes(ecoChargeActivationTime);

        mSelectedFinishHours = TimeFormatUtility.getHours(ecoChargeDeactivationTime);
        mSelectedFinishMinutes = TimeFormatUtility.getMinutes(ecoChargeDeactivationTime);

        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_view_define_eco_charge_period, null);

        initTextValues(dialogView);

        initTimeControlButtons(dialogView);
        setButtonListeners();

        // Buttons at a limit start hidden, e.g. a start hour of 0 shows no decrease button.
        setControlsVisibility(mBtnDecreaseStartHours, mBtnIncreaseStartHours,
                mSelectedStartHours, true);
        setControlsVisibility(mBtnDecreaseStartMinutes, mBtnIncreaseStartMinutes,
                mSelectedStartMinutes, false);

        setControlsVisibility(mBtnDecreaseFinishHours, mBtnIncreaseFinishHours,
                mSelectedFinishHours, true);
        setControlsVisibility(mBtnDecreaseFinishMinutes, mBtnIncreaseFinishMinutes,
                mSelectedFinishMinutes, false);

        Button btnCancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnOk = dialogView.findViewById(R.id.btn_dialog_ok);

        // setCancelable(false) blocks back presses and outside taps, so only the two buttons close
        // the dialog.
        mAlertDialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        // Cancel closes the dialog without calling the listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ends are converted with the same helper so the two results can be compared
                // directly.
                long ecoChargeActivationTime = TimeFormatUtility.convertSelectedTimeToMillis(
                        mSelectedStartHours, mSelectedStartMinutes);

                long ecoChargeDeactivationTime = TimeFormatUtility.convertSelectedTimeToMillis(
                        mSelectedFinishHours, mSelectedFinishMinutes);

                // A period whose start equals its finish, e.g. 22:00 to 22:00, is rejected with a
                // toast and the dialog stays open.
                if (ecoChargeActivationTime == ecoChargeDeactivationTime) {
                    Toast.makeText(activity, R.string.text_error_eco_charge_period_invalid,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Dismiss first, then notify, so the listener runs with the dialog already closed.
                mAlertDialog.dismiss();

                listener.onOkClick(ecoChargeActivationTime, ecoChargeDeactivationTime);
            }
        });
    }

    /**
     * Must be called after construction to display the dialog; the background is set on its window
     * once shown, and skipped if there is no window.
     */
    public void show() {
        mAlertDialog.show();
        if (mAlertDialog.getWindow() != null) {
            mAlertDialog.getWindow().setBackgroundDrawable(
                    ContextCompat.getDrawable(mAlertDialog.getContext(), R.drawable.dialog_main_bg));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHANGE_START_HOURS: {
                if ((int) msg.obj == TimeValueAction.ACTION_DECREMENT) {
                    mSelectedStartHours--;
                } else if ((int) msg.obj == TimeValueAction.ACTION_INCREMENT) {
                    mSelectedStartHours++;
                }
                mTxtViewStartHours.setText(
                        TimeFormatUtility.formatTimeValue(mSelectedStartHours));
                setControlsVisibility(mBtnDecreaseStartHours, mBtnIncreaseStartHours,
                        mSelectedStartHours, true);

                // While a button is held, the same code and action are reposted after 150 ms to
                // keep stepping; e.g. holding increase from 20 gives 21, 22, 23 and stops, since
                // the increase button has just been hidden.
                if (isBtnLongPressed && (mSelectedStartHours != 0
                        && mSelectedStartHours != MAX_HOURS_VALUE)) {
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_CHANGE_START_HOURS, msg.obj),
                            VALUE_CHANGING_DELAY_BY_LONG_CLICK);
                }
                return true;
            }

            case MSG_CHANGE_START_MINUTES: {
                // Minutes go through the helpers so they stay on the 5-minute grid capped at 59.
                if ((int) msg.obj == TimeValueAction.ACTION_DECREMENT) {
                    mSelectedStartMinutes = decreaseMinutes(mSelectedStartMinutes);
                } else if ((int) msg.obj == TimeValueAction.ACTION_INCREMENT) {
                    mSelectedStartMinutes = increaseMinutes(mSelectedStartMinutes);
                }
                mTxtViewStartMinutes.setText(
                        TimeFormatUtility.formatTimeValue(mSelectedStartMinutes));
                setControlsVisibility(mBtnDecreaseStartMinutes, mBtnIncreaseStartMinutes,
                        mSelectedStartMinutes, false);

                // Same repeat rule as for hours with bounds 0 and 59, e.g. holding increase from
                // 45 gives 50, 55, 59 and then stops.
                if (isBtnLongPressed && (mSelectedStartMinutes != 0
                        && mSelectedStartMinutes != MAX_MINUTES_VALUE)) {
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_CHANGE_START_MINUTES, msg.obj),
                            VALUE_CHANGING_DELAY_BY_LONG_CLICK);
                }
                return true;
            }

            // Finish hours follow the same rules as start hours.
            case MSG_CHANGE_FINISH_HOURS: {
                if ((int) msg.obj == TimeValueAction.ACTION_DECREMENT) {
                    mSelectedFinishHours--;
                } else if ((int) msg.obj == TimeValueAction.ACTION_INCREMENT) {
                    mSelectedFinishHours++;
                }
                mTxtViewFinishHours.setText(
                        TimeFormatUtility.formatTimeValue(mSelectedFinishHours));
                setControlsVisibility(mBtnDecreaseFinishHours, mBtnIncreaseFinishHours,
                        mSelectedFinishHours, true);

                if (isBtnLongPressed && (mSelectedFinishHours != 0
                        && mSelectedFinishHours != MAX_HOURS_VALUE)) {
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_CHANGE_FINISH_HOURS, msg.obj),
                            VALUE_CHANGING_DELAY_BY_LONG_CLICK);
                }
                return true;
            }

            // Finish minutes follow the same rules as start minutes.
            case MSG_CHANGE_FINISH_MINUTES: {
                if ((int) msg.obj == TimeValueAction.ACTION_DECREMENT) {
                    mSelectedFinishMinutes = decreaseMinutes(mSelectedFinishMinutes);
                } else if ((int) msg.obj == TimeValueAction.ACTION_INCREMENT) {
                    mSelectedFinishMinutes = increaseMinutes(mSelectedFinishMinutes);
                }
                mTxtViewFinishMinutes.setText(
                        TimeFormatUtility.formatTimeValue(mSelectedFinishMinutes));
                setControlsVisibility(mBtnDecreaseFinishMinutes, mBtnIncreaseFinishMinutes,
                        mSelectedFinishMinutes, false);

                if (isBtnLongPressed && (mSelectedFinishMinutes != 0
                        && mSelectedFinishMinutes != MAX_MINUTES_VALUE)) {
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_CHANGE_FINISH_MINUTES, msg.obj),
                            VALUE_CHANGING_DELAY_BY_LONG_CLICK);
                }
                return true;
            }

            default: {
                return false;
            }
        }
    }

    /**
     * Must run before setButtonListeners and any setControlsVisibility call, since both use these
     * fields.
     */
    private void initTimeControlButtons(View dialogView) {

        mBtnDecreaseStartHours =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_start_hours_decrease);

        mBtnDecreaseStartMinutes =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_start_minutes_decrease);

        mBtnIncreaseStartHours =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_start_hours_increase);

        mBtnIncreaseStartMinutes =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_start_minutes_increase);

        mBtnDecreaseFinishHours =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_finish_hours_decrease);

        mBtnDecreaseFinishMinutes =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_finish_minutes_decrease);

        mBtnIncreaseFinishHours =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_finish_hours_increase);

        mBtnIncreaseFinishMinutes =
                dialogView.findViewById(R.id.btn_dialog_eco_charge_period_finish_minutes_increase);
    }

    /**
     * Looks up the four labels and prints the values taken from the constructor's times, so it
     * must run after those fields are set.
     */
    private void initTextValues(View dialogView) {
        mTxtViewStartHours =
                dialogView.findViewById(R.id.txt_dialog_eco_charge_period_start_hours);
        mTxtViewStartMinutes =
                dialogView.findViewById(R.id.txt_dialog_eco_charge_period_start_minutes);

        mTxtViewFinishHours =
                dialogView.findViewById(R.id.txt_dialog_eco_charge_period_finish_hours);
        mTxtViewFinishMinutes =
                dialogView.findViewById(R.id.txt_dialog_eco_charge_period_finish_minutes);

        mTxtViewStartHours.setText(TimeFormatUtility.formatTimeValue(mSelectedStartHours));
        mTxtViewStartMinutes.setText(TimeFormatUtility.formatTimeValue(mSelectedStartMinutes));

        mTxtViewFinishHours.setText(TimeFormatUtility.formatTimeValue(mSelectedFinishHours));
        mTxtViewFinishMinutes.setText(TimeFormatUtility.formatTimeValue(mSelectedFinishMinutes));
    }

    /**
     * Each of the eight buttons gets the same three listeners: a click posts one step, the shared
     * touch listener ends a hold, and a long click sets the hold flag and posts the first step,
     * which handleMessage then repeats.
     */
    private void setButtonListeners() {

        mBtnDecreaseStartHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_HOURS,
                        TimeValueAction.ACTION_DECREMENT));
            }
        });
        mBtnDecreaseStartHours.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnDecreaseStartHours.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so Android does not also fire onClick on
                // release and the first step is not doubled.
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_HOURS,
                        TimeValueAction.ACTION_DECREMENT));
                return true;
            }
        });

        mBtnIncreaseStartHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_HOURS,
                        TimeValueAction.ACTION_INCREMENT));
            }
        });
        mBtnIncreaseStartHours.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnIncreaseStartHours.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_HOURS,
                        TimeValueAction.ACTION_INCREMENT));
                return true;
            }
        });

        mBtnDecreaseStartMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_MINUTES,
                        TimeValueAction.ACTION_DECREMENT));
            }
        });
        mBtnDecreaseStartMinutes.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnDecreaseStartMinutes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_MINUTES,
                        TimeValueAction.ACTION_DECREMENT));
                return true;
            }
        });

        mBtnIncreaseStartMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_MINUTES,
                        TimeValueAction.ACTION_INCREMENT));
            }
        });
        mBtnIncreaseStartMinutes.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnIncreaseStartMinutes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_START_MINUTES,
                        TimeValueAction.ACTION_INCREMENT));
                return true;
            }
        });

        mBtnDecreaseFinishHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_HOURS,
                        TimeValueAction.ACTION_DECREMENT));
            }
        });
        mBtnDecreaseFinishHours.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnDecreaseFinishHours.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_HOURS,
                        TimeValueAction.ACTION_DECREMENT));
                return true;
            }
        });

        mBtnIncreaseFinishHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_HOURS,
                        TimeValueAction.ACTION_INCREMENT));
            }
        });
        mBtnIncreaseFinishHours.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnIncreaseFinishHours.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_HOURS,
                        TimeValueAction.ACTION_INCREMENT));
                return true;
            }
        });

        mBtnDecreaseFinishMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_MINUTES,
                        TimeValueAction.ACTION_DECREMENT));
            }
        });
        mBtnDecreaseFinishMinutes.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnDecreaseFinishMinutes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_MINUTES,
                        TimeValueAction.ACTION_DECREMENT));
                return true;
            }
        });

        mBtnIncreaseFinishMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_MINUTES,
                        TimeValueAction.ACTION_INCREMENT));
            }
        });
        mBtnIncreaseFinishMinutes.setOnTouchListener(mDefaultButtonTouchListener);
        mBtnIncreaseFinishMinutes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isBtnLongPressed = true;

                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_FINISH_MINUTES,
                        TimeValueAction.ACTION_INCREMENT));
                return true;
            }
        });
    }

    /**
     * Shows decrease only above 0 and increase only below the maximum (23 for hours, 59 for
     * minutes), using INVISIBLE so the layout keeps its spacing. E.g. minutes at 59 leave only
     * decrease visible; a value outside the range hides both.
     */
    private static void setControlsVisibility(ImageButton btnDecrease, ImageButton btnIncrease,
            int selectedValue, boolean isHoursValueChanging) {
        boolean decreaseControlVisible = false;
        boolean increaseControlVisible = false;
        if (isHoursValueChanging) {
            if (selectedValue > 0 && selectedValue <= MAX_HOURS_VALUE) {
                decreaseControlVisible = true;
            }
            if (selectedValue < MAX_HOURS_VALUE && selectedValue >= 0) {
                increaseControlVisible = true;
            }
        } else {
            if (selectedValue > 0 && selectedValue <= MAX_MINUTES_VALUE) {
                decreaseControlVisible = true;
            }
            if (selectedValue < MAX_MINUTES_VALUE && selectedValue >= 0) {
                increaseControlVisible = true;
            }
        }

        btnDecrease.setVisibility(decreaseControlVisible ? View.VISIBLE : View.INVISIBLE);
        btnIncrease.setVisibility(increaseControlVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Steps back by 5 within 5 to 55, maps 59 to 55, and returns any other value unchanged, e.g.
     * 10 gives 5, 59 gives 55, 0 stays 0.
     */
    private static int decreaseMinutes(int minutesValue) {
        if (minutesValue >= MINUTES_SELECTION_STEP && minutesValue <= (MAX_MINUTES_VALUE + 1
                - MINUTES_SELECTION_STEP)) {
            minutesValue -= MINUTES_SELECTION_STEP;
        } else if (minutesValue == MAX_MINUTES_VALUE) {
            minutesValue -=
                    MINUTES_SELECTION_STEP - 1; // 59 should be the limit (use 59 instead of 60)
        }
        return minutesValue;
    }

    /**
     * Steps up by 5 from 0 to 50, maps 55 to 59, and returns any other value unchanged, e.g. 50
     * gives 55, 55 gives 59, 59 stays 59.
     */
    private static int increaseMinutes(int minutesValue) {
        if (minutesValue >= 0 && minutesValue < (MAX_MINUTES_VALUE + 1 - MINUTES_SELECTION_STEP)) {
            minutesValue += MINUTES_SELECTION_STEP;
        } else if (minutesValue == (MAX_MINUTES_VALUE + 1 - MINUTES_SELECTION_STEP)) {
            minutesValue += MINUTES_SELECTION_STEP;
            minutesValue--; // 59 should be the limit (use 59 instead of 60)
        }
        return minutesValue;
    }

    /**
     * Receives the chosen period as two millisecond values, only after OK is pressed with
     * differing start and finish times.
     */
    public interface OnDialogButtonClickListener {

        void onOkClick(long ecoChargeActivationTime, long ecoChargeDeactivationTime);

    }

}
