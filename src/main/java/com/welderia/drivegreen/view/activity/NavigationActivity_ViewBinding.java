/*
 * ButterKnife binding for the navigation activity. The constructor finds each required view under
 * the source view, stores most of them on the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Views that need only a click handler are
 * kept solely in this binding's own view fields. unbind reverses both steps, nulling the
 * activity's fields and detaching every listener, and a second call throws.
 */
package com.welderia.drivegreen.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.widget.NonSwipeableViewPager;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind has run.
   */
  private NavigationActivity target;

  /**
   * Each view field below keeps a view that received a click listener, so unbind can remove that
   * listener even when the activity holds no field for the view.
   */
  private View view7f0a002d;

  private View view7f0a006d;

  private View view7f0a006e;

  private View view7f0a002e;

  private View view7f0a0074;

  private View view7f0a0072;

  private View view7f0a0070;

  private View view7f0a0071;

  private View view7f0a0073;

  private View view7f0a006f;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view, so the
    // content view must already be set for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    // Shared temporary for the views that get click listeners; each one is copied into its own
    // field before the next lookup reuses the variable.
    View view;
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.holder_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_view_activity_navigation_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_activity_navigation, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_activity_navigation, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view_activity_navigation, "field 'mNavigationView'", NavigationView.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_menu_activity_navigation, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
    // The description string names both the field and the method for the message used if the view
    // is missing; castView then checks that the view is an ImageButton before it is assigned.
    view = Utils.findRequiredView(source, R.id.btn_activity_navigation_back, "field 'mToolbarBackBtn' and method 'onToolbarBackBtnClick'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.btn_activity_navigation_back, "field 'mToolbarBackBtn'", ImageButton.class);
    view7f0a002d = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until a re-enable posted to the view runs, so a rapid double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so the anonymous listeners can capture it.
        target.onToolbarBackBtnClick();
      }
    });
    target.mUserEVCsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_navigation_view_evc_chargers, "field 'mUserEVCsRecyclerView'", RecyclerView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mCurrentEvcTextView = Utils.findRequiredViewAsType(source, R.id.txt_navigation_view_current_evc, "field 'mCurrentEvcTextView'", TextView.class);
    // The EVC toggle button is bound like the back button: a field on the activity plus a click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_evc_chargers_toogler, "field 'mEVCcToggleBan' and method 'onToogleUserEVCs'");
    target.mEVCcToggleBan = Utils.castView(view, R.id.btn_navigation_view_evc_chargers_toogler, "field 'mEVCcToggleBan'", ImageButton.class);
    view7f0a006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToogleUserEVCs();
      }
    });
    target.mAppVersionText = Utils.findRequiredViewAsType(source, R.id.txt_navigation_view_app_version, "field 'mAppVersionText'", TextView.class);
    // The contact-us entry is cast to TextView rather than ImageButton, and it still gets a click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_contact_us, "field 'mContactButton' and method 'onDrawerContactUsClick'");
    target.mContactButton = Utils.castView(view, R.id.btn_navigation_view_menu_contact_us, "field 'mContactButton'", TextView.class);
    view7f0a006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerContactUsClick();
      }
    });
    // From here on, views are looked up only for their click handlers; the activity gets no field
    // for them, so only this binding's view fields reference them.
    view = Utils.findRequiredView(source, R.id.btn_activity_navigation_drawer_toggler, "method 'onDrawerToggleClick'");
    view7f0a002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_toogler, "method 'onDrawerCloseClick'");
    view7f0a0074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_troubleshooting, "method 'onDrawerTroubleshootingClick'");
    view7f0a0072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerTroubleshootingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_membership_contact, "method 'onDrawerMembershipContractClick'");
    view7f0a0070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMembershipContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_privacy_policy, "method 'onDrawerPrivacyPolicyClick'");
    view7f0a0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_user_guide, "method 'onDrawerUserGuideClick'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerUserGuideClick();
      }
    });
    // A log-out tap goes to the activity's onLogOutClick, with the same debouncing as the other
    // entries.
    view = Utils.findRequiredView(source, R.id.btn_navigation_view_menu_log_out, "method 'onLogOutClick'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then every stored view loses its listener, which
    // releases the anonymous listeners that capture the activity.
    target.mFragmentContainer = null;
    target.mToolbarTitle = null;
    target.mViewPager = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mBottomNavigationView = null;
    target.mToolbarBackBtn = null;
    target.mUserEVCsRecyclerView = null;
    target.mConstraintLayout = null;
    target.mCurrentEvcTextView = null;
    target.mEVCcToggleBan = null;
    target.mAppVersionText = null;
    target.mContactButton = null;

    view7f0a002d.setOnClickListener(null);
    view7f0a002d = null;
    view7f0a006d.setOnClickListener(null);
    view7f0a006d = null;
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
    view7f0a002e.setOnClickListener(null);
    view7f0a002e = null;
    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
    view7f0a0070.setOnClickListener(null);
    view7f0a0070 = null;
    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
