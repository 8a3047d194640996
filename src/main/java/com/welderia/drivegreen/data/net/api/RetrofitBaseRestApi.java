/*
 * Sends JSON requests through Retrofit and reports results to a ResponseCallback. A caller passes
 * an AnyRequest to performAuthRequestRestApi, which wraps it in a RequestEnvelopRest;
 * getRetrofitApi then reads the envelope's request type to pick the GET or POST endpoint,
 * supplying path, headers and either query params or a JSON body. On a 200 response with a body,
 * the raw JSON and the original request build a ResponseBodyRest whose body goes to onResponse;
 * every other outcome goes to onError as an ErrorResponse.
 */
package com.welderia.drivegreen.data.net.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.RequestTypeRest;
import com.welderia.drivegreen.data.net.model.ResponseBodyRest;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;
import com.welderia.drivegreen.data.net.model.core.ErrorResponse;
import com.welderia.drivegreen.data.net.model.core.RequestEnvelopRest;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class RetrofitBaseRestApi {

    private static final String TAG = RetrofitBaseRestApi.class.getCanonicalName();

    /**
     * Static headers attached to both endpoints; per-request headers come from the envelope's
     * header map.
     */
    private static final String HEADER_CONTENT_TYPE = "Content-Type: application/json; charset=utf-8";
    private static final String HEADER_ACCEPT_CHARSET = "Accept-Charset: utf-8";
    private static final String HEADER_CUSTOMER_HOST = "Host: api-customer-dev.devices.example";
    private static final String HEADER_SMARTHOME_HOST = "Host: api-home-dev.devices.example";
    private static final String URL_ENDPOINT_PATH = "/v1.0/";

    /**
     * Both calls put the envelope's path after /v1.0/ with encoded=true, so Retrofit inserts it
     * without URL-encoding and slashes in it stay as path separators.
     */
    private interface ApiVersion1 {

        @Headers({
                HEADER_CONTENT_TYPE,
                HEADER_ACCEPT_CHARSET,
        })
        @GET(URL_ENDPOINT_PATH + "{" + "PATH" + "}")
        Call<JsonObject> performRequestGet(@Path(value = "PATH", encoded = true) final String path,
                                           @QueryMap Map<String, String> param, @HeaderMap final Map<String, String> header);

        @Headers({
                HEADER_CONTENT_TYPE,
                HEADER_ACCEPT_CHARSET,
        })
        @POST(URL_ENDPOINT_PATH + "{" + "PATH" + "}")
        Call<JsonObject> performRequestPost(@Path(value = "PATH", encoded = true) final String path,
                                            @HeaderMap final Map<String, String> header,
                                            @Body final JsonObject jsonObject);
    }

    private ApiVersion1 mApi;

    public RetrofitBaseRestApi(@NonNull final Retrofit retrofit) {
        mApi = retrofit.create(ApiVersion1.class);
    }


    /**
     * Asynchronous: returns at once, and the callback runs later on Retrofit's callback executor,
     * which is the main thread on Android unless the Retrofit instance sets another.
     */
    protected <T extends AnyRequest> void performAuthRequestRestApi(final T item, final ResponseCallback<SoapResponse> resourceResponse) {
        getRetrofitApi(envelopAuth(item)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull final Call<JsonObject> call, @NonNull final Response<JsonObject> response) {

                if (RetrofitBaseRestApi.this.iaResponseSuccess(response)) {
                    response.toString();
                    String json = response.body().toString();
                    response.message();

                    // The untouched JSON text and the original request are handed to
                    // ResponseBodyRest, and only its getBody result reaches the caller.
                    ResponseBodyRest<T> soapResponse = new ResponseBodyRest<>(item, json);

                    resourceResponse.onResponse(soapResponse.getBody());
                } else {
                    ErrorMessage errorMessage;
                    Gson gson = new Gson();
                    try {

                        // Expects an error body shaped like
                        // {"errors":[{"code":401,"message":"..."}]}; only the first array entry is
                        // read, and when it lacks code or message the HTTP status is reported
                        // instead.
                        errorMessage = gson.fromJson(response.errorBody().charStream(), ErrorMessage.class);
                        if (errorMessage.array != null) {
                            if (errorMessage.array.get(0).getAsJsonObject().get("code") != null && errorMessage.array.get(0).getAsJsonObject().get("message") != null) {
                                // toString yields JSON text, so a numeric code 401 becomes "401"
                                // for Integer.valueOf, while a string message keeps its
                                // surrounding quotes.
                                String error = errorMessage.array.get(0).getAsJsonObject().get("code").toString();
                                String message = errorMessage.array.get(0).getAsJsonObject().get("message").toString();
                                resourceResponse.onError(new ErrorResponse(message, Integer.valueOf(error)), new Throwable());
                            } else {
                                resourceResponse.onError(new ErrorResponse("Error", response.code()), new Throwable());
                            }
                        } else {
                            resourceResponse.onError(new ErrorResponse("Error", response.code()), new Throwable());
                        }
                    } catch (Exception e) {
                        resourceResponse.onError(new ErrorResponse("Error", response.code()), new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
                // Network or conversion failures carry no HTTP status, so they are reported with
                // code 500 along with the original throwable.
                resourceResponse.onError(new ErrorResponse(t.getMessage(), 500), t);
            }
        });
    }

    /**
     * Success means a non-null parsed body and status exactly 200; a 201, or a 204 with no body,
     * goes to the error branch.
     */
    private boolean iaResponseSuccess(final Response<JsonObject> response) {
        boolean ok = false;

        if (response.body() != null && response.body() != null) {
            if (response.body().toString() != null)
                ok = response.code() == 200;
        } else
            return false;

        return ok;
    }

    /**
     * Only GET uses the query map and sends no body; every other request type is sent as POST with
     * the envelope's JSON body.
     */
    private Call<JsonObject> getRetrofitApi(RequestEnvelopRest rest) {
        if (rest.getRequestType().getRequestType() == RequestTypeRest.RequestType.GET) {
            return mApi.performRequestGet(rest.getPostUrl(), rest.getParams(), rest.getHeader());
        } else {
            return mApi.performRequestPost(rest.getPostUrl(), rest.getHeader(), rest.getBody());
        }
    }

    /**
     * Envelop request for authorization
     *
     * @param request request to envelop
     */
    private <T extends AnyRequest> RequestEnvelopRest envelopAuth(final T request) {
        RequestEnvelopRest<T> requestEnvelope = new RequestEnvelopRest<T>(request);
        return requestEnvelope;
    }

    /**
     * Gson target for the errors array; it stays null when the key is absent, which the caller
     * checks before indexing.
     */
    class ErrorMessage {

        @SerializedName("errors")
        JsonArray array;
    }


    /**
     * generic callback for async request.
     */
    public interface ResponseCallback<T> {
        void onResponse(T response);

        void onError(T error, @Nullable Throwable throwable);
    }
}
