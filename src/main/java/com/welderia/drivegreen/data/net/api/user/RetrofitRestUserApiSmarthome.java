/*
 * Wraps two smarthome REST calls in LiveData so a caller observes a loading state and then a
 * success or error Resource. Each method creates a MutableLiveData, posts Resource.loading(null),
 * and passes a request object and an anonymous ResponseCallback to performAuthRequestRestApi from
 * RetrofitBaseRestApi. It then returns the LiveData at once, and the callback posts the final
 * value later. The callback receives a SoapResponse and casts it to the endpoint's response class
 * on success or to ErrorResponse on error, so those must be the runtime types delivered. With no
 * server status, the device list reports "500" and the stats call reports Integer.MAX_VALUE.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseRestApi;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.request.user.GetAllStatsOfDeviceRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetCustomerDevicesJsonRequest;
import com.welderia.drivegreen.data.net.model.response.user.GetAllStatsOfDeviceResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetCustomerDevicesRestApiJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAllStatsOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesRestApiJsonStatus;
import com.welderia.drivegreen.di.application.network.JsonSmarthomeRetrofitQualifier;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RetrofitRestUserApiSmarthome extends RetrofitBaseRestApi implements UserNetRestApiSmarthome {

    private String mToken = "";

    /**
     * Dagger injects the Retrofit bound under JsonSmarthomeRetrofitQualifier, and the super call
     * hands it to RetrofitBaseRestApi.
     */
    @Inject
    RetrofitRestUserApiSmarthome(@JsonSmarthomeRetrofitQualifier Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    public LiveData<Resource<GetCustomerDevicesRestApiJsonStatus>> getCustomerDevicesJsonRequest(String customerId) {

        MutableLiveData<Resource<GetCustomerDevicesRestApiJsonStatus>> mutableLiveData =
                new MutableLiveData<>();

        // Posted before the request starts so observers see loading first. postValue delivers on
        // the main thread later, and if the result is posted before that delivery, only the result
        // is dispatched.
        mutableLiveData.postValue(Resource.loading(null));

        // The customer id is the only input and travels inside GetCustomerDevicesJsonRequest.
        performAuthRequestRestApi(new GetCustomerDevicesJsonRequest(customerId),
                new ResponseCallback<SoapResponse>() {
                    @Override
                    public void onResponse(SoapResponse smarthomeResponse) {

                        // Success needs both a response and non-null data. The status carries the
                        // data's toString() text rather than the data object, so observers that
                        // need structure must parse that string themselves.
                        if (smarthomeResponse != null &&
                                ((GetCustomerDevicesRestApiJsonResponse) smarthomeResponse).getData() != null) {

                            mutableLiveData.postValue(Resource.success
                                    (
                                            new GetCustomerDevicesRestApiJsonStatus(((GetCustomerDevicesRestApiJsonResponse) smarthomeResponse)
                                                    .getData().toString())
                                    )
                            );
                        } else {
                            // A response without data becomes an error with message "error" and
                            // status "500", the same status used when onError gets no error body.
                            mutableLiveData.postValue(
                                    Resource.error("error",
                                            new GetCustomerDevicesRestApiJsonStatus("500")
                                    )
                            );
                        }

                    }

                    @Override
                    public void onError(SoapResponse smarthomeResponse, @Nullable Throwable throwable) {

                        // With an error body, errorData becomes the message and the int status is
                        // turned into a string, e.g. status 404 gives "404". Without a body, the
                        // throwable's message is paired with "500".
                        if (smarthomeResponse != null) {
                            mutableLiveData.postValue(
                                    Resource.error(
                                            ((ErrorResponse)smarthomeResponse).errorData,
                                            new GetCustomerDevicesRestApiJsonStatus(String.valueOf(((ErrorResponse)smarthomeResponse).status))
                                    )
                            );
                        }
                        else {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new GetCustomerDevicesRestApiJsonStatus("500")
                                    )
                            );
                        }

                    }
                });
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<GetAllStatsOfDeviceStatus>> getAllStatsOfDevice(String deviceId, String bearerToken) {
        MutableLiveData<Resource<GetAllStatsOfDeviceStatus>> mutableLiveData =
                new MutableLiveData<>();

        mutableLiveData.postValue(Resource.loading(null));
        // The device id is wrapped in GetAllStatusOfDeviceRequestDomain and the bearer token is
        // passed alongside it, so the caller supplies the token on each call.
        performAuthRequestRestApi(
                new GetAllStatsOfDeviceRequest(new GetAllStatsOfDeviceRequest.GetAllStatusOfDeviceRequestDomain(deviceId), bearerToken),
                new ResponseCallback<SoapResponse>() {

                    @Override
                    public void onResponse(SoapResponse smarthomeResponse) {

                        if (smarthomeResponse != null &&
                                smarthomeResponse != null) {

                            if (smarthomeResponse != null) {
                                // The response is cast to GetAllStatsOfDeviceResponse and its
                                // result goes into the status unchanged, with no data check like
                                // the device list has.
                                mutableLiveData.postValue(Resource.success
                                        (
                                                new GetAllStatsOfDeviceStatus(((GetAllStatsOfDeviceResponse) smarthomeResponse).getResult())
                                        )
                                );
                            } else {
                                mutableLiveData.postValue(
                                        Resource.error("Error",
                                                new GetAllStatsOfDeviceStatus(Integer.MAX_VALUE)
                                        )
                                );
                            }
                        } else {
                            mutableLiveData.postValue(
                                    Resource.error("Error",
                                            new GetAllStatsOfDeviceStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }
                    }

                    @Override
                    public void onError(SoapResponse smarthomeResponse, @Nullable Throwable throwable) {

                        // Here the ErrorResponse status stays an int, whereas the device list
                        // converts it to a string. A missing body falls back to the throwable's
                        // message with Integer.MAX_VALUE.
                        if (smarthomeResponse != null) {
                            mutableLiveData.postValue(
                                    Resource.error(
                                            ((ErrorResponse)smarthomeResponse).errorData,
                                            new GetAllStatsOfDeviceStatus(((ErrorResponse)smarthomeResponse).status)
                                    )
                            );
                        }
                        else {
                            mutableLiveData.postValue(
                                    Resource.error(throwable.getMessage(),
                                            new GetAllStatsOfDeviceStatus(Integer.MAX_VALUE)
                                    )
                            );
                        }

                    }
                }
        );
        // Returned before the callback runs; the final Resource arrives later on this same object.
        return mutableLiveData;
    }
}
