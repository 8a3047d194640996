/*
 * Sends profile requests over SOAP and reports each outcome through LiveData. Every public method
 * builds a request object and passes it, with an anonymous ResponseCallback, to
 * performAuthRequestAsync inherited from RetrofitBaseSoapApi. It then returns a fresh
 * MutableLiveData straight away. That LiveData first gets a loading Resource, and the callback
 * later posts success or error, chosen from the response Resource's status string ("success" or
 * "error") and its data. Calls share no state beyond the injected Retrofit, which the FactoryXML
 * qualifier selects.
 */
package com.welderia.drivegreen.data.net.api.profile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseSoapApi;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptMembershipContractRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptPrivacyPolicyRequest;
import com.welderia.drivegreen.data.net.model.request.profile.ChangeUserTimeZoneRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetCountryListRequestRequest;
import com.welderia.drivegreen.data.net.model.response.profile.AcceptMembershipContractResponse;
import com.welderia.drivegreen.data.net.model.response.profile.AcceptPrivacyPolicyResponse;
import com.welderia.drivegreen.data.net.model.response.profile.ChangeUserTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetCountryListResponse;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptMembershipContractStatus;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptPrivacyPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.profile.status.ChangeUserTimeZoneStatus;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Singleton scope lets the injector hand out one shared instance; the class adds no fields of its
 * own, so each call's state lives only in its own LiveData and callback.
 */
@Singleton
public class RetrofitSoapProfileApi extends RetrofitBaseSoapApi implements ProfileNetApi {

