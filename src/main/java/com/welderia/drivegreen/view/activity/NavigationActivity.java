package com.welderia.drivegreen.view.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.DeviceConfigurationBack;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.utility.LogStorage;
import com.welderia.drivegreen.utility.SendEmail;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.utility.ViewPagerFragmentSelector;
import com.welderia.drivegreen.view.activity.permission.MainPermissionsActivity;
import com.welderia.drivegreen.view.adapter.NavigationAdapter;
import com.welderia.drivegreen.view.adapter.UserEVCsAdapter;
import com.welderia.drivegreen.view.adapter.UserEVCsItemDecoration;
import com.welderia.drivegreen.view.dialog.MainMessageDialog;
import com.welderia.drivegreen.view.fragment.navigation.NavigationScreenNavigator;
import com.welderia.drivegreen.view.fragment.navigation.about.PrivacyPolicyFragment;
import com.welderia.drivegreen.view.fragment.navigation.about.TroubleshootingListFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;
import com.welderia.drivegreen.view.fragment.splash.InfoFragment;
import com.welderia.drivegreen.view.viewmodel.NavigationViewModel;
import com.welderia.drivegreen.view.widget.NonSwipeableViewPager;

import java.util.List;

public class NavigationActivity extends MainPermissionsActivity<ActivityComponent> implements
        NavigationScreenNavigator {

    /**
     * Durations in milliseconds for the bottom menu slide and the charger list transition; showing
     * uses the longer one, hiding the shorter.
     */
    private final static int ENTERING_ANIMATION_DURATION = 225;
    private final static int LEAVING_ANIMATION_DURATION = 195;

    private static final String TAG = NavigationActivity.class.getCanonicalName();

    /**
     * Requested together under request code 2000 when the contact action lacks write access;
     * onRequestPermissionsResult matches on that same code.
     */
    public static final String[] PERMISSION_ACTIVITY = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private NavigationViewModel mNavigationViewModel;
    private ActionBarDrawerToggle mDrawerToggle;
    private UserEVCsAdapter mEVCsAdapter;

    private Fragment mCurrentFragment = null;
    private String file;

    private int mCurrentPosition;

    /**
     * Set to 1 while the add-charger flow is open (list button or navigate action) and back to 0
     * when back reaches a DeviceConfigurationBack fragment; while 1 the home tab keeps its current
     * toolbar title instead of the charger title.
     */
    private int checkAddNewDevice = 0;
    /**
     * Set to 1 when a drawer page opens and reset to 0 when the home tab title is recomputed;
     * while 1 the current-charger observer leaves the toolbar title alone.
     */
    private int checkNavigationOptions = 0;
    /**
     * Latest title list from the view model; after a deletion the removed title is taken out of
     * this same list object.
     */
    List<String> mDeviceTitles;
    /**
     * Title of the current charger, written by the current-title observer and after a deletion;
     * used to locate the deleted entry in mDeviceTitles.
     */
    private String mTitleText;

    /**
     * One of the three constants below; while it is FINISH_FRAGMENT or COMPLETE_FINISH_FRAGMENT,
     * back presses neither restore the bottom menu nor pop the back stack, so the overlaid
     * fragment stays.
     */
    private String finishFragmentState = OTHER_FRAGMENT;
    public final static String FINISH_FRAGMENT = "finisFragment";
    public final static String COMPLETE_FINISH_FRAGMENT = "completeFinisFragment";
    public final static String OTHER_FRAGMENT = "otherFragment";

    @Nullable
    @BindView(R.id.drawer_layout_activity_navigation)
    DrawerLayout mDrawerLayout;

    @NonNull
    @BindView(R.id.navigation_view_activity_navigation)
    NavigationView mNavigationView;

    @NonNull
    @BindView(R.id.txt_navigation_view_app_version)
    TextView mAppVersionText;

    @NonNull
    @BindView(R.id.recycler_view_navigation_view_evc_chargers)
    RecyclerView mUserEVCsRecyclerView;

    @NonNull
    @BindView(R.id.txt_navigation_view_current_evc)
    TextView mCurrentEvcTextView;

    /**
     * Pages change only through setCurrentItem calls from the bottom menu listener.
     */
    @Nullable
    @BindView(R.id.view_pager_activity_navigation)
    NonSwipeableViewPager mViewPager;

    @NonNull
    @BindView(R.id.nav_container)
    ConstraintLayout mConstraintLayout;

    @NonNull
    @BindView(R.id.btn_navigation_view_evc_chargers_toogler)
    ImageButton mEVCcToggleBan;

    @NonNull
    @BindView(R.id.btn_activity_navigation_back)
    ImageButton mToolbarBackBtn;

    @NonNull
    @BindView(R.id.text_view_activity_navigation_toolbar_title)
    TextView mToolbarTitle;

    @NonNull
    @BindView(R.id.holder_container)
    FrameLayout mFragmentContainer;

    @NonNull
    @BindView(R.id.btn_navigation_view_menu_contact_us)
    TextView mContactButton;

    @Nullable
    @BindView(R.id.bottom_menu_activity_navigation)
    BottomNavigationViewEx mBottomNavigationView;

    /**
     * Removed before being added in mainPermissionsAreValidated, so running that method again does
     * not register it twice.
     */
    @NonNull
    private final ViewPager.OnPageChangeListener mOnPageChangeListener
            = new ViewPagerFragmentSelector(this, R.id.view_pager_activity_navigation);

    public static void start(final Context context) {
        context.startActivity(new Intent(context, NavigationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The view model comes from ViewModelProviders, so it is scoped to this activity and outlives
     * configuration changes; it is injected before switchDeviceFromNotification, which calls into
     * it.
     */
    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer
                .init(appComponent, this);

        mNavigationViewModel = ViewModelProviders.of(this)
                .get(NavigationViewModel.class);

        activityComponent.inject(mNavigationViewModel);
        switchDeviceFromNotification();

        return activityComponent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContactButton.setText(getString(R.string.text_contact_us));
    }

    @Override
    protected void mainPermissionsAreValidated() {
        // Pages are built by NavigationAdapter through the support fragment manager.
        NavigationAdapter adapter = new NavigationAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // The toggle gets no toolbar here; it is only attached as a drawer listener.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        initBottomNavigationView();

        // Starts in tab mode: no back button and the overlay container hidden until
        // replaceFragment shows them.
        mToolbarBackBtn.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.GONE);

        // The version label is filled from a literal string passed as the format argument.
        mAppVersionText.setText(getString(R.string.text_version_label, "0.1.65"));

        initUserEVCsRecyclerView();
        initObservers();
    }

    /**
     * Closes an open drawer first. Otherwise, when exactly one back stack entry remains and no
     * finish state is set, the overlay is about to be popped, so the bottom menu and title are
     * restored. The fragment in holder_container then gets its own back hook, and finally the
     * stack is popped unless a finish state holds. Example: a drawer page opened via
     * navigateToFromDrawer leaves one entry, so back restores the tabs; with zero entries the
     * framework default applies instead.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END, true);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1
                    && !isFinishFragmentState().equals(FINISH_FRAGMENT)
                    && !isFinishFragmentState().equals(COMPLETE_FINISH_FRAGMENT)
                    && !isFinishing()) {
                showBottomMenu();
            }
            Fragment what = getSupportFragmentManager().findFragmentById(R.id.holder_container);

            if (what instanceof IOnBackPressed) {
                ((IOnBackPressed) what).onBackPressed();
            } else if (what instanceof DeviceConfigurationBack) {
                // Leaving the device configuration ends the add-charger flow, so the home title
                // falls back to the current charger title or the plain home label.
                checkAddNewDevice = 0;
                ((DeviceConfigurationBack) what).backButton();
                if (mNavigationViewModel.getCurrentEvcDeviceTitle().getValue() != null) {
                    mToolbarTitle.setText(mNavigationViewModel.getCurrentEvcDeviceTitle().getValue());
                } else {
                    mToolbarTitle.setText(R.string.text_menu_home);
                }
            }

            if (!isFinishFragmentState().equals(FINISH_FRAGMENT)
                    && !isFinishFragmentState().equals(COMPLETE_FINISH_FRAGMENT)
                    && !isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    /**
     * Replaces this instance with a fresh one, so all setup in the hooks runs again.
     */
    @Override
    public void recreateActivity() {
        finish();
        start(this);
    }

    /**
     * Records the fragment, shows the container and back button, and slides the bottom menu down
     * by its own height so it sits off screen; the animator starts on its own without an explicit
     * start call. The actual transaction is done by the overload taking a container id.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        mCurrentFragment = fragment;
        mFragmentContainer.setVisibility(View.VISIBLE);
        mToolbarBackBtn.setVisibility(View.VISIBLE);

        mBottomNavigationView.animate()
                .translationY(mBottomNavigationView.getHeight())
                .setInterpolator(new FastOutLinearInInterpolator())
                .setDuration(LEAVING_ANIMATION_DURATION);

        replaceFragment(R.id.holder_container, fragment, addToBackStack);
    }

    /**
     * Walks permissions with a parallel index i into grantResults; only the write permission under
     * code 2000 matters, and a grant sends the contact email. Example: permissions {WRITE, READ}
     * with results {GRANTED, DENIED} matches at i = 0 and sends; the read result is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int i = -1;
        for (String permission : permissions) {
            i++;
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (requestCode == 2000) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        SendEmail.post(this, mNavigationViewModel.getCurrentEvcDevice());
                    }
                }
            }
        }
    }

    /**
     * Opens the drawer only if closed, logs the event and hides the keyboard so it does not cover
     * the drawer.
     */
    @OnClick(R.id.btn_activity_navigation_drawer_toggler)
    void onDrawerToggleClick() {
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.openDrawer(GravityCompat.END, true);
            FabricAnswersUtils.logContentViewEvent("Burger menu",
                    "Burger menu");
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * The toolbar back button takes the same path as the system back key after hiding the
     * keyboard.
     */
    @OnClick(R.id.btn_activity_navigation_back)
    void onToolbarBackBtnClick() {
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    /**
     * Without write access both permissions are requested and sending continues in
     * onRequestPermissionsResult; with access the email for the current charger is sent at once.
     */
    @OnClick(R.id.btn_navigation_view_menu_contact_us)
    void onDrawerContactUsClick() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ACTIVITY, 2000);
        } else {
            SendEmail.post(this, mNavigationViewModel.getCurrentEvcDevice());
        }
    }

    @OnClick(R.id.btn_navigation_view_evc_chargers_toogler)
    void onToogleUserEVCs() {
        animateEVCsToggling();
    }

    @OnClick(R.id.btn_navigation_view_toogler)
    void onDrawerCloseClick() {
        closeDrawer();
    }

    /**
     * Each drawer page sets checkNavigationOptions first so a current-charger update cannot
     * overwrite the page title.
     */
    @OnClick(R.id.btn_navigation_view_menu_troubleshooting)
    void onDrawerTroubleshootingClick() {
        checkNavigationOptions = 1;
        navigateToFromDrawer(TroubleshootingListFragment.newInstance());
        FabricAnswersUtils.logContentViewEvent("Burger menu", "Troubleshooting");
    }

    @OnClick(R.id.btn_navigation_view_menu_membership_contact)
    void onDrawerMembershipContractClick() {
        checkNavigationOptions = 1;
        navigateToFromDrawer(PrivacyPolicyFragment.newInstance(true));
        FabricAnswersUtils.logContentViewEvent("Burger menu", "Terms and conditions");
    }

    @OnClick(R.id.btn_navigation_view_menu_privacy_policy)
    void onDrawerPrivacyPolicyClick() {
        checkNavigationOptions = 1;
        navigateToFromDrawer(PrivacyPolicyFragment.newInstance(false));
        FabricAnswersUtils.logContentViewEvent("Burger menu", "Terms and conditions");

    }

    @OnClick(R.id.btn_navigation_view_menu_user_guide)
    void onDrawerUserGuideClick() {
        checkNavigationOptions = 1;
        navigateToFromDrawer(InfoFragment.newInstance(false));
        FabricAnswersUtils.logContentViewEvent("Burger menu", "User guide");
    }

    /**
     * On confirmation the view model logs out; the logged-out observer in initObservers then opens
     * LoginActivity.
     */
    @OnClick(R.id.btn_navigation_view_menu_log_out)
    void onLogOutClick() {
        closeDrawer();
        MainMessageDialog.show(this, new MainMessageDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onOkClick() {
                        mNavigationViewModel.logout();
                        FabricAnswersUtils.logCustomEvent("Other",
                                "Log out");
                    }

                    @Override
                    public void onCancel() {
                    }
                }, getString(R.string.text_dialog_log_out_confirmation),
                R.string.text_btn_yes, R.string.text_btn_no);
    }

    /**
     * Builds a log file name, keeps it in file and saves the log under that name.
     */
    private void createLogStorage() {
        LogStorage logStorage = new LogStorage();
        file = logStorage.createFileName();
        logStorage.saveLog(file);
    }

    /**
     * Reads a saved tab index, turns off the menu animations, shifting and labels, and maps items
     * to pager pages: home 0, history 1, settings 2, notifications 3. The listener also sets the
     * toolbar title, and returning true marks the item selected.
     */
    private void initBottomNavigationView() {
        int index = SettingsManager.LanguageSettings.getTabIndex(this);
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.setTextVisibility(false);
        mBottomNavigationView
                .setOnNavigationItemSelectedListener
                        (new BottomNavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.menu_main_history:
                                        mViewPager.setCurrentItem(1);
                                        FabricAnswersUtils.logContentViewEvent("Bottom menu",
                                                "History");
                                        break;
                                    case R.id.menu_main_home:
                                        mViewPager.setCurrentItem(0);
                                        FabricAnswersUtils.logContentViewEvent("Bottom menu",
                                                "Home / Scheduler");
                                        break;
                                    case R.id.menu_main_notifications:
                                        mViewPager.setCurrentItem(3);
                                        FabricAnswersUtils.logContentViewEvent("Bottom menu",
                                                "Notifications");
                                        break;
                                    case R.id.menu_main_settings:
                                        mViewPager.setCurrentItem(2);
                                        FabricAnswersUtils.logContentViewEvent("Bottom menu",
                                                "Settings");
                                        break;
                                }

                                setToolbarTitleByMenuItem(item.getItemId());

                                return true;
                            }
                        });
        // A non-zero saved index selects that menu position once, which runs the listener, and is
        // then reset to 0 so later starts open the default tab. Example: a saved 2 selects
        // position 2 and stores 0.
        if (index != 0) {
            mBottomNavigationView.setCurrentItem(index);
            SettingsManager.LanguageSettings.setTabIndex(this, 0);
        }
    }

    /**
     * For home, clears the drawer page flag; with no add-charger flow it shows the charger title,
     * or the home label when none is known, and during the flow it leaves the title unchanged.
     */
    private void setToolbarTitleByMenuItem(@IdRes int id) {
        switch (id) {
            case R.id.menu_main_history:
                mToolbarTitle.setText(R.string.text_menu_history);
                break;
            case R.id.menu_main_home:
                setCheckNavigationOptionsToDefaultValue();
                if (checkAddNewDevice == 0) {
                    if (mNavigationViewModel.getCurrentEvcDeviceTitle().getValue() != null) {
                        mToolbarTitle.setText(mNavigationViewModel.getCurrentEvcDeviceTitle().getValue());
                    } else {
                        mToolbarTitle.setText(R.string.text_menu_home);
                    }
                }
                break;
            case R.id.menu_main_notifications:
                mToolbarTitle.setText(R.string.text_menu_notifications);
                break;
            case R.id.menu_main_settings:
                mToolbarTitle.setText(R.string.text_menu_settings);
                break;
        }
    }

    /**
     * Clears the back stack first so the drawer page becomes the single entry; with addToBackStack
     * true that count is 1, which onBackPressed uses to bring the tabs back.
     */
    private void navigateToFromDrawer(Fragment fragment) {
        closeDrawer();
        clearBackStack();
        mFragmentContainer.removeAllViews();
        replaceFragment(fragment, true);
    }

    /**
     * Same as navigateToFromDrawer but adds no back stack entry, so a later back press does not
     * restore the bottom menu here.
     */
    private void navigateToFromDrawerWithoutBack(Fragment fragment) {
        closeDrawer();
        clearBackStack();
        mFragmentContainer.removeAllViews();
        replaceFragment(fragment, false);
    }

    private void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END, true);
        }
    }

    /**
     * Reverses replaceFragment: recomputes the title from the selected tab, hides the back button
     * and container, and slides the menu back to its resting position.
     */
    private void showBottomMenu() {

        setToolbarTitleByMenuItem(mBottomNavigationView.getSelectedItemId());

        mToolbarBackBtn.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.GONE);

        mBottomNavigationView.animate()
                .translationY(0)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(ENTERING_ANIMATION_DURATION);
    }


    /**
     * The list starts collapsed. Tapping a charger asks the view model to make that position
     * current, and the new title comes back through the current-title observer. Adding opens the
     * model selection with a back entry, and deleting asks for confirmation, shows a loading
     * dialog and waits for the removal LiveData.
     */
    private void initUserEVCsRecyclerView() {
        mUserEVCsRecyclerView.setVisibility(View.GONE);
        mUserEVCsRecyclerView.addItemDecoration(new UserEVCsItemDecoration(this));
        mEVCsAdapter = new UserEVCsAdapter(new UserEVCsAdapter.OnUserEvcClickListener() {
            @Override
            public void onEvcClick(int position) {
                mCurrentPosition = position;
                mNavigationViewModel.setCurrentEvcDeviceTitle(NavigationActivity.this, position);

                FabricAnswersUtils.logCustomEvent("Other", "Switch between points");

            }

            @Override
            public void onAddNewEvcClick() {
                checkAddNewDevice = 1;
                navigateToFromDrawer(ChargingStationModelFragment.newInstance());

                FabricAnswersUtils.logCustomEvent("Other",
                        "Add new EVC");


            }

            @Override
            public void onDeleteEvcClick() {
                MainMessageDialog.show(NavigationActivity.this,
                        new MainMessageDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onOkClick() {
                                showLoadingDialog(getString(R.string.text_dialog_loading));
                                mNavigationViewModel.removeRelationDevice(NavigationActivity.this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, getString(R.string.text_deletion_ecv_device));
            }
        });

        mUserEVCsRecyclerView.setAdapter(mEVCsAdapter);
    }

    /**
     * Flips the list visibility in a cloned constraint set and calls beginDelayedTransition before
     * applyTo so the change animates. Steps run one after another: expanding moves bounds then
     * fades in, collapsing fades out then moves bounds. Any visibility other than GONE or VISIBLE
     * leaves the set unchanged.
     */
    private void animateEVCsToggling() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);

        TransitionSet transition = new TransitionSet();
        transition.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

        if (mUserEVCsRecyclerView.getVisibility() == View.GONE) {
            mEVCcToggleBan.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_chevron_up_24dp_white));
            constraintSet.setVisibility(R.id.recycler_view_navigation_view_evc_chargers, View.VISIBLE);
            transition.setDuration(ENTERING_ANIMATION_DURATION);
            transition.addTransition(new ChangeBounds());
            transition.addTransition(new Fade());

        } else if (mUserEVCsRecyclerView.getVisibility() == View.VISIBLE) {
            mEVCcToggleBan.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_chevron_down_24dp_white));
            constraintSet.setVisibility(R.id.recycler_view_navigation_view_evc_chargers, View.GONE);
            transition.setDuration(LEAVING_ANIMATION_DURATION);
            transition.addTransition(new Fade());
            transition.addTransition(new ChangeBounds());
        }

        TransitionManager.beginDelayedTransition(mConstraintLayout, transition);
        constraintSet.applyTo(mConstraintLayout);
    }

    private void initObservers() {
        // Puts the refresh-token check into a loading state before observing it.
        mNavigationViewModel.getCheckRefreshTokenIsAvailable().postValue(Resource.loading(null));

        mNavigationViewModel.getCheckRefreshTokenIsAvailable().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> resource) {
                // Only an error whose data is -1000 continues; the observer removes itself before
                // opening login, so it acts at most once.
                if (!(resource.getStatus().equals("error") && resource.getData() == -1000))
                    return;

                if (getApplicationContext() == null)
                    return;

                mNavigationViewModel.getCheckRefreshTokenIsAvailable().removeObserver(this);
                LoginActivity.start(getApplicationContext());
                finish();
            }
        });

        // On success the current title is dropped from the list, the adapter picks the next
        // selection, and the drawer label, stored title and home toolbar title follow it before
        // the view model deletes the records. Example: titles [A, B, C] with B current removes
        // index 1, leaving [A, C]. On error, -1000 opens login; any other data is a string
        // resource id shown as a toast.
        mNavigationViewModel.getRemoveDeviceSuccessLiveData().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> uuidResource) {

                if (uuidResource.getStatus().equals("success")) {
                    hideLoadingDialog();

                    if (!TextUtils.isEmpty(mTitleText)) {
                        if (mDeviceTitles.contains(mTitleText)) {
                            int deleteItemPosition = mDeviceTitles.indexOf(mTitleText);
                            mDeviceTitles.remove(deleteItemPosition);
                        }
                    }

                    if (mEVCsAdapter != null) {
                        String selectedDeviceTitle = mEVCsAdapter.deleteCurrentDevice(NavigationActivity.this, mDeviceTitles);
                        mCurrentEvcTextView.setText(selectedDeviceTitle);
                        mTitleText = selectedDeviceTitle;
                        if (mBottomNavigationView.getSelectedItemId() == R.id.menu_main_home)
                            mToolbarTitle.setText(selectedDeviceTitle);

                        mNavigationViewModel.deleteAllRecords(NavigationActivity.this, mDeviceTitles, selectedDeviceTitle);
                    }

                } else if (uuidResource.getStatus().equals("error")) {
                    hideLoadingDialog();
                    if (uuidResource.getData() == -1000) {
                        if (getApplicationContext() == null)
                            return;
                        LoginActivity.start(getApplicationContext());
                        finish();
                    } else
                        showToastMessage(getString(uuidResource.getData()));
                }
            }
        });

        // Opens the model selection without a back entry and sets the add-charger flag and title
        // first, so observers do not replace that title.
        mNavigationViewModel.getNavigateToActionData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer i) {
                // 20002: open the charging station model selection
                if (i != null && i == 20002) {
                    checkAddNewDevice = 1;
                    setToolbarTitle(getString(R.string.text_network_settings_title));
                    navigateToFromDrawerWithoutBack(ChargingStationModelFragment.newInstance());
                    FabricAnswersUtils.logCustomEvent("Other", "Add new EVC");
                }
            }
        });

        // A null list is ignored; otherwise it is stored and handed to the adapter.
        mNavigationViewModel.getEvcDeviceTitles().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> s) {
                if (s != null) {
                    mDeviceTitles = s;
                    mEVCsAdapter.setEVCsTitles(NavigationActivity.this, s);
                }
            }
        });

        // Empty or null titles are ignored; the toolbar changes only on the home tab when neither
        // the add-charger nor the drawer page flag is set.
        mNavigationViewModel.getCurrentEvcDeviceTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    mCurrentEvcTextView.setText(s);
                    mEVCsAdapter.setEVCTitle(s);
                    mTitleText = s;
                    if (mBottomNavigationView.getSelectedItemId() == R.id.menu_main_home && checkAddNewDevice == 0 && checkNavigationOptions == 0)
                        mToolbarTitle.setText(s);
                }
            }
        });

        mNavigationViewModel.getIsUserLoggedOutLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loggedOut) {
                if (loggedOut != null && loggedOut) {
                    LoginActivity.start(NavigationActivity.this);
                    NavigationActivity.this.finish();
                }
            }
        });

    }

    /**
     * A launching intent carrying charger_id_to_switch makes that charger current before any views
     * are set up.
     */
    private void switchDeviceFromNotification() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("charger_id_to_switch")) {
            String chargerId = intent.getStringExtra("charger_id_to_switch");
            mNavigationViewModel.setCurrentEvcDevice(this, chargerId);
        }
    }

    /**
     * Finish states make the back button INVISIBLE, keeping its space; other states are stored
     * without showing the button again.
     */
    public void setFinishFragmentState(String finishFragmentState) {
        if (finishFragmentState.equals(FINISH_FRAGMENT) || finishFragmentState.equals(COMPLETE_FINISH_FRAGMENT))
            mToolbarBackBtn.setVisibility(View.INVISIBLE);
        this.finishFragmentState = finishFragmentState;
    }

    /**
     * Also called from setToolbarTitleByMenuItem whenever the home tab title is recomputed.
     */
    public void setCheckNavigationOptionsToDefaultValue() {
        checkNavigationOptions = 0;
    }

    /**
     * Returns the stored state string compared in onBackPressed.
     */
    private String isFinishFragmentState() {
        return finishFragmentState;
    }
}
