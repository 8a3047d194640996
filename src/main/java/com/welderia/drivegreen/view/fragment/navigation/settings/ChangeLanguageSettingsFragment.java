/*
 * Lets the user pick the app language from a list and applies it. The list comes from the
 * activity-scoped SettingsViewModel, and every checkbox toggle decides whether OK is enabled. On
 * OK the checked title and code go to LanguageSettingsViewModel.applyChanges. The result comes
 * back later through the view model's language-code LiveData: the fragment then sets the locale,
 * stores a tab index, leaves this screen and asks the navigator to recreate the activity.
 * initRecyclerView must run before initDataObserver, because the list observer writes into
 * mAdapter.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.adapter.language_settings.LanguageItem;
import com.welderia.drivegreen.view.adapter.language_settings.LanguageItemDecoration;
import com.welderia.drivegreen.view.adapter.language_settings.LanguageSettingsAdapter;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.LanguageSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;

import java.util.List;

public class ChangeLanguageSettingsFragment extends BaseNavigationFragment<ActivityComponent> {
    @BindView(R.id.recycler_view_f_change_language)
    RecyclerView mLanguagesListView;

    @BindView(R.id.btn_f_change_language_ok)
    Button mOkBtn;

    /**
     * Scoped to this fragment; created and injected in injectDependency, so it must exist before
     * initView registers observers on it.
     */
    private LanguageSettingsViewModel mChangeLanguageViewModel;

    private LanguageSettingsAdapter mAdapter;

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and its language list.
     */
    private SettingsViewModel mSettingsViewModel;

    public static ChangeLanguageSettingsFragment newInstance() {
        Bundle args = new Bundle();

        ChangeLanguageSettingsFragment fragment = new ChangeLanguageSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // ViewModelProviders returns the existing instance after a configuration change, so inject
        // may run again on an already populated view model.
        mChangeLanguageViewModel = ViewModelProviders.of(this).get(LanguageSettingsViewModel.class);
        component.inject(mChangeLanguageViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passing getActivity() rather than this is what makes the instance shared across the
        // activity's fragments.
        mSettingsViewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);

        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_settings_change_language_label));

        initRecyclerView();

        initDataObserver();
    }

    @OnClick(R.id.btn_f_change_language_cancel)
    void onCancelClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_f_change_language_ok)
    void onOkClick() {
        FabricAnswersUtils.logCustomEvent("Language", mAdapter.getCheckedLanguageTitle());

        // Nothing is returned here; success shows up in the getLanguageCode observer and failures
        // in the error-message observer.
        mChangeLanguageViewModel.applyChanges(mAdapter.getCheckedLanguageTitle(), mAdapter.getCheckedLanguageCode());
    }

    private void initRecyclerView() {
        // setLayoutManager
        mLanguagesListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize
        mLanguagesListView.setHasFixedSize(true);
        // addItemDecoration
        mLanguagesListView.addItemDecoration(new LanguageItemDecoration(getContext()));

        // The adapter only reports the toggle; the fragment writes it back with setChecked and
        // then re-evaluates OK, so the button is enabled exactly while the adapter says some
        // language is checked.
        mAdapter = new LanguageSettingsAdapter(new LanguageSettingsAdapter.OnLanguageCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                mAdapter.setChecked(position, isChecked);

                mOkBtn.setEnabled(mAdapter.isAnyLanguageChecked());
            }
        });
        // setAdapter
        mLanguagesListView.setAdapter(mAdapter);
    }

    private void initDataObserver() {
        mChangeLanguageViewModel.getLanguageCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String langCode) {
                // A null or empty code is ignored, so only a real code from applyChanges triggers
                // the locale switch and the screen change.
                if (!TextUtils.isEmpty(langCode)) {
                    // Apply locale change
                    LocaleHelper.setLocale(getContext(), langCode);

                    // Stores tab index 2 in the language settings before the activity is
                    // recreated.
                    SettingsManager.LanguageSettings.setTabIndex(getContext(), 2);

                    // Leaves this screen first; recreateActivity then runs as the last step.
                    getActivity().onBackPressed();

                    // Recreate the activity so the new locale takes effect
                    mNavigationScreenNavigator.recreateActivity();
                }
            }
        });

        mChangeLanguageViewModel.getErrorMessageStringResLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer msgStringRes) {
                // Null means no pending message; otherwise the value is used as a string resource
                // id for the toast.
                if (msgStringRes != null) {
                    Toast.makeText(getContext(), msgStringRes, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mChangeLanguageViewModel.getIsShowLoadingDialog().observe(this, new Observer<Boolean>() {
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

        mSettingsViewModel.getLanguages().observe(this, new Observer<List<LanguageItem>>() {
            @Override
            public void onChanged(@Nullable List<LanguageItem> languageItems) {
                // Replaces the whole list on each emission; the current locale is checked
                // afterwards, so the check applies to the new items.
                mAdapter.setLanguageList(languageItems);

                // Marks the language the app currently uses, so the screen opens with the active
                // language checked.
                mAdapter.setChecked(LocaleHelper.getLanguage(getContext()));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_change_language_settings;
    }
}
