/*
 * Registration screen. Each text field, the country picker and the terms checkbox push their
 * values into a NewUserViewModel, and the LiveData observers set up in initView turn the model's
 * validity flags, loading state, messages and documents back into field errors, button state,
 * dialogs, toasts and navigation. Agreeing to the terms goes through two dialogs: tapping the
 * checkbox requests the membership contract, agreeing to it requests the privacy policy text, and
 * the answer to that second dialog sets the checkbox. The view model must be obtained in
 * injectDependency before initView runs, because the observers and every handler use it. Checkbox
 * and Next taps share one one-second debounce timestamp.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.dialog.PrivacyPolicyDialog;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;

import java.util.List;

public class NewUserFragment extends BaseLoginFragment<ActivityComponent> {

    /**
     * Minimum gap in milliseconds between accepted taps, compared against
     * SystemClock.elapsedRealtime in canProvideClickLogic.
     */
    private static final int CLICK_DELAY = 1000;

    private NewUserViewModel mNewUserModel;

    /**
     * Time of the last accepted checkbox or Next tap. Starting at zero lets the first tap through
     * once the device has been up for at least a second.
     */
    private long mLastComponentInteractionTimeMillis = 0;

    /**
     * Builds the fragment with an empty argument bundle, so no state is passed in.
     */
    public static NewUserFragment newInstance() {
        Bundle args = new Bundle();
        NewUserFragment fragment = new NewUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.input_layout_f_new_user_name)
    TextInputLayout mNameInputLayout;

    @BindView(R.id.input_layout_f_new_user_surname)
    TextInputLayout mSurnameInputLayout;

    @BindView(R.id.input_layout_f_new_user_email)
    TextInputLayout mEmailInputLayout;

    @BindView(R.id.input_layout_f_new_user_country)
    TextInputLayout mCountryInputLayout;

    @BindView(R.id.input_layout_f_new_user_phone)
    TextInputLayout mPhoneInputLayout;

    @BindView(R.id.input_layout_f_password_pass)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.input_layout_f_password_pass_again)
    TextInputLayout mPasswordAgainInputLayout;

    @BindView(R.id.btn_f_new_user_next)
    Button mNextBtn;

    @BindView(R.id.edit_text_f_new_user_country)
    TextInputEditText mCountryAutoCompleteTextView;

    @BindView(R.id.checkbox_f_password_privacy_policy)
    CheckBox mTermsAndConditionsCheckBox;

    @BindView(R.id.edit_text_f_new_user_phone)
    TextInputEditText mPhoneNumberEditText;

    /**
     * Both stay null until initView builds them. The item handler, the country click handlers and
     * the country names observer check for null before using them.
     */
    ListView countryListView = null;
    PopupWindow pw = null;

    @Override
    protected void injectDependency(ActivityComponent component) {
        // ViewModelProviders.of(this) scopes the model to this fragment, so it survives
        // configuration changes. Injection then fills the model's own dependencies.
        mNewUserModel = ViewModelProviders.of(this).get(NewUserViewModel.class);
        component.inject(mNewUserModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLoginScreenNavigator.setToolbarTitle(getString(R.string.text_new_user_title));
        mLoginScreenNavigator.showToolbar();
        setCheckBoxSpan();

        // Observers are registered before the popup's list view exists, and the country names
        // observer skips setting the adapter while countryListView is null.
        initDataObservers();

        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because it becomes the content of a PopupWindow rather than
        // part of the fragment layout.
        View popupView = layoutInflater.inflate(R.layout.view_country_list, null,
                false);

        countryListView = (ListView) popupView
                .findViewById(R.id.country_list_view);

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a country stores it in the model, shows it in the field and then closes
                // the popup.
                if (pw != null) {
                    mNewUserModel.setCountryText(adapterView.getItemAtPosition(i).toString());
                    mCountryAutoCompleteTextView.setText(adapterView.getItemAtPosition(i).toString());
                    pw.dismiss();
                }
            }
        });

        // The popup is full-screen and focusable, so the list covers the form and receives input
        // while it is shown.
        pw = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
    }

    /**
     * Each text handler forwards the whole current text to the model, and validation results come
     * back through the observers.
     */
    @OnTextChanged(R.id.edit_text_f_new_user_name)
    void onNameTextChanged(CharSequence s) {
        mNewUserModel.setNameText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_new_user_surname)
    void onSurnameTextChanged(CharSequence s) {
        mNewUserModel.setSurnameText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_new_user_email)
    void onEmailTextChanged(CharSequence s) {
        mNewUserModel.setEmailText(s.toString());
    }

    /**
     * Both the layout and its edit text open the same popup, centred with no offset; the new
     * ConstraintLayout is passed only as the parent argument.
     */
    @OnClick(R.id.input_layout_f_new_user_country)
    void onCountryClick() {
        if (pw != null) {
            ConstraintLayout parentLayout = new ConstraintLayout(getActivity());
            pw.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick(R.id.edit_text_f_new_user_country)
    void onCountryClick1() {
        if (pw != null) {
            ConstraintLayout parentLayout = new ConstraintLayout(getActivity());
            pw.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        }
    }

    @OnTextChanged(R.id.edit_text_f_new_user_phone)
    void onPhoneTextChanged(CharSequence s) {
        mNewUserModel.setPhoneText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_password_pass)
    void onPasswordTextChanged(CharSequence s) {
        mNewUserModel.setPasswordText(s.toString());
    }

    @OnTextChanged(R.id.edit_text_f_password_pass_again)
    void onPasswordAgainTextChanged(CharSequence s) {
        mNewUserModel.setPasswordAgainText(s.toString());
    }

    @OnCheckedChanged(R.id.checkbox_f_password_privacy_policy)
    void onCheckBoxCheckedChanged(boolean checked) {
        mNewUserModel.setIsTermsAndConditionsChecked(checked);
    }

    /**
     * The checkbox toggles itself before this click handler runs. A tap rejected by the debounce,
     * for example 400 ms after an accepted one, therefore flips it back, and that reverse toggle
     * also reaches onCheckBoxCheckedChanged and resets the model's flag.
     */
    @OnClick(R.id.checkbox_f_password_privacy_policy)
    void onClick() {
        if (!canProvideClickLogic()) {
            mTermsAndConditionsCheckBox.setChecked(!mTermsAndConditionsCheckBox.isChecked());
            return;
        }
        // An accepted tap requests the membership contract, and its arrival opens the first
        // consent dialog.
        mNewUserModel.getMembershipContract(getContext());
    }

    @OnClick(R.id.btn_f_new_user_next)
    void onNextClick() {
        // The keyboard is hidden even when the debounce rejects the tap.
        KeyboardUtils.hideKeyboard(getActivity());

        if (!canProvideClickLogic()) {
            return;
        }
        mNewUserModel.registerNewUser(getContext());
    }

    private void initDataObservers() {
        mNewUserModel.getCountryNamesLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> strings) {
                if (strings != null) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                            R.layout.country_text, R.id.text_country, strings);
                    if (countryListView != null)
                        countryListView.setAdapter(adapter);
                }
            }
        });

        // The Next button is enabled and given the primary text colour only while the model
        // reports the whole form valid; a null value leaves the button unchanged.
        mNewUserModel.getIsNewUserValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                if (isValid != null) {
                    mNextBtn.setTextColor(isValid
                            ? ContextCompat.getColor(getContext(), R.color.colorTextPrimaryLight)
                            : ContextCompat.getColor(getContext(), R.color.colorTextSecondary));
                    mNextBtn.setEnabled(isValid);
                }
            }
        });

        // An error shows only for an explicit false; null or true clears the layout's error.
        mNewUserModel.getIsEmailValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                mEmailInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_invalid_email)
                        : null);
            }
        });

        mNewUserModel.getIsPhoneValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                mPhoneInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_invalid_phone_number)
                        : null);
            }
        });

        mNewUserModel.getIsPasswordValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                // The number 8 fills the placeholder in the password format message.
                mPasswordInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_password_format, 8)
                        : null);
            }
        });

        mNewUserModel.getIsPasswordAgainValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isValid) {
                mPasswordAgainInputLayout.setError(isValid != null && !isValid
                        ? getString(R.string.text_error_passwords_are_not_equals)
                        : null);
            }
        });

        mNewUserModel.getCountryPhoneCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // An empty or null code is ignored. Otherwise the code replaces the phone text and
                // the cursor moves to its end, so typing continues after the code.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneNumberEditText.setText(s);
                    mPhoneNumberEditText.setSelection(s.length());
                }
            }
        });

        mNewUserModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // Null is treated like false and hides the dialog.
                if (show != null && show) {
                    NewUserFragment.this.showLoadingDialog(NewUserFragment.this.getString(R.string.text_dialog_loading));
                } else {
                    NewUserFragment.this.hideLoadingDialog();
                }
            }
        });

        mNewUserModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer stringId) {
                if (stringId != null) {
                    // The value is a string resource id, which makeText resolves to its text.
                    Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mNewUserModel.getMembershipContractLiveData().observe(this, new Observer<GetMembershipContractJsonResponse>() {
            @Override
            public void onChanged(@Nullable GetMembershipContractJsonResponse getMembershipContractJsonResponse) {
                // A null value opens no dialog.
                if (getMembershipContractJsonResponse == null) {
                    return;
                }
                PrivacyPolicyDialog.show(getActivity(),
                        getMembershipContractJsonResponse.getResult(),
                        new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                            @Override
                            public void onAgree(boolean isAgree) {
                                // Agreeing fetches the privacy policy text for the second dialog.
                                // Declining unchecks the box, or finishes the activity if the
                                // checkbox field has already been cleared.
                                if (isAgree) {
                                    mNewUserModel.getPrivacyPolicy(getContext());
                                } else {
                                    if (mTermsAndConditionsCheckBox == null && getActivity() != null) {
                                        getActivity().finish();
                                    } else {
                                        mTermsAndConditionsCheckBox.setChecked(false);
                                    }
                                }
                            }
                        });
            }
        });

        mNewUserModel.getPrivacyPolicyTextLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String policyText) {
                PrivacyPolicyDialog.show(getActivity(),
                        policyText,
                        new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
                            @Override
                            public void onAgree(boolean isAgree) {
                                // The checkbox ends up checked only if the user agrees in this
                                // second dialog.
                                if (mTermsAndConditionsCheckBox == null && getActivity() != null) {
                                    getActivity().finish();
                                } else {
                                    mTermsAndConditionsCheckBox.setChecked(isAgree);
                                }
                            }
                        });
            }
        });

        mNewUserModel.getIsSendActivationCodeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show != null && show) {
                    // Passes this fragment's view model instance to the activation screen.
                    mScreenNavigator.replaceFragment(SendActivationFragment.newInstance(mNewUserModel), true);
                }
            }
        });

        mNewUserModel.getIsUserSavedToDBLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
            }
        });
    }

    /**
     * Underlines the whole label and colours it with the accent colour; the exclusive flags keep
     * the spans from growing when text is inserted at their edges.
     */
    private void setCheckBoxSpan() {
        Spannable wordToSpan = new SpannableString(getString(R.string.text_have_read_terms_and_conditions));

        wordToSpan.setSpan(new UnderlineSpan(), 0, wordToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 0, wordToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTermsAndConditionsCheckBox.setText(wordToSpan);
    }

    /**
     * The timestamp advances only on accepted taps, so the window runs from the last accepted one.
     * With a tap accepted at 5000 ms, taps at 5600 and 5900 are rejected and a tap at 6000 is
     * accepted.
     */
    private boolean canProvideClickLogic() {
        boolean canProvideClickLogic = (SystemClock.elapsedRealtime() - mLastComponentInteractionTimeMillis) >= CLICK_DELAY;
        if (canProvideClickLogic) {
            mLastComponentInteractionTimeMillis = SystemClock.elapsedRealtime();
        }
        return canProvideClickLogic;
    }

    @Override
    protected int getContentViewId() {
        // Layout id this fragment hands to its base class.
        return R.layout.fragment_new_user;
    }
}
