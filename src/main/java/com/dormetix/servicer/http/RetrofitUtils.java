package com.dormetix.servicer.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit used by DealerModelImpl: Gson bodies, RxJava2 Observables.
 */
public class RetrofitUtils {

    /**
     * When set (e.g. "http://127.0.0.1:8080/"), this system property replaces every base URL
     * passed to newInstance.
     */
    public static final String BASE_URL_PROPERTY = "servicer.baseUrl";

    // One client for all instances, so its connection pool and threads are shared.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().build();

    public static Retrofit newInstance(String baseUrl) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (override != null && !override.isEmpty()) {
            baseUrl = override;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
