/*
 * Lazily builds one shared Retrofit for the live platform and hands out service proxies from it.
 * getInstance makes the single instance, and its constructor wires an OkHttp client with the
 * redirect interceptor, Gson conversion and RxJava2 call adaptation. Callers then pass interface
 * classes to create.
 */
package com.dravator.basic.dao.newlive;

import com.dravator.basic.common.http.RetrofitManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the live platform's API, at its own host; like every request it goes to the
 * KEY_DEBUG_SERVER server when one is set (RetrofitManager's redirect).
 */
public class NewLivePlatformRetrofitManager {
    /** The live platform's host. */
    public static final String BASE_URL = "https://live.example/";

    /**
     * volatile so that a thread seeing a non-null reference in the first unsynchronized check also
     * sees a fully built Retrofit.
     */
    private static volatile NewLivePlatformRetrofitManager instance;

    private final Retrofit retrofit;

    public static NewLivePlatformRetrofitManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (NewLivePlatformRetrofitManager.class) {
                if (instance == null) {
                    instance = new NewLivePlatformRetrofitManager();
                }
            }
        }
        return instance;
    }

    private NewLivePlatformRetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetrofitManager.ServerRedirectInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call asks Retrofit for a proxy of the given interface, and every proxy shares one
     * client and base URL.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
