/*
 * Lets a user who arrived with a verification code enter a new password twice and submit it.
 * initView reads the code once from the arguments or restores it from saved state, and
 * onSaveInstanceState saves it again. Text changes feed the activity-scoped LoginViewModel, whose
 * LiveData drives field errors, the continue button, a loading dialog and toasts. A successful
 * reset starts LoginActivity and finishes this one, while back returns to LoginFragment.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;

/**
 * Forgot password fragment with views to input a new password and confirm the new password
 */
public class ForgotPasswordFragment extends BaseLoginFragment<ActivityComponent> implements IOnBackPressed{

    @BindView(R.id.input_layout_f_wi_fi_network_pass_new)
    TextInputLayout mTextNewPass;
    @BindView(R.id.input_layout_f_wi_fi_network_pass)
    TextInputLayout mTextPassAgain;

    @BindView(R.id.edit_text_f_wi_fi_network_pass_new)
    TextInputEditText textPassword;
    @BindView(R.id.btn_continue)
    Button mContinueBtn;
    private LoginViewModel mLoginViewModel;

    /**
     * Sent together with the new password on continue; stored in the saved state under the same
     * key that is read from the arguments.
     */
    String verificationCode="";
    public static ForgotPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        //The ViewModel is scoped to the activity, so it is shared with the other login fragments
        mLoginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        component.inject(mLoginViewModel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because initView clears the arguments after reading the code, so after recreation
        // the saved state holds the only copy.
        outState.putString("VerificationCode", verificationCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.forgot_password_layout;
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller must put "VerificationCode" into the arguments, because newInstance does not.
        // After the clear, a later initView keeps the code already read or restores it from the saved state.
        if (getArguments().containsKey("VerificationCode")) {
            verificationCode = getArguments().getString("VerificationCode");
            getArguments().clear();
        } else if (savedInstanceState != null) {
            // If the saved state lacks the key, the current value is kept.
            verificationCode = savedInstanceState.getString("VerificationCode", verificationCode);
        }

        mLoginScreenNavigator.setToolbarTitle(getResources().getString(R.string.text_forgot_password));
        mLoginScreenNavigator.showToolbar();
        // Resets both texts in the shared view model so that values left by another login fragment
        // do not carry into this form's checks.
        mLoginViewModel.setPasswordText("");
        mLoginViewModel.setPasswordAgainText("");
        initDataObservers();

    }

    @OnTextChanged(R.id.edit_text_f_wi_fi_network_pass_new)
    void onSsidTextChanged(CharSequence s) {
        // onSsidTextChanged handles the first password field and feeds setPasswordText, while the
        // second field feeds setPasswordAgainText and so acts as the confirmation.
        mLoginViewModel.setPasswordText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_wi_fi_network_pass)
    void onPasswordTextChanged(CharSequence s) {
        mLoginViewModel.setPasswordAgainText(s.toString());
    }

    @OnClick(R.id.btn_continue)
    void onNextClick() {
        // Sends only the first field's text with the code; the confirmation text is not sent.
        mLoginViewModel.resetNewPasswordCall(textPassword.getText().toString(),verificationCode);
    }

    /**
     * Method initiating data observers to handle LiveData changes.
     */
    private void initDataObservers() {
        mLoginViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                if (showDialog != null && showDialog) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();
                }
            }
        });

        mLoginViewModel.getIsPasswordValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPasswordValid) {
                // Only an explicit false shows the format error, filled in with the number 8; null
                // or true clears it.
                final String errorMsg = (isPasswordValid != null && !isPasswordValid) ? getString(
                        R.string.text_error_password_format, 8) : null;
                mTextNewPass.setError(errorMsg);
            }
        });

        mLoginViewModel.getIsPasswordAgainValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPasswordAgainValid) {
                String errorMsg = (isPasswordAgainValid != null && !isPasswordAgainValid) ? getString(
                        R.string.text_error_passwords_are_not_equals) : null;
                mTextPassAgain.setError(errorMsg);
            }
        });

        mLoginViewModel.getIsPasswordCanBeReset().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                mContinueBtn.setTextColor((isValid != null && isValid) ? ContextCompat
                        .getColor(getContext(), R.color.colorTextPrimaryLight) : ContextCompat
                        .getColor(getContext(), R.color.colorTextSecondary));

                // Null counts as false, so the continue button starts disabled and in the
                // secondary color until the view model reports true.
                mContinueBtn.setEnabled(isValid != null && isValid);
            }
        });
        mLoginViewModel.getNewPasswordLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true moves on: LoginActivity is started and this activity is finished, so
                // back does not return to the reset form.
                if(aBoolean!=null && aBoolean){
                    LoginActivity.start(getActivity());
                    getActivity().finish();
                }
            }
        });
        mLoginViewModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    // The value is a string resource id, so makeText loads the text from
                    // resources; null shows nothing.
                    Toast.makeText(getContext(),integer,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with a fresh LoginFragment through the navigator instead of
        // leaving the activity.
        mLoginScreenNavigator.replaceFragment(LoginFragment.newInstance(),false);
    }
}
