/*
 * A form for changing the user's password. Every keystroke in either field is forwarded to
 * UserPasswordSettingsViewModel, which answers through LiveData: validity of each field, whether a
 * change is allowed (this enables OK), loading state, toast messages and a changed flag. OK hides
 * the keyboard, rejects an empty field locally with a toast, and otherwise calls applyChanges.
 * When the changed flag becomes true the dialog is hidden and the screen closes.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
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
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.UserPasswordSettingsViewModel;

public class ChangeUserPasswordFragment extends BaseNavigationFragment<ActivityComponent> {

    @BindView(R.id.edit_text_f_change_pass_new_password)
    TextInputEditText newPasswordText;

    @BindView(R.id.edit_text_f_change_pass_old_password)
    TextInputEditText oldPasswordText;

    @BindView(R.id.input_layout_f_change_pass_new_password)
    TextInputLayout mNewPasswordInputLayout;

    @BindView(R.id.input_layout_f_change_pass_old_password)
    TextInputLayout mOldPasswordInputLayout;

    @BindView(R.id.btn_f_change_password_ok)
    Button mOkBtn;

    /**
     * Scoped to this fragment and injected before initView registers the observers.
     */
    private UserPasswordSettingsViewModel mChangeUserPasswordViewModel;

    public static ChangeUserPasswordFragment newInstance() {
        Bundle args = new Bundle();

        ChangeUserPasswordFragment fragment = new ChangeUserPasswordFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // After a configuration change this returns the existing instance, so typed values held by
        // the view model persist.
        mChangeUserPasswordViewModel = ViewModelProviders.of(this).get(UserPasswordSettingsViewModel.class);

        component.inject(mChangeUserPasswordViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_settings_change_password_label));

        initDataObservers();
    }

    @OnTextChanged(R.id.edit_text_f_change_pass_old_password)
    void onPasswordTextChanged(CharSequence text, int start, int before, int count) {
        // Sends the whole current text of the old-password field on each change, not just the
        // edited part.
        mChangeUserPasswordViewModel.setOldPasswordText(text.toString());
    }

    @OnTextChanged(R.id.edit_text_f_change_pass_new_password)
    void onPasswordAgainTextChanged(CharSequence text, int start, int before, int count) {
        // Sends the whole current text of the new-password field on each change.
        mChangeUserPasswordViewModel.setNewPasswordText(text.toString());
    }

    @OnClick(R.id.btn_f_change_password_cancel)
    void onCancelClick() {
        // Hides the keyboard before the screen is left.
        KeyboardUtils.hideKeyboard(getActivity());

        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_f_change_password_ok)
    void onOkClick() {
        KeyboardUtils.hideKeyboard(getActivity());

        // Checked here as well as in the view model: for example, old "abc" with an empty new
        // field shows the fill-in toast and applyChanges is not called.
        if (oldPasswordText.getText().toString().isEmpty() || newPasswordText.getText().toString().isEmpty()) {
            // set message for displaying
            String emptyPasswordMessage = getContext().getResources().getString(R.string.password_fill_blank_text);
            Toast.makeText(getContext(), emptyPasswordMessage , Toast.LENGTH_SHORT).show();
        } else {
            mChangeUserPasswordViewModel.applyChanges();
        }
    }

    private void initDataObservers() {
        mChangeUserPasswordViewModel.getIsOldPasswordValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                String errorMsg = null;

                // An error is shown only when the view model reports invalid and the field is not
                // empty; an empty field gets a null error, which clears it, so a blank form shows
                // no errors.
                if (isValid != null && !isValid &&
                    mOldPasswordInputLayout.getEditText() != null && mOldPasswordInputLayout.getEditText().getText().toString().length() != 0) {
                    // Passes 8 as the format argument of the error string.
                    errorMsg = getString(R.string.text_error_passwords_length, 8);
                }

                mOldPasswordInputLayout.setError(errorMsg);
            }
        });

        mChangeUserPasswordViewModel.getIsNewPasswordValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                String errorMsg = null;

                if (isValid != null && !isValid &&
                    mNewPasswordInputLayout.getEditText() != null && mNewPasswordInputLayout.getEditText().getText().toString().length() != 0) {
                    // The new password uses a separate format message, also given 8 as its
                    // argument.
                    errorMsg = getString(R.string.text_error_password_format, 8);
                }

                mNewPasswordInputLayout.setError(errorMsg);
            }
        });

        mChangeUserPasswordViewModel.getIsPasswordCanBeChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPasswordCanBeChanged) {
                // A null value counts as false, so OK stays disabled until the view model says the
                // change is allowed.
                mOkBtn.setEnabled(isPasswordCanBeChanged != null && isPasswordCanBeChanged);
            }
        });

        mChangeUserPasswordViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow != null) {
                    if (isShow) {
                        // Show loading dialog
                        showLoadingDialog(getString(R.string.text_dialog_loading));
                    } else {
                        hideLoadingDialog();
                    }
                }
            }
        });

        mChangeUserPasswordViewModel.getToastMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer msgRes) {
                if (msgRes != null) {
                    // Null is skipped; any other value is a string resource id.
                    Toast.makeText(ChangeUserPasswordFragment.this.getContext(), msgRes, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mChangeUserPasswordViewModel.getIsPasswordChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChanged) {
                // Only a true value closes the screen; false or null leave the form open for
                // another attempt.
                if (isChanged != null && isChanged) {
                    handleHideLoadingDialog();
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_change_user_password;
    }
}
