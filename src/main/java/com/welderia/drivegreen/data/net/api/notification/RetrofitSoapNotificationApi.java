/*
 * Implements notification registration by sending an authenticated RegisterNotificationRequest
 * built from the email, user id and instance id, and mapping its callback to LiveData. A response
 * whose message is "success" in any letter case becomes a success holding the numeric status. A
 * status of exactly "error" becomes an error with status Integer.MAX_VALUE. Failures reported
 * through onError take the ErrorResponse status when a response exists, and Integer.MAX_VALUE
 * otherwise. No loading value is posted before the request.
 */
package com.welderia.drivegreen.data.net.api.notification;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.welderia.drivegreen.data.model.RegisterCustomerNotificationDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseRestApi;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.request.notification.RegisterNotificationRequest;
import com.welderia.drivegreen.data.net.model.response.notification.RegisterNotificationResponse;
import com.welderia.drivegreen.data.net.model.response.notification.status.RegisterNotificationStatus;
import com.welderia.drivegreen.di.application.network.JsonCustomerRetrofitQualifier;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
public class RetrofitSoapNotificationApi extends RetrofitBaseRestApi implements NotificationNetApi {

    @Inject
    RetrofitSoapNotificationApi(@JsonCustomerRetrofitQualifier Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    public LiveData<Resource<RegisterNotificationStatus>> registerCustomerNotification(String email, String userId, String instanceId, String vxAuthToken) {

        // No loading Resource is posted, so the LiveData holds no value until the callback fires.
        final MutableLiveData<Resource<RegisterNotificationStatus>> result = new MutableLiveData<>();

        performAuthRequestRestApi(new RegisterNotificationRequest(new RegisterCustomerNotificationDomain(email, userId, instanceId), vxAuthToken),
                new ResponseCallback<SoapResponse>() {
            @Override
            public void onResponse(SoapResponse response) {
                RegisterNotificationResponse registerNotificationResponse = (RegisterNotificationResponse) response;
                // A response without a message is written to the Crashlytics log, and processing
                // then continues with the checks below.
                if (registerNotificationResponse != null
                        && registerNotificationResponse.message == null) {
                    Crashlytics.log(registerNotificationResponse.toString());
                }

                // The message is lower-cased before the comparison, so "Success" and "SUCCESS"
                // also match.
                if (registerNotificationResponse != null && registerNotificationResponse.message != null &&
                        "success".equals(registerNotificationResponse.message.toLowerCase())) {

                    // The status string is parsed with Integer.valueOf; for example, a status of
                    // "200" yields RegisterNotificationStatus(200).
                    RegisterNotificationStatus status =  new RegisterNotificationStatus(Integer.valueOf(registerNotificationResponse.status));
                    result.postValue(Resource.success(status));
                } else if ("error".equals(registerNotificationResponse.getStatus())) {
                    // Integer.MAX_VALUE is the status used in this branch, the same value onError
                    // uses when there is no response.
                    RegisterNotificationStatus status = new RegisterNotificationStatus(Integer.MAX_VALUE);

                    result.postValue(Resource.error(registerNotificationResponse.getMessage(), status));
                }
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {

                // A non-null response is cast to ErrorResponse, and its status becomes the error
                // data.
                if (response != null) {
                    ErrorResponse errorResponse = (ErrorResponse) response;
                    // The status comes from the ErrorResponse, and the message comes from the
                    // throwable when there is one.
                    result.postValue(Resource.error(t != null ? t.getMessage() : "Error", new RegisterNotificationStatus(errorResponse.status)));
                } else {
                    // With no response, the message is the fixed "Error" and the status is
                    // Integer.MAX_VALUE.
                    result.postValue(Resource.error("Error", new RegisterNotificationStatus(Integer.MAX_VALUE)));
                }
            }
        });

        // This returns at once, and the callbacks fill the LiveData later.
        return result;
    }
}
