/*
 * Backs a country selection screen. It decides whether a Google-signed-in user still has to pick a
 * country, exposes the list of country names, and saves the chosen country to the user's profile.
 * The data sources and preferences are set by CountryViewModel_MembersInjector after construction,
 * so every public method needs that injection done first. Each flow observes data-source LiveData
 * with observeForever, detaches after the first usable value, and reports through posted LiveData
 * flags. One loading-dialog flag is shared by the list flow and the save flow.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.TimeZoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CountryViewModel extends ViewModel {

    /**
     * Posted once per finished save: true for a "success" status, false for any other status that
     * is not "loading".
     */
    private final MutableLiveData<Boolean> saveCountryResult = new MutableLiveData<>();
    /**
     * Only checkForCountryNeed sets this, and only for Google sign-in, so for other sign-in types
     * observers never receive a value.
     */
    private final MutableLiveData<Boolean> shouldShowCountryPage = new MutableLiveData<>();
    @Inject
    public EvcDataSource mEvcDataSource;
    @Inject
    UserDataSource mUserDataSource;
    @Inject
    SharedPreferences mSharedPref;
    /**
     * Shared by getCountryNamesLiveData and saveUserCountry, so both flows drive the same dialog.
     */
    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();

    public CountryViewModel() {
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return mIsShowLoadingDialogLiveData;
    }

    public LiveData<Boolean> getShouldShowCountryPage() {
        return shouldShowCountryPage;
    }

    public LiveData<Boolean> getSaveCountryResult() {
        return saveCountryResult;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }

    public void checkForCountryNeed() {

        // The default "" keeps equals from failing when the preference is missing; any value other
        // than "googleSignIn" skips the check.
        if (mSharedPref.getString("pref_sign_in_type", "").equals("googleSignIn")) {
            LiveData<User> userLiveData = mUserDataSource.getUser();
            userLiveData.observeForever(new Observer<User>() {
                @Override
                public void onChanged(@Nullable User user) {
                    // A null user is ignored and the observer stays attached, so it detaches and
                    // reports only on the first non-null user.
                    if (user != null) {
                        userLiveData.removeObserver(this);
                        // TextUtils.isEmpty treats both null and "" as missing, so a country of ""
                        // shows the page.
                        if (TextUtils.isEmpty(user.getCountry())) {
                            shouldShowCountryPage.postValue(true);
                        } else {
                            shouldShowCountryPage.postValue(false);
                        }
                    }
                }
            });
        }
    }


    /**
     * Each call builds a new mapped LiveData, and the mapping runs only while the result is
     * observed.
     */
    public LiveData<List<String>> getCountryNamesLiveData() {
        return Transformations.map(mUserDataSource.getCountryList(), new Function<Resource<List<Country>>, List<String>>() {
            @Override
            public List<String> apply(Resource<List<Country>> input) {
                // While loading, the dialog is shown and an empty list is emitted so the view
                // clears its list.
                if ("loading".equals(input.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                    return Collections.emptyList();
                }
                // Names keep the order of the source list. An error, or a success with null data,
                // hides the dialog and also emits an empty list.
                if ("success".equals(input.getStatus()) && input.getData() != null) {
                    List<String> countryIds = new ArrayList<>();
                    for (Country country : input.getData()) {
                        countryIds.add(country.getCountryName());
                    }
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return countryIds;
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return Collections.emptyList();
                }

            }
        });
    }

    /**
     * Loads the current user once, fills in the country, the default time zone and a language
     * title, then sends the update and reports through saveCountryResult; context is used only for
     * the language fallback.
     */
    public void saveUserCountry(final Context context, final String country) {
        final LiveData<User> userLiveData = mUserDataSource.getUser();

        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {

                    userLiveData.removeObserver(this);
                    user.setCountry(country);
                    user.setTimeZone(TimeZoneUtils.getDefaultTimeZoneValue());
                    String languageTile = user.getLanguageTitle();
                    // An existing language title is kept; only a null or empty one is replaced
                    // with the device locale's long language name.
                    languageTile = TextUtils.isEmpty(languageTile) ?
                            LocaleHelper.getLongLanguage(context)
                            : languageTile;

                    user.setLanguageTitle(languageTile);
                    final LiveData<Resource<Integer>> userInfoLiveData = mUserDataSource.updateUserInfo(user, user.getAccessToken());

                    // This observer stays attached through "loading" updates and removes itself on
                    // the first other status.
                    userInfoLiveData.observeForever(new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> input) {
                            if (input != null) {
                                if ("loading".equals(input.getStatus())) {
                                    mIsShowLoadingDialogLiveData.postValue(true);
                                    return;
                                }

                                userInfoLiveData.removeObserver(this);
                                mIsShowLoadingDialogLiveData.postValue(false);

                                if ("success".equals(input.getStatus())) {
                                    // On success the user info held by mEvcDataSource is requested
                                    // again before the result is posted.
                                    mEvcDataSource.getUserInfo();
                                    saveCountryResult.postValue(true);
                                } else {
                                    saveCountryResult.postValue(false);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
