/*
 * Fetches either the membership contract or the privacy policy in the device language through
 * UserDataSource. It raises a loading flag while the resource reports loading, then publishes the
 * response. One shared observer is detached from the previous source before each new request, so
 * only the latest request can deliver. The observer also detaches itself after the first status
 * other than loading.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.utility.LocaleHelper;

import javax.inject.Inject;

public class PrivacyPolicyViewModel extends ViewModel {

    @Inject
    UserDataSource mUserDataSource;

    /**
     * True while a request reports loading, false once any other status arrives.
     */
    private MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    /**
     * Kept only so the next request can detach the shared observer from it.
     */
    private LiveData<Resource<GetMembershipContractJsonResponse>> mTermsAndConditionsFromNetwork;
    private MutableLiveData<GetMembershipContractJsonResponse> mTermsAndConditionsText = new MutableLiveData<>();

    public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
        return mIsShowLoadingDialogLiveData;
    }

    public LiveData<GetMembershipContractJsonResponse> getTermsAndConditions() {
        return mTermsAndConditionsText;
    }

    public void requestTermsAndConditions(Context context, boolean isMembershipContract) {
        String language = LocaleHelper.getLanguage(context);

        // Null on the first call, when there is nothing to detach.
        if (mTermsAndConditionsFromNetwork != null) {
            mTermsAndConditionsFromNetwork.removeObserver(mTermsAndConditionsObserver);
        }

        if (isMembershipContract) {
            mTermsAndConditionsFromNetwork = mUserDataSource.getMembershipContract(language);
        } else {
            mTermsAndConditionsFromNetwork = mUserDataSource.getPrivacyPolicy(language);
        }

        mTermsAndConditionsFromNetwork.observeForever(mTermsAndConditionsObserver);
    }

    /**
     * The loading check compares the raw status, while success and error are compared after
     * lowercasing. Any other status turns the flag off and detaches the observer without
     * publishing.
     */
    private final Observer<Resource<GetMembershipContractJsonResponse>> mTermsAndConditionsObserver = new Observer<Resource<GetMembershipContractJsonResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<GetMembershipContractJsonResponse> termsAndConditionsResource) {
            if (termsAndConditionsResource != null) {
                if ("loading".equals(termsAndConditionsResource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                    return;
                }

                mIsShowLoadingDialogLiveData.postValue(false);
                // Detaching before publishing ends the request, so later emissions from this
                // source are ignored.
                mTermsAndConditionsFromNetwork.removeObserver(mTermsAndConditionsObserver);

                // An error publishes whatever data the resource carries, the same as a success.
                // setValue is allowed here because LiveData calls observers on the main thread.
                if ("success".equals(termsAndConditionsResource.getStatus().toLowerCase())
                        || "error".equals(termsAndConditionsResource.getStatus().toLowerCase())) {
                    mTermsAndConditionsText.setValue(termsAndConditionsResource.getData());
                }
            }
        }
    };
}
