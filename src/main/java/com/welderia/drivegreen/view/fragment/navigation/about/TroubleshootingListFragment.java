/*
 * Lists troubleshooting problems and opens the details screen for the one the user taps. A tap
 * sends its position to the view model's selectProblem. When the view model's problem LiveData
 * emits a non-null item, the observer replaces this screen with TroubleshootingDetailsFragment for
 * that item and logs an analytics event. initView builds the list once, while the LiveData
 * observers are attached in every onStart, and the problem observer is dropped again in onPause.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.view.adapter.troubleshooting.ProblemItemView;
import com.welderia.drivegreen.view.adapter.troubleshooting.TroubleshootingItemDecoration;
import com.welderia.drivegreen.view.adapter.troubleshooting.TroubleshootingListAdapter;
import com.welderia.drivegreen.view.fragment.navigation.BaseNavigationFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.TroubleshootingListViewModel;

import java.util.List;

public class TroubleshootingListFragment extends BaseNavigationFragment<AppComponent> {
    @BindView(R.id.recycler_view_troubleshooting_list)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; the list observer writes into it, so it must exist before
     * onStart attaches that observer.
     */
    private TroubleshootingListAdapter mAdapter;
    private TroubleshootingListViewModel mTroubleshootingListViewModel;

    public static TroubleshootingListFragment newInstance() {
        Bundle args = new Bundle();
        TroubleshootingListFragment fragment = new TroubleshootingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_troubleshooting_list;
    }

    @Override
    protected void injectDependency(ActivityComponent activityComponent) {
        // The view model is scoped to this fragment through ViewModelProviders, and the activity
        // component injects its dependencies into that instance.
        mTroubleshootingListViewModel = ViewModelProviders.of(this).get(TroubleshootingListViewModel.class);
        activityComponent.inject(mTroubleshootingListViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNavigationScreenNavigator.setToolbarTitle(getString(R.string.text_btn_troubleshooting));
        initRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are attached here rather than in initView, so they come back after each pause,
        // when onPause has removed the problem observer.
        initDataObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Drops the problem observer that onStart attaches. Together with the removal at the start
        // of initDataObservers, at most one observer of each LiveData stays attached per start.
        mTroubleshootingListViewModel.getProblemLiveData().removeObservers(this);
        super.onPause();
    }

    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new TroubleshootingItemDecoration(getContext()));
        mAdapter =
                new TroubleshootingListAdapter(new TroubleshootingListAdapter.OnProblemClickListener() {
                    @Override
                    public void onProblemClick(int position) {
                        // The adapter supplies the tapped row's position; any navigation follows
                        // only through the problem observer.
                        mTroubleshootingListViewModel.selectProblem(position);
                    }
                });

        mTroubleshootingListViewModel.setTextValues(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initDataObservers() {
        // The list observer of an earlier start is removed first, so only one stays attached.
        mTroubleshootingListViewModel.getProblemItemsLiveData().removeObservers(this);
        mTroubleshootingListViewModel.getProblemItemsLiveData().observe(this,
                new Observer<List<ProblemItemView>>() {
                    @Override
                    public void onChanged(@Nullable List<ProblemItemView> problemItems) {
                        // The list is handed to the adapter as is, including a null value.
                        mAdapter.setProblems(problemItems);
                    }
                });

        mTroubleshootingListViewModel.getProblemLiveData().observe(this, new Observer<ProblemItemView>() {
            @Override
            public void onChanged(@Nullable ProblemItemView problemItemView) {
                // A null problem is ignored. Otherwise, navigation goes through mScreenNavigator,
                // and the problem title is used as the content name of the analytics event.
                if (problemItemView != null) {
                    mScreenNavigator.replaceFragment(TroubleshootingDetailsFragment.newInstance(problemItemView)
                            , true);

                    //analytics
                    FabricAnswersUtils.logContentViewEvent("Burger menu",
                            problemItemView.getTitle());
                }
            }
        });
    }
}
