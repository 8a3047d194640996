/*
 * Runs the splash screen: on each start it checks for an app update, then waits a short delay,
 * asks the splash view model where to go and follows its answer. Answers arrive through LiveData,
 * so the delayed task registers the observers just before it requests navigation. onStop removes
 * all of them again, together with any pending task and open dialog. When the answer is an
 * agreement step, the activity-scoped new user view model fetches the membership contract, the
 * privacy policy or both. Each one is shown in a dialog, and navigation is requested again once
 * the agreements are handled.
 */
package com.welderia.drivegreen.view.fragment.splash;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.VersionController;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.dialog.ForceUpdateDialog;
import com.welderia.drivegreen.view.dialog.PrivacyPolicyDialog;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;
import com.welderia.drivegreen.view.viewmodel.splash.SplashViewModel;

public class SplashFragment extends BaseInjectFragment<ActivityComponent> {
  // splash view show time before navigating
  public static final long DELAY_MILLIS = 1500L;
  private static final String TAG = SplashFragment.class.getCanonicalName();
  /**
   * Holds the agreement dialog shown last, so it can be dismissed before another replaces it and
   * when the fragment stops.
   */
  private AlertDialog alertDialog;
  private SplashViewModel mSplashViewModel;
  private NewUserViewModel mNewUserModel;
  private ForceUpdateDialog forceUpdateDialog;
  /**
   * Remembers which agreement flow was started; the membership acceptance observer reads it to
   * decide whether the privacy policy must follow.
   */
  private int agreementType;

  public SplashFragment() {
    this.alertDialog = null;
    this.forceUpdateDialog = null;
    // Registers the observers before requesting navigation, so the answer posted by the view model
    // has a listener. The context check skips the request if the fragment is detached by the time
    // the delay ends.
    this.mNavigateTask = new Runnable() {
      @Override
      public void run() {
        initDataObservers();
        initAgreementObservers();
        if (getContext() != null) {
          mSplashViewModel.handleNavigation(getContext());
        }
      }
    };
  }

