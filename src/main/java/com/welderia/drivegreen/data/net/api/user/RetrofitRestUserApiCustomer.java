/*
 * Sends user requests over JSON REST through performAuthRequestRestApi, inherited from
 * RetrofitBaseRestApi. Each method builds a request object, then maps the SoapResponse that comes
 * back into a Resource posted to LiveData. onResponse casts the response to the concrete type for
 * that request and wraps its status. onError reads an ErrorResponse when one exists, and otherwise
 * falls back to the Throwable's message. Most methods create and return their own LiveData after
 * posting loading first. removeRelationOfDevice instead posts into a LiveData owned by the caller.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseRestApi;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetTimeZoneRequest;
import com.welderia.drivegreen.data.net.model.request.user.AttachPolicyRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetAccessTokenRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveRelationOfDeviceJsonRequest;
import com.welderia.drivegreen.data.net.model.request.user.UpdateUserInfoJsonRequest;
import com.welderia.drivegreen.data.net.model.response.evc.DevicesConfigResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.user.AttachPolicyResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.data.net.model.response.user.RemoveRelationOfDeviceJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.UpdateUserInfoJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AttachPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.DevicesConfigStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveRelationOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.UpdateUserInfoStatus;
import com.welderia.drivegreen.di.application.network.JsonCustomerRetrofitQualifier;

import java.net.HttpURLConnection;
import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The user REST api implementation with retrofit
 */
public class RetrofitRestUserApiCustomer extends RetrofitBaseRestApi implements UserNetRestApiCustomer {

    private String mToken = "";

