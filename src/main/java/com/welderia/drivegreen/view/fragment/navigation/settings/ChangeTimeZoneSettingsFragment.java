/*
 * Shows a list of time zones loaded through TimeZoneSettingsViewModel and lets the user pick one.
 * While the loaded Resource reports status "loading" a dialog is shown; any other status hides it,
 * fills the adapter and then checks and scrolls to the user's current zone. On OK the checked
 * title goes to applyChanges, and any emission of the update result closes the screen. The screen
 * reuses the language-settings layout, its view ids and LanguageItemDecoration, and enables OK
 * only while some zone is checked.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.view.adapter.language_settings.LanguageItemDecoration;
import com.welderia.drivegreen.view.adapter.timezone_settings.TimeZoneItem;
import com.welderia.drivegreen.view.adapter.timezone_settings.TimeZoneSettingsAdapter;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.TimeZoneSettingsViewModel;

import java.util.ArrayList;

public class ChangeTimeZoneSettingsFragment extends BaseNavigationFragment<ActivityComponent> {

    @BindView(R.id.recycler_view_f_change_language)
    RecyclerView mTimeZoneListView;

    @BindView(R.id.btn_f_change_language_ok)
    Button mOkBtn;

    private SettingsViewModel mSettingsViewModel;

    /**
     * Scoped to this fragment and injected in injectDependency before initView registers the
     * observers.
     */
    private TimeZoneSettingsViewModel mChangeTimeZoneViewModel;

    private TimeZoneSettingsAdapter mAdapter;

    public static ChangeTimeZoneSettingsFragment newInstance() {
        Bundle args = new Bundle();

        ChangeTimeZoneSettingsFragment fragment = new ChangeTimeZoneSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Returns the same instance after a configuration change, so inject may run again on a
        // populated view model.
        mChangeTimeZoneViewModel = ViewModelProviders.of(this).get(TimeZoneSettingsViewModel.class);

        component.inject(mChangeTimeZoneViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSettingsViewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);

        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_time_zone));

        initRecyclerView();

        initDataObserver();
    }

    @OnClick(R.id.btn_f_change_language_cancel)
    void onCancelClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_f_change_language_ok)
    void onOkClick() {
        // Logs a custom "Timezone" event with the checked zone's title.
        FabricAnswersUtils.logCustomEvent("Timezone", mAdapter.getCheckedTimeZoneTitle());

        // Only the checked title is sent; completion is reported through getUserUpdateResult.
        mChangeTimeZoneViewModel.applyChanges(mAdapter.getCheckedTimeZoneTitle());
    }

    private void initRecyclerView() {
        // setLayoutManager
        mTimeZoneListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize
        mTimeZoneListView.setHasFixedSize(true);
        // addItemDecoration
        mTimeZoneListView.addItemDecoration(new LanguageItemDecoration(getContext()));

        // The toggle is written back into the adapter, then OK is re-evaluated, so its enabled
        // state always follows the current selection.
        mAdapter = new TimeZoneSettingsAdapter(new TimeZoneSettingsAdapter.OnLanguageCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                mAdapter.setChecked(position, isChecked);

                mOkBtn.setEnabled(mAdapter.isAnyTimeZoneChecked());
            }
        });
        // setAdapter
        mTimeZoneListView.setAdapter(mAdapter);
    }

    /**
     * Runs only after setTimeZoneList, so the user's zone is searched in the list that has just
     * been loaded.
     */
    private void selectUserCurrentTimeZone() {
        mChangeTimeZoneViewModel.getUserInfo().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                // No user yet means nothing to select.
                if (user == null) {
                    return;
                }

                // Get the user's time zone
                String userTimeZone = user.getTimeZone();

                // Select current time zone in list
                int position = mAdapter.setChecked(userTimeZone);
                // -1 means the user's zone was not in the list; for example, a zone name missing
                // from the loaded list leaves the selection and scroll position unchanged.
                if (position != -1) {
                    mTimeZoneListView.scrollToPosition(position);
                }
            }
        });
    }

    private void initDataObserver() {
        mChangeTimeZoneViewModel.getTimeZonesFromCloud().observe(this, new Observer<Resource<ArrayList<TimeZoneItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<TimeZoneItem>> listResource) {
                // The status is compared as the string "loading"; every other status, success or
                // not, hides the dialog and passes the data to the adapter.
                if (listResource.getStatus().equals("loading")) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();

                    mAdapter.setTimeZoneList(listResource.getData());

                    selectUserCurrentTimeZone();
                }
            }
        });

        mChangeTimeZoneViewModel.getIsShowLoadingDialog().observe(this, new Observer<Boolean>() {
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

        // The emitted value is not read; any emission means the update finished.
        mChangeTimeZoneViewModel.getUserUpdateResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer finalValue) {
                // Only when the fragment is still attached to an activity
                if (getActivity() != null) {
                    // Hides the dialog before leaving the screen.
                    handleHideLoadingDialog();

                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        // Same layout as the language screen, which is why the bound ids carry the change_language
        // names.
        return R.layout.fragment_change_language_settings;
    }
}