  public static SplashFragment newInstance() {
    Bundle args = new Bundle();
    SplashFragment fragment = new SplashFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void injectDependency(ActivityComponent component) {
    mSplashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
    component.inject(mSplashViewModel);

    // Taken from the activity rather than the fragment, so this instance is shared with other
    // fragments of the same activity and outlives this fragment.
    mNewUserModel = ViewModelProviders.of(getActivity()).get(NewUserViewModel.class);
    component.inject(mNewUserModel);
  }

  @Override
  protected Unbinder bindButterView(View view) {
    return ButterKnife.bind(this, view);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    fullScreen();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_splash;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so leaving and returning repeats the version check and the delayed
    // navigation.
    checkVersion(); // check version availability and wait otherwise start splash
  }

  @Override
  public void onStop() {
    // Removing the observers here lets the next start register them again without doubling them.
    mSplashViewModel.getNavigateActionLiveData().removeObservers(this);
    mSplashViewModel.getCheckRefreshTokenIsAvailable().removeObservers(this);
    mNewUserModel.getIsShowLoadingDialogLiveData().removeObservers(this);
    mNewUserModel.getRequestStatusMessageLiveData().removeObservers(this);
    mNewUserModel.getMembershipContractLiveData().removeObservers(this);
    mNewUserModel.getPrivacyPolicyTextLiveData().removeObservers(this);
    mNewUserModel.getMembershipAcceptLiveData().removeObservers(this);
    mNewUserModel.getPrivacyAcceptLiveData().removeObservers(this);
    // Cancels navigation still waiting out its delay, so it does not run while the fragment is
    // stopped.
    mUIHandler.removeCallbacks(mNavigateTask);
    // LiveData hands its latest value to each new observer; these clear calls run before the next
    // start registers the agreement observers again.
    mSplashViewModel.clearLiveDataForAgreementDialogs();
    mNewUserModel.clearLiveDataForAgreementDialogs();
    closeCurrentDialog();
    super.onStop();
  }

  private void checkVersion() {
    // Every listener outcome except an accepted update leads to the delayed navigation task. No
    // update and a failed check schedule it directly, and a declined update schedules it from the
    // dialog's cancel callback.
    VersionController versionController = new VersionController(new VersionController.Listener() {
      @Override
      public void noAvailableUpdate() {
        //navigate after splash loaded
        mUIHandler.postDelayed(mNavigateTask, DELAY_MILLIS);
      }

      @Override
      public void updateAvailable(boolean forceUpdate, long appSize, String storeURL) {
        // The dialog is created once and reused, and any earlier showing is dismissed before it is
        // shown again.
        if (forceUpdateDialog == null) {
          forceUpdateDialog = new ForceUpdateDialog();
        }
        forceUpdateDialog.dismissIfLaunchedBefore();
        //show force update dialog if asked
        forceUpdateDialog.show(getActivity(), forceUpdate, new ForceUpdateDialog.UpdateListener() {
          @Override
          public void onCancel() {
            mUIHandler.postDelayed(mNavigateTask, DELAY_MILLIS);
          }

          @Override
          public void onUpdate() {
            //open google store for app
            try {
              // With a context, the store app is opened for this package. Without one, or when no
              // activity handles the market link, the given store URL is opened instead.
              if (getContext() == null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeURL)));
              } else {
                final String appPackageName = getContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
              }
            } catch (ActivityNotFoundException anfe) {
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeURL)));
            }
          }
        });
      }

      @Override public void onFail() {
        //navigate after splash loaded
        mUIHandler.postDelayed(mNavigateTask, DELAY_MILLIS);
      }
    }, 23000166, 60);
    // Logging from the version check is turned off.
    versionController.showLogs(false);
    versionController
        .checkUpdate("https://play.google.com/store/apps/details?id=com.welderia.drivegreen");
  }

  private void closeCurrentDialog() {
    // Dismissal errors are logged and not rethrown, so onStop and the dialog observers keep going.
    if (alertDialog != null && alertDialog.isShowing()) {
      try {
        alertDialog.dismiss();
      } catch (Exception ex) {
        Log.e(TAG, "dialog error:", ex);
      }
    }
  }

  private final Runnable mNavigateTask;

  private void initDataObservers() {
    // The token check is put into a loading state before it is observed. Only an error status
    // whose data is -1000 acts here: the observer removes itself and the user is sent to the login
    // screen.
    mSplashViewModel.getCheckRefreshTokenIsAvailable()
        .postValue(Resource.loading(null));
    mSplashViewModel.getCheckRefreshTokenIsAvailable()
        .observe(this, new Observer<Resource<Integer>>() {
          @Override public void onChanged(@Nullable Resource<Integer> response) {
            if (response.getStatus().equals("error") &&
                response.getData().intValue() == -1000) {
              if (getActivity() != null) {
                mSplashViewModel.getCheckRefreshTokenIsAvailable()
                    .removeObserver(this);
                LoginActivity.start(getActivity());
                getActivity().finish();
              }
            }
          }
        });
    mSplashViewModel.getNavigateActionLiveData()
        .observe(this, new Observer<Integer>() {
          @Override
          public void onChanged(@Nullable Integer action) {
            if (action != null) {
              // Each target except the info guide starts another activity and finishes this one,
              // so the splash screen is not left on the back stack. The info guide replaces this
              // fragment inside the same activity, with its first-launch flag set.
              switch (action) {
                case SplashViewModel.NavigateAction.TO_INFO_SCREEN:
                  mScreenNavigator.replaceFragment(
                      InfoFragment.newInstance(true), false);
                  break;

                case SplashViewModel.NavigateAction.TO_LOGIN_SCREEN:
                  if (getActivity() != null) {
                    LoginActivity.start(getActivity());
                    getActivity().finish();
                  }
                  break;
                case SplashViewModel.NavigateAction.TO_NAVIGATION_SCREEN:
                  if (getActivity() != null) {
                    NavigationActivity.start(getActivity());
                    getActivity().finish();
                  }
                  break;
                case SplashViewModel.NavigateAction.TO_ADD_NEW_DEVICE_SCREEN:
                  if (getActivity() != null) {
                    NetworkSettingsActivity.start(getActivity());
                    getActivity().finish();
                  }
                  break;
                // The three agreement cases differ in what is fetched first. The combined flow and
                // the membership-only flow fetch the membership contract; the privacy-only flow
                // fetches the privacy policy. agreementType records which one started.
                case SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP:
                  if (getActivity() != null) {
                    agreementType = SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP;
                    mNewUserModel.getMembershipContract(getContext());
                  }
                  break;
                case SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY:
                  if (getActivity() != null) {
                    agreementType = SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY;
                    mNewUserModel.getPrivacyPolicy(getContext());
                  }
                  break;
                case SplashViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP:
                  if (getActivity() != null) {
                    agreementType = SplashViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP;
                    mNewUserModel.getMembershipContract(getContext());
                  }
                  break;

                default:
                  break;
              }
            }
          }
        });
  }

  private void initAgreementObservers() {
    mNewUserModel.getIsShowLoadingDialogLiveData().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean isLoading) {
        // A null value hides the loading dialog, just as false does.
        if (isLoading != null && isLoading) {
          showLoadingDialog(getString(R.string.text_dialog_loading));
        } else {
            hideLoadingDialog();
        }
      }
    });

    mNewUserModel.getRequestStatusMessageLiveData().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer message) {
        if (message != null) {
          Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
      }
    });

    mNewUserModel.getMembershipContractLiveData().observe(this, new Observer<GetMembershipContractJsonResponse>() {
      @Override
      public void onChanged(@Nullable GetMembershipContractJsonResponse response) {
        if (response == null) {
          return;
        }
        closeCurrentDialog();
        // Agreeing accepts the contract; declining logs the user out through the splash view
        // model.
        alertDialog = PrivacyPolicyDialog.show(getActivity(), response.getResult(), new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
          @Override
          public void onAgree(boolean isAgree) {
            if (isAgree) {
              mNewUserModel.acceptMembershipContract();
            } else {
              mSplashViewModel.logout();
            }
          }
        });
      }
    });

    mNewUserModel.getPrivacyPolicyTextLiveData().observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String privacyPolicyText) {
        if (privacyPolicyText == null) {
          return;
        }
        closeCurrentDialog();
        alertDialog = PrivacyPolicyDialog.show(getActivity(), privacyPolicyText, new PrivacyPolicyDialog.OnAgreePolicyClickListener() {
          @Override
          public void onAgree(boolean isAgree) {
            if (isAgree) {
              mNewUserModel.acceptPrivacyContract();
            } else {
              mSplashViewModel.logout();
            }
          }
        });
      }
    });

    mNewUserModel.getMembershipAcceptLiveData().observe(this, new Observer<AgreementAcceptStatus>() {
      @Override
      public void onChanged(@Nullable AgreementAcceptStatus response) {
        if (response != null) {
          // A failed acceptance is reported by a toast, but the flow still moves on. In the
          // combined flow this result leads to fetching the privacy policy, whose acceptance then
          // ends the agreement. In the membership-only flow it ends the agreement here.
          if (response.getStatus() != AgreementAcceptStatus.Status.SUCCESS) {
            Toast.makeText(getContext(), response.getStatusMessage(), Toast.LENGTH_LONG).show();
          }

          if (agreementType == SplashViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP) {
            endOfAgreement();
          } else {
            mNewUserModel.getPrivacyPolicy(getContext());
          }
        }
      }
    });

    mNewUserModel.getPrivacyAcceptLiveData().observe(this, new Observer<AgreementAcceptStatus>() {
      @Override
      public void onChanged(@Nullable AgreementAcceptStatus response) {
        if (response != null) {
          if (response.getStatus() != AgreementAcceptStatus.Status.SUCCESS) {
            Toast.makeText(getContext(), response.getStatusMessage(), Toast.LENGTH_LONG).show();
          }
          // Privacy acceptance ends the agreement whatever its status, since the privacy policy
          // comes last in the combined flow.
          endOfAgreement();
        }
      }
    });
  }

  private void endOfAgreement() {
    // Asks the splash view model for navigation again once the agreements are handled; the
    // navigation observer registered earlier handles the answer.
    mSplashViewModel.handleNavigation(getContext());
  }

  // hide system bars (status and navigation) in immersive sticky mode
  private void fullScreen() {
    // The flags are applied only once the fragment's view exists.
    if (getView() != null) {
      getView()
          .setSystemUiVisibility(4871);
    }
  }
}
