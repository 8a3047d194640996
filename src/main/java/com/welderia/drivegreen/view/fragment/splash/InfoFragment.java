/*
 * Shows a paged user guide with a dot indicator, and a flag passed in its arguments decides what
 * finishing the guide does. The flag is read in initView before the pager is built, because both
 * the toolbar setup and the adapter depend on it. On a first launch the next button marks the
 * first install as done and moves to the login screen. Otherwise it goes back, so the same guide
 * can be reopened later from the navigation screen.
 */
package com.welderia.drivegreen.view.fragment.splash;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.SplashActivity;
import com.welderia.drivegreen.view.adapter.info.InfoPagerAdapter;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.splash.InfoViewModel;
import com.welderia.drivegreen.view.widget.DottedProgressBar;

public class InfoFragment extends BaseInjectFragment<ActivityComponent>
    implements InfoPagerAdapter.OnNextBtnClickListener {
  private static final String ARG_USER_GUIDE_IS_FIRST_LAUNCH =
      "arg_user_guide_is_first_launch";
  private InfoViewModel mInfoViewModel;
  /**
   * Stays false when the arguments lack the flag, which makes the guide behave as a revisit.
   */
  private boolean mIsFirstLaunch;
  @BindView(R.id.view_pager_fragment_info)
  ViewPager mViewPager;
  @BindView(R.id.dotted_progress_fragment_info)
  DottedProgressBar mDottedProgressBar;

  /**
   * The flag travels in the arguments bundle, so it survives the system recreating the fragment.
   */
  public static InfoFragment newInstance(boolean isFirstLaunch) {
    Bundle args = new Bundle();
    args.putBoolean(ARG_USER_GUIDE_IS_FIRST_LAUNCH, isFirstLaunch);
    InfoFragment fragment = new InfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void injectDependency(ActivityComponent component) {
    // Scoped to this fragment, so the view model lives as long as the fragment; it is injected
    // before any use.
    mInfoViewModel =
        ViewModelProviders.of(this).get(InfoViewModel.class);
    component.inject(mInfoViewModel);
  }

  @Override
  protected Unbinder bindButterView(View view) {
    return ButterKnife.bind(this, view);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // first check it is first time for this session
    if (getArguments() != null && getArguments().containsKey(
        ARG_USER_GUIDE_IS_FIRST_LAUNCH)) {
      mIsFirstLaunch =
          getArguments().getBoolean(ARG_USER_GUIDE_IS_FIRST_LAUNCH);
      // Only a revisit inside the navigation screen retitles the toolbar. A first launch inside
      // the splash screen instead asks the navigator to show the toolbar.
      if (getActivity() != null
          && getActivity() instanceof NavigationActivity) {
        if (!mIsFirstLaunch) {
          ((NavigationActivity) getActivity()).setToolbarTitle(
              getString(R.string.text_btn_user_guide));
        }
      }
      if (mIsFirstLaunch && (getActivity() instanceof SplashActivity)) {
        ((SplashScreenNavigator) mScreenNavigator).showToolbar();
      }
    }

    // then init viewpager
    initViewPager();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_info;
  }

  @Override
  public void onNextClick() {
    if (mIsFirstLaunch) {
      // Clearing the first-install setting before leaving keeps the guide from being treated as a
      // first launch again. Finishing the activity keeps it off the back stack once login starts.
      SettingsManager.AppSettings.setIsFirstInstall(getContext(), false);
      LoginActivity.start(getActivity());
      getActivity().finish();
    } else {
      getActivity().onBackPressed();
    }
  }

  private void initViewPager() {
    final InfoPagerAdapter infoPagerAdapter = new InfoPagerAdapter(this);
    infoPagerAdapter.setIsFirstLaunch(mIsFirstLaunch);
    // Keeps the dot indicator in step with the page the user lands on; scroll progress is ignored.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        mDottedProgressBar.setCurrent(position, true);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    mViewPager.setAdapter(infoPagerAdapter);
    // The dot count is a fixed five and is not taken from the adapter.
    mDottedProgressBar.setDotCount(5);
  }
}
