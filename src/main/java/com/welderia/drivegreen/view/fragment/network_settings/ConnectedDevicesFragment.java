/*
 * Shows the EVC name held in the activity-scoped NetworkSettingsViewModel and lets the user finish
 * setup. Because the view model comes from the host activity, the name observed here is the one
 * that earlier screens of the same activity set. Finishing setup opens NavigationActivity and
 * closes this activity, and pressing back closes the activity as well.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class ConnectedDevicesFragment extends BaseInjectFragment<ActivityComponent> implements IOnBackPressed {

    @BindView(R.id.txt_f_connected_devices_name)
    TextView mConnectedEvcName;
    @BindView(R.id.txt_f_connected_devices_title)
    TextView mConnectedEvcTitleName;

    private NetworkSettingsViewModel mNetworkSettingsViewModel;


    public static ConnectedDevicesFragment newInstance() {
        Bundle bundle = new Bundle();
        ConnectedDevicesFragment fragment = new ConnectedDevicesFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_connected_devices;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // ViewModelProviders.of(getActivity()) returns the instance scoped to the activity, so
        // every fragment of that activity shares one view model; inject then fills in its
        // dependencies.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        component.inject(mNetworkSettingsViewModel);

    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));

        // The fragment is the lifecycle owner, so updates arrive only while it is started and the
        // observer goes away when it is destroyed. Each new name puts a fixed string in the body
        // and formats the name into the title.
        mNetworkSettingsViewModel.getEvcNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String evcName) {
                mConnectedEvcName.setText(getContext().getString(R.string.text_finish_setup_or_add_new));
                mConnectedEvcTitleName.setText(getContext().getString(R.string.text_connected_devices, evcName));
            }
        });

        initDataObservers();
    }

    @OnClick(R.id.btn_f_connected_devices_finish_setup)
    void onFinishSetupClick() {
        // Starting navigation and then finishing removes this setup activity from the back stack,
        // so back from navigation does not return here.
        NavigationActivity.start(getActivity());
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // getActivity is null once the fragment is detached, so the check skips finishing in that
        // case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    private void initDataObservers() {

    }
}
