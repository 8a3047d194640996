/*
 * Binds the notification settings layout to its fragment: it finds the three checkboxes and two
 * buttons, stores the checkboxes into fragment fields, and forwards their events to the fragment's
 * handlers. Checkbox changes are forwarded with the button and its new state, while button clicks
 * are debounced. unbind clears the fields and detaches every listener, and fails if it is called a
 * second time.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  /**
   * The checkbox views are kept here so their change listeners can be removed after the fragment's
   * fields are nulled.
   */
  private View notificationsEnableView;

  private View soundView;

  private View vibrateView;

  /**
   * The cancel and OK buttons have no fields on the fragment; these references exist only for
   * unbind.
   */
  private View cancelView;

  private View okView;

  @UiThread
  public NotificationSettingsFragment_ViewBinding(final NotificationSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types throw at bind time, with a description naming the field and
    // handler involved.
    view = Utils.findRequiredView(source, R.id.checkbox_f_notification_settings_enable, "field 'mNotificationsCheckBox' and method 'enableNotificationsCheckedChanged'");
    target.mNotificationsCheckBox = Utils.castView(view, R.id.checkbox_f_notification_settings_enable, "field 'mNotificationsCheckBox'", CheckBox.class);
    notificationsEnableView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards every checked-state change, whether it came from a user tap or from a
        // setChecked call in code.
        target.enableNotificationsCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_f_notification_settings_sound, "field 'mSoundCheckBox' and method 'notificationSoundCheckedChanged'");
    target.mSoundCheckBox = Utils.castView(view, R.id.checkbox_f_notification_settings_sound, "field 'mSoundCheckBox'", CheckBox.class);
    soundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.notificationSoundCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_f_notification_settings_vibrate, "field 'mVibrateCheckBox' and method 'notificationVibrateCheckedChanged'");
    target.mVibrateCheckBox = Utils.castView(view, R.id.checkbox_f_notification_settings_vibrate, "field 'mVibrateCheckBox'", CheckBox.class);
    vibrateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.notificationVibrateCheckedChanged(p0, p1);
      }
    });
    // Both buttons are looked up only to attach their debounced click handlers.
    view = Utils.findRequiredView(source, R.id.btn_f_notification_settings_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_notification_settings_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // Stops a repeat unbind from touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment keeps no views after unbind.
    target.mNotificationsCheckBox = null;
    target.mSoundCheckBox = null;
    target.mVibrateCheckBox = null;

    ((CompoundButton) notificationsEnableView).setOnCheckedChangeListener(null);
    // The checkbox listeners were removed by setting them to null before this reference was
    // dropped.
    notificationsEnableView = null;
    ((CompoundButton) soundView).setOnCheckedChangeListener(null);
    soundView = null;
    ((CompoundButton) vibrateView).setOnCheckedChangeListener(null);
    vibrateView = null;
    // The buttons only had click listeners, so clearing those completes the teardown.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
