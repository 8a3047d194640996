/*
 * Implements the history contract by sending an authenticated GetChargeSessionHistoryRequest
 * through the inherited performAuthRequestRestApi and turning its callback into LiveData. The
 * returned LiveData is first given a loading Resource, then one success or error Resource once the
 * callback fires. On success the response result is turned into text with toString and parsed by
 * Gson into a ChargeSession array. A parse failure, a null result and a failure reported through
 * onError all become error Resources that carry an empty list.
 */
package com.welderia.drivegreen.data.net.api.history;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.RetrofitBaseRestApi;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.request.history.GetChargeSessionHistoryRequest;
import com.welderia.drivegreen.data.net.model.response.history.GetChargeSessionHistoryResponse;
import com.welderia.drivegreen.di.application.network.JsonCustomerRetrofitQualifier;
import com.welderia.drivegreen.utility.L;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Only one instance is shared by the injector, but each call builds its own LiveData and parameter
 * map, so calls do not share results.
 */
@Singleton
public class RetrofitSoapHistoryApi extends RetrofitBaseRestApi implements HistoryNetApi {

    /**
     * The Retrofit handed to the base class is the one bound under JsonCustomerRetrofitQualifier.
     */
    @Inject
    RetrofitSoapHistoryApi(@JsonCustomerRetrofitQualifier Retrofit retrofit) {
        super(retrofit);
    }

    @Override
    public LiveData<Resource<List<ChargeSession>>> getChargeSessionHistory(String chargeBoxId, String idTag, String token) {

        final MutableLiveData<Resource<List<ChargeSession>>> result = new MutableLiveData<>();
        // postValue can be called from any thread; if the final result is posted before the main
        // thread has dispatched this value, observers may only see the later one.
        result.postValue(Resource.loading(null));

        HashMap<String, String> params = new HashMap<>();
        // chargeBoxId reaches the request under the literal key "{deviceid}".
        params.put("{deviceid}", chargeBoxId);

        performAuthRequestRestApi(new GetChargeSessionHistoryRequest(params, token), new ResponseCallback<SoapResponse>() {
            @Override
            public void onResponse(SoapResponse response) {
                // The callback delivers a SoapResponse, which is cast here to the concrete history
                // response type.
                GetChargeSessionHistoryResponse chargeSessionHistoryResponse = (GetChargeSessionHistoryResponse) response;
                if (chargeSessionHistoryResponse.getResult() != null) {

                    try {
                        Gson gson = new Gson();
                        // The result is printed back to text and parsed as a JSON array; for
                        // example, a result printing as [{...},{...}] yields two ChargeSession
                        // objects.
                        ChargeSession[] sessions = gson.fromJson(chargeSessionHistoryResponse.getResult().toString(), ChargeSession[].class);
                        // Arrays.asList gives a fixed-size list backed by the array, so consumers
                        // cannot add or remove sessions.
                        List<ChargeSession> chargeSessionsList = Arrays.asList(sessions);
                        for (ChargeSession c : chargeSessionsList) {
                        }
                        result.postValue(Resource.success(chargeSessionsList));
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is caught and reported as an error with an empty list
                        // instead of being thrown to the caller.
                        L.e("Error while parsing json :: " + e.getMessage());
                        result.postValue(Resource.error(e.getMessage(),  Collections.emptyList()));
                    }
                } else {
                    // A null result is logged and posted as an error with an empty list.
                    L.e("Error while Get History :: History Sessions Null");
                    result.postValue(Resource.error("History Sessions Null", Collections.emptyList()));
                }
            }

            @Override
            public void onError(SoapResponse response, @Nullable Throwable t) {
                ErrorResponse errorResponse = (ErrorResponse) response;
                // When a Throwable is present its message is used; otherwise the message is the
                // errorData of the ErrorResponse.
                if (t != null) {
                    result.postValue(Resource.error(t.getMessage(),  Collections.emptyList()));
                } else {
                    result.postValue(Resource.error(errorResponse.errorData, Collections.emptyList()));
                }
            }


        });

        // This returns at once, and values arrive later through the callbacks.
        return result;
    }
}
