/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each required view by
 * id, fills the fragment's annotated fields and gives every clickable row a
 * DebouncingOnClickListener that calls the matching handler. Each clickable row is also kept in
 * its own field, so unbind can detach its listener later. unbind clears the fragment's view fields
 * and those listeners, and it can run only once per binding.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment the views are bound to; set to null by unbind, which marks the bindings as cleared.
     */
    private SettingsFragment target;

    /**
     * These fields hold the clickable rows only so that unbind can remove their listeners.
     */
    private View view2131362112;
    private View view2131362111;
    private View view2131362110;
    private View view2131362113;
    private View view2131362115;
    private View view2131362114;
    private View view2131362116;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or has the wrong type. The
        // quoted text names the field in that error.
        target.mUserProfileName = Utils.findRequiredViewAsType(source, R.id.txt_f_settings_change_profile_value, "field 'mUserProfileName'", TextView.class);
        target.mTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_f_settings_change_time_value, "field 'mTimeValue'", TextView.class);
        target.mLanguageValue = Utils.findRequiredViewAsType(source, R.id.txt_f_settings_change_language_value, "field 'mLanguageValue'", TextView.class);
        // The password row is both a field and a click target, so it is found once, cast for the
        // field and then given its listener.
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_change_password, "field 'mBtnPassword' and method 'onChangePasswordClick'");
        target.mBtnPassword = Utils.castView(view, R.id.linear_layout_f_settings_change_password, "field 'mBtnPassword'", LinearLayout.class);
        view2131362111 = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession. It works
        // on top of the fragment's own one-second throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePasswordClick();
            }
        });
        target.mBtnPasswordLineView = Utils.findRequiredView(source, R.id.password_line_view, "field 'mBtnPasswordLineView'");
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_change_profile, "method 'onChangeProfileClick'");
        view2131362112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_change_time, "method 'onChangeTimeClick'");
        view2131362113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_change_language, "method 'onChangeLanguageClick'");
        view2131362110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeLanguageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_notifications, "method 'onNotificationSettingsClick'");
        view2131362115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_network, "method 'onNetworkSettingsClick'");
        view2131362114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetworkSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_f_settings_reset, "method 'onResetSettingsClick'");
        view2131362116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetSettingsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it holds no references to the views after unbinding.
        target.mUserProfileName = null;
        target.mTimeValue = null;
        target.mLanguageValue = null;
        target.mBtnPassword = null;
        target.mBtnPasswordLineView = null;

        // Removes each listener so the views no longer hold a reference to the fragment through
        // it.
        view2131362111.setOnClickListener(null);
        view2131362111 = null;
        view2131362112.setOnClickListener(null);
        view2131362112 = null;
        view2131362113.setOnClickListener(null);
        view2131362113 = null;
        view2131362110.setOnClickListener(null);
        view2131362110 = null;
        view2131362115.setOnClickListener(null);
        view2131362115 = null;
        view2131362114.setOnClickListener(null);
        view2131362114 = null;
        view2131362116.setOnClickListener(null);
        view2131362116 = null;
    }
}
