/*
 * Lets the user pick a country from a list fetched by CountryViewModel and save it. initView
 * registers three observers. The loading flag shows or hides a dialog. The country names fill the
 * spinner behind a hint entry and turn on the selection listener. The save result shows an error
 * toast on false and then closes the activity. A click on the save button passes the selected text
 * to the view model, which reports back through those observers.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to change a user country.
 */
public class CountryFragment extends BaseLoginFragment<ActivityComponent> {

    @BindView(R.id.countries_list)
    Spinner countryListView;
    @BindView(R.id.btn_save_country)
    Button saveButton;

    private CountryViewModel countryViewModel;

    public static CountryFragment newInstance() {
        Bundle args = new Bundle();
        CountryFragment fragment = new CountryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Scoped to this fragment, unlike the activity-scoped view model in
        // ForgotPasswordFragment, and injected right after it is obtained.
        countryViewModel = ViewModelProviders.of(this).get(CountryViewModel.class);
        component.inject(countryViewModel);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_country;
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initDataObservers();
    }

    @OnClick(R.id.btn_save_country)
    public void setSaveButton() {
        // Before the country list arrives the spinner has no adapter, so there is no selected item
        // and the click does nothing.
        if (countryListView.getSelectedItem() != null) {
            final String selectedCountry = countryListView.getSelectedItem().toString();
            countryViewModel.saveUserCountry(getContext(), selectedCountry);
        }
    }

    /**
     * Method initiates a spinner view.
     */
    private void initSpinnerView() {
        countryListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint entry placed in front of the countries. For example,
                // names [A, B] give the adapter [hint, A, B], and only positions 1 and 2 can
                // enable the button.
                if (position == 0) {
                    saveButton.setEnabled(false);
                } else {
                    if (parent.getItemAtPosition(position) != null) {
                        String text = parent.getItemAtPosition(position).toString();
                        // A null item leaves the button as it was; an empty name disables it.
                        saveButton.setEnabled(!TextUtils.isEmpty(text));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Method initiating data observers to handle LiveData changes.
     */
    private void initDataObservers() {
        countryViewModel.getIsShowLoadingDialog().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showDialog) {
                if (showDialog != null && showDialog) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();
                }
            }
        });

        countryViewModel.getCountryNamesLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> responseModel) {
                // The adapter needs a context, so a list that arrives while the fragment has no
                // context is dropped.
                if (responseModel != null && getContext() != null) {
                    ArrayList<String> countriesList = new ArrayList<>();
                    countriesList.add(getString(R.string.text_hint_change_user_country));
                    countriesList.addAll(responseModel);

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                        countriesList);
                    countryListView.setAdapter(dataAdapter);
                    // The selection listener is set only once a list exists and is set again with
                    // each new list, so the button's state follows selections only after the
                    // countries load.
                    initSpinnerView();
                }
            }
        });

        countryViewModel.getSaveCountryResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                // Null is ignored; true and false both close the activity, and false shows the
                // server error toast first.
                if (result != null) {
                    if (!result) {
                        Toast.makeText(getContext(), getString(R.string.text_status_server_error),
                            Toast.LENGTH_LONG).show();
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }
}
