/*
 * Shows a single button that asks for an activation code, driving either a NewUserViewModel or a
 * LoginViewModel handed to newInstance. initView subscribes to the model's loading, message and
 * saved-to-database live data, and the button triggers the model's request. onResume checks the
 * arguments for an activation link and asks the model to verify the user id and key. A non-null
 * saved result restarts LoginActivity and finishes the current activity, while the back key swaps
 * in LoginFragment.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;

public class SendActivationFragment extends BaseLoginFragment<ActivityComponent> {

    @BindView(R.id.send_activation_code)
    Button mNextBtn;

    /**
     * Set only by newInstance and kept as a plain field, not in the arguments; every branch tests
     * it with instanceof, so a null or other model type makes the button, observers and link check
     * do nothing.
     */
    private ViewModel mUserModel;

    public SendActivationFragment() {
    }

    /**
     * The bundle starts empty; onResume reads the link keys from it, and a missing
     * APP_LINKING_ACTION skips the check.
     */
    public static SendActivationFragment newInstance(ViewModel model) {
        Bundle args = new Bundle();
        SendActivationFragment fragment = new SendActivationFragment();
        fragment.mUserModel = model;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activation_email_layout;
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initObserver();
        handleBackButton();
    }

    /**
     * The root view is made focusable and given focus because an OnKeyListener only receives key
     * events while its view has focus; returning true consumes the back key so default back
     * handling does not also run.
     */
    private void handleBackButton() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mScreenNavigator.replaceFragment(LoginFragment.newInstance(), true);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * A new-user model creates a new code from its own state, while a login model is given the
     * email currently held in its email text live data.
     */
    @OnClick(R.id.send_activation_code)
    void sendActivationCode() {
        if (mUserModel instanceof NewUserViewModel) {
            ((NewUserViewModel) mUserModel).createNewActivationCode();
        } else if (mUserModel instanceof LoginViewModel) {
            ((LoginViewModel) mUserModel).
                    createActivationCodeAndProceedLogin(((LoginViewModel) mUserModel).getEmailTextLiveData().getValue());
        }
    }

    /**
     * Observers are tied to this fragment's lifecycle, so they stop delivering once it is
     * destroyed; both branches register the same three observers, differing only in the extra
     * toast on login success.
     */
    void initObserver() {
        if (mUserModel instanceof NewUserViewModel) {
            ((NewUserViewModel) mUserModel).getIsShowLoadingDialogLiveData().observe(this,
                    isShow -> {
                        // A null value is treated like false and hides the dialog.
                        if (isShow != null && isShow) {
                            showLoadingDialog(getString(R.string.text_dialog_loading));
                        } else {
                            hideLoadingDialog();
                        }
                    });

            ((NewUserViewModel) mUserModel).getRequestStatusMessageLiveData()
                    .observe(this, messageId -> {
                        if (messageId != null) {
                            Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
                        }
                    });

            ((NewUserViewModel) mUserModel).getIsUserSavedToDBLiveData()
                    .observe(this, savedToDBResult -> {
                        // Only null is filtered; any other value restarts LoginActivity and
                        // finishes the host activity.
                        if (savedToDBResult != null) {
                            LoginActivity.start(getActivity());
                            getActivity().finish();
                        }
                    });
        } else if (mUserModel instanceof LoginViewModel) {
            ((LoginViewModel) mUserModel).getIsShowLoadingDialogLiveData().observe(this,
                    isShow -> {
                        if (isShow != null && isShow) {
                            showLoadingDialog(getString(R.string.text_dialog_loading));
                        } else {
                            hideLoadingDialog();
                        }
                    });

            ((LoginViewModel) mUserModel).getRequestStatusMessageLiveData()
                    .observe(this, messageId -> {
                        if (messageId != null) {
                            Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
                        }
                    });

            ((LoginViewModel) mUserModel).getIsUserSavedToDBLiveData()
                    .observe(this, savedToDBResult -> {
                        if (savedToDBResult != null) {
                            Toast.makeText(getContext(), getString
                                    (R.string.text_status_activation_completed), Toast.LENGTH_LONG).show();
                            LoginActivity.start(getActivity());
                            getActivity().finish();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments().getString("APP_LINKING_ACTION") != null) {
            // The link is acted on only when the action equals ACTION_ACTIVATION and the key is
            // non-empty; the user id is passed through as read, possibly null.
            if ((getArguments().getString(
                    "APP_LINKING_ACTION").
                    equals("ACTION_ACTIVATION"))
                    && !getArguments().getString("ACTIVATION_KEY").isEmpty()) {
                if (mUserModel instanceof NewUserViewModel) {
                    ((NewUserViewModel) mUserModel).mCheckAvtivationCode(
                            getArguments().getString("USER_ID"),
                            getArguments().getString("ACTIVATION_KEY"));
                } else if (mUserModel instanceof LoginViewModel) {
                    ((LoginViewModel) mUserModel).checkActivationCode(
                            getArguments().getString("USER_ID"),
                            getArguments().getString("ACTIVATION_KEY"));
                }
            }
        }
        // Clearing the arguments after the check makes a later resume find no action, so the same
        // link is verified only once.
        getArguments().clear();
    }
}
