/*
 * Sends the user to this app's page in the system settings, where a missing permission can be
 * granted. The layout comes from getContentViewId and is bound through bindButterView. A click on
 * the settings button reaches openAppSystemSettings. That method builds an application-details
 * intent aimed at this package and starts it from the hosting activity.
 */
package com.welderia.drivegreen.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.core.BaseViewBindingFragment;

/**
 * Fragment that holds No WIFI state permission.
 */
public class NoWifiStatePermissionHolderFragment extends BaseViewBindingFragment {

    /**
     * URI scheme that, paired with the package name, points the application details screen at this
     * app.
     */
    public static final String SCHEME_PACKAGE = "package";

    public static NoWifiStatePermissionHolderFragment newInstance() {
        Bundle args = new Bundle();
        NoWifiStatePermissionHolderFragment fragment = new NoWifiStatePermissionHolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_no_main_permission_holder;
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.view_permission_app_settings_button)
    public void openAppSystemSettings() {
        showAppSystemSettings(getActivity());
    }

    /**
     * Method opens Application settings.
     *
     * @param context - context used to start the settings screen
     */
    private void showAppSystemSettings(Context context) {
        // For example, the package name becomes the URI "package:" followed by that name, so the
        // details screen opens for this app rather than a generic list.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(SCHEME_PACKAGE, context.getPackageName(), null));
        // Starts the settings screen in a new task, as a separate screen from this app's own task
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
