/*
 * Implements ProfileNetRestApiCustomer over the inherited performAuthRequestRestApi, turning each
 * callback-based request into LiveData. Every method creates a new MutableLiveData, posts a
 * loading Resource, sends one request and posts a success or error from the callback. The
 * privacy-policy and membership-contract fetches share one response type and the same success and
 * error tests. The two accept calls post success with HTTP 200 for any response, and the country
 * list drops "default" entries. Errors are built from ErrorResponse.errorData or status when a
 * response exists, and otherwise from the Throwable message.
 */
package com.welderia.drivegreen.data.net.api.profile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseRestApi;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptMembershipAcceptJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptPrivacyAcceptJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetCountryListJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetMembershipContractJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetPrivacyPolicyJsonRequest;
import com.welderia.drivegreen.data.net.model.response.profile.GetCountryListJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipAcceptJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetPrivacyAcceptJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.di.application.network.JsonCustomerRetrofitQualifier;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RetrofitRestProfileApi extends RetrofitBaseRestApi implements ProfileNetRestApiCustomer {

    /**
     * The Retrofit passed to the base class is the one bound under JsonCustomerRetrofitQualifier.
     */
    @Inject
    RetrofitRestProfileApi(@JsonCustomerRetrofitQualifier Retrofit retrofit) {
        super(retrofit);
    }

    /**
     * Fetches the privacy policy for a region and a language. The result is typed as
     * GetMembershipContractJsonResponse, the same type getMemberShipContract uses.
     */
    @Override
    public LiveData<Resource<GetMembershipContractJsonResponse>> getPrivacyPolicy(String token,
                                                                                  String region,
                                                                                  String language) {

        final MutableLiveData<Resource<GetMembershipContractJsonResponse>> result = new MutableLiveData<>();

        // The loading value is posted before the request, so observers can show progress. Because
        // postValue coalesces values, a fast result may replace it before it is delivered.
        result.postValue(Resource.loading(null));

        // The request domain is built from the token, region, language and a fixed fourth string
        // literal.
        GetPrivacyPolicyJsonRequest request = new GetPrivacyPolicyJsonRequest(new GetPrivacyPolicyJsonRequest.GetPrivacyPolicyRequestDomain(token, region, language, "Drive Green"));
        performAuthRequestRestApi(request, new ResponseCallback<SoapResponse>() {

            @Override
            public void onResponse(SoapResponse response) {

                GetMembershipContractJsonResponse policyResponse = (GetMembershipContractJsonResponse) response;

                // Success requires a non-null response, result and status, and the status must
                // equal "success" ignoring case; for example, status "Success" with a result posts
                // the whole response object.
                if (policyResponse != null
                        && policyResponse.getResult() != null
                        && policyResponse.getStatus() != null
                        && "success".equals(policyResponse.getStatus().toLowerCase())) {

                    result.postValue(Resource.success(policyResponse));
                } else if (policyResponse.getStatus() != null
                        && "error".equals(policyResponse.getStatus().toLowerCase())) {
                    result.postValue(Resource.error(policyResponse.getResult(), null));
                }
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                // A non-null response is treated as an ErrorResponse, and its errorData becomes
                // the message; otherwise the Throwable message is used.
                if (response != null) {
                    ErrorResponse errorResponse = (ErrorResponse) response;

                    result.postValue(Resource.error(errorResponse.errorData, null));
                } else {
                    result.postValue(Resource.error(t.getMessage(), null));
                }
            }
        });

        return result;
    }

    /**
     * Fetches the membership contract for a region and a language, using the same flow and checks
     * as getPrivacyPolicy but a different request type.
     */
    @Override
    public LiveData<Resource<GetMembershipContractJsonResponse>> getMemberShipContract(String token,
                                                                                       String region,
                                                                                       String language) {

        final MutableLiveData<Resource<GetMembershipContractJsonResponse>> result = new MutableLiveData<>();

        result.postValue(Resource.loading(null));

        // The request domain takes the same four values as the privacy-policy request: token,
        // region, language and the same fixed string literal.
        GetMembershipContractJsonRequest request = new GetMembershipContractJsonRequest(new GetMembershipContractJsonRequest.GetMembershipContractRequestDomain(token, region, language, "Drive Green"));
        performAuthRequestRestApi(request, new ResponseCallback<SoapResponse>() {

            @Override
            public void onResponse(SoapResponse response) {

                GetMembershipContractJsonResponse contractResponse = (GetMembershipContractJsonResponse) response;

                // These are the same success conditions as the privacy-policy fetch: a non-null
                // response, result and status, and a case-insensitive "success".
                if (contractResponse != null
                        && contractResponse.getResult() != null
                        && contractResponse.getStatus() != null
                        && "success".equals(contractResponse.getStatus().toLowerCase())) {
                    result.postValue(Resource.success(contractResponse));
                } else if (contractResponse.getStatus() != null
                        && "error".equals(contractResponse.getStatus().toLowerCase())) {

                    result.postValue(Resource.error(contractResponse.getResult(), null));
                }
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                // The errorData of the ErrorResponse becomes the message when a response exists;
                // otherwise the Throwable message is used.
                if (response != null) {

                    ErrorResponse errorResponse = (ErrorResponse) response;
                    result.postValue(Resource.error(errorResponse.errorData, null));
                } else {
                    result.postValue(Resource.error(t.getMessage(), null));
                }
            }
        });

        return result;
    }

    /**
     * Sends acceptance of the contract identified by contractId on behalf of customerId.
     */
    @Override
    public LiveData<Resource<AgreementAcceptStatus>> acceptMemberShipContract(int contractId, String customerId) {

        final MutableLiveData<Resource<AgreementAcceptStatus>> result = new MutableLiveData<>();

        result.postValue(Resource.loading(null));

        AcceptMembershipAcceptJsonRequest request = new AcceptMembershipAcceptJsonRequest(contractId, customerId);
        performAuthRequestRestApi(request, new ResponseCallback<SoapResponse>() {

            @Override
            public void onResponse(SoapResponse response) {

                GetMembershipAcceptJsonResponse membershipAcceptJsonResponse = (GetMembershipAcceptJsonResponse) response;

                // Success is posted with HTTP_OK (200) for any response that reaches onResponse,
                // whatever its content.
                result.postValue(Resource.success(new AgreementAcceptStatus(HttpURLConnection.HTTP_OK)));
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                if (response != null) {

                    ErrorResponse errorResponse = (ErrorResponse) response;
                    // The error data carries the ErrorResponse status; for example, a status of
                    // 401 gives AgreementAcceptStatus(401). The case without a response posts null
                    // data.
                    result.postValue(Resource.error(errorResponse.errorData, new AgreementAcceptStatus(errorResponse.status)));
                } else {
                    result.postValue(Resource.error(t.getMessage(), null));
                }
            }
        });

        return result;
    }

    /**
     * Sends acceptance of a privacy agreement version using the token. The result mapping matches
     * acceptMemberShipContract.
     */
    @Override
    public LiveData<Resource<AgreementAcceptStatus>> acceptPrivacyContract(int agreementVersionId, String token) {

        final MutableLiveData<Resource<AgreementAcceptStatus>> result = new MutableLiveData<>();

        result.postValue(Resource.loading(null));

        AcceptPrivacyAcceptJsonRequest request = new AcceptPrivacyAcceptJsonRequest(agreementVersionId, token);
        performAuthRequestRestApi(request, new ResponseCallback<SoapResponse>() {

            @Override
            public void onResponse(SoapResponse response) {

                GetPrivacyAcceptJsonResponse privacyAcceptJsonResponse = (GetPrivacyAcceptJsonResponse) response;

                // As with the contract acceptance, any response reaching onResponse is reported as
                // 200.
                result.postValue(Resource.success(new AgreementAcceptStatus(HttpURLConnection.HTTP_OK)));
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                if (response != null) {

                    ErrorResponse errorResponse = (ErrorResponse) response;
                    // A status from the server is wrapped in AgreementAcceptStatus; a failure
                    // without a response posts only the Throwable message.
                    result.postValue(Resource.error(errorResponse.errorData, new AgreementAcceptStatus(errorResponse.status)));
                } else {
                    result.postValue(Resource.error(t.getMessage(), null));
                }
            }
        });

        return result;
    }

    /**
     * Takes no inputs and returns the countries offered by the server as Country objects.
     */
    @Override
    public LiveData<Resource<List<Country>>> getCountryList() {

        final MutableLiveData<Resource<List<Country>>> result = new MutableLiveData<>();

        result.postValue(Resource.loading(null));

        // GetCountryListJsonRequest takes no arguments, yet it still goes through
        // performAuthRequestRestApi.
        performAuthRequestRestApi(new GetCountryListJsonRequest(), new ResponseCallback<SoapResponse>() {

            @Override
            public void onResponse(SoapResponse response) {

                GetCountryListJsonResponse countryJsonResponse = (GetCountryListJsonResponse) response;

                List<Country> countries = new ArrayList<>();
                // Entries equal to "default" in any letter case are skipped; for example,
                // ["Default","DE","TR"] gives two Country objects, kept in server order.
                for (String c : countryJsonResponse.getCountry()) {
                    if (!c.equalsIgnoreCase("default"))
                        countries.add(new Country(c));
                }

                result.postValue(Resource.success(countries));
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                // The Throwable is checked first here, the reverse of the other methods. Without
                // one, the ErrorResponse status number becomes the message (for example, 500
                // becomes "500") and the data is an empty list.
                if (t != null) {
                    result.postValue(Resource.error(t.getMessage(), null));
                } else {
                    ErrorResponse errorResponse = (ErrorResponse) response;
                    result.postValue(Resource.error(String.valueOf(errorResponse.status), Collections.emptyList()));
                }
            }
        });

        // This returns at once, and the callback supplies the country list or the error later.
        return result;
    }

}
