/*
 * Confirms a WPS link. initView sets the toolbar title depending on the host activity, and tapping
 * the checked image opens the connected-devices list. It needs no view model, so it extends the
 * non-injecting base fragment.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseViewBindingFragment;

public class WpsConnectionLinkedFragment extends BaseViewBindingFragment{

    public static WpsConnectionLinkedFragment newInstance() {
        Bundle args = new Bundle();

        WpsConnectionLinkedFragment fragment = new WpsConnectionLinkedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setToolbarTitle is called separately on each activity type it is declared on. Under any
        // other host activity, the title is left unchanged.
        if (getActivity() != null && getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setToolbarTitle(
                    getResources().getString(R.string.text_network_settings_title));
        } else if (getActivity() != null && getActivity() instanceof NetworkSettingsActivity) {
            ((NetworkSettingsActivity) getActivity()).setToolbarTitle(
                    getResources().getString(R.string.text_network_settings_title));
        }
    }

    @OnClick(R.id.img_f_wi_fi_networks_checked)
    void onCheckedClick() {
        // Continues to ConnectedDevicesFragment, the same screen a successful add-device check
        // leads to in WiFiNetworksFragment.
        mScreenNavigator.replaceFragment(ConnectedDevicesFragment.newInstance(), true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wps_linked;
    }

}
