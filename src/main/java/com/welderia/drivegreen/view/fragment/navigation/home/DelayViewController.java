/*
 * Drives the delay-charge controls on the home screen, two buttons and a countdown timer view, and
 * keeps them in step with a DelayViewModel. The constructor restores the selected period index
 * from shared preferences and observes the view model's period, so each new period in minutes
 * updates the timer totals and the period button text. applyState picks one of three handlers by
 * view state code, and each handler sets button enablement, label, background and timer visibility
 * from the device model name and status, reaching into a linked EcoChargeViewController when one
 * was set. Click handlers either start or stop the delay timer through the view model, or open a
 * dialog to pick a period index that is written to both the view model and preferences.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.ChargeDelayUtil;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.TextUtils;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.view.dialog.DefineDelayPeriodDialog;
import com.welderia.drivegreen.view.dialog.MainMessageDialog;
import com.welderia.drivegreen.view.viewmodel.navigation.home.DelayViewModel;
import com.welderia.drivegreen.view.widget.TimerView;

public class DelayViewController extends ViewController<DelayViewModel> {

    /**
     * Preference key under which the selected period index is stored as a decimal string; the
     * constructor reads it back and setSelectableIndexReference writes it.
     */
    private static final String CURRENT_INDEX = "Current_Index";

    @BindView(R.id.btn_f_home_delay_charge) Button mDelayChargeBtn;
    @BindView(R.id.btn_f_home_delay_period) Button mDefineDelayPeriodBtn;
    @BindView(R.id.timer_view_f_home) TimerView mTimerView;
    private FragmentActivity context = null;
    private ViewState mState = null;
    /**
     * Set from definedMinutes on each delay-button click, so despite the long type it holds a
     * minute count.
     */
    private  long lastDelayTime = 0;
    /**
     * Minutes, read when a non-zero period arrives and scaled to milliseconds for the timer view;
     * e.g. 5 gives 5 * 60 * 1000 = 300000.
     */
    private int lastDelayFinishTime = 0;

    /**
     * Index used when nothing is stored yet and when the view model reports a period of 0 minutes.
     */
    Integer mDefaultIndex = 1;
    /**
     * Current period index, and the preselected entry of the period dialog when the view model
     * gives no index.
     */
    MutableLiveData<Integer> mSelectableIndex = new MutableLiveData<>();
    /**
     * Minutes of the chosen period, used by the delay button to size the timer and to request the
     * start.
     */
    Integer definedMinutes = 0;

    private EcoChargeViewController mEcoController = null;
    private HomeViewController mHomeController = null;

    DelayViewController(View view, DelayViewModel viewModel, FragmentActivity activity,
                        LifecycleOwner lifecycleOwner) {
        super(viewModel, activity, lifecycleOwner);

        // Binding must come before any view access below, since it fills the three @BindView
        // fields.
        ButterKnife.bind(this, view);
        this.context = activity;

        // An empty stored value means no choice was saved yet, so the default index is both shown
        // and saved; otherwise the saved string is parsed back to an Integer.
        if (mViewModel.getSharedPreference().getString(CURRENT_INDEX,"").isEmpty()) {
            mSelectableIndex.setValue(mDefaultIndex);
            setSelectableIndexReference(mDefaultIndex);
        } else {
            mSelectableIndex.setValue(
                Integer.valueOf(mViewModel.getSharedPreference().getString(CURRENT_INDEX,"")));
        }

        // Registered here once; subscribeTimerObserver re-adds an observer only after
        // removeTimerObserver has cleared it, so registrations do not pile up.
        mViewModel.getMillisUntilTimerFinished().observe(lifecycleOwner, createTimerViewObserver());

        mViewModel.getIsTimerReachedToZero().observe(lifecycleOwner,
            new Observer<Boolean>() {
                @SuppressWarnings("Convert2MethodRef")
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                }
            });


        mViewModel.getDelayChargePeriod().observe(lifecycleOwner, new Observer<Integer>() {
            @SuppressWarnings("Convert2MethodRef")
            @Override
            public void onChanged(@Nullable Integer definedMinutes) {

                if(definedMinutes != null) {
                    // A period of 0 minutes is treated as unset: the controller falls back to the
                    // default index, saves it in preferences and the view model, and takes its
                    // minutes from the ChargeDelayUtil period list so the button does not show
                    // zero.
                    if (definedMinutes == 0) {

                        setSelectableIndexReference(mDefaultIndex);
                        mViewModel.changePeriodIndexData(mDefaultIndex);
                        mSelectableIndex.setValue(mDefaultIndex);
                        DelayViewController.this.definedMinutes = ChargeDelayUtil.getDelayChargePeriods().get(mDefaultIndex);
                        mDefineDelayPeriodBtn.setText(
                            TimeFormatUtility.getTimeTextForDelayPeriod(DelayViewController.this.definedMinutes, activity));
                    } else {

                        // Assigning through DelayViewController.this is needed because the
                        // parameter shadows the field of the same name.
                        DelayViewController.this.definedMinutes = definedMinutes ;
                        mTimerView.setTotalTimerTime(definedMinutes);
                        // The remaining time comes from lastDelayFinishTime, not from the new
                        // period, so it shows whatever was last given to setLastDelayFinishTime.
                        mTimerView.setTimeUntilFinished(getLastDelayFinishTime() * 60 * 1000);
                        mDefineDelayPeriodBtn.setText(
                            TimeFormatUtility.getTimeTextForDelayPeriod(definedMinutes, activity));
                    }
                }
            }
        });
    }



    public  int getLastDelayFinishTime() {
        return lastDelayFinishTime;
    }

    public  void setLastDelayFinishTime(int sclastDelayFinishTime) {
        this.lastDelayFinishTime = sclastDelayFinishTime;
    }

    public Integer getmSelectableIndex() {

        return mSelectableIndex.getValue();
    }

    public long getLastDelayTime() {
        return lastDelayTime;
    }

    public void setLastDelayTime(long lastDelayTime) {
        this.lastDelayTime = lastDelayTime;
    }

    public TimerView getmTimerView() {
        return mTimerView;
    }

    public Button getmDefineDelayPeriodBtn() {
        return mDefineDelayPeriodBtn;
    }

    public void setEcoController(EcoChargeViewController mEcoController) {
        this.mEcoController = mEcoController;
    }

    public void setHomeController(HomeViewController controller) {
        this.mHomeController = controller;
    }

    void subscribeTimerObserver() {
        // hasObservers guards against a second registration when this is called repeatedly.
        if (!mViewModel.getMillisUntilTimerFinished().hasObservers()) {
            mViewModel.getMillisUntilTimerFinished().observe(
                mLifecycleOwner, createTimerViewObserver());
        }
    }

    void removeTimerObserver() {
        // Removes every observer on this LiveData tied to mLifecycleOwner, including the one added
        // in the constructor.
        mViewModel.getMillisUntilTimerFinished().removeObservers(mLifecycleOwner);
    }

    @Override
    public void applyState(ViewState viewState) {
        super.applyState(viewState);

        // The state is stored before the null check so the handlers and disableDelayView can read
        // it even when the buttons are not bound.
        setmState(viewState);

        // The buttons are null after unbind has run; applying a state then only records it.
        if(mDelayChargeBtn == null) {
            return;
        }

        // Codes 0, 1 and 2 map to the inactive, charging and ready handlers; any other code leaves
        // the views untouched.
        switch (viewState.getViewState()) {

            case 0:
            handleViewStateOfInactive();
            break;

            case 1:
            handleViewStateCharging(getContext());
            break;

            case 2:
            handleViewStateOfReadyForCharge(getContext(),viewState);
            break;

            default:
            break;
        }
    }

    @OnClick(R.id.btn_f_home_delay_charge)
    @SuppressWarnings({"unused", "Convert2Lambda"})
    void onDelayChargeClick(final Button button) {
        if (!canProvideClickLogic()) {
            return;
        }
        // Captures the period in minutes at click time, whichever branch follows.
        setLastDelayTime(definedMinutes);

        // The button text decides the action: when it reads the stop label, set by the
        // ready-for-charge handler, the click stops the timer; otherwise a confirmation dialog
        // guards the start.
        if (getString(R.string.text_btn_stop_timer).equals(button.getText())) {
            mViewModel.requestStopDelayTimer();
            mViewModel.setShowLoadingPostValue(true);
        } else {
            MainMessageDialog.show(mActivity,
                new MainMessageDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onOkClick() {
                        // On confirm the timer view is filled before the request so it shows the
                        // full period at once, e.g. 30 minutes gives 1800000 ms; the loading flag
                        // is raised when the request is sent.
                        mTimerView.setTotalTimerTime(definedMinutes);
                        mTimerView.setTimeUntilFinished(definedMinutes * 60 * 1000);
                        mTimerView.setTextInMinutes(definedMinutes);
                        mDefineDelayPeriodBtn.setText(
                            TimeFormatUtility.getTimeTextForDelayPeriod(definedMinutes, context));
                        mViewModel.requestStartDelayTimer(definedMinutes);
                        mViewModel.setShowLoadingPostValue(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, TextUtils.setMessageSpan(getContext(), getContext()
                        .getString(R.string.text_delay_charge_mode_on,
                        TimeFormatUtility.getTimeTextForDelayPeriod(definedMinutes,getContext())), 0,
                        12));
        }
    }

    @SuppressWarnings("Convert2Lambda")
    @OnClick(R.id.btn_f_home_delay_period)
    void onChargeDelayPeriodClick() {
        if (!canProvideClickLogic()) {
            return;
        }

        // The current index is fetched through LiveDataUtil.singleCall before the dialog opens; a
        // null index falls back to mSelectableIndex as the preselected entry.
        LiveDataUtil.singleCall(mLifecycleOwner, mViewModel.getDelayChargePeriodIndex(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                new DefineDelayPeriodDialog(mActivity
                    , new DefineDelayPeriodDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onOkClick(int periodIndex) {

                        // The picked index goes to the view model, preferences and
                        // mSelectableIndex together, so the next launch and the next dialog start
                        // from it.
                        mViewModel.changePeriodIndexData(periodIndex);
                        mViewModel.setmDelayChargePeriod(periodIndex);
                        setSelectableIndexReference(periodIndex);
                        mSelectableIndex.setValue(periodIndex);

                    }
                }, ChargeDelayUtil.getDelayChargePeriods(), index == null ?
                    mSelectableIndex.getValue() : index).show();
            }
        });
    }

    /**
     * Stored as a string to match the getString read in the constructor; apply writes
     * asynchronously.
     */
    public void setSelectableIndexReference(Integer integer) {
        mViewModel.getSharedPreference().edit().putString(
            CURRENT_INDEX, String.valueOf(integer)).apply();
    }

    /**
     * Disables both buttons, then runs the inactive handler, which hides the timer and resets the
     * delay button's label and background.
     */
    public void disableDelayView() {
        mDelayChargeBtn.setEnabled(false);
        mDefineDelayPeriodBtn.setEnabled(false);
        handleViewStateOfInactive();
    }

    public void enableDelayView() {
        mDelayChargeBtn.setEnabled(true);
        mDefineDelayPeriodBtn.setEnabled(true);
    }

    private ViewState getmState() {
        return mState;
    }

    private void setmState(ViewState mState) {
        this.mState = mState;
    }

    /**
     * With no state recorded both buttons are disabled. For MODEL_04 the statuses 0, 6, 7, 8 and 9
     * disable them, for other models 0, 6, 7 and 10; any other status leaves enablement as it was,
     * since this handler never enables.
     */
    private void handleViewStateOfInactive() {

        mTimerView.setVisibility(View.INVISIBLE);

        if (getmState() != null) {

            if (getmState().getDeviceModelName().equals("MODEL_04")) {
                if (getmState().getDeviceStatus() == 0 || getmState().getDeviceStatus() == 8
                    || getmState().getDeviceStatus() == 9 || getmState().getDeviceStatus() == 6
                    || getmState().getDeviceStatus() == 7) {
                    mDelayChargeBtn.setEnabled(false);
                    mDefineDelayPeriodBtn.setEnabled(false);
                }
            } else {
                if (getmState().getDeviceStatus() == 0 || getmState().getDeviceStatus() == 10
                    || getmState().getDeviceStatus() == 6||getmState().getDeviceStatus() == 7) {
                    mDelayChargeBtn.setEnabled(false);
                    mDefineDelayPeriodBtn.setEnabled(false);
                }
            }
        } else {
            mDelayChargeBtn.setEnabled(false);
            mDefineDelayPeriodBtn.setEnabled(false);
        }
        // Label and background always revert to the start form, so a stop label left by the ready
        // state is cleared.
        mDelayChargeBtn.setBackground(ContextCompat
            .getDrawable(getContext(), R.drawable.btn_main_state_selector));
        mDelayChargeBtn.setText(R.string.text_btn_delay_charge);
    }

    private void handleViewStateCharging(@NonNull Context context) {
        mTimerView.setVisibility(View.INVISIBLE);
        mDelayChargeBtn.setBackground(ContextCompat
            .getDrawable(context, R.drawable.btn_main_state_selector));
        mDelayChargeBtn.setText(R.string.text_btn_delay_charge);
        // Reads the state stored by applyState just before this call; statuses 5 and 3 disable
        // both buttons, any other status enables them.
        if (getmState().getDeviceStatus() == 5 || getmState().getDeviceStatus() == 3) {
            mDelayChargeBtn.setEnabled(false);
            mDefineDelayPeriodBtn.setEnabled(false);
        } else {
            mDelayChargeBtn.setEnabled(true);
            mDefineDelayPeriodBtn.setEnabled(true);
        }
    }

    //delayli şarj için burdayız.
    private void handleViewStateOfReadyForCharge(@NonNull Context context, ViewState viewState) {
        // MODEL_04 and other models use different status codes for the same three cases: both
        // buttons off (10 or 12 versus 8 or 11), the timer running (11 versus 9), and otherwise
        // both on. While the timer runs the period button is locked but the delay button stays on
        // to act as stop.
        if (viewState.getDeviceModelName().equals("MODEL_04")) {
            if (viewState.getDeviceStatus() == 10 || viewState.getDeviceStatus() == 12) {
                mDelayChargeBtn.setEnabled(false);
                mDefineDelayPeriodBtn.setEnabled(false);
            } else {
                mDelayChargeBtn.setEnabled(true);
                if (viewState.getDeviceStatus() == 11) {
                    mDefineDelayPeriodBtn.setEnabled(false);
                } else {
                    mDefineDelayPeriodBtn.setEnabled(true);
                }
            }

            // Running timer: show the countdown, switch the delay button to the stop label that
            // onDelayChargeClick checks, and disable the eco switch and eco period button if an
            // eco controller was set.
            if (viewState.getDeviceStatus() == 11) {
                mTimerView.setVisibility(View.VISIBLE);
                mDelayChargeBtn.setBackground(ContextCompat
                    .getDrawable(context, R.drawable.btn_main_stop_action_bg));
                mDelayChargeBtn.setText(R.string.text_btn_stop_timer);
                if (mEcoController != null) {
                    mEcoController.mEcoSwitchCompat.setEnabled(false);
                    mEcoController.mDefineEcoChargePeriodBtn.setEnabled(false);
                }

            } else {
                // Otherwise only the eco switch is re-enabled; the eco period button keeps
                // whatever state it had.
                mTimerView.setVisibility(View.INVISIBLE);
                mDelayChargeBtn.setBackground(ContextCompat
                    .getDrawable(getContext(), R.drawable.btn_main_state_selector));
                mDelayChargeBtn.setText(R.string.text_btn_delay_charge);
                if (mEcoController != null) {
                    mEcoController.mEcoSwitchCompat.setEnabled(true);
                }
            }
        } else {
            // Same layout as the MODEL_04 branch, with 8 or 11 disabling both buttons and 9
            // meaning the timer runs.
            if (viewState.getDeviceStatus() == 8 || viewState.getDeviceStatus() == 11) {
                mDelayChargeBtn.setEnabled(false);
                mDefineDelayPeriodBtn.setEnabled(false);
            } else {
                mDelayChargeBtn.setEnabled(true);
                if (viewState.getDeviceStatus() == 9) {
                    mDefineDelayPeriodBtn.setEnabled(false);
                } else {
                    mDefineDelayPeriodBtn.setEnabled(true);
                }
            }

            if (viewState.getDeviceStatus() == 9) {
                mTimerView.setVisibility(View.VISIBLE);
                mDelayChargeBtn.setBackground(ContextCompat
                    .getDrawable(context, R.drawable.btn_main_stop_action_bg));
                mDelayChargeBtn.setText(R.string.text_btn_stop_timer);
                if (mEcoController != null) {
                    mEcoController.mEcoSwitchCompat.setEnabled(false);
                    mEcoController.mDefineEcoChargePeriodBtn.setEnabled(false);
                }

            } else {
                mTimerView.setVisibility(View.INVISIBLE);
                mDelayChargeBtn.setBackground(ContextCompat
                    .getDrawable(getContext(), R.drawable.btn_main_state_selector));
                mDelayChargeBtn.setText(R.string.text_btn_delay_charge);
                if (mEcoController != null) {
                    mEcoController.mEcoSwitchCompat.setEnabled(true);
                }
            }
        }
    }

    private Observer<Long> createTimerViewObserver() {
        return new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long timeMillis) {
            }
        };
    }
}
