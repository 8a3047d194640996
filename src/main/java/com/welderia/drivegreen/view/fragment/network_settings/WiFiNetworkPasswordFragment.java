/*
 * Password step of the network settings flow: the user types a password for the Wi-Fi network
 * chosen in the shared NetworkSettingsViewModel, and tapping connect asks the model to connect the
 * EVC to the cloud. While the model reports a connection in progress, a Handler loop swaps the
 * form for a router animation, and when the model reports success the fragment navigates back. The
 * animation is shown and hidden only inside handleMessage, so the observer, onPause and the
 * delayed repeat all reach it through Handler messages.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class WiFiNetworkPasswordFragment extends BaseInjectFragment<ActivityComponent> implements Handler.Callback {
    /**
     * Delay in milliseconds between passes of the connecting animation.
     */
    private static final int CONNECT_ANIM_DURATION = 1200;
    /**
     * Message codes for mHandler; handleMessage leaves any other code unhandled.
     */
    private static final int MSG_SHOW_CONNECT_VIEW = 1001;
    private static final int MSG_HIDE_CONNECT_VIEW = 1002;

    @BindView(R.id.text_view_f_wi_fi_network_pass_type_title)
    TextView mPasswordForNetworkTitle;
    @BindView(R.id.input_layout_f_wi_fi_network_pass)
    TextInputLayout mTextInputLayout;
    @BindView(R.id.btn_f_wi_fi_network_pass_connect)
    Button mConnectBtn;
    @BindView(R.id.img_f_wi_fi_network_pass_evc)
    ImageView mImageViewEvc;
    @BindView(R.id.img_f_wi_fi_network_pass_router)
    ImageView mImageViewRouter;
    @BindView(R.id.txt_f_wi_fi_network_pass_connect_to_wi_fi)
    TextView mTextViewConnectToWifi;

    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    /**
     * Built with this fragment as its callback on the constructing thread's Looper, so every
     * message runs in handleMessage on that thread.
     */
    private final Handler mHandler = new Handler(this);

    public static WiFiNetworkPasswordFragment newInstance() {
        Bundle args = new Bundle();
        final WiFiNetworkPasswordFragment fragment = new WiFiNetworkPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wi_fi_network_password;
    }

    @Override
    protected void injectDependency(final ActivityComponent dependency) {
        // The activity scope makes this the same model instance that the other fragments of the
        // activity see.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        dependency.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(final View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Observers are registered once the view exists, because their callbacks write to the
        // bound views.
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
        initDataObservers();
    }

    @Override
    public void onPause() {
        // Queuing a hide also removes any pending show when it runs, so the delayed repeat stops
        // once the fragment pauses.
        mHandler.sendEmptyMessage(MSG_HIDE_CONNECT_VIEW);
        super.onPause();
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Returning false for an unknown code lets the Handler's own handleMessage process the
        // message.
        boolean isHandled = true;

        switch (msg.what) {
            case MSG_SHOW_CONNECT_VIEW: {
                startSearchAnimating();
                break;
            }
            case MSG_HIDE_CONNECT_VIEW: {
                stopSearchAnimating();
                break;
            }
            default: {
                isHandled = false;
            }
        }

        return isHandled;
    }

    @OnTextChanged(R.id.edit_text_f_wi_fi_network_pass)
    void onPasswordTextChanged(CharSequence text) {
        // The password is stored trimmed after each edit, so "  pass1 " is saved as "pass1".
        mNetworkSettingsViewModel.setCheckedSSIDPassword(text.toString().trim());
    }

    @OnClick(R.id.btn_f_wi_fi_network_pass_connect)
    void onConnectClick() {
        KeyboardUtils.hideKeyboard(getActivity());
        mNetworkSettingsViewModel.connectEvcToCloud(getActivity(), this, false);
    }

    private void initDataObservers() {
        mNetworkSettingsViewModel.getIsShowLoadingDialogConnection().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showLoadingDialog) {

                // Null counts as false, so a cleared value hides the animation.
                if (showLoadingDialog != null && showLoadingDialog) {
                    mHandler.sendEmptyMessage(MSG_SHOW_CONNECT_VIEW);
                } else {
                    mHandler.sendEmptyMessage(MSG_HIDE_CONNECT_VIEW);
                }
            }
        });

        mNetworkSettingsViewModel.getCheckedSSID().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                mPasswordForNetworkTitle.setText(getContext().getString(R.string.text_type_password_for_wi_fi_network, s));
            }
        });

        mNetworkSettingsViewModel.getCheckedSSIDPasswordLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Do nothing
            }
        });

        mNetworkSettingsViewModel.getIsEvcConnectedToCloudLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isConnected) {

                // Only true leaves the screen; false or null keeps the form open.
                if (isConnected != null && isConnected) {
                    navigateBack();
                }
            }
        });
    }

    private void navigateBack() {
        // The activity is null once the fragment is detached, and then nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void startSearchAnimating() {
        // Views become null after unbinding, so a show message that fires late does nothing, and
        // the loop ends because no new message is scheduled.
        if (mHandler == null ||
            mImageViewEvc == null ||
            mImageViewRouter == null ||
            mTextViewConnectToWifi == null ||
            mConnectBtn == null ||
            mPasswordForNetworkTitle == null ||
            mTextInputLayout == null) {

            return;
        }

        // Drops any queued show, so at most one delayed repeat is pending.
        mHandler.removeMessages(MSG_SHOW_CONNECT_VIEW);

        mImageViewEvc.setVisibility(View.VISIBLE);
        mImageViewRouter.setVisibility(View.VISIBLE);
        mTextViewConnectToWifi.setVisibility(View.VISIBLE);

        mConnectBtn.setVisibility(View.INVISIBLE);
        mPasswordForNetworkTitle.setVisibility(View.INVISIBLE);
        mTextInputLayout.setVisibility(View.INVISIBLE);

        // Only an Animatable drawable is started; any other drawable is shown as it is.
        if (mImageViewRouter.getDrawable() instanceof Animatable) {
            ((Animatable) mImageViewRouter.getDrawable()).start();
        }

        // Schedules the next pass: a show at 0 ms repeats at 1200 ms, 2400 ms and so on, until a
        // hide removes the pending message.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_CONNECT_VIEW, CONNECT_ANIM_DURATION);

    }

    private void stopSearchAnimating() {
        // Removed before the null check, so the loop ends even after the views are gone.
        mHandler.removeMessages(MSG_SHOW_CONNECT_VIEW);

        if (mImageViewRouter == null) {
            return;
        }

        if (mImageViewRouter.getDrawable() instanceof Animatable) {
            // stop animation
            Animatable animatable = (Animatable) mImageViewRouter.getDrawable();
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }

        // GONE here, but INVISIBLE in startSearchAnimating: the animation views give up their
        // space, while the hidden form keeps its place during the animation.
        mImageViewEvc.setVisibility(View.GONE);
        mImageViewRouter.setVisibility(View.GONE);
        mTextViewConnectToWifi.setVisibility(View.GONE);

        mConnectBtn.setVisibility(View.VISIBLE);
        mPasswordForNetworkTitle.setVisibility(View.VISIBLE);
        mTextInputLayout.setVisibility(View.VISIBLE);
    }
}
