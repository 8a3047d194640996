/*
 * Sends SOAP requests as XML envelopes through one Retrofit POST endpoint and returns results as
 * Resource values. envelopAuth puts the caller's SoapRequest inside a RequestBodyXml and pairs it
 * with a header built from the shared credential object; performAuthRequest runs the call on the
 * current thread and returns the Resource, while performAuthRequestAsync enqueues it and delivers
 * the Resource to a ResponseCallback. Both treat a response as successful only when all three
 * nested body levels are present, then cast the innermost body to the caller's type R.
 */
package com.welderia.drivegreen.data.net.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.RequestBodyXml;
import com.welderia.drivegreen.data.net.model.core.AuthRequestEnvelopXml;
import com.welderia.drivegreen.data.net.model.core.ResponseEnvelopXml;
import com.welderia.drivegreen.data.net.model.core.SoapRequest;
import com.welderia.drivegreen.data.net.model.core.auth.AuthRequestXml;
import com.welderia.drivegreen.data.net.model.core.auth.HeaderRequestXml;
import com.welderia.drivegreen.utility.L;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public abstract class RetrofitBaseSoapApi {

    /**
     * One static credential object shared by every envelope this class and its subclasses build.
     */
    private static final AuthRequestXml sAuthHeader = new AuthRequestXml("YOUR_USERNAME", "YOUR_PASSWORD", "Drive Green#Acme#Android#0.1.65");

    private static final String HEADER_CONTENT_TYPE = "Content-Type: text/xml; charset=utf-8";
    private static final String HEADER_HOST = "Host: soaptest.devices.example";
    private static final String HEADER_ACCEPT_CHARSET = "Accept-Charset: utf-8";
    private static final String URL_ENDPOINT_PATH = "/smarthomeservicetest/smarthomeservice.asmx";

    /**
     * Single endpoint: every SOAP call posts to the same path and differs only in the envelope
     * body.
     */
    private interface ApiVersion1 {

        @Headers({
                HEADER_CONTENT_TYPE,
                HEADER_HOST,
                HEADER_ACCEPT_CHARSET
        })
        @POST(URL_ENDPOINT_PATH)
        Call<ResponseEnvelopXml> performRequestAuth(@Body final AuthRequestEnvelopXml body);

    }

    private ApiVersion1 mApi;

    public RetrofitBaseSoapApi(@NonNull final Retrofit retrofit) {
        mApi = retrofit.create(ApiVersion1.class);
    }

    protected <T extends SoapRequest, R> Resource<R> performAuthRequest(final T request) {
        try {
            // execute blocks the calling thread until the response arrives, so on Android this
            // must run off the main thread.
            Response<ResponseEnvelopXml> response = mApi.performRequestAuth(envelopAuth(request)).execute();
            if (iaResponseSuccess(response)) {
                // Unchecked cast: a wrong R compiles and fails only where the caller uses the
                // value, with a ClassCastException.
                R body = (R) response.body().getBody().getBody();
                return Resource.success(body);
            } else {
                // Uses the HTTP reason phrase, which can be empty; unlike the async path, the
                // error body is not read here.
                return Resource.error(response.message(), null);
            }
        } catch (final IOException e) {
            return Resource.error(e.getMessage(), null);
        }
    }

    protected <T extends SoapRequest, R> void performAuthRequestAsync(final T request, final ResponseCallback<Resource<R>> resourceResponse) {
        mApi.performRequestAuth(envelopAuth(request)).enqueue(new Callback<ResponseEnvelopXml>() {
            @Override
            public void onResponse(@NonNull final Call<ResponseEnvelopXml> call, @NonNull final Response<ResponseEnvelopXml> response) {

                if (RetrofitBaseSoapApi.this.iaResponseSuccess(response)) {

                    R body = (R) response.body().getBody().getBody();
                    resourceResponse.onResponse(Resource.success(body));
                } else {
                    try {
                        // The raw error body text, or the HTTP reason phrase when there is none,
                        // becomes the error message, and the callback's Throwable is null here.
                        resourceResponse.onError(Resource.error(response.errorBody() != null ? response.errorBody().string() : response.message(), null), null);
                    } catch (IOException e) {
                        L.e(e.getMessage(), e);
                        resourceResponse.onError(Resource.error(e.getMessage(), null), e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseEnvelopXml> call, @NonNull final Throwable t) {
                // Transport or XML conversion failures arrive here with no response, so the
                // throwable's message becomes the error message.
                resourceResponse.onError(Resource.error(t.getMessage(), null), t);
            }
        });
    }

    private <T extends SoapRequest> AuthRequestEnvelopXml<T> envelopAuth(final T request) {

        // The request goes into the body and the header wraps the shared credentials, so every
        // request carries the same credentials.
        RequestBodyXml bodyXml = new RequestBodyXml<T>();
        bodyXml.setBody(request);
        AuthRequestEnvelopXml<T> requestEnvelope = new AuthRequestEnvelopXml<T>(new HeaderRequestXml(sAuthHeader), bodyXml);

        return requestEnvelope;
    }

    /**
     * HTTP status is not checked: any response whose envelope, body and inner body all parse to
     * non-null counts as success, and a missing level means failure.
     */
    private boolean iaResponseSuccess(final Response<ResponseEnvelopXml> response) {
        boolean ok = false;
        if (response.body() != null && response.body().getBody() != null) {
            if (response.body().getBody().getBody() != null)

                ok = true;
        }
        return ok;
    }


    /**
     * generic callback for async request.
     */
    public interface ResponseCallback<T> {
        void onResponse(T response);

        void onError(T error, @Nullable Throwable throwable);
    }

}
