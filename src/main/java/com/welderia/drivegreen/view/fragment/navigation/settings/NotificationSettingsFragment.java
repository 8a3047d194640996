/*
 * Lets the user switch notifications on or off and choose sound and vibration, saving the choices
 * only when OK is pressed. On view setup, the stored settings are pushed into a view model, and
 * LiveData observers mirror the view model's values onto the three checkboxes. Checkbox changes go
 * back into the view model, so the checkboxes and the view model stay in step. OK writes the
 * checkbox states to SettingsManager and goes back, while Cancel goes back without saving.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.NotificationSettingsViewModel;

public class NotificationSettingsFragment extends BaseNavigationFragment<ActivityComponent> {

    @BindView(R.id.checkbox_f_notification_settings_enable)
    CheckBox mNotificationsCheckBox;
    @BindView(R.id.checkbox_f_notification_settings_sound)
    CheckBox mSoundCheckBox;
    @BindView(R.id.checkbox_f_notification_settings_vibrate)
    CheckBox mVibrateCheckBox;

    private NotificationSettingsViewModel mNotificationSettingsViewModel;

    public NotificationSettingsFragment() {
    }

    /**
     * Arguments are set to an empty Bundle; nothing reads from them here.
     */
    public static NotificationSettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent dependencyComponent) {
        // The view model is scoped to this fragment and then injected, and initView relies on it,
        // so it must be set before initView runs.
        mNotificationSettingsViewModel = ViewModelProviders.of(this).get(NotificationSettingsViewModel.class);
        dependencyComponent.inject(mNotificationSettingsViewModel);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    protected Unbinder bindButterView(View v) {
        return ButterKnife.bind(this, v);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mNavigationScreenNavigator comes from the base class.
        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_settings_change_notification_settings_label));
        initDataObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Setting the checkbox from the observer and then pushing the same value back does not loop,
     * because a CompoundButton only calls its listener when the checked state actually changes.
     */
    @OnCheckedChanged(R.id.checkbox_f_notification_settings_enable)
    void enableNotificationsCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mNotificationSettingsViewModel.enableNotifications(isChecked);
    }

    @OnCheckedChanged(R.id.checkbox_f_notification_settings_sound)
    void notificationSoundCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mNotificationSettingsViewModel.enableNotificationsSound(isChecked);
    }

    @OnCheckedChanged(R.id.checkbox_f_notification_settings_vibrate)
    void notificationVibrateCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mNotificationSettingsViewModel.enableNotificationsVibrate(isChecked);
    }

    @OnClick(R.id.btn_f_notification_settings_cancel)
    void onCancelClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_f_notification_settings_ok)
    void onOkClick() {
        // Settings are persisted only here, and from the checkbox states rather than from the view
        // model's values.
        SettingsManager.NotificationSettings.enableNotifications(getContext(), mNotificationsCheckBox.isChecked());
        SettingsManager.NotificationSettings.enableNotificationsSound(getContext(), mSoundCheckBox.isChecked());
        SettingsManager.NotificationSettings.enableNotificationsVibrate(getContext(), mVibrateCheckBox.isChecked());

        getActivity().onBackPressed();
    }

    private void initDataObservers() {
        // Seeds the view model from the saved settings, so the screen starts from the last saved
        // choices.
        mNotificationSettingsViewModel.enableNotifications(SettingsManager.NotificationSettings.isNotificationsEnabled(getContext()));
        mNotificationSettingsViewModel.enableNotificationsSound(SettingsManager.NotificationSettings.isNotificationsSoundEnabled(getContext()));
        mNotificationSettingsViewModel.enableNotificationsVibrate(SettingsManager.NotificationSettings.isNotificationsVibrateEnabled(getContext()));

        // Observers are bound to this fragment's lifecycle, so they stop updating once it is
        // destroyed.
        mNotificationSettingsViewModel.getIsNotificationsEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNotificationsEnabled) {
                // A null value, meaning nothing has been set yet, leaves the checkboxes untouched.
                if (isNotificationsEnabled != null) {
                    mNotificationsCheckBox.setChecked(isNotificationsEnabled);
                    // Sound and vibration can be changed only while notifications are on.
                    mSoundCheckBox.setEnabled(isNotificationsEnabled);
                    mVibrateCheckBox.setEnabled(isNotificationsEnabled);

                    // Turning notifications off also unchecks sound and vibration, which fires
                    // their listeners and sets both view model values to false; if the user then
                    // presses OK, false is saved for all three.
                    if (!isNotificationsEnabled) {
                        mSoundCheckBox.setChecked(false);
                        mVibrateCheckBox.setChecked(false);
                    }
                }
            }
        });

        mNotificationSettingsViewModel.getIsNotificationsSoundEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNotificationsSoundEnabled) {
                if (isNotificationsSoundEnabled != null) {
                    mSoundCheckBox.setChecked(isNotificationsSoundEnabled);
                }
            }
        });

        mNotificationSettingsViewModel.getIsNotificationsVibrateEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNotificationsVibrateEnabled) {
                if (isNotificationsVibrateEnabled != null) {
                    mVibrateCheckBox.setChecked(isNotificationsVibrateEnabled);
                }
            }
        });
    }
}
