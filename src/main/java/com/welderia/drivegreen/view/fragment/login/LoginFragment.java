/*
 * Drives the email/password and Google sign-in screen. Text edits and taps go into a
 * LoginViewModel, and the results come back through LiveData observers added in onStart: field
 * errors, the enabled state of Next, loading dialogs, toasts, navigation and dialogs. When login
 * reports that agreements are needed, a NewUserViewModel fetches the membership contract, the
 * privacy policy or both, shows them in dialogs and records acceptance. It then asks
 * LoginViewModel to check devices again, which feeds the same navigation observer. Both view
 * models are scoped to the host activity, so their state outlives this fragment.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.dialog.MovedUserDialog;
import com.welderia.drivegreen.view.dialog.PrivacyPolicyDialog;
import com.welderia.drivegreen.view.dialog.TextInputWithDescriptionDialog;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;

public class LoginFragment extends BaseLoginFragment<ActivityComponent> {

    private static final String TAG = LoginFragment.class.getCanonicalName();
    /**
     * Minimum gap in milliseconds between accepted taps, compared with SystemClock.elapsedRealtime
     * in canProvideClickLogic.
     */
    private static final int CLICK_DELAY = 1000;
    /**
     * Request code sent with each Google sign-in started from this fragment, both from the button
     * and after the privacy policy is accepted.
     */
    public static final int GOOGLE_SIGN_IN = 101;

    @BindView(R.id.edit_text_f_login_email)
    TextInputEditText mEmailInputField;

    @BindView(R.id.input_layout_f_login_email)
    TextInputLayout mEmailTextInputLayout;

    @BindView(R.id.input_layout_f_login_password)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.btn_f_login_next)
    Button mNextBtn;

    private LoginViewModel mLoginViewModel;
    private NewUserViewModel mNewUserModel;

    /**
     * Time of the last accepted forgot-password or Next tap. Because it starts at 0, the first tap
     * passes whenever the time since boot is at least CLICK_DELAY.
     */
    private long mLastComponentInteractionTimeMillis = 0;
    /**
     * Records which agreement flow the navigation observer started. The membership-accept observer
     * reads it to decide between finishing and going on to the privacy policy.
     */
    private int agreementType;

    /**
     * Holds only the dialogs opened by the agreement observers, so that a newer agreement dialog
     * or onStop can dismiss the current one.
     */
    private AlertDialog alertDialog = null;

    /**
     * The bundle starts empty, so onResume acts only if an APP_LINKING_ACTION string is later put
     * into these arguments.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login;
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Both view models come from the activity's provider, so other fragments of the same
        // activity share these instances; injection fills their dependencies before they are used
        // here.
        mLoginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        component.inject(mLoginViewModel);

        mNewUserModel = ViewModelProviders.of(getActivity()).get(NewUserViewModel.class);
        component.inject(mNewUserModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLoginScreenNavigator.hideToolbar();
        mLoginViewModel.setEmailTextIfExists();
    }

    /**
     * Set in onStart and used by the privacy-policy observer as the fragment that starts Google
     * sign-in; it is null until the first onStart.
     */
    private LoginFragment mFragmentActivity = null;

    @Override
    public void onStart() {
        super.onStart();

        mFragmentActivity = this;

        initDataObservers();
        initAgreementObservers();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the view model's clients for this activity. NewUserViewModel observers are
        // removed here because initAgreementObservers adds new anonymous observers on every
        // onStart. The open agreement dialog is then closed.
        mLoginViewModel.releaseClients(getActivity());

        mNewUserModel.getIsShowLoadingDialogLiveData().removeObservers(this);
        mNewUserModel.getRequestStatusMessageLiveData().removeObservers(this);
        mNewUserModel.getMembershipContractLiveData().removeObservers(this);
        mNewUserModel.getPrivacyPolicyTextLiveData().removeObservers(this);
        mNewUserModel.getMembershipAcceptLiveData().removeObservers(this);
        mNewUserModel.getPrivacyAcceptLiveData().removeObservers(this);
        mNewUserModel.clearLiveDataForAgreementDialogs();
        closeCurrentDialog();
    }

    private void closeCurrentDialog() {
        // Only a dialog still on screen is dismissed. A failure while dismissing is logged and not
        // rethrown, so onStop and the agreement observers carry on.
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "dialog error:", e);
            }
        }
    }

    @Override
    public void onPause() {
        // The activation-code dialog observer is removed at pause, earlier than the others; it is
        // added again only in onStart.
        mLoginViewModel.getIsShowActivationCodeDialogLiveData().removeObservers(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Deep-link handling that runs on every resume. ACTION_RESET_PASSWORD opens
        // ForgotPasswordFragment and ACTION_ACTIVATION opens SendActivationFragment, and each gets
        // this fragment's whole argument bundle. A missing or different value leaves the screen
        // unchanged.
        if (getArguments() != null && getArguments().getString("APP_LINKING_ACTION") != null) {
            if (getArguments().getString("APP_LINKING_ACTION").equals("ACTION_RESET_PASSWORD")) {
                ForgotPasswordFragment fragment = ForgotPasswordFragment.newInstance();
                fragment.setArguments(getArguments());

                mScreenNavigator.replaceFragment(fragment, true);
            } else if (getArguments().getString("APP_LINKING_ACTION").equals("ACTION_ACTIVATION")) {
                SendActivationFragment fragment = SendActivationFragment.newInstance(mLoginViewModel);
                fragment.setArguments(getArguments());

                mScreenNavigator.replaceFragment(fragment, true);
            }
        }
    }

    @OnTextChanged(R.id.edit_text_f_login_email)
    void onEmailTextChanged(CharSequence text) {
        mLoginViewModel.setEmail(text.toString().trim());
    }

    @OnTextChanged(R.id.edit_text_f_login_password)
    void onPasswordTextChanged(CharSequence text) {
        mLoginViewModel.setPassword(text.toString().trim());
    }

    @OnClick(R.id.btn_f_login_forgot_pass)
    void onForgotPassClick() {
        if (!canProvideClickLogic()) {
            return;
        }
        forgotPassword();
    }

    @OnClick(R.id.btn_f_login_next)
    void onNextClick() {
        // The keyboard is hidden before the debounce check, so even a rejected tap closes it.
        KeyboardUtils.hideKeyboard(getActivity());
        if (!canProvideClickLogic()) {
            return;
        }

        // The activity is handed to the view model right before login starts.
        mLoginViewModel.setmOwner(getActivity());
        mLoginViewModel.login();
    }

    @OnClick(R.id.btn_f_login_new_user)
    void onNewUserClick() {
        // Unlike the forgot-password and Next buttons, this tap is not passed through
        // canProvideClickLogic.
        mScreenNavigator.replaceFragment(NewUserFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_f_login_log_in_google)
    void signInWithGoogle() {
        mLoginViewModel.signInWithGoogle(this, GOOGLE_SIGN_IN);
    }

    //==============================================================================================
    // Private Methods
    //==============================================================================================

    private void initDataObservers() {
        // A null or empty value leaves the field untouched. setText fires the bound text watcher,
        // so onEmailTextChanged also stores the restored email in the view model.
        mLoginViewModel.getLastEnteredEmailLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String lastSuccessfulEmail) {
                if (!TextUtils.isEmpty(lastSuccessfulEmail)) {
                    mEmailInputField.setText(lastSuccessfulEmail);
                }
            }
        });

        mLoginViewModel.getIsEmailValidLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                // Null clears the error, so only an explicit false shows the invalid-email
                // message.
                mEmailTextInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_invalid_email)
                        : null);
            }
        });

        mLoginViewModel.getIsPasswordValidLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                // Same rule as the email field; 8 is passed as the format argument of the length
                // message.
                mPasswordInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_passwords_length, 8)
                        : null);
            }
        });

        mLoginViewModel.getIsFieldsCorrectLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isCorrect) {
                // Null counts as not correct, so Next stays disabled until the view model reports
                // true.
                mNextBtn.setEnabled(isCorrect != null && isCorrect);
            }
        });

        mLoginViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                // Null is ignored, true shows the shared loading dialog and false hides it.
                if (showDialog != null) {
                    if (showDialog) {
                        showLoadingDialog(getString(R.string.text_dialog_loading));
                    } else {
                        hideLoadingDialog();
                    }
                }
            }
        });

        mLoginViewModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer messageId) {
                if (messageId != null) {
                    // The value is a string resource id, which Toast resolves to text.
                    Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLoginViewModel.getNavigateToActionData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer actionType) {
                // The two screen actions close the login activity and start the next one. The
                // three agreement actions set agreementType and fetch the first document: the
                // membership contract for the combined and membership-only flows, and the privacy
                // policy for the privacy-only flow. Unknown values and a detached activity do
                // nothing.
                if (actionType != null) {
                    FragmentActivity activity = getActivity();
                    switch (actionType) {
                        case LoginViewModel.NavigateAction.TO_ADD_NEW_DEVICE_SCREEN:
                            if (activity != null) {
                                activity.finish();
                                NetworkSettingsActivity.start(activity);
                            }
                            break;
                        case LoginViewModel.NavigateAction.TO_NAVIGATION_SCREEN:
                            if (activity != null) {
                                activity.finish();
                                NavigationActivity.start(activity);
                            }
                            break;

                        case LoginViewModel.NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP:
                            if (getActivity() != null) {
                                agreementType = LoginViewModel.NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP;
                                mNewUserModel.getMembershipContract(getContext());
                            }
                            break;

                        case LoginViewModel.NavigateAction.TO_AGREEMENT_PRIVACY:
                            if (getActivity() != null) {
                                agreementType = LoginViewModel.NavigateAction.TO_AGREEMENT_PRIVACY;
                                mNewUserModel.getPrivacyPolicy(getContext());
                            }
                            break;

                        case LoginViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP:
                            if (getActivity() != null) {
                                agreementType = LoginViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP;
                                mNewUserModel.getMembershipContract(getContext());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mLoginViewModel.getIsShowActivationCodeDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                // The dialog is prefilled with the view model's current email text. The address
                // the user confirms goes to createActivationCodeAndProceedLogin.
                if (showDialog != null && showDialog) {
                    TextInputWithDescriptionDialog.show(getActivity(), R.string.text_dialog_title_activation_link,
                            R.string.text_hint_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                            mLoginViewModel.getEmailTextLiveData().getValue(), new TextInputWithDescriptionDialog.OnTextEnteredListener() {
                                @Override
                                public void onTextEntered(String text) {
                                    mLoginViewModel.createActivationCodeAndProceedLogin(text);
                                }
                            });
                }
            }
        });

        mLoginViewModel.getIsSendActivationCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show != null && show) {
                    // The same LoginViewModel instance is handed to SendActivationFragment, so
                    // both screens work on shared state.
                    mLoginScreenNavigator.replaceFragment(SendActivationFragment.newInstance(mLoginViewModel), true);
                }
            }
        });

        // These two observers are final fields, so observing again on a later onStart reuses the
        // same instances. Their chain runs like this: membership text, agree, privacy text, agree,
        // Google sign-in.
        mLoginViewModel.getMembershipContractTextLiveData().observe(this, mMembershipContractObserver);

        mLoginViewModel.getPrivacyPolicyTextLiveData().observe(this, mPrivacyPolicyObserver);
    }

    /**
     * Null or empty text shows nothing. Agreeing requests the privacy policy, whose arrival
     * triggers mPrivacyPolicyObserver; declining releases the clients. This dialog is not stored
     * in alertDialog, so closeCurrentDialog does not close it.
     */
    private final Observer<String> mMembershipContractObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable final String text) {
            if (!TextUtils.isEmpty(text)) {
                PrivacyPolicyDialog.show(getActivity(), text, new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                    @Override
                    public void onAgree(boolean agree) {
                        if (agree) {
                            mLoginViewModel.getPrivacyPolicy();
                        } else {
                            mLoginViewModel.releaseClients(getActivity());
                        }
                    }
                });
            }
        }
    };

    /**
     * Agreeing restarts Google sign-in from this fragment and logs a sign-up event tagged "Gmail".
     * The sign-in call is skipped while mFragmentActivity is still null, but the event is logged
     * either way.
     */
    private final Observer<String> mPrivacyPolicyObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable final String text) {
            if (!TextUtils.isEmpty(text)) {
                PrivacyPolicyDialog.show(getActivity(), text, new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                    @Override
                    public void onAgree(boolean agree) {
                        if (agree) {
                            if (mFragmentActivity != null) {
                                mLoginViewModel.signInWithGoogle(mFragmentActivity, GOOGLE_SIGN_IN);
                            }
                            FabricAnswersUtils.logSignUpEvent("Gmail", true);
                        } else {
                            mLoginViewModel.releaseClients(getActivity());
                        }
                    }
                });
            }
        }
    };

    private void openMovedUserDialog() {
        // The moved-user dialog is prefilled with whatever is typed in the email field, and the
        // confirmed address goes to the same new-password request as forgot-password.
        MovedUserDialog.show(getActivity(), mEmailInputField.getText().toString(), new TextInputWithDescriptionDialog.OnTextEnteredListener() {
            @Override
            public void onTextEntered(String text) {
                mLoginViewModel.checkEmailAndSendNewPasswordRequest(text);
                KeyboardUtils.hideKeyboard(getActivity());
            }
        });
    }

    private void forgotPassword() {
        // The observer removes itself on its first delivery, so one tap shows at most one email
        // dialog. A null email still uses up that delivery and shows nothing.
        mLoginViewModel.forgotPassword();
        mLoginViewModel.getEmailTextForDialogLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String email) {
                mLoginViewModel.getEmailTextForDialogLiveData().removeObserver(this);
                if (email != null) {
                    showEmailDialog(email);
                }
            }
        });
    }

    private void showEmailDialog(String email) {
        // The dialog starts with the given email. The confirmed text goes to
        // checkEmailAndSendNewPasswordRequest and then the keyboard is hidden.
        TextInputWithDescriptionDialog.show(getActivity(), R.string.text_dialog_title_forgot_password,
                R.string.text_hint_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                email, new TextInputWithDescriptionDialog.OnTextEnteredListener() {
                    @Override
                    public void onTextEntered(String text) {
                        mLoginViewModel.checkEmailAndSendNewPasswordRequest(text);
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                });
    }

    private boolean canProvideClickLogic() {
        // Example: last accepted tap at 5000 ms and a new tap at 5400 gives 400 < 1000, so it is
        // rejected and the timestamp stays 5000. A tap at 6100 gives 1100, so it is accepted and
        // the timestamp becomes 6100. Rejected taps never extend the window.
        if (SystemClock.elapsedRealtime() - mLastComponentInteractionTimeMillis < CLICK_DELAY) {
            return false;
        }
        mLastComponentInteractionTimeMillis = SystemClock.elapsedRealtime();
        return true;
    }

    private void initAgreementObservers() {
        // Same loading-dialog and toast handling as for LoginViewModel, driven here by
        // NewUserViewModel's agreement requests.
        mNewUserModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                if (showDialog != null) {
                    if (showDialog) {
                        showLoadingDialog(getString(R.string.text_dialog_loading));
                    } else {
                        hideLoadingDialog();
                    }
                }
            }
        });

        mNewUserModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer messageId) {
                if (messageId != null) {
                    Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mNewUserModel.getMembershipContractLiveData().observe(this, new Observer<GetMembershipContractJsonResponse>() {
            @Override
            public void onChanged(@Nullable GetMembershipContractJsonResponse response) {
                // Null is skipped. Otherwise any agreement dialog already open is closed first, so
                // only one is on screen, and the new one is kept for later dismissal. Declining
                // logs the user out.
                if (response == null) return;
                closeCurrentDialog();
                alertDialog = PrivacyPolicyDialog.show(getActivity(), response.getResult(), new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                    @Override
                    public void onAgree(boolean agree) {
                        if (agree) {
                            mNewUserModel.acceptMembershipContract();
                        } else {
                            mLoginViewModel.logout();
                        }
                    }
                });
            }
        });

        mNewUserModel.getPrivacyPolicyTextLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                // Same single-dialog handling as the membership contract; agreeing records privacy
                // acceptance and declining logs out.
                if (text == null) return;
                closeCurrentDialog();
                alertDialog = PrivacyPolicyDialog.show(getActivity(), text, new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                    @Override
                    public void onAgree(boolean agree) {
                        if (agree) {
                            mNewUserModel.acceptPrivacyContract();
                        } else {
                            mLoginViewModel.logout();
                        }
                    }
                });
            }
        });

        mNewUserModel.getMembershipAcceptLiveData().observe(this, new Observer<AgreementAcceptStatus>() {
            @Override
            public void onChanged(@Nullable AgreementAcceptStatus response) {
                if (response != null) {
                    // A failed accept is only reported in a toast, and the flow continues either
                    // way. The membership-only flow ends here, while the combined flow goes on to
                    // fetch the privacy policy.
                    if (response.getStatus() != AgreementAcceptStatus.Status.SUCCESS) {
                        Toast.makeText(getContext(), response.getStatusMessage(), Toast.LENGTH_LONG).show();
                    }
                    if (agreementType == LoginViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP) {
                        endOfAgreement();
                    } else {
                        mNewUserModel.getPrivacyPolicy(getContext());
                    }
                }
            }
        });

        mNewUserModel.getPrivacyAcceptLiveData().observe(this, new Observer<AgreementAcceptStatus>() {
            @Override
            public void onChanged(@Nullable AgreementAcceptStatus response) {
                if (response != null) {
                    if (response.getStatus() != AgreementAcceptStatus.Status.SUCCESS) {
                        Toast.makeText(getContext(), response.getStatusMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Privacy acceptance, successful or not, always ends the flow, because the
                    // privacy policy is the last document in both flows that show it.
                    endOfAgreement();
                }
            }
        });
    }

    private void endOfAgreement() {
        // Shows loading and asks LoginViewModel to check devices. It passes the navigation
        // LiveData itself, so the result comes back through the navigate observer set up in
        // initDataObservers. The cast depends on that getter returning a MutableLiveData.
        showLoadingDialog(getString(R.string.text_dialog_loading));
        mLoginViewModel.checkDevicesForNavigation((MutableLiveData<Integer>) mLoginViewModel.getNavigateToActionData(), 0);
    }
}