    @Inject
    RetrofitRestUserApiCustomer(@JsonCustomerRetrofitQualifier Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    public LiveData<Resource<UpdateUserInfoStatus>> updateUserInfo(UserProfileDomain requestedUserProfile, String token) {
        final MutableLiveData<Resource<UpdateUserInfoStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        // The profile and token go into UpdateUserInfoJsonRequest, and the base class performs the
        // authenticated call.
        performAuthRequestRestApi(new UpdateUserInfoJsonRequest(requestedUserProfile, token),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        // The cast requires the base class to deliver an
                        // UpdateUserInfoJsonResponse for this request. Any other subtype would
                        // throw ClassCastException.
                        UpdateUserInfoJsonResponse profileResponse = (UpdateUserInfoJsonResponse) response;
                        if (profileResponse != null) {
                            // The server status is passed through unchecked, so a success Resource
                            // may still carry a non-OK code.
                            mutableLiveData.postValue(Resource.success(new UpdateUserInfoStatus(profileResponse.getStatus())));
                        } else {
                            // A null response becomes an error with Integer.MAX_VALUE as its
                            // status, since there is no server code to report.
                            mutableLiveData.postValue(Resource.error("error", new UpdateUserInfoStatus(Integer.MAX_VALUE)));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        // When the server returned an error body, it arrives as an ErrorResponse.
                        // Its errorData becomes the message and its status is kept.
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new UpdateUserInfoStatus(errorResponse.status)));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new UpdateUserInfoStatus(Integer.MAX_VALUE)));
                        }
                    }
                });

        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<GetAccessTokenStatus>> getAccessToken(String token) {
        final MutableLiveData<Resource<GetAccessTokenStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        // Unlike updateUserInfo, success here depends on the HTTP status inside the response, not
        // just on a response being present.
        performAuthRequestRestApi(new GetAccessTokenRequest(token),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        GetAccessTokenResponse profileResponse = (GetAccessTokenResponse) response;
                        if (profileResponse != null) {
                            // For example, status 200 (HTTP_OK) posts success with the whole
                            // response wrapped. Status 401 posts error "Error" with a status of
                            // 401.
                            if (HttpURLConnection.HTTP_OK == profileResponse.getStatus()) {
                                mutableLiveData.postValue(Resource.success(new GetAccessTokenStatus(profileResponse)));
                            } else {
                                mutableLiveData.postValue(Resource.error("Error", new GetAccessTokenStatus(profileResponse.getStatus())));
                            }
                        } else {
                            // With no response body, the status falls back to 500, the HTTP
                            // server-error code. The Throwable branch of onError uses the same
                            // value.
                            mutableLiveData.postValue(Resource.error("error", new GetAccessTokenStatus(500)));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new GetAccessTokenStatus(errorResponse.status)));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new GetAccessTokenStatus(500)));
                        }
                    }
                });

        return mutableLiveData;
    }


    /**
     * Nothing is returned and no loading value is posted here. The caller creates the LiveData,
     * observes it and posts any loading state itself, while this method only posts the final
     * outcome.
     */
    @Override
    public void removeRelationOfDevice(final MutableLiveData<Resource<RemoveRelationOfDeviceStatus>> mutableLiveData, String deviceId, String token) {
        // Fills the device id placeholder of the request path
        HashMap<String, String> params = new HashMap<>();
        // The key includes the braces, so it must match the placeholder exactly as it appears in
        // the request path.
        params.put("{deviceid}", deviceId);

        // The device id is passed both to the request directly and through the params map.
        performAuthRequestRestApi(new RemoveRelationOfDeviceJsonRequest(token, deviceId, params),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        RemoveRelationOfDeviceJsonResponse removeResponse = (RemoveRelationOfDeviceJsonResponse) response;
                        if (removeResponse != null) {
                            // The status is passed through unchecked, the same way as in
                            // updateUserInfo.
                            mutableLiveData.postValue(Resource.success(new RemoveRelationOfDeviceStatus((removeResponse.getStatus()))));
                        } else {
                            mutableLiveData.postValue(Resource.error("error", new RemoveRelationOfDeviceStatus(500)));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new RemoveRelationOfDeviceStatus(errorResponse.status)));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new RemoveRelationOfDeviceStatus(500)));
                        }
                    }
                });
    }

    @Override
    public LiveData<Resource<GetTimeZoneResponse>> getTimeZoneList() {
        final MutableLiveData<Resource<GetTimeZoneResponse>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        performAuthRequestRestApi(new GetTimeZoneRequest(),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        GetTimeZoneResponse timeZoneResponse = (GetTimeZoneResponse) response;
                        if (timeZoneResponse != null) {
                            mutableLiveData.postValue(Resource.success(timeZoneResponse));
                        } else {
                            // Every error path carries a new empty GetTimeZoneResponse rather than
                            // null, so observers can read the data without a null check.
                            mutableLiveData.postValue(Resource.error("error", new GetTimeZoneResponse()));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            // The ErrorResponse's status is dropped here; only its errorData
                            // reaches observers as the message.
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new GetTimeZoneResponse()));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new GetTimeZoneResponse()));
                        }
                    }
                });

        return mutableLiveData;
    }


    @Override
    public LiveData<Resource<AttachPolicyStatus>> setAttachPolicyRequest(final AttachPolicyDomain domain, String token) {
        final MutableLiveData<Resource<AttachPolicyStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        performAuthRequestRestApi(new AttachPolicyRequest(domain, token),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        AttachPolicyResponse policyResponse = (AttachPolicyResponse) response;
                        if (policyResponse != null) {
                            // For example, an int status of 204 becomes "204".
                            mutableLiveData.postValue(Resource.success(new AttachPolicyStatus((Integer.toString(policyResponse.getStatus())))));
                        } else {
                            // Without a response, the status is the text "500", matching the code
                            // the other methods use as an int.
                            mutableLiveData.postValue(Resource.error("error", new AttachPolicyStatus("500")));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new AttachPolicyStatus(String.valueOf(errorResponse.status))));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new AttachPolicyStatus("500")));
                        }
                    }
                });

        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<DevicesConfigStatus>> setDevicesConfig(final DevicesConfigRequest.DeviceConfigDomain devicesConfigDomain, String token) {
        final MutableLiveData<Resource<DevicesConfigStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        performAuthRequestRestApi(new DevicesConfigRequest(devicesConfigDomain, token),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse response) {
                        DevicesConfigResponse devicesConfigResponse = (DevicesConfigResponse) response;
                        if (devicesConfigResponse != null) {
                            // The cast requires a DevicesConfigResponse for this request. Its int
                            // status, for example 200, is stored as "200".
                            mutableLiveData.postValue(Resource.success(new DevicesConfigStatus((Integer.toString(devicesConfigResponse.getStatus())))));
                        } else {
                            mutableLiveData.postValue(Resource.error("error", new DevicesConfigStatus("500")));
                        }

                    }

                    @Override
                    public void onError(SoapResponse response, @Nullable Throwable t) {
                        if (response != null) {
                            ErrorResponse errorResponse = (ErrorResponse) response;
                            // errorData supplies the message, and the numeric status is carried
                            // over as text.
                            mutableLiveData.postValue(Resource.error(
                                    errorResponse.errorData,
                                    new DevicesConfigStatus(String.valueOf(errorResponse.status))));
                        } else {
                            mutableLiveData.postValue(Resource.error(t.getMessage(), new DevicesConfigStatus("500")));
                        }
                    }
                });

        return mutableLiveData;
    }
}
