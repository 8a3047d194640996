package com.welderia.drivegreen.view.fragment.navigation.home;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.activity.PowerDetailsActivity;
import com.welderia.drivegreen.view.viewmodel.navigation.home.HomeViewModel;

/**
 * Drives the start/stop charge button, the charge start and total time texts and the power
 * details area of the home screen.
 */
public class HomeViewController extends ViewController<HomeViewModel> {

    /**
     * Its label tells the click what to do, and HomeFragment reads it to pick the loading text.
     */
    public Button mStartStopChargeBtn;
    private TextView mChargeStartTime;
    private TextView mChargeTotalTime;
    private LinearLayout mPowerDetailsLayout;

    HomeViewController(@NonNull View rootView, @NonNull HomeViewModel viewModel,
                       @NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        super(viewModel, activity, lifecycleOwner);
        mStartStopChargeBtn = rootView.findViewById(R.id.btn_f_home_start_stop_charge);
        mChargeStartTime = rootView.findViewById(R.id.txt_f_home_charge_start_time);
        mChargeTotalTime = rootView.findViewById(R.id.txt_f_home_charge_total_time);
        mPowerDetailsLayout = rootView.findViewById(R.id.layout_f_home_power_details);

        mStartStopChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartStopChargeClick();
            }
        });
        mPowerDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled area still reaches here through performClick.
                if (v.isEnabled() && canProvideClickLogic()) {
                    PowerDetailsActivity.start(mActivity);
                }
            }
        });
        // Nothing can be started before the first status arrives.
        disableStartStopView();
    }

    public TextView getmChargeStartTime() {
        return mChargeStartTime;
    }

    public TextView getmChargeTotalTime() {
        return mChargeTotalTime;
    }

    /**
     * Inactive devices cannot charge, charging ones offer stop, and ready ones offer start; while
     * waiting for the eco time (status 10 on MODEL_04, 8 on other models) the label is the eco
     * one.
     */
    @Override
    public void applyState(ViewState state) {
        super.applyState(state);
        switch (state.getViewState()) {
            case 1:
                mStartStopChargeBtn.setEnabled(true);
                mStartStopChargeBtn.setBackground(ContextCompat
                        .getDrawable(getContext(), R.drawable.btn_main_stop_action_bg));
                mStartStopChargeBtn.setText(R.string.text_btn_charge_stop);
                break;
            case 2:
                boolean waitingForEco = "MODEL_04".equals(state.getDeviceModelName())
                        ? state.getDeviceStatus() == 10 : state.getDeviceStatus() == 8;
                mStartStopChargeBtn.setEnabled(true);
                mStartStopChargeBtn.setBackground(ContextCompat
                        .getDrawable(getContext(), R.drawable.btn_main_state_selector));
                mStartStopChargeBtn.setText(waitingForEco
                        ? R.string.text_btn_eco_charge_now : R.string.text_btn_charge_now);
                break;
            default:
                disableStartStopView();
                break;
        }
    }

    /**
     * Resets the button to the start label and disables it, e.g. while the device is offline.
     */
    public void disableStartStopView() {
        mStartStopChargeBtn.setEnabled(false);
        mStartStopChargeBtn.setBackground(ContextCompat
                .getDrawable(getContext(), R.drawable.btn_main_state_selector));
        mStartStopChargeBtn.setText(R.string.text_btn_charge_now);
    }

    public void enablePowerDetails() {
        mPowerDetailsLayout.setEnabled(true);
        mPowerDetailsLayout.setAlpha(1f);
    }

    public void disablePowerDetails() {
        mPowerDetailsLayout.setEnabled(false);
        mPowerDetailsLayout.setAlpha(0.5f);
    }

    /**
     * The stop label stops charging and any other label starts it. The loading dialog is shown
     * until a status for the device arrives or the timer gives up.
     */
    private void onStartStopChargeClick() {
        if (!canProvideClickLogic()) {
            return;
        }
        if (getString(R.string.text_btn_charge_stop).equals(mStartStopChargeBtn.getText().toString())) {
            mViewModel.requestStopCharging();
        } else {
            mViewModel.requestStartCharging();
        }
        mViewModel.setShowLoadingPostValue(true);
    }
}
