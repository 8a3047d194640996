/*
 * Shows a form for editing the user's name, surname, email, country and phone, and submits it
 * through ProfileSettingsViewModel. Every text change is pushed into the view model through its
 * setters. Observers on the view model's LiveData push state back: the loaded user fills the
 * fields, validity flags set field errors and enable OK, and loading, message and success values
 * drive a dialog, a toast and leaving the screen. The country is picked from a full-screen popup
 * list filled from the country names LiveData. injectDependency must create the view model before
 * initView registers the observers, and the observers are registered before the popup is built.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.ProfileSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;

import java.util.List;

public class ChangeUserProfileSettingsFragment
        extends BaseNavigationFragment<ActivityComponent> {

    @BindView(R.id.input_layout_f_change_user_country)
    TextInputLayout minputLayoutChangeUserCountry;
    /**
     * Built in initView from the popup layout; the country names observer sets its adapter only
     * once it exists.
     */
    ListView countryListView;
    /**
     * Stays null until initView builds the popup, and every use checks for null, so clicks before
     * then do nothing.
     */
    PopupWindow pw = null;
    @BindView(R.id.edit_text_f_change_user_email)
    TextInputEditText mEmailEditText;
    @BindView(R.id.input_layout_f_change_user_email)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.edit_text_f_change_user_name)
    TextInputEditText mUserNameEditText;
    @BindView(R.id.edit_text_f_change_user_surname)
    TextInputEditText mSurnameEditText;
    @BindView(R.id.edit_text_f_change_user_country)
    TextInputEditText mCountryCompleteTextView;
    @BindView(R.id.edit_text_f_change_user_phone)
    TextInputEditText mPhoneEditText;
    @BindView(R.id.input_layout_f_change_user_phone)
    TextInputLayout mPhoneTextInputLayout;
    @BindView(R.id.btn_f_change_user_ok)
    Button mOkBtn;
    private String mCountry = "";
    private ProfileSettingsViewModel mChangeProfileSettingsViewModel;
    private SettingsViewModel mSettingsViewModel;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static ChangeUserProfileSettingsFragment newInstance() {
        Bundle args = new Bundle();

        ChangeUserProfileSettingsFragment fragment = new ChangeUserProfileSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Scoped to this fragment through ViewModelProviders, so the same instance is returned
        // after a configuration change.
        mChangeProfileSettingsViewModel = ViewModelProviders.of(this).get(ProfileSettingsViewModel.class);
        component.inject(mChangeProfileSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View v) {
        return ButterKnife.bind(this, v);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_settings_change_profile_label));
        // Scoped to the activity instead, so it is the instance other fragments of that activity
        // also get; it carries the new profile name out of this screen.
        mSettingsViewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);

        initDataObservers();

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // The list lives in its own layout, inflated without a parent, and becomes the popup's
        // content.
        View popupView = inflater.inflate(R.layout.view_country_list, null, false);

        countryListView = popupView.findViewById(R.id.country_list_view);

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item is written to the view model and to the field. setText also
                // fires onCountryTextChanged, which passes the same text to the view model again.
                if(pw!=null) {
                    mChangeProfileSettingsViewModel.setCountryText(parent.getItemAtPosition(position).toString());
                    mCountryCompleteTextView.setText(parent.getItemAtPosition(position).toString());
                    mCountry = parent.getItemAtPosition(position).toString();
                    pw.dismiss();
                }
            }
        });

        // Full width and height and focusable, so it takes input focus while shown; selecting an
        // item dismisses it.
        pw = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
    }


    /**
     * Both country click handlers show the same popup, centered with no offset.
     */
    @OnClick(2131362080)
    void onCountryClick() {
        if(pw!=null)
            pw.showAtLocation(new ConstraintLayout(getActivity()), Gravity.CENTER, 0, 0);

    };


    @OnClick(R.id.edit_text_f_change_user_country)
    void onCountryClick1() {
        if(pw!=null)
            pw.showAtLocation(new ConstraintLayout(getActivity()), Gravity.CENTER, 0, 0);

    };


    @OnTextChanged(R.id.edit_text_f_change_user_name)
    void onNameTextChanged(CharSequence text, int start, int count, int after) {
        // Also fired by the setText calls in the user observer, so loaded values reach the view
        // model without any typing.
        mChangeProfileSettingsViewModel.setNameText(text.toString());
    }

    @OnTextChanged(R.id.edit_text_f_change_user_surname)
    void onSurnameTextChanged(CharSequence text, int start, int count, int after) {
        mChangeProfileSettingsViewModel.setSurnameText(text.toString());
    }

    @OnTextChanged(R.id.edit_text_f_change_user_email)
    void onEmailTextChanged(CharSequence text, int start, int count, int after) {
        mChangeProfileSettingsViewModel.setEmailText(text.toString());
    }

    @OnTextChanged(R.id.edit_text_f_change_user_country)
    void onCountryTextChanged(CharSequence text, int start, int count, int after) {
        mChangeProfileSettingsViewModel.setCountryText(text.toString());
    }


    @OnTextChanged(R.id.edit_text_f_change_user_phone)
    void onPhoneTextChanged(CharSequence text, int start, int count, int after) {
        mChangeProfileSettingsViewModel.setPhoneText(text.toString());
    }

    @OnClick(R.id.btn_f_change_user_cancel)
    void onCancelClick() {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_f_change_user_ok)
    void onOkClick() {
        KeyboardUtils.hideKeyboard(getActivity());
        // The outcome is reported through the loading, message and update-successful LiveData
        // observed below.
        mChangeProfileSettingsViewModel.applyChanges(getContext());
    }

    private void initDataObservers() {
        mChangeProfileSettingsViewModel.getUserLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User userData) {
                // A null user is ignored. Otherwise the user is handed to the view model, and each
                // field gets its value or an empty string when that value is null or empty.
                if (userData == null) {
                    return;
                }
                mChangeProfileSettingsViewModel.setUser(userData);
                mUserNameEditText.setText(!TextUtils.isEmpty(userData.getName()) ? userData.getName() : "");
                mSurnameEditText.setText(!TextUtils.isEmpty(userData.getSurName()) ? userData.getSurName() : "");
                mEmailEditText.setText(!TextUtils.isEmpty(userData.getEmail()) ? userData.getEmail() : "");
                mCountryCompleteTextView.setText(!TextUtils.isEmpty(userData.getCountry()) ? userData.getCountry() : "");
                mPhoneEditText.setText(!TextUtils.isEmpty(userData.getPhoneNumber()) ? userData.getPhoneNumber() : "");

            }
        });

        mChangeProfileSettingsViewModel.getCountryNamesLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> countryNames) {
                // The adapter needs a context, so names arriving while the fragment is detached
                // are skipped.
                if (countryNames == null || getContext() == null) {
                    return;
                }
                // Each name is shown in the text_country view of the country_text row layout.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        R.layout.country_text , R.id.text_country,countryNames);

                if(countryListView!=null) {
                    countryListView.setAdapter(adapter);
                }
            }
        });

        mChangeProfileSettingsViewModel.getIsEmailValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isEmailValid) {
                if (isEmailValid == null) {
                    return;
                }
                // An invalid email shows an error and disables OK; a valid one clears the error.
                // The fields-not-empty observer also sets OK's enabled state, so whichever fires
                // last decides it.
                mEmailTextInputLayout.setError(!isEmailValid ?
                        getString(R.string.text_error_invalid_email) : null);

                mOkBtn.setEnabled(isEmailValid);
            }
        });
        mChangeProfileSettingsViewModel.getIsPhoneValid().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPhoneValid) {
                // Null is treated as valid, so no error is shown. Phone validity does not touch
                // the OK button.
                mPhoneTextInputLayout.setError((isPhoneValid != null  && !isPhoneValid) ?
                        getString(R.string.text_error_invalid_phone_number) : null);
            }
        });
        mChangeProfileSettingsViewModel.getNewUserProfileName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String nameText) {
                // Only a non-empty name is forwarded to the activity-scoped settings view model.
                if (!TextUtils.isEmpty(nameText)) {
                    mSettingsViewModel.setUserProfileName(nameText);
                }
            }
        });
        mChangeProfileSettingsViewModel.getIsFieldsNotEmpty().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFieldsNotEmpty) {
                // Null counts as empty, so OK stays disabled until the view model reports true.
                mOkBtn.setEnabled(isFieldsNotEmpty != null && isFieldsNotEmpty);
            }
        });
        mChangeProfileSettingsViewModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // Null and false both hide the dialog.
                if (isShow != null  && isShow) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();
                }
            }
        });
        mChangeProfileSettingsViewModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer messageRes) {
                if (messageRes != null) {
                    // The value is a string resource id, which makeText resolves to its text.
                    Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mChangeProfileSettingsViewModel.getIsUpdateSuccessfulLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccessful) {
                // On success the loading dialog is hidden first, then the screen is closed with a
                // back press.
                if (isSuccessful != null && isSuccessful) {
                    handleHideLoadingDialog();
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        // Layout resource for this fragment's view.
        return R.layout.fragment_change_user_profile_settings;
    }
}
