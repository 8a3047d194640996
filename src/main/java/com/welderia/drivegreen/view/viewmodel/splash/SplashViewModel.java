/*
 * Works out which screen should follow the splash and posts that choice as a NavigateAction code
 * on one LiveData. handleNavigation first checks for a first install, then for a stored user, then
 * for the charger count from the cloud. Error codes from the cloud call lead to agreement screens,
 * and any other error falls back to the locally stored chargers. logout and
 * clearLiveDataForAgreementDialogs post to the same LiveData, so observers see every outcome
 * through getNavigateActionLiveData. The two injected data sources must be set before any method
 * that uses them is called.
 */
package com.welderia.drivegreen.view.viewmodel.splash;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.utility.LogoutAction;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.SettingsManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import javax.inject.Inject;

public class SplashViewModel extends ViewModel {

  /**
   * Filled by SplashViewModel_MembersInjector; until then both are null.
   */
  @Inject EvcDataSource mEvcDataSource;
  @Inject UserDataSource mUserDataSource;

  /**
   * Carries NavigateAction codes or null. postValue delivers on the main thread later, and if
   * several values are posted before delivery, observers see only the last one.
   */
  private MutableLiveData<Integer> mNavigateActionLiveData = new MutableLiveData<>();


  /**
   * Source retention means the IntDef only guides lint; at run time these codes are plain ints.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef(
      {NavigateAction.TO_INFO_SCREEN, NavigateAction.TO_LOGIN_SCREEN, NavigateAction.TO_NAVIGATION_SCREEN,
          NavigateAction.TO_ADD_NEW_DEVICE_SCREEN, NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP,
          NavigateAction.TO_AGREEMENT_PRIVACY, NavigateAction.TO_AGREEMENT_MEMBERSHIP}
  )
  public @interface NavigateAction {
    int TO_INFO_SCREEN = 10001;
    int TO_LOGIN_SCREEN = 10002;
    int TO_NAVIGATION_SCREEN = 10003;
    int TO_ADD_NEW_DEVICE_SCREEN = 10004;
    int TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP = 10005;
    int TO_AGREEMENT_PRIVACY = 10006;
    int TO_AGREEMENT_MEMBERSHIP = 10007;
  }

  public LiveData<Integer> getNavigateActionLiveData() {
    return mNavigateActionLiveData;
  }

  public void clearLiveDataForAgreementDialogs() {
    // Posting null replaces the last action, so an observer that subscribes again does not receive
    // the old agreement action. Observers must therefore accept null.
    mNavigateActionLiveData.postValue(null);
  }

  //Check if the user refreshToken is available
  public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
    // Posts a loading resource before returning the data source's LiveData, so the caller's
    // observer starts from a loading state.
    mEvcDataSource.refreshTokenIsAvailable().postValue(Resource.loading(null));
    return mEvcDataSource.refreshTokenIsAvailable();
  }

  public void logout() {
    // Signs out first, then runs the agreement-decline logout, and only after both asks the view
    // to show the login screen.
    mEvcDataSource.signOut();
    new LogoutAction().logoutBecauseDeclinedOfAgreement(mUserDataSource, mEvcDataSource, null);
    mNavigateActionLiveData.postValue(NavigateAction.TO_LOGIN_SCREEN);
  }

  public void handleNavigation(Context context) {
    /*
         * To Info view - app opened first time
         * To login screen - there is no user in database
         * To main screen - there are user in database and user has registered charges
         * To register charge view: there is user in database, but no charge
         */

    if (SettingsManager.AppSettings.isFirstInstall(context)) {
      // A first install goes straight to the info screen without touching either data source.
      mNavigateActionLiveData.postValue(com.welderia.drivegreen.view.viewmodel
          .splash.SplashViewModel.NavigateAction.TO_INFO_SCREEN);
    } else {
      LiveDataUtil.singleCallUnsafe(mUserDataSource.getUser(), new Observer<User>() {

        @Override public void onChanged(@Nullable User user) {
          if (user == null) {
            mNavigateActionLiveData
                .postValue(com.welderia.drivegreen.view.viewmodel.splash.SplashViewModel.NavigateAction.TO_LOGIN_SCREEN);
          } else {
            // The EVC source is given the user data source before it is asked for user info or for
            // charger counts.
            mEvcDataSource.setUserDataSource(mUserDataSource);
            mEvcDataSource.getUserInfoFromSplash(user);

            LiveDataUtil.singleCallUnsafe(mEvcDataSource.getChargersCountAndUpdateDBFromCloud(),
                new Observer<Resource<Integer>>() {

              @Override public void onChanged(@Nullable Resource<Integer> resource) {
                // A null resource or null data posts nothing, so the splash gets no action; this
                // also covers error resources that carry no data.
                if(resource!=null && resource.getData()!=null) {
                  // Status is compared as a string, and any status other than success or error
                  // posts nothing.
                  if(resource.getStatus().equals("success")) {
                    // Example: a count of 0 leads to adding a device, while a count of 3 first
                    // calls fillListenLocalChanges and then opens the navigation screen.
                    if (resource.getData() == 0) {
                      mNavigateActionLiveData.postValue(
                          SplashViewModel.NavigateAction.TO_ADD_NEW_DEVICE_SCREEN);
                    } else {
                      mEvcDataSource.fillListenLocalChanges();
                      mNavigateActionLiveData.postValue(
                          SplashViewModel.NavigateAction.TO_NAVIGATION_SCREEN);
                    }
                  } else if(resource.getStatus().equals("error")) {
                      // The message holds a code: 1005 leads to both agreements, 1007 to
                      // membership only, 1006 to privacy only, and any other code to the local
                      // fallback below.
                      String message = resource.getMessage();
                      if(message.equals("1005")) {
                          mNavigateActionLiveData.postValue(
                              SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP);
                      }
                      else if(message.equals("1007")) {
                          mNavigateActionLiveData.postValue(
                              SplashViewModel.NavigateAction.TO_AGREEMENT_MEMBERSHIP);
                      }
                      else if(message.equals("1006")) {
                          mNavigateActionLiveData.postValue(SplashViewModel.NavigateAction.TO_AGREEMENT_PRIVACY);
                      }
                      else {
                          /*
                           * Check whether there are any chargers stored locally to show in the Chargers screen.
                           * If so we forward to this screen, else --> NavigateAction.TO_ADD_NEW_DEVICE_SCREEN
                           */
                          LiveDataUtil.singleCallUnsafe(mEvcDataSource.getAllChargers(), new Observer<List<EvcDevice>>() {

                              @Override
                              public void onChanged(@Nullable List<EvcDevice> evcDevices) {
                                  // A null or empty list means no charger is stored locally.
                                  if(evcDevices!=null && !evcDevices.isEmpty()) {
                                      mNavigateActionLiveData.postValue(SplashViewModel.NavigateAction.TO_NAVIGATION_SCREEN);
                                  } else {
                                      mNavigateActionLiveData.postValue(SplashViewModel.NavigateAction.TO_ADD_NEW_DEVICE_SCREEN);
                                  }
                              }
                          });
                      }
                  }
                }
              }
            });
          }
        }
      });
    }
  }
}
