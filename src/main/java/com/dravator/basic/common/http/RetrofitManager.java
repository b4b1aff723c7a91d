package com.dravator.basic.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit (Gson converter, RxJava 2 call adapter) over one OkHttp client.
 * <p>
 * Relative API paths resolve against the theme's baseUrl. When the default SharedPreferences
 * hold a server base URL under {@link #KEY_DEBUG_SERVER}, every request, whatever host it names,
 * goes to that server instead (scheme, host and port are replaced; path and query stay).
 */
public class RetrofitManager {

    /** Default-SharedPreferences key of the server that takes every request; empty = real hosts. */
    public static final String KEY_DEBUG_SERVER = "KEY_DEBUG_SERVER";

    /** Used when the theme names no base URL: the customer's site host, which serves the site config. */
    private static final String FALLBACK_BASE_URL = "https://media.customer.example/";

    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ServerRedirectInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(resolveBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    private static String resolveBaseUrl() {
        String baseUrl = null;
        try {
            AppTheme theme = AppThemeInstance.getInstance().getAppTheme();
            baseUrl = theme == null ? null : theme.getBaseUrl();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(baseUrl) || HttpUrl.parse(baseUrl) == null) {
            return FALLBACK_BASE_URL;
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The server base URL set under KEY_DEBUG_SERVER, or null. Read per request so it can change. */
    private static HttpUrl debugServer() {
        Context context = BaseApplication.instance();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String server = prefs.getString(KEY_DEBUG_SERVER, "");
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    /** Sends a request to the KEY_DEBUG_SERVER server when one is set (also for the app's other OkHttp clients). */
    public static class ServerRedirectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = debugServer();
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
