/*
 * Sends a device's Wi-Fi and server settings to a charger on the local network in one HTTP GET,
 * through a Retrofit service created from the local-qualified Retrofit instance. linkUserDevice
 * builds a query map from an EvcWifiConfig, choosing the extra keys by the prefix of the device
 * SSID. It then enqueues the request and returns a LiveData that receives the outcome later.
 * mUserDataSource is filled by field injection after the constructor runs.
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.repository.UserRepository;
import com.welderia.drivegreen.di.application.network.LocalRetrofitQualifier;
import com.welderia.drivegreen.utility.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@Singleton
public class RetrofitLocalRestWifiEvcApi implements WifiEvcLocalNetApi {

    private final API mRestAPI;

    @Inject UserDataSource mUserDataSource;

    UserRepository mUserRepository;


    @Inject
    RetrofitLocalRestWifiEvcApi(@LocalRetrofitQualifier Retrofit retrofit) {
        mRestAPI = retrofit.create(API.class);
    }

    @Override
    public LiveData<Resource<Boolean>> linkUserDevice(String serialId, EvcWifiConfig evcWifiConfig) {
        final MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();

        // The cast requires the injected UserDataSource to be a UserRepository; any other
        // implementation throws ClassCastException here.
        mUserRepository = (UserRepository) mUserDataSource;

        Map<String, String> params = new HashMap<>();
        String encodeDeviceName;
         try {
            // Encoding is the first step in the try, so if it throws, no parameter is added and
            // the request below still goes out with an empty map.
            encodeDeviceName = URLEncoder.encode(evcWifiConfig.getDeviceName(), "utf-8");
            params.put("ut", evcWifiConfig.getGetAccessTokenResponseDomain().getDeviceToken());
            params.put("ud", encodeDeviceName);
            params.put("ws", evcWifiConfig.getWifiSsid());
            params.put("wp", evcWifiConfig.getWifiPassword());
            // The boolean is sent as the text "true" or "false".
            params.put("wc", String.valueOf(evcWifiConfig.isWpsConfig()));
             // Prefixes are tested in this order and getDeviceSsid must be non-null. The first
             // branch adds email, app name, time, and the IoT url, port and signature. The other
             // two branches use the legacy url and a fixed wt, and only the VEA_T_CH branch also
             // sets pn. An SSID matching no prefix is logged and keeps only the five common keys.
             if (evcWifiConfig.getDeviceSsid().startsWith("VEA_R_CH")) {
                 params.put("um", evcWifiConfig.getEmailAddress());
                 params.put("an", evcWifiConfig.getAppName());
                 params.put("us", evcWifiConfig.getGetAccessTokenResponseDomain().getIot().getParams().getUrl());
                 params.put("wt", String.valueOf(evcWifiConfig.getTime()));
                 params.put("pn", evcWifiConfig.getGetAccessTokenResponseDomain().getIot().getParams().getPort());
                 params.put("sg", evcWifiConfig.getGetAccessTokenResponseDomain().getIot().getSignature());
             } else if (evcWifiConfig.getDeviceSsid().startsWith("VEA_T_CH")) {
                 params.put("us", evcWifiConfig.getGetAccessTokenResponseDomain().getLegacy().getParams().getUrl());
                 params.put("wt", "4194308");
                 params.put("pn", evcWifiConfig.getGetAccessTokenResponseDomain().getLegacy().getParams().getPort());
             } else if (evcWifiConfig.getDeviceSsid().startsWith("VEA_CH_")) {
                 params.put("us", evcWifiConfig.getGetAccessTokenResponseDomain().getLegacy().getParams().getUrl());
                 params.put("wt", "4194308");
             } else {
                 L.e("wifi card version is wrong");
             }
            // pn --> port, us --> URL
    } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mRestAPI.link(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Any HTTP response counts as delivered: a non-2xx status still posts success
                // carrying false, and only transport failures post an error. postValue may be
                // called from any thread.
                liveData.postValue(Resource.success(response.isSuccessful()));
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // The error resource carries the throwable's message and null data.
                liveData.postValue(Resource.error(t.getMessage(), null));
            }
        });

        return  liveData;
    }

    private interface API {
        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL,
         * dropping any path the base URL has.
         */
        @GET("/config/easy_token.html")
        Call<Object> link(@QueryMap Map<String, String> params);
    }
}
