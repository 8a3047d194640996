/*
 * Lets the user type a new password twice and, once both entries pass the view model's checks,
 * move on to the navigation screen. Each keystroke in either field is pushed into
 * PasswordViewModel. Its LiveData results return through the observers set up in initView: two set
 * or clear field errors, and the third enables the next button and switches its color. The next
 * click only starts NavigationActivity; the typed password is not passed on from here.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.viewmodel.login.PasswordViewModel;

@Deprecated
public class ChangePasswordFragment extends BaseLoginFragment<ActivityComponent> {

    @BindView(R.id.input_layout_f_password_pass)
    TextInputLayout mPasswordInputLayout;
    @BindView(R.id.input_layout_f_password_pass_again)
    TextInputLayout mPasswordAgainInputLayout;
    @BindView(R.id.btn_f_password_next)
    Button mNextBtn;

    private PasswordViewModel mPasswordViewModel;

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // The view model is scoped to this fragment, so it lasts as long as this fragment rather
        // than being shared with the activity; it is injected right after it is obtained.
        mPasswordViewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);
        component.inject(mPasswordViewModel);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_password;
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires the host activity to implement LoginScreenNavigator, since
        // mLoginScreenNavigator is null otherwise.
        mLoginScreenNavigator.setToolbarTitle(getString(R.string.text_reset_password));

        initDataObservers();
    }

    @OnTextChanged(R.id.edit_text_f_password_pass)
    void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, deletions included, sends the whole current text rather than just the
        // changed part.
        mPasswordViewModel.setPasswordText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_password_pass_again)
    void onPasswordAgainTextChanged(CharSequence s, int start, int before, int count) {
        mPasswordViewModel.setPasswordAgainText(s.toString());
    }

    @OnClick(R.id.btn_f_password_next)
    void onNextClick() {
        NavigationActivity.start(getContext());
    }

    /**
     * Method initiating data observers to handle LiveData changes.
     */
    private void initDataObservers() {
        mPasswordViewModel.getIsPasswordValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                // Null and true both clear the error; only an explicit false shows the message,
                // filled in with the number 8.
                String error =
                    (isValid != null && !isValid) ? getString(R.string.text_error_passwords_length, 8) : null;
                mPasswordInputLayout.setError(error);
            }
        });

        mPasswordViewModel.getIsPasswordAgainValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                String error = (isValid != null && !isValid) ? getString(
                    R.string.text_error_passwords_are_not_equals) : null;
                mPasswordAgainInputLayout.setError(error);
            }
        });

        mPasswordViewModel.getIsPasswordCanBeReset().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                // Null counts as not resettable, so the button stays disabled and in the secondary
                // text color until the view model reports true.
                mNextBtn.setTextColor((isValid != null && isValid) ? ContextCompat
                    .getColor(getContext(), R.color.colorTextPrimaryLight) : ContextCompat
                    .getColor(getContext(), R.color.colorTextSecondary));

                mNextBtn.setEnabled(isValid != null && isValid);
            }
        });
    }
}
