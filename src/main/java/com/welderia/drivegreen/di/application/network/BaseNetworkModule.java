/*
 * Builds the app's networking objects for dependency injection: XML and JSON converter factories,
 * logging and Stetho interceptors, three OkHttpClient variants and four Retrofit instances. The
 * constructor stores three host names, and the remote Retrofit providers turn each one into an
 * https base URL. Interceptor providers feed the client providers, and client and converter
 * providers feed the Retrofit providers. Bindings of the same type are told apart by @Named and
 * the qualifier annotations. Every provider is @Singleton, so each object is built once per
 * component, except the local Retrofit's client, which is built inline and never enters the graph.
 */
package com.welderia.drivegreen.di.application.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welderia.drivegreen.core.executor.JobExecutor;
import com.welderia.drivegreen.data.net.utility.GenericBodyXMLTypeAdapterFactory;
import com.welderia.drivegreen.data.net.utility.XmlCutInterceptor;
import com.welderia.drivegreen.di.application.auth.AuthModule;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Including AuthModule means any component that installs this module also gets the authentication
 * bindings.
 */
@Module(includes = AuthModule.class)
public class BaseNetworkModule {

    /**
     * Timeouts are in seconds, because every builder call passes TimeUnit.SECONDS.
     */
    private static final int CONNECTION_TIMEOUT = 30;
    private static final int SOCKET_READ_TIMEOUT = 30;
    private static final int SOCKET_WRITE_TIMEOUT = 30;
    /**
     * Only the WebSocket client uses this: OkHttp sends a ping every 5 seconds on an open socket.
     */
    private static final int SOCKET_PING_INTERVAL = 5;
    /**
     * The XML Persister writes this declaration as its prolog, and XmlCutInterceptor receives the
     * same constant, so editing it changes both sides.
     */
    private static final String BODY_HEADER_XML_VERSION_1_0_ENCODING_UTF_8 = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private static final String SCHEME_HTTPS = "https://";
    private static final String SCHEME_HTTP = "http://";
    private static final String BASE_URL_SUFFIX = "/";
    /**
     * Default base URL for the local Retrofit, used when the system property read there is unset.
     */
    private static final String LOCAL_BASE_URL = "http://192.168.0.1";

    /**
     * Host names without a scheme or trailing slash; they are concatenated into base URLs only
     * when the Retrofit providers run.
     */
    private final String mBaseUrlSoap;
    private final String mBaseUrlRestSmarthome;
    private final String mBaseUrlRestCustomer;

    public BaseNetworkModule(String baseUrlSoap, String baseUrlRestSmarthome, String baseUrlRestCustomer) {
        this.mBaseUrlSoap = baseUrlSoap;
        this.mBaseUrlRestSmarthome = baseUrlRestSmarthome;
        this.mBaseUrlRestCustomer = baseUrlRestCustomer;
    }

    @Provides
    @Singleton
    @Named("FactoryXML")
    Converter.Factory provideXMLConverterFactory() {
        // AnnotationStrategy makes the Persister honour @Convert annotations, and Format(0, …)
        // writes unindented XML that starts with the declaration above; the non-strict factory
        // tolerates unknown elements, and GenericBodyXMLTypeAdapterFactory wraps the result.
        return GenericBodyXMLTypeAdapterFactory.create(SimpleXmlConverterFactory.createNonStrict(new Persister(new AnnotationStrategy(), new Format(0, BODY_HEADER_XML_VERSION_1_0_ENCODING_UTF_8))));
    }

    @Provides
    @Singleton
    @Named("FactoryJson")
    Converter.Factory provideGSONConverterFactory() {
        // Default Gson settings; both JSON Retrofits inject this as their second converter.
        return GsonConverterFactory.create();
    }

