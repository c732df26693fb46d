/*
 * Builds Retrofit service proxies over one shared OkHttpClient. Each call builds a new Retrofit
 * for the chosen base URL, and nothing is cached between calls.
 */
package com.bradavan.lib.rotrofit;

import com.bradavan.lib.constants.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services for the app's server: JSON through Gson, answers as RxJava Observables.
 */
public class ServiceGenerator {

    /**
     * Shared by every service, so they all use its one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass) {
        return create(Constants.BASE_URL, serviceClass);
    }

    public static <S> S createServiceTestMessage(Class<S> serviceClass) {
        return create(Constants.BASE_URL_MESSAGE, serviceClass);
    }

    /**
     * Retrofit needs baseUrl to end in "/" so that the relative paths in RollerSkatesService
     * resolve under it.
     */
    private static <S> S create(String baseUrl, Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
