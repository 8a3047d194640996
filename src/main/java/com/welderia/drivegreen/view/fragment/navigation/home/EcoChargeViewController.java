/*
 * Keeps the home screen's eco charge switch, description text and period button in step with the
 * EcoChargeViewModel and with the device view state. The constructor binds the views and observes
 * the model's on/off flag and period text. The flag is copied into mIsActive, which other code can
 * observe through getIsActive and which the view-state handlers read and write. applyState stores
 * the ViewState and sends its view-state code (0, 1 or 2) to a handler that enables or disables
 * the eco controls and, once a DelayViewController is set, the delay controls. A tap on the switch
 * asks the model for a confirmation message and changes eco charge only after the user confirms.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.view.dialog.DefineEcoChargePeriodDialog;
import com.welderia.drivegreen.view.dialog.MainMessageDialog;
import com.welderia.drivegreen.view.viewmodel.navigation.home.EcoChargeViewModel;

@SuppressWarnings("unused")
public class EcoChargeViewController extends ViewController<EcoChargeViewModel> {

    //region @BindViews
    @BindView(R.id.switch_f_home_eco_charge)
    SwitchCompat mEcoSwitchCompat;
    @BindView(R.id.txt_f_home_eco_charge_description)
    TextView mEcoChargeDescription;
    @BindView(R.id.btn_f_home_eco_charge_period)
    Button mDefineEcoChargePeriodBtn;
    //endregion
    //region Properties
    private ViewState mState = null;


    /**
     * Delay controls that the charging and ready-for-charge handlers switch on and off; it is null
     * until setDelayController is called, and each use checks for null.
     */
    private DelayViewController mDelayController = null;
    /**
     * Copy of the model's eco charge flag. It is seeded with false in the constructor and set
     * straight to true by handleViewStateOfReadyForCharge for the statuses that show eco charge as
     * on.
     */
    private MutableLiveData<Boolean> mIsActive = new MutableLiveData<>();
    /**
     * Switch value before the last confirmed change: onOkClick stores the negation of the new
     * value, so the eco charge observer redraws the views only when the model reports a value
     * different from this one.
     */
    private boolean mPreviousEcoChargeIsActive = false;
    /**
     * Connection state; the eco charge observer only updates the views when it is 1. Defaults to -2.
     */
    private int checkconnection = -2;


    //endregion

    //region Constructors
    EcoChargeViewController(@NonNull View rootView, @NonNull EcoChargeViewModel viewModel, @NonNull FragmentActivity activity,
                            @NonNull LifecycleOwner lifecycleOwner) {
        super(viewModel, activity, lifecycleOwner);
        // Binding comes before the observers are registered, because their callbacks write to the
        // bound views.
        ButterKnife.bind(this, rootView);
        // Seeds a value so that handler reads of getValue give false rather than null before the
        // model reports anything.
        mIsActive.setValue(false);

        // Runs each time the model's eco charge flag changes while lifecycleOwner is active; it
        // forwards the flag to mIsActive and touches the views only under the checks below.
        mViewModel.getIsEcoChargeON().observe(lifecycleOwner, active -> {
            if (active == null) active = false;

            // postValue delivers on the main thread later, so mIsActive can still hold the old
            // value right after this callback returns.
            if (mIsActive.getValue() != active)
                mIsActive.postValue(active);

            // Views change only when the connection state is 1 and the value differs from the
            // recorded previous one. For example, after the user confirms turning eco charge on,
            // the previous value is false, so a reported true checks the switch, enables the
            // period button and shows the description.
            if (checkconnection == 1) {
                if (getPreviousEcoIsActive() != active) {
                    mEcoSwitchCompat.setChecked(active);
                    mDefineEcoChargePeriodBtn.setEnabled(active);
                    mEcoChargeDescription.setVisibility(active ? View.VISIBLE : View.GONE);
                }

            }
        });
        // An empty or null period text falls back to the placeholder string, so the button never
        // shows a blank label.
        mViewModel.getEcoChargePeriodText().observe(lifecycleOwner,
                text -> mDefineEcoChargePeriodBtn.setText(TextUtils.isEmpty(text) ? getString(R.string.symbols_empty_eco_charge_period) : text));

    }
    //endregion

    public void setCheckconnection(int checkconnection) {
        // Stored only here; the eco charge observer redraws the views solely when this is 1.
        this.checkconnection = checkconnection;
    }

    //region Methods
    public void setDelayController(DelayViewController mDelayController) {
        this.mDelayController = mDelayController;
    }


    public LiveData<Boolean> getIsActive() {
        return mIsActive;
    }

    public boolean getPreviousEcoIsActive() {
        return mPreviousEcoChargeIsActive;
    }

    private void setmState(ViewState mState) {
        this.mState = mState;
    }

    private ViewState getmState() {
        return mState;
    }

    @Override
    public void applyState(@NonNull ViewState state) {
        // The superclass gets the state first. The state is then stored because the handlers take
        // no state argument and read it back through getmState.
        super.applyState(state);
        setmState(state);

        // Returns before any handler runs if the views are not bound; the state has already been
        // stored by then.
        if (mEcoSwitchCompat == null) return;
        // View-state codes come from ViewState subclasses such as Evc02ViewState and
        // Evc04ViewState; any other code leaves the views as they are.
        switch (state.getViewState()) {
            case 0:
                handleViewStateOfInactive();
                break;
            case 1:
                handleViewStateCharging(getContext());
                break;
            case 2:
                handleViewStateOfReadyForCharge(getContext());
                break;
            default:
                break;
        }

    }

    /**
     * Eco Charge Switch,Description text and ecoChargePeriod button disabled
     */
    public void disableEcoView() {
        mEcoSwitchCompat.setChecked(false);
        mEcoChargeDescription.setVisibility(View.GONE);
        mEcoSwitchCompat.setEnabled(false);
        mDefineEcoChargePeriodBtn.setEnabled(false);
    }

    /**
     * Eco Charge Switch and ecoChargePeriod button enabled
     */
    public void enableEcoView() {
        mEcoSwitchCompat.setEnabled(true);
        mDefineEcoChargePeriodBtn.setEnabled(true);
    }


    /**
     * Enables the eco charge switch, then disables the switch and the period button
     * for the device statuses in which eco charge can't be changed.
     */
    private void handleViewStateOfInactive() {
        // The switch is enabled first, so only the listed statuses end up disabled, and with a
        // null state it stays enabled. For MODEL_04 the blocked statuses are 6, 8 and 9; for every
        // other model they are 6 and 10.
        mEcoSwitchCompat.setEnabled(true);
        if (getmState() != null) {
            if (getmState().getDeviceModelName().equals("MODEL_04")) {
                if (getmState().getDeviceStatus() == 8 || getmState().getDeviceStatus() == 9
                        || getmState().getDeviceStatus() == 6) {
                    mEcoSwitchCompat.setEnabled(false);
                    mDefineEcoChargePeriodBtn.setEnabled(false);
                }
            } else if (getmState().getDeviceStatus() == 10 || getmState().getDeviceStatus() == 6) {
                mEcoSwitchCompat.setEnabled(false);
                mDefineEcoChargePeriodBtn.setEnabled(false);
            }
        }
    }

    /**
     * Enables or disables the delay controls and the eco charge switch while charging.
     * @param context
     */
    private void handleViewStateCharging(@NonNull Context context) {

        // Delay Period için listenerları aktif et
        if (!mIsActive.getValue() && getmState().getDeviceStatus() != 5 && getmState().getDeviceStatus() != 3) {

            // Delay buttons are enabled only when eco charge is off and the status is neither 5
            // nor 3. For example, status 2 with eco charge off enables both buttons, while status
            // 5 disables them.
            if (mDelayController != null) {


                mDelayController.mDelayChargeBtn.setEnabled(true);
                mDelayController.mDefineDelayPeriodBtn.setEnabled(true);
            }

        } else {

            if (mDelayController != null) {

                mDelayController.mDelayChargeBtn.setEnabled(false);

                mDelayController.mDefineDelayPeriodBtn.setEnabled(false);

            }

        }

        // The eco switch stays usable only for statuses 2 and 3; status 5, the other charging
        // status in both view-state tables, disables it.
        if (getmState().getDeviceStatus() != 2 && getmState().getDeviceStatus() != 3) {
            mEcoSwitchCompat.setEnabled(false);
        } else {
            mEcoSwitchCompat.setEnabled(true);
        }

    }

    /**
     * In this method, handle the state of view if its ready for charge
     *
     * @param context
     */
    private void handleViewStateOfReadyForCharge(@NonNull Context context) {
        ViewState state = getmState();
        // MODEL_04 marks eco charge as on for status 10 and locks the switch for status 11; every
        // other model uses statuses 8 and 9 for the same two effects.
        if (state.getDeviceModelName().equals("MODEL_04")) {
            if (state.mDeviceStatus == 10) {

                mEcoSwitchCompat.setChecked(true);
                mEcoChargeDescription.setVisibility(View.VISIBLE);
                // setValue is used rather than postValue so that the mIsActive check further down
                // sees true within this same call.
                mIsActive.setValue(true);

            }

            if (state.mDeviceStatus == 11) {
                mEcoSwitchCompat.setEnabled(false);
            } else {
                mEcoSwitchCompat.setEnabled(true);
            }

        } else {
            if (state.mDeviceStatus == 8) {
                mEcoSwitchCompat.setChecked(true);
                mEcoChargeDescription.setVisibility(View.VISIBLE);
                mIsActive.setValue(true);
            }
            if (state.mDeviceStatus == 9) {
                mEcoSwitchCompat.setEnabled(false);
            } else {
                mEcoSwitchCompat.setEnabled(true);
            }
        }

        // With eco charge on, both delay buttons are disabled; with it off, only the delay charge
        // button is re-enabled, and the period button keeps whatever state it had.
        if (mIsActive.getValue()) {
            // Eco charge is active, so delay charge can't be used
            if (mDelayController != null) {

                mDelayController.mDelayChargeBtn.setEnabled(false);
                mDelayController.mDefineDelayPeriodBtn.setEnabled(false);

            }
        } else {
            if (mDelayController != null) {

                mDelayController.mDelayChargeBtn.setEnabled(true);
            }
        }

    }
    //endregion

    //region OnClick Methods
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_f_home_eco_charge_period)
    void onEcoChargePeriodClick() {
        // Clicks are ignored when canProvideClickLogic returns false.
        if (!canProvideClickLogic()) return;
        // The dialog opens on the model's stored start and finish times and passes the chosen
        // range back to setEcoChargeTimeMillis.
        new DefineEcoChargePeriodDialog(mActivity,
                (fromTimeMillis, toTimeMillis) -> mViewModel.setEcoChargeTimeMillis(fromTimeMillis, toTimeMillis),
                mViewModel.getStartEcoChargeTimeMillis(), mViewModel.getFinishEcoChargeTimeMillis()).show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.switch_f_home_eco_charge)
    void onEcoChargeCheckedChanged() {
        // The switch has already toggled by the time the click arrives, so isChecked is the value
        // the user asked for.
        final boolean isChecked = mEcoSwitchCompat.isChecked();
        // The value that arrives through LiveDataUtil.singleCall picks the message: true shows the
        // eco-charge-on text with the start time and a span over characters 0 to 10, while false
        // or null shows the off confirmation.
        LiveDataUtil.singleCall(mLifecycleOwner, mViewModel.tryToChangeEcoCharge(isChecked), active -> {
            MainMessageDialog.show(mActivity,

                    new MainMessageDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onOkClick() {
                            mViewModel.setShowLoadingPostValue(true);
                            // Recording the opposite of the new value lets the eco charge observer
                            // redraw the views once the model reports the change.
                            mPreviousEcoChargeIsActive = !isChecked;
                            mViewModel.changeEcoCharge(isChecked);

                            FabricAnswersUtils.logCustomEvent("Charge", isChecked ? "Eco charge on" : "Eco charge off");

                        }

                        @Override
                        public void onCancel() {
                            // Cancelling puts the switch and the description back to how they were
                            // before the tap.
                            mEcoSwitchCompat.setChecked(!isChecked);
                            mEcoChargeDescription.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                        }
                    },
                    active != null && active ? com.welderia.drivegreen.utility.TextUtils.setMessageSpan(mActivity, getContext().getString(R.string.text_dialog_eco_charge_is_on, mViewModel.getStartEcoChargeTimeText()), 0, 10) :
                            getString(R.string.text_eco_charge_is_off_confirmation));
        });
    }
    //endregion
}