    @Singleton
    @Provides
    @Named("OkHttpLogger")
    Interceptor provideHttpLoggingInterceptor() {
        // Level.NONE logs nothing, and all three injected clients share this one instance, so
        // raising the level here turns on logging for every one of them.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    @Singleton
    @Provides
    @Named("StethoInterceptor")
    Interceptor provideHttpLoggingStethoInterceptor() {
        // Added to each injected client, so Stetho can inspect their traffic.
        return new StethoInterceptor();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(@Named("OkHttpLogger") Interceptor loggingInterceptor,
                                     @Named("StethoInterceptor") Interceptor stethoInterceptor) {
        // This unqualified client serves the XML Retrofit. Interceptors run in the order added:
        // logging, then Stetho, then XmlCutInterceptor. No timeouts are set, so OkHttp's defaults
        // apply.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(stethoInterceptor)
                .addInterceptor(new XmlCutInterceptor(BODY_HEADER_XML_VERSION_1_0_ENCODING_UTF_8))
                .build();
    }

    @Singleton
    @Provides
    @JsonRetrofitQualifier
    OkHttpClient provideOkHttpClientForRest(@Named("OkHttpLogger") Interceptor loggingInterceptor,
                                            @Named("StethoInterceptor") Interceptor stethoInterceptor) {

        // This client serves both JSON Retrofits through @JsonRetrofitQualifier. It sets 30 s read
        // and connect timeouts and does not add XmlCutInterceptor.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(stethoInterceptor)
                .readTimeout(SOCKET_READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    @Provides
    @Named("OkHttpWebSocketClient")
    OkHttpClient provideOkHttpWebSocketClient(@Named("OkHttpLogger") Interceptor loggingInterceptor,
                                              @Named("StethoInterceptor") Interceptor stethoInterceptor) {

        // Besides the read, write and connect timeouts, this client retries on connection failure
        // and pings every SOCKET_PING_INTERVAL seconds.
        return new OkHttpClient.Builder()
                .followRedirects(true).retryOnConnectionFailure(true)
                .readTimeout(SOCKET_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(SOCKET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .pingInterval(SOCKET_PING_INTERVAL, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(stethoInterceptor)
                .build();

    }

    @Provides
    @Singleton
    @Named("FactoryXML")
    Retrofit getHttpBaseRetrofit(OkHttpClient okHttpClient, @Named("FactoryXML") Converter.Factory converterFactory) {
        // Retrofit uses the first converter factory that accepts a type, so Scalars handles String
        // and primitive bodies and everything else goes to the XML factory; callbacks run on a
        // JobExecutor.
        return new Retrofit.Builder()
                .baseUrl(SCHEME_HTTPS + mBaseUrlSoap + BASE_URL_SUFFIX)
                .callbackExecutor(new JobExecutor())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides
    @Singleton
    @JsonSmarthomeRetrofitQualifier
    Retrofit getHttpBaseSmarthomeJsonRetrofit(@JsonRetrofitQualifier OkHttpClient okHttpClient, @Named("FactoryJson") Converter.Factory converterFactory) {

        // A lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();

        // The lenient Gson factory is registered ahead of the injected one, so it is consulted
        // first.
        return new Retrofit.Builder()
                .baseUrl(SCHEME_HTTPS + mBaseUrlRestSmarthome + BASE_URL_SUFFIX)
                .callbackExecutor(new JobExecutor())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides
    @Singleton
    @JsonCustomerRetrofitQualifier
    Retrofit getHttpBaseCustomerJsonRetrofit(@JsonRetrofitQualifier OkHttpClient okHttpClient, @Named("FactoryJson") Converter.Factory converterFactory) {

        // Same setup as the smarthome Retrofit; only the host differs.
        Gson gson = new GsonBuilder().setLenient().create();

        return new Retrofit.Builder()
                .baseUrl(SCHEME_HTTPS + mBaseUrlRestCustomer + BASE_URL_SUFFIX)
                .callbackExecutor(new JobExecutor())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides
    @Singleton
    @LocalRetrofitQualifier
    Retrofit getLocalRetrofit() {

        Gson gson = new GsonBuilder().setLenient().create();

        // This interceptor is separate from the injected logger, so the shared logger's level has
        // no effect on it.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // A client built here has its own connection pool and no Stetho interceptor, unlike the
        // injected clients.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

        // The system property must already contain a scheme, because no https prefix is added
        // here; if it is unset, LOCAL_BASE_URL is used as it stands.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("drivegreen.charger", LOCAL_BASE_URL))
                .callbackExecutor(new JobExecutor())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new JobExecutor())
                .build();
    }
}
