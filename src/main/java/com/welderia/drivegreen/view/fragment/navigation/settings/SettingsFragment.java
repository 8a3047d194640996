/*
 * Runs the settings menu. Each row click passes a one-second throttle, replaces the current screen
 * with a sub-settings fragment and logs an analytics event. Most state lives in the
 * SettingsViewModel shared through the activity. initDateObservers subscribes this fragment to
 * that model's LiveData, so the profile name, time zone, language, reset notice and loading dialog
 * follow it. A reset first needs a confirmation. The next user-data update then raises the reset
 * flag, and dismissing the notice it opens runs resetLanguage, which applies the new locale and
 * recreates the activity.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.FragmentViewPagerSelectable;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.utility.TimeZoneUtils;
import com.welderia.drivegreen.view.dialog.MainMessageDialog;
import com.welderia.drivegreen.view.dialog.PostActionDialog;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SettingsFragment extends BaseNavigationFragment<ActivityComponent> implements FragmentViewPagerSelectable {
    private static final String TAG = SettingsFragment.class.getCanonicalName();
    /**
     * Minimum gap in milliseconds between two accepted clicks, measured with
     * SystemClock.elapsedRealtime in canProvideClickLogic.
     */
    private static final int CLICK_DELAY = 1000;
    @BindView(R.id.txt_f_settings_change_profile_value)
    TextView mUserProfileName;
    @BindView(R.id.txt_f_settings_change_time_value)
    TextView mTimeValue;
    /**
     * Three-character slice of the current time-zone text; it is sent back to the view model
     * whenever a time-zone update arrives.
     */
    String mTime = "";
    @BindView(R.id.txt_f_settings_change_language_value)
    TextView mLanguageValue;
    @BindView(R.id.linear_layout_f_settings_change_password)
    LinearLayout mBtnPassword;
    @BindView(R.id.password_line_view)
    View mBtnPasswordLineView;
    private SettingsViewModel mSettingsViewModel;
    /**
     * Time of the last accepted click. Because it starts at 0, the first click is accepted once
     * the device has been up longer than CLICK_DELAY.
     */
    private long mLastComponentInteractionTimeMillis = 0;
    private long mRawValue = 10800000;
    /**
     * Last time-zone text applied. Starting empty means the first non-empty text always counts as
     * a change.
     */
    private String mGmtText = "";
    /**
     * Non-null only while the reset notice is showing, which stops repeated emissions from opening
     * a second notice.
     */
    private AlertDialog mSettingsResetedDialog;
    /**
     * Set to 1 between confirming a reset and the next user-data update; it tells that observer
     * the update is the reset's result, and the observer sets it back to 0.
     */
    private int mCheckResetValue = 0;

    /**
     * Passes an empty arguments bundle; the fragment reads nothing from it.
     */
    public static SettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(bundle);
        return settingsFragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Scoped to the activity, so sub-settings fragments that ask the same activity for
        // SettingsViewModel get this instance and its LiveData.
        mSettingsViewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);
        component.inject(mSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View containerView) {
        return ButterKnife.bind(this, containerView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the password row and its divider for accounts signed in with "googleSignIn".
        // equals is called on the stored value, so that value must not be null.
        if (mSettingsViewModel.getPrefSignInType().equals("googleSignIn")) {
            mBtnPassword.setVisibility(View.GONE);
            mBtnPasswordLineView.setVisibility(View.GONE);
        }
        initDateObservers();
    }

    @Override
    public void onFragmentSelected() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_settings;
    }

    @OnClick(R.id.linear_layout_f_settings_change_profile)
    void onChangeProfileClick() {
        // The throttle is checked first, so a fast double tap cannot push the same screen twice.
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(ChangeUserProfileSettingsFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: change profile");
    }

    @OnClick(R.id.linear_layout_f_settings_change_password)
    void onChangePasswordClick() {
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(ChangeUserPasswordFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: change password");
    }

    @OnClick(R.id.linear_layout_f_settings_change_time)
    void onChangeTimeClick() {
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(ChangeTimeZoneSettingsFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: change time");
    }

    @OnClick(R.id.linear_layout_f_settings_change_language)
    void onChangeLanguageClick() {
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(ChangeLanguageSettingsFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: change language");
    }

    @OnClick(R.id.linear_layout_f_settings_notifications)
    void onNotificationSettingsClick() {
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(NotificationSettingsFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: notifications");
    }

    @OnClick(R.id.linear_layout_f_settings_network)
    void onNetworkSettingsClick() {
        if (!canProvideClickLogic()) return;
        mScreenNavigator.replaceFragment(ChargingStationModelFragment.newInstance(), true);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: network");
    }

    @OnClick(R.id.linear_layout_f_settings_reset)
    void onResetSettingsClick() {
        if (!canProvideClickLogic()) return;

        // Nothing is reset unless OK is pressed. The flag is set before resetSettings so the
        // user-data update that follows is handled as the reset response.
        MainMessageDialog.show(getActivity(), new MainMessageDialog.OnDialogButtonClickListener() {
            @Override
            public void onOkClick() {
                mCheckResetValue = 1;
                mSettingsViewModel.resetSettings();
                FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: reset");
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.text_settings_reset_dialog_confirmation), R.string.text_btn_yes, R.string.text_btn_no);
    }


    private void initDateObservers() {
        // Starts the time-zone update stream before observing it. Each update resends the current
        // mTime to the view model.
        mSettingsViewModel.listenUpdateTimeZoneData();
        mSettingsViewModel.getmUpdateTimeZoneLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String stringBooleanPair) {
                mSettingsViewModel.setTimeZoneValue(mTime);
            }
        });
        mSettingsViewModel.getUserProfileNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String profileName) {
                // A null or empty name is shown as blank.
                mUserProfileName.setText(TextUtils.isEmpty(profileName) ? "" : profileName);
        }
        });

        mSettingsViewModel.listenUpdateUserData();
        mSettingsViewModel.getmUpdateUserLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User response) {
                // Every user update closes the loading dialog. After a reset, the label is left
                // alone and timeZoneResponse stays empty, so the lookup below matches only a zone
                // whose text is empty.
                mSettingsViewModel.setLoadingDialogValue(false);
                String timeZoneResponse = "";
                if (mCheckResetValue == 1) {
                    mSettingsViewModel.setSettingsReseted(true);
                    mCheckResetValue = 0;
                } else {
                    timeZoneResponse = response.getTimeZone();
                    mTimeValue.setText(!TextUtils.isEmpty(timeZoneResponse) ? timeZoneResponse : "");
                }
                // Finds the raw offset of the first zone whose text equals the response. If none
                // matches, mRawValue keeps its previous value.
                for (TimeZoneUtils.FormattedTimeZone formattedTimeZone : mSettingsViewModel.getZones()) {
                    if (formattedTimeZone.mGmtText.equals(timeZoneResponse)) {
                        mRawValue = formattedTimeZone.mRawOffset;
                        break;
                    }
                }
                // Copies the profile fields into the shared view model so the other settings
                // screens can read them.
                mSettingsViewModel.setCountryText(response.getCountry());
                mSettingsViewModel.setEmailText(response.getEmail());
                mSettingsViewModel.setLanguage(response.getLanguageTitle());
                mSettingsViewModel.setNameText(response.getName());
                mSettingsViewModel.setSurnameText(response.getSurName());
                mSettingsViewModel.setPhoneText(response.getPhoneNumber());
            }
        });

        mSettingsViewModel.getDateValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String textDate) {
                // Builds day, month and year from the device's current calendar, with day and
                // month padded to two digits. The emitted textDate is not read.
                Calendar cal = Calendar.getInstance();
                int hours = (int) TimeUnit.HOURS.toMinutes(cal.get(Calendar.HOUR));
                int minutes = cal.get(Calendar.MINUTE);
                String day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
                String month = String.format("%02d", (cal.get(Calendar.MONTH) + 1));
                String year = String.valueOf(cal.get(Calendar.YEAR));
                String serverTimeDate = day + "." + month + "." + year;
            }
        });

        mSettingsViewModel.getTimeValueLiveData(this).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String timeText) {
                if (timeText != null) {
                    // Only a changed text updates mTime and the view model, so repeat emissions of
                    // the same text send nothing. substring(3, 6) takes characters 3 to 5, so
                    // "GMT+03:00" gives "+03". A text shorter than six characters would throw.
                    if (!mGmtText.equals(timeText)) {
                        mGmtText = timeText;
                        mTime = mGmtText.substring(3, 6);
                        mSettingsViewModel.setTimeZoneValue(mTime);
                    }
                    mTimeValue.setText(TextUtils.isEmpty(timeText) ? "" : timeText);
                }
            }
        });


        mSettingsViewModel.getLanguageValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String languageTitle) {
                mLanguageValue.setText(TextUtils.isEmpty(languageTitle) ? "" : languageTitle);
            }
        });

        mSettingsViewModel.getIsSettingsResetLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSettingsReset) {
                // A null value counts as a reset. The click handler clears the field and sets the
                // flag back to false before resetLanguage, so a later emission does not reopen the
                // notice.
                if (mSettingsResetedDialog == null && (isSettingsReset == null || isSettingsReset)) {
                    mSettingsResetedDialog = PostActionDialog.show(getActivity(), getString(R.string.text_settings_were_reset_dialog), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSettingsResetedDialog.dismiss();
                            mSettingsResetedDialog = null;
                            mSettingsViewModel.setSettingsReseted(false);
                            resetLanguage();
                        }
                    });
                }
            }
        });

        mSettingsViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShowLoadingDialog) {
                // Null is treated like false and hides the dialog.
                if (isShowLoadingDialog != null && isShowLoadingDialog) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();
                }
            }
        });

    }

    private void resetLanguage() {
        mSettingsViewModel.resetLanguage();
        // Waits for the first non-empty language code. The observer then removes itself, so the
        // locale change, back press and activity recreation each run once.
        mSettingsViewModel.getLanguageCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String languageCode) {
                if (!TextUtils.isEmpty(languageCode)) {
                    mSettingsViewModel.getLanguageCodeLiveData().removeObserver(this);
                    LocaleHelper.setLocale(getContext(), languageCode);
                    SettingsManager.LanguageSettings.setTabIndex(getContext(), 2);
                    getActivity().onBackPressed();
                    mNavigationScreenNavigator.recreateActivity();
                }
            }
        });
    }

    // Ignores clicks that come within CLICK_DELAY ms of the previous accepted one.
    private boolean canProvideClickLogic() {
        if (SystemClock.elapsedRealtime() - mLastComponentInteractionTimeMillis < CLICK_DELAY)
            return false;
        // Only accepted clicks move the timestamp, so rejected taps do not extend the window. For
        // example, with an accepted click at 5000, a tap at 5600 is rejected and a tap at 6000 is
        // accepted, because 6000 - 5000 is not below 1000.
        mLastComponentInteractionTimeMillis = SystemClock.elapsedRealtime();
        return true;
    }
}