    @Inject
    RetrofitSoapProfileApi(@Named("FactoryXML") Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    public LiveData<Resource<ChangeUserTimeZoneStatus>> changeUserTimeZone(String token, @IntRange(from = -12, to = 12) int time_zone) {
        final MutableLiveData<Resource<ChangeUserTimeZoneStatus>> mutableLiveData = new MutableLiveData<>();
        // postValue hands the value to the main thread later. If the callback posts before that
        // runs, LiveData delivers only the newest value, so observers may never see loading.
        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(
                new ChangeUserTimeZoneRequest(token, time_zone),
                new ResponseCallback<Resource<ChangeUserTimeZoneResponse>>() {
                    @Override
                    public void onResponse(Resource<ChangeUserTimeZoneResponse> response) {
                        ChangeUserTimeZoneResponse body = response.getData();
                        // Success needs a non-null body, a non-null result and the status
                        // "success" together. Any other combination that is not "error", such as
                        // "success" with a null result, posts nothing, and observers keep the
                        // loading value.
                        if (body != null && body.getResult() != null &&
                                "success".equals(response.getStatus())) {
                            mutableLiveData.postValue(Resource.success(new ChangeUserTimeZoneStatus(body.getResult())));
                        }
                        else if ("error".equals(response.getStatus())) {
                            // On error the status object is built from Integer.MAX_VALUE instead
                            // of a server result, so observers always get a non-null status.
                            mutableLiveData.postValue(Resource.error(response.getMessage(),new ChangeUserTimeZoneStatus(Integer.MAX_VALUE)));
                        }
                    }

                    @Override
                    public void onError(Resource<ChangeUserTimeZoneResponse> response, @Nullable Throwable t) {
                        // A non-null Throwable supplies the message. Otherwise the failure is
                        // described only by the response Resource, whose message is used instead.
                        if (t != null) {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new ChangeUserTimeZoneStatus(Integer.MAX_VALUE)));
                        }
                        else {
                            mutableLiveData.postValue(Resource.error(response.getMessage(), new ChangeUserTimeZoneStatus(Integer.MAX_VALUE)));
                        }
                    }
                }
        );

        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<List<Country>>> getCountryList() {
        final MutableLiveData<Resource<List<Country>>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(
                new GetCountryListRequestRequest(),
                new ResponseCallback<Resource<GetCountryListResponse>>() {
                    @Override
                    public void onResponse(Resource<GetCountryListResponse> response) {

                        GetCountryListResponse body = response.getData();
                        if (body != null && body.getResult() != null &&
                                "success".equals(response.getStatus())) {
                            // The anonymous TypeToken subclass keeps the element type
                            // List<Country> at runtime, which List.class alone cannot express
                            // after erasure. Gson needs it to build Country objects.
                            Type listType = new TypeToken<List<Country>>(){}.getType();
                            // response.getData() is the same body checked above, so its result is
                            // known to be non-null here.
                            List<Country> countries = new Gson().fromJson(response.getData().getResult(),listType);

                            // A null parse result becomes an empty list, so observers of a success
                            // never get null data.
                            mutableLiveData.postValue(Resource.success(countries != null ? countries: Collections.<Country>emptyList()));
                        }
                        else if ("error".equals(response.getStatus())) {
                            // A reported error still carries an empty list, so list observers can
                            // iterate without a null check.
                            mutableLiveData.postValue(Resource.error(response.getMessage(), Collections.<Country>emptyList()));
                        }

                    }

                    @Override
                    public void onError(Resource<GetCountryListResponse> response, @Nullable Throwable t) {
                        if (t != null) {
                            // This branch posts null data, whereas the other error branches post
                            // an empty list, so observers must handle both forms.
                            mutableLiveData.postValue(Resource.error(t.getMessage(), null));
                        } else {
                            mutableLiveData.postValue(Resource.error(response.getMessage(), Collections.<Country>emptyList()));
                        }
                    }
                }
        );

        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<AcceptMembershipContractStatus>> acceptMembershipContract(String contract_version) {
        final MutableLiveData<Resource<AcceptMembershipContractStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(
                new AcceptMembershipContractRequest(contract_version),
                new ResponseCallback<Resource<AcceptMembershipContractResponse>>() {
                    @Override
                    public void onResponse(Resource<AcceptMembershipContractResponse> response) {
                        AcceptMembershipContractResponse body = response.getData();
                        if (body != null && body.getResult() != null &&
                                "success".equals(response.getStatus())) {
                            mutableLiveData.postValue(Resource.success(new AcceptMembershipContractStatus(body.getResult())));
                        }
                        else if ("error".equals(response.getStatus())) {
                            mutableLiveData.postValue(Resource.error(response.getMessage(),new AcceptMembershipContractStatus(Integer.MAX_VALUE)));
                        }
                    }

                    @Override
                    public void onError(Resource<AcceptMembershipContractResponse> response, @Nullable Throwable t) {
                        if (t != null) {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new AcceptMembershipContractStatus(Integer.MAX_VALUE)));
                        }
                        else {
                            mutableLiveData.postValue(Resource.error(response.getMessage(), new AcceptMembershipContractStatus(Integer.MAX_VALUE)));
                        }
                    }
                }
        );

        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<AcceptPrivacyPolicyStatus>> acceptPrivacyPolicy(String contract_version) {
        final MutableLiveData<Resource<AcceptPrivacyPolicyStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        performAuthRequestAsync(
                new AcceptPrivacyPolicyRequest(contract_version),
                new ResponseCallback<Resource<AcceptPrivacyPolicyResponse>>() {
                    @Override
                    public void onResponse(Resource<AcceptPrivacyPolicyResponse> response) {
                        AcceptPrivacyPolicyResponse body = response.getData();
                        if (body != null && body.getResult() != null &&
                                "success".equals(response.getStatus())) {
                            mutableLiveData.postValue(Resource.success(new AcceptPrivacyPolicyStatus(body.getResult())));
                        }
                        else if ("error".equals(response.getStatus())) {
                            mutableLiveData.postValue(Resource.error(response.getMessage(),new AcceptPrivacyPolicyStatus(Integer.MAX_VALUE)));
                        }
                    }

                    @Override
                    public void onError(Resource<AcceptPrivacyPolicyResponse> response, @Nullable Throwable t) {
                        if (t != null) {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new AcceptPrivacyPolicyStatus(Integer.MAX_VALUE)));
                        }
                        else {
                            mutableLiveData.postValue(Resource.error(response.getMessage(), new AcceptPrivacyPolicyStatus(Integer.MAX_VALUE)));
                        }
                    }
                }
        );

        return mutableLiveData;
    }

}
