/*
 * Shows live power readings in a screen that fades in and out. Each text view is filled by an
 * observer on a PowerDetailsViewModel LiveData, so it updates whenever the view model posts new
 * values while the activity is active. The view model is created and injected while the activity
 * component is built. bindView then binds the views and registers the observers, which depend on
 * that view model. A refresh-token check observer sends the user to the login screen and closes
 * this one when it sees a specific error.
 */
package com.welderia.drivegreen.view.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.viewmodel.navigation.home.PowerDetailsViewModel;

public class PowerDetailsActivity extends BaseInjectActivity<ActivityComponent> {
    private final static String TAG = PowerDetailsActivity.class.getCanonicalName();

    /**
     * Phase count that selects the three-phase voltage and current strings; any other count uses
     * the single-phase strings.
     */
    public final static int PHASE_NUMBER_3 = 3;

    @BindView(R.id.txt_a_power_details_instantaneous_power_value)
    TextView mInstantaneousValueText;

    @BindView(R.id.txt_a_power_details_total_energy_value)
    TextView mTotalEnergyValueText;

    @BindView(R.id.txt_a_power_details_v_value)
    TextView mVValueText;

    @BindView(R.id.txt_a_power_details_i_value)
    TextView mIValueText;

    private PowerDetailsViewModel mPowerDetailsViewModel;

    public static void start(Context context) {
        Intent starter = new Intent(context, PowerDetailsActivity.class);
        context.startActivity(starter);
        // The fade-in transition is applied only when the caller is an Activity, because
        // overridePendingTransition exists only on Activity.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initDataObservers();
    }

    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer.init(appComponent, this);
        // Assigned here because initDataObservers dereferences this field. If bindView ran before
        // this method, it would hit a null view model.
        mPowerDetailsViewModel = ViewModelProviders.of(this).get(PowerDetailsViewModel.class);
        activityComponent.inject(mPowerDetailsViewModel);
        return activityComponent;
    }

    @OnClick(R.id.btn_activity_power_details_close)
    void onCloseClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the fade-out replaces the default exit animation on every
        // close, including the login redirect.
        overridePendingTransition(0, R.anim.fade_out);
    }

    private void initDataObservers() {
        mPowerDetailsViewModel.getInstantaneousPowerLiveData().observe(this, new Observer<Double>() {
            @Override
            public void onChanged(@Nullable Double value) {
                if (value != null) {
                    // intValue truncates, so 3.9 is shown as 3.
                    mInstantaneousValueText.setText(getString(R.string.text_kw, value.intValue()));
                }
            }
        });
        mPowerDetailsViewModel.getCheckRefreshTokenIsAvailable().postValue(Resource.loading(null));
        mPowerDetailsViewModel.getCheckRefreshTokenIsAvailable().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> integerResource) {
                // Only an error resource carrying -1000 triggers the redirect. The observer
                // removes itself first so that later posts cannot start the login screen again.
                if (integerResource.getStatus().equals("error") && integerResource.getData().intValue() == -1000 && getApplicationContext() != null) {
                    mPowerDetailsViewModel.getCheckRefreshTokenIsAvailable().removeObserver(this);
                    LoginActivity.start(getApplicationContext());
                    PowerDetailsActivity.this.finish();
                }
            }
        });
        mPowerDetailsViewModel.getTotalEnergyLiveData().observe(this, new Observer<Double>() {
            @Override
            public void onChanged(@Nullable Double value) {
                if (value != null) {
                    // Divides by 1000 before formatting, so 2500 becomes "2.5"; String.valueOf
                    // keeps the decimal digits instead of truncating them.
                    mTotalEnergyValueText.setText(getString(R.string.text_formatted_kWh, String.valueOf(value / 1000)));
                }
            }
        });

        mPowerDetailsViewModel.getPhaseVPairLiveData().observe(this, new Observer<Pair<Integer, Double>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, Double> integerDoublePair) {
                if (integerDoublePair != null) {
                    int value = integerDoublePair.second.intValue();
                    // first holds the phase count and second the reading. A count of 3 picks the
                    // three-phase string and starts coloring at index 3; any other count uses the
                    // single-phase string and index 1.
                    if (integerDoublePair.first == PHASE_NUMBER_3) {
                        mVValueText.setText(setSpanForPowerDetails(getString(R.string.text_3v, value), PHASE_NUMBER_3));
                    } else {
                        mVValueText.setText(setSpanForPowerDetails(getString(R.string.text_v, value), PHASE_NUMBER_3 - 2));
                    }
                }
            }
        });

        mPowerDetailsViewModel.getPhaseIPairLiveData().observe(this, new Observer<Pair<Integer, Double>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, Double> integerDoublePair) {
                if (integerDoublePair != null) {
                    int value = integerDoublePair.second.intValue();
                    if (integerDoublePair.first == PHASE_NUMBER_3) {
                        mIValueText.setText(setSpanForPowerDetails(getString(R.string.text_3i, value), PHASE_NUMBER_3));
                    } else {
                        mIValueText.setText(setSpanForPowerDetails(getString(R.string.text_i, value), PHASE_NUMBER_3 - 2));
                    }
                }
            }
        });
    }

    /**
     * Colors every character from spanEndIndex to the end of value with the accent color and
     * leaves the leading characters unchanged. For example, with index 3 on a 10-character string,
     * characters 3 to 9 are colored. The index must not exceed the string length, or setSpan
     * throws.
     */
    private Spannable setSpanForPowerDetails(final String value, final int spanEndIndex) {
        Spannable spannable = new SpannableString(value);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), spanEndIndex, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_power_details;
    }
}
