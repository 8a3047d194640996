/*
 * Declares the profile operations reached over REST: accepting and fetching the membership
 * contract and the privacy policy, plus the country list. Every method returns LiveData wrapping a
 * Resource, which observers watch for the result.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;

import java.util.List;

public interface ProfileNetRestApiCustomer {

    /**
     * The version is an int and the access token travels as a separate argument. Both acceptance
     * methods report an AgreementAcceptStatus.
     */
    LiveData<Resource<AgreementAcceptStatus>> acceptMemberShipContract(final int version, String accessToken);

    LiveData<Resource<AgreementAcceptStatus>> acceptPrivacyContract(final int version, String accessToken);

    /**
     * language and agreementType select which agreement text is fetched. Both fetch methods return
     * the same response type.
     */
    LiveData<Resource<GetMembershipContractJsonResponse>> getMemberShipContract(String language, String agreementType, String token);

    LiveData<Resource<GetMembershipContractJsonResponse>> getPrivacyPolicy(String language, String agreementType, String token);

    LiveData<Resource<List<Country>>> getCountryList();

}
