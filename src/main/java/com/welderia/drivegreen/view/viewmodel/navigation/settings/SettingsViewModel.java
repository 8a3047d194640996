/*
 * Backs the settings screen. Profile edits are buffered in plain string fields by the setters, and
 * updateUserData later sends them in one request authenticated with the stored user's access
 * token. The language label is derived from a language code through a list loaded from resources,
 * and the date label from the current active charger's time. Most flows read the stored user
 * through observeForever observers that detach themselves after the first change. The three
 * long-lived observers are kept in source/observer field pairs so they can be replaced on
 * re-listen and removed in onCleared. resetSettings sets the time, pushes the default time zone to
 * MODEL_04 chargers, picks the default language and then sends the profile.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.entity.UserMapper;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.utility.TimeZoneUtils;
import com.welderia.drivegreen.view.adapter.language_settings.LanguageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SettingsViewModel extends AndroidViewModel {
   public static final int SETTINGS_TAB_INDEX = 2;
   private static final String DIVIDER = "/";
   @Inject
   UserDataSource mUserDataSource;
   @Inject
   EvcDataSource mEvcDataSource;
   @Inject
   SharedPreferences mSharedPref;
   private MutableLiveData<User> mUpdateUserLiveData = new MutableLiveData<>();
   private MutableLiveData<String> mUpdateTimeZoneLiveData = new MutableLiveData<>();
   private MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
   /**
    * These buffered form values are read only when updateUserData builds its request. An empty
    * mEmail, which is the initial value, blocks any update from being sent.
    */
   private String mName = "";
   private String mSurname = "";
   private String mEmail = "";
   private String mCountryCode = "";
   private String mLanguage = "";
   private String mPassword = "";
   private String mPhoneNumber = "";
   private String mTimeZoneValue = "";
   private LiveData<String> mDateValueText;
   private LiveData<String> mTimeValueText = new MutableLiveData<>();
   private LiveData<String> mLanguageText;
   /**
    * Counts token refreshes for device config across every retry for as long as this view model
    * lives. Once the count passes 5, refreshTokenForDevicesConfig logs and stops.
    */
   int refreshTokenCount = 0;
   private MutableLiveData<String> mUserProfileName = new MutableLiveData<>();
   private MutableLiveData<String> mLanguageCodeLiveData = new MutableLiveData<>();

   private MutableLiveData<Boolean> isSettingsReset = new MutableLiveData<>();
   private MutableLiveData<List<LanguageItem>> mLanguages = new MutableLiveData<>();
   private MutableLiveData<String> mTimeZoneOffsetLiveData = new MutableLiveData<>();
   /**
    * Each source/observer pair is kept so that stopObserving can detach the previous observer
    * before a new listen call, and again in onCleared.
    */
   private LiveData<User> mUpdateUserDataObserved;
   private Observer<User> mUpdateUserObserver;
   private LiveData<String> mUpdateTimeZoneObserved;
   private Observer<String> mUpdateTimeZoneObserver;
   private LiveData<User> mUserProfileNameSource;
   private Observer<User> mUserProfileNameObserver;
   /**
    * Both are created lazily on first use. getCurrentDateInMillis reads
    * mCurrentActiveDeviceDateData directly, so getDateValueLiveData must have run before it is
    * called.
    */
   private LiveData<EvcDevice> mCurrentActiveDevice;
   private LiveData<Long> mCurrentActiveDeviceDateData;

   public SettingsViewModel(Application mApplication) {
      super(mApplication);
      // The list must be loaded before the mapping below runs, because the mapping searches it.
      getLanguagesFromRes(mApplication);
      // Finds the item whose code equals the input exactly, case-sensitively, and yields its name;
      // an unknown code yields "". For example, with an item ("English", "en"), the code "en" maps
      // to "English".
      mLanguageText = Transformations.map(mLanguageCodeLiveData, new Function<String, String>() {
         @Override
         public String apply(String input) {
            if (mLanguages.getValue() != null) {
               for (LanguageItem languageItem : mLanguages.getValue()) {
                  if (languageItem.getLanguageCode().equals(input))
                     return languageItem.getLanguageName();
               }
            }

            return "";
         }

      });

      // Seeds the code with the language LocaleHelper reports for the app, which in turn drives
      // mLanguageText.
      mLanguageCodeLiveData.setValue(LocaleHelper.getLanguage(mApplication));
   }

   public String getPrefSignInType() {
      // Returns "" when the preference has never been stored.
      return mSharedPref.getString("pref_sign_in_type", "");
   }

   /**
    * Update user profile info
    */

   public MutableLiveData<User> getmUpdateUserLiveData() {
      return mUpdateUserLiveData;
   }

   public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
      return mEvcDataSource.refreshTokenIsAvailable();
   }

   public void listenUpdateUserData() {
      // Detaches any earlier observer first so that repeated calls do not stack observers on the
      // user source.
      stopObserving(mUpdateUserDataObserved, mUpdateUserObserver);
      mUpdateUserDataObserved = mUserDataSource.getUser();
      mUpdateUserObserver = new Observer<User>() {
         @Override
         public void onChanged(@Nullable User user) {
            if (user != null) {
               // Null users are dropped, so observers keep seeing the last non-null user.
               // postValue lets the source emit from any thread.
               mUpdateUserLiveData.postValue(user);
            }
         }
      };
      // observeForever ignores lifecycles, so this observer stays attached until the next listen
      // call or onCleared.
      mUpdateUserDataObserved.observeForever(mUpdateUserObserver);

   }
   /**
    * Timezone update status
    */
   public MutableLiveData<String> getmUpdateTimeZoneLiveData() {
      return mUpdateTimeZoneLiveData;
   }


   public void listenUpdateTimeZoneData() {
      // Uses the same replace-then-observe pattern as listenUpdateUserData, applied to the
      // timezone status source.
      stopObserving(mUpdateTimeZoneObserved, mUpdateTimeZoneObserver);
      mUpdateTimeZoneObserved = mUserDataSource.getmTimezoneLiveData();
      mUpdateTimeZoneObserver = new Observer<String>() {
         @Override
         public void onChanged(@Nullable String status) {
            if (status != null) {
               mUpdateTimeZoneLiveData.postValue(status);
            }
         }
      };
      mUpdateTimeZoneObserved.observeForever(mUpdateTimeZoneObserver);

   }

   public void setNameText(String name) {
      mName = name;
   }

   public void setSurnameText(String surName) {
      mSurname = surName;
   }

   public void setEmailText(String email) {
      mEmail = email;
   }

   public void setCountryText(String countryCode) {
      mCountryCode = countryCode;
   }

   public void setPhoneText(String phoneNumber) {
      mPhoneNumber = phoneNumber;
   }

   public void setPassword(String password) {
      mPassword = password;
   }

   public void setLanguage(String language) {
      mLanguage = language;
   }

   public void setTimeZoneValue(String timeZone) {
      mTimeZoneValue = timeZone;
   }

   public void setLoadingDialogValue(Boolean value) {
      // postValue may be called from background threads; the new value reaches observers later, on
      // the main thread.
      mIsShowLoadingDialogLiveData.postValue(value);
   }

   public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
      return mIsShowLoadingDialogLiveData;
   }

   public List<TimeZoneUtils.FormattedTimeZone> getZones() {
      return TimeZoneUtils.getTimZones(getApplication());
   }

   public void updateUserData() {
      // Nothing is sent until setEmailText has stored a non-empty email.
      if (!mEmail.equals("")) {
         // The request is built from the buffered fields now, so setter calls made while the
         // stored user is still loading do not change it.
         final User user = UserMapper.createUser(mEmail, mPassword, mName, mSurname, mPhoneNumber, mCountryCode, mLanguage, mTimeZoneValue);
         final LiveData<User> mUserLiveData = mUserDataSource.getUser();
         mUserLiveData.observeForever(new Observer<User>() {
            @Override

            public void onChanged(@Nullable final User userData) {
               // Removing itself on the first change makes this a one-shot read. If that first
               // value is null, no update is sent.
               mUserLiveData.removeObserver(this);
               if (userData != null) {

                  final LiveData<Resource<Integer>> updateUserInfoLiveData =
                          mUserDataSource.updateUserInfo(user, userData.getAccessToken());
                  updateUserInfoLiveData.observeForever(new Observer<Resource<Integer>>() {

                     @Override
                     public void onChanged(@Nullable Resource<Integer> stringResource) {
                        if (stringResource != null) {

                           // A "loading" status shows the dialog and keeps observing. Any other
                           // status ends the observation, and "success" additionally triggers a
                           // fresh getUserInfo.
                           if ("loading".equals(stringResource.getStatus())) {
                              setLoadingDialogValue(true);
                           } else {
                              updateUserInfoLiveData.removeObserver(this);
                              if ("success".equals(stringResource.getStatus())) {
                                 mEvcDataSource.getUserInfo();
                              }
                           }

                        }

                     }
                  });
               }
            }
         });
         // The label is set right away, before the request finishes, when either part is
         // non-empty. With name "X" and an empty surname it becomes "X " with a trailing space.
         if (!TextUtils.isEmpty(mName) || !TextUtils.isEmpty(mSurname)) {
            setUserProfileName(mName + " " + mSurname);
         }
      }


   }

   public void setUserProfileName(String userProfileName) {
      // setValue must run on the main thread, unlike the postValue calls used elsewhere in this
      // class.
      mUserProfileName.setValue(userProfileName);
   }


   public void setDateValue(long millis) {
      // Only forwards the time to the data source; the date label follows whatever the
      // active-device LiveData emits.
      mEvcDataSource.changeDateAndTime(millis);

   }

   public void setTimeZoneOffsetLiveData(long millis, final String mOffset) {
      // The time is sent first and the buffered profile second, so setTimeZoneValue should already
      // hold the new zone. Only then is the offset published for display.
      mEvcDataSource.changeDateAndTime(millis);
      updateUserData();
      mTimeZoneOffsetLiveData.setValue(mOffset);
   }

   public void resetSettings() {
      // getDefaultTimeZoneOffset may overwrite mTimeZoneValue with the stored user's zone; the
      // setTimeZoneValue call below then replaces it with the device default.
      mTimeZoneOffsetLiveData.setValue(getDefaultTimeZoneOffset());
      setDateValue(System.currentTimeMillis());
      String mCurrentTimeZoneValue = TimeZoneUtils.getDefaultTimeZoneValue();
      setTimeZoneValue(mCurrentTimeZoneValue);
      //change devices timezone (model 4) - start
      getUserInfoForDevicesConfig(mCurrentTimeZoneValue);
      //change devices timezone (model 4) - end
      // The default language's name: getLongLanguage would give the chosen one, as setLocale
      // moved Locale.getDefault() to it.
      for (LanguageItem item : mLanguages.getValue()) {
         // mLanguages is filled in the constructor, so its value is non-null here. mLanguage
         // receives the language name, not the code, of the entry matching the default code
         // case-insensitively. If nothing matches, mLanguage keeps its previous value.
         if (item.getLanguageCode().equalsIgnoreCase(getDefaultLanguageCode(getApplication()))) setLanguage(item.getLanguageName());
      }
      // Sent last so that the request carries both the reset zone and the reset language.
      updateUserData();
   }

   public void resetLanguage() {
      // Only moves the code LiveData; mLanguageText re-maps from it.
      mLanguageCodeLiveData.setValue(getDefaultLanguageCode(getApplication()));
   }

   public void setSettingsReseted(Boolean isReset) {
      this.isSettingsReset.setValue(isReset);
   }

   private void getUserInfoForDevicesConfig(final String checkedTimeZoneTitle) {
      final LiveData<User> userLiveData = mUserDataSource.getUser();
      userLiveData.observeForever(new Observer<User>() {
         @Override
         public void onChanged(@Nullable User user) {
            // One-shot read of the stored user. A null user means no device config is sent.
            userLiveData.removeObserver(this);
            if (user != null) {
               getLocalDevicesForConfig(user, checkedTimeZoneTitle);
            }
         }
      });
   }

   private void getLocalDevicesForConfig(final User user, final String checkedTimeZoneTitle) {
      final LiveData<List<EvcDevice>> deviceListObserver = mEvcDataSource.getLocalChargers();
      deviceListObserver.observeForever(new Observer<List<EvcDevice>>() {
         @Override
         public void onChanged(@Nullable List<EvcDevice> devices) {
            deviceListObserver.removeObserver(this);
            // A null list stops the flow, so no config request is made.
            if (devices == null)
               return;
            ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList = new ArrayList<>();
            for (EvcDevice evcDeviceInLocal: devices) {
               // Only chargers whose last status model name equals "MODEL_04", ignoring case, get
               // an entry mapping their service id to {"timezone": zone}. For example, three
               // chargers with one MODEL_04 produce a one-entry list.
               if(evcDeviceInLocal.getLastStatus().mDeviceModelName!=null && evcDeviceInLocal.getLastStatus().mDeviceModelName.equalsIgnoreCase("MODEL_04")) {
                  HashMap<String, String> confs = new HashMap<>();
                  confs.put("timezone", checkedTimeZoneTitle);
                  deviceConfigArrayList.add(new DevicesConfigRequest.DeviceConfig(evcDeviceInLocal.getServiceId(), confs));
               }
            }
            // An empty list is still sent.
            updateDevicesConfig(user, deviceConfigArrayList);
         }
      });
   }

   private void updateDevicesConfig(final User user, final ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList){
      final LiveData <Resource<String>> devicesConfigLiveData =
              mUserDataSource.setDevicesConfig(new DevicesConfigRequest.DeviceConfigDomain(deviceConfigArrayList),
                      user.getToken());
      devicesConfigLiveData.observeForever(new Observer<Resource<String>>() {
         @Override
         public void onChanged(@Nullable Resource<String> stringResource) {
            if (stringResource != null) {
               // Loading states are ignored while waiting for a final status.
               if ("loading".equals(stringResource.getStatus())) {
               } else {
                  devicesConfigLiveData.removeObserver(this);
                  if ("error".equals(stringResource.getStatus())){
                     // Only an error whose data equals "4001" leads to a token refresh and a
                     // retry. Any other final status ends here.
                     if (stringResource.getData() != null && stringResource.getData().equals("4001")) {
                        refreshTokenForDevicesConfig(user, deviceConfigArrayList);
                     }
                  }
               }
            }
         }
      });
   }

   private void refreshTokenForDevicesConfig(final User user,
                                             final ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList) {
      // The counter is incremented before the check, so refreshes 1 through 5 proceed and the
      // sixth call logs and returns.
      ++refreshTokenCount;
      if (refreshTokenCount > 5) {
         Log.e("Fail:", "refreshToken: can not updated");
         return;
      }
      final LiveData<AwsTokens> refreshInfo = mEvcDataSource.getNewIdToken();
      refreshInfo.observeForever(new Observer<AwsTokens>() {

         @Override
         public void onChanged(@Nullable AwsTokens newToken) {
            refreshInfo.removeObserver(this);
            // On a "true" status, all four token values are copied onto the same user object,
            // which is then saved. Any other status ends the flow.
            if (newToken.getmStatus().equals("true")) {
               user.setToken(newToken.getmToken());
               user.setAccessToken(newToken.getmAccessToken());
               user.setRefreshToken(newToken.getmRefreshToken());
               user.setIdentityId(newToken.getmIdentityId());

               final LiveData<Resource<Integer>> setUserLiveData = mUserDataSource.setUser(user);
               setUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                  @Override
                  public void onChanged(@Nullable Resource<Integer> resource) {
                     // The observer stays attached until the save reports "success". It then
                     // retries the config with the new token, which can lead back here; the shared
                     // counter bounds that loop.
                     if (resource.getStatus().equals("success")) {
                        setUserLiveData.removeObserver(this);
                        //Call devices config again
                        updateDevicesConfig(user, deviceConfigArrayList);
                     }
                  }
               });
            }
         }
      });
   }
   public LiveData<String> getUserProfileNameLiveData() {
      // Each call replaces the previous source observer, and all callers share mUserProfileName.
      // The stored user's full name overwrites any label set early by updateUserData.
      stopObserving(mUserProfileNameSource, mUserProfileNameObserver);
      mUserProfileNameSource = mUserDataSource.getUser();
      mUserProfileNameObserver = new Observer<User>() {
         @Override
         public void onChanged(@Nullable User userData) {
            if (userData != null) {
               mUserProfileName.setValue(userData.getFullName());
            }
         }
      };
      mUserProfileNameSource.observeForever(mUserProfileNameObserver);
      return mUserProfileName;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // Removes the three long-lived observers. The one-shot observers detach themselves when
      // their flows finish.
      stopObserving(mUpdateUserDataObserved, mUpdateUserObserver);
      stopObserving(mUpdateTimeZoneObserved, mUpdateTimeZoneObserver);
      stopObserving(mUserProfileNameSource, mUserProfileNameObserver);
   }

   private static <T> void stopObserving(LiveData<T> liveData, Observer<T> observer) {
      // Does nothing for a pair that was never set.
      if (liveData != null && observer != null) {
         liveData.removeObserver(observer);
      }
   }

   public LiveData<String> getDateValueLiveData() {
      // Created once and cached, so every caller shares one mapped LiveData and one active-device
      // request.
      if (mDateValueText == null) {
         mDateValueText = Transformations.map(getCurrentActiveDeviceTime(), new Function<Long, String>() {

            @Override
            public String apply(Long date) {
               return TimeFormatUtility.getFormattedDate(date);
            }
         });
      }
      return mDateValueText;
   }

   public LiveData<String> getTimeValueLiveData(LifecycleOwner owner) {
      return mTimeValueText;
   }

   public LiveData<String> getLanguageValueLiveData() {
      return mLanguageText;
   }

   public LiveData<Boolean> getIsSettingsResetLiveData() {
      // Every call clears the flag to false, so a new observer never sees a true left over from an
      // earlier reset.
      this.isSettingsReset.setValue(false);
      return isSettingsReset;
   }


   public LiveData<List<LanguageItem>> getLanguages() {
      return mLanguages;
   }

   public LiveData<String> getLanguageCodeLiveData() {
      return mLanguageCodeLiveData;
   }

   public long getCurrentDateInMillis() {
      // Falls back to the current clock when the device time has not yet emitted a value.
      return mCurrentActiveDeviceDateData.getValue() != null ? mCurrentActiveDeviceDateData.getValue() : System.currentTimeMillis();
   }

   private LiveData<EvcDevice> getCurrentActiveDevice() {
      if (mCurrentActiveDevice == null)
         mCurrentActiveDevice = mEvcDataSource.getCurrentActiveDeviceOrRequest();
      return mCurrentActiveDevice;
   }

   private LiveData<Long> getCurrentActiveDeviceTime() {
      if (mCurrentActiveDeviceDateData == null)
         mCurrentActiveDeviceDateData = Transformations.map(getCurrentActiveDevice(), new Function<EvcDevice, Long>() {
            @Override
            public Long apply(@Nullable EvcDevice input) {
               // A null device maps to the system time, so the date label then shows the current
               // date.
               if (input != null)
                  return input.getEvcWifiConfig().getTime();
               else {
                  return System.currentTimeMillis();
               }
            }
         });

      return mCurrentActiveDeviceDateData;
   }

   private String getDefaultTimeZoneOffset() {
      LiveData<User> userUserObserverable = mUserDataSource.getUser();
      // The observer copies the stored user's zone into mTimeZoneValue. The method returns
      // whatever mTimeZoneValue holds once this call returns.
      LiveDataUtil.singleCallUnsafe(userUserObserverable, new Observer<User>() {

         @Override
         public void onChanged(@Nullable User user) {
            if (user != null)
               mTimeZoneValue = user.getTimeZone();
         }
      });

      return mTimeZoneValue;
   }

   /**
    * Get supported languages
    */
   private void getLanguagesFromRes(Context mContext) {
      // The names and codes are parallel arrays matched by index. The codes array must be at least
      // as long as the names array, or indexing throws.
      String[] supportedLanguages = mContext.getResources().getStringArray(R.array.array_supported_languages);
      String[] supportedLanguageCodes = mContext.getResources().getStringArray(R.array.array_supported_language_codes);

      List<LanguageItem> languageItems = new ArrayList<>();

      for (int i = 0; i < supportedLanguages.length; i++) {
         // Every item starts with its flag set to false.
         languageItems.add(new LanguageItem(supportedLanguages[i], supportedLanguageCodes[i], false));
      }
      mLanguages.setValue(languageItems);
   }

   /**
    * getting default language code
    */
   private static String getDefaultLanguageCode(Context mContext) {
      // Resources.getSystem() reports the device's system configuration, so the app's own locale
      // setting does not affect this value.
      String defaultLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
      String[] supportedLanguageCodes = mContext.getResources().getStringArray(R.array.array_supported_language_codes);
      for (String supportedLanguageCode : supportedLanguageCodes) {
         if (supportedLanguageCode.equalsIgnoreCase(defaultLanguage)) {
            // Returns the system code in its own letter case, not the array entry's. A system code
            // missing from the list falls back to the first entry; for example, "fr" against
            // ["en", "de"] gives "en".
            return defaultLanguage;
         }
      }
      return supportedLanguageCodes[0];
   }


}
