/*
 * Builds the app's HTTP stack. A disk cache, an interceptor given the connectivity manager, and a
 * body-level logger feed one OkHttpClient, which backs one Retrofit instance built from a fresh
 * Builder carrying the base URL, converters and an RxJava adapter. The module holds the
 * application, its context and one authenticator, so the component must be given a RetrofitModule
 * built with the application.
 */
package com.pelbetra.base.module;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.PotatoAuthenticator;
import com.pelbetra.base.network.PotatoInterceptor;
import com.pelbetra.base.utils.GsonFactory;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

@dagger.Module
public class RetrofitModule {

    private static final String CACHE_FILE = "httpCache";
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes, the cap on the response cache's disk use.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    private final BasePotatoApplication application;
    private final Context context;
    private final PotatoAuthenticator authenticator;

    public RetrofitModule(BasePotatoApplication application) {
        this.application = application;
        this.context = application.getApplicationContext();
        // A single authenticator is created per module instance and reused by the client for every
        // challenge.
        this.authenticator = new PotatoAuthenticator(application);
    }

    @Provides
    @Singleton
    public Cache provideCache() {
        // The cache lives in a subdirectory of the app's cache directory.
        File cacheDirectory = new File(context.getCacheDir(), CACHE_FILE);
        return new Cache(cacheDirectory, CACHE_SIZE);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return GsonFactory.defaultGson();
    }

    @Provides
    @Singleton
    public PotatoInterceptor providePotatoInterceptor() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return new PotatoInterceptor(connectivityManager, application);
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = message -> Timber.tag("OkHttp")
                .d(message);
        // At Level.BODY, full headers and bodies of every request and response are written at
        // debug level under the tag "OkHttp".
        return new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(PotatoInterceptor potatoInterceptor,
                                     HttpLoggingInterceptor httpLoggingInterceptor,
                                     Cache cache) {
        return new OkHttpClient.Builder()
                .authenticator((route, response) -> authenticator.authenticateRequest(response))
                .addInterceptor(potatoInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client, Retrofit.Builder builder) {
        return builder.client(client).build();
    }

    @Provides
    Retrofit.Builder defaultBuilder(Config config, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
    }
}
