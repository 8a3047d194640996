/*
 * Screen in the network settings flow that sets the activity title and, when its continue button
 * is tapped, replaces itself with BluetoothDevicesFragment. Its NetworkSettingsViewModel comes
 * from the hosting activity, so it shares state with the other fragments of that activity that
 * fetch the same model.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class ReadRfidCardFragment extends BaseInjectFragment<ActivityComponent> {
    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    @BindView(R.id.btn_continue_blue)
    TextView btnContinue;

    /**
     * Creates the fragment with an empty arguments bundle, and nothing here reads from it.
     */
    public static ReadRfidCardFragment newInstance() {
        Bundle args = new Bundle();
        final ReadRfidCardFragment fragment = new ReadRfidCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(final ActivityComponent dependency) {
        // Scoping the provider to the activity hands the same NetworkSettingsViewModel instance to
        // every fragment of that activity; the component then injects the model's own
        // dependencies.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        dependency.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(final View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Needs the view model that injectDependency sets; if this ran first, the field would
        // still be null.
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.bluetooth_text_device_configuration));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.btn_continue_blue)
    void onContinueClick() {
        final BluetoothDevicesFragment bluetoothDevicesFragment = BluetoothDevicesFragment.newInstance();
        mScreenNavigator.replaceFragment(bluetoothDevicesFragment, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.read_rfid_card_layout;
    }
}
