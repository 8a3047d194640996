/*
 * Connects the fragment's settings button to openAppSystemSettings and undoes that link on unbind.
 * The constructor finds the button in the given root view, keeps it, and attaches a debouncing
 * click listener. unbind may run only once after that: a second call finds the target cleared and
 * throws.
 */
package com.welderia.drivegreen.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class NoWifiStatePermissionHolderFragment_ViewBinding implements Unbinder {
    private NoWifiStatePermissionHolderFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View view2131362437;

    @UiThread
    public NoWifiStatePermissionHolderFragment_ViewBinding(final NoWifiStatePermissionHolderFragment target,
        View source) {
        this.target = target;

        View view;
        view =
            Utils.findRequiredView(source, R.id.view_permission_app_settings_button, "method 'openAppSystemSettings'");
        view2131362437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openAppSystemSettings();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view2131362437.setOnClickListener(null);
        view2131362437 = null;
    }
}
