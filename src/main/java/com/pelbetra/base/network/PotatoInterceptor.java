/*
 * Adds headers to each request and adjusts each response that passes through OkHttp. An
 * Authorization header from the current user's token, a User-Agent and an Accept-Language go on
 * only when needed. After the response comes back, Cache-Control is overwritten based on
 * connectivity and Set-Cookie values are copied into the WebView CookieManager. The static add
 * helpers only read the original request and write into a separate builder, so intercept sends one
 * request built from that builder.
 */
package com.pelbetra.base.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.CookieManager;

import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.TextUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PotatoInterceptor implements Interceptor {

    private static final String HEADER_SET_COOKIE = "Set-Cookie";
    private static final String HEADER_CACHE_CONTROL = "Cache-Control";
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * 60 seconds, sent as max-age while a network is connected or connecting.
     */
    private static final long NETWORK_AVAILABLE_AGE = TimeUnit.MINUTES.toSeconds(1);
    /**
     * 28 days, or 2,419,200 seconds, sent as max-stale when there is no active network.
     */
    private static final long NETWORK_UNAVAILABLE_AGE = TimeUnit.DAYS.toSeconds(28);

    private static final String REGEX_SPECIAL_CHAR = "[^a-zA-Z0-9]";

    private ConnectivityManager connectivityManager;
    private BasePotatoApplication application;
    private String userAgent;

    public PotatoInterceptor(ConnectivityManager connectivityManager, BasePotatoApplication application) {
        this.connectivityManager = connectivityManager;
        this.application = application;
    }

    /**
     * Synchronized, so concurrent calls on this instance run one at a time. This also stops two
     * threads from building the lazy userAgent at once.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        addAuthIfNecessary(getUserAccessToken(), chain.request(), builder);
        addUserAgent(getUserAgent(), chain.request(), builder);
        addAcceptLanguage(getLanguage(), chain.request(), builder);

        Response response = chain.proceed(builder.build());

        // Any Cache-Control the server sent is replaced. With a network it reads "public,
        // max-age=60"; without one it reads "public, only-if-cached, max-stale=2419200".
        response = isNetworkAvailable() ?
                response.newBuilder()
                        .header(HEADER_CACHE_CONTROL, "public, max-age=" + NETWORK_AVAILABLE_AGE).build()
                :
                response.newBuilder()
                        .header(HEADER_CACHE_CONTROL, "public, only-if-cached," + " max-stale=" + NETWORK_UNAVAILABLE_AGE)
                        .build();

        syncCookies(response);
        return response;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network this returns null, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private AccessToken getUserAccessToken() {
        return application.getAppComponent().tokenService().getCurrentUserAccessToken();
    }

    private String getUserAgent() {
        // Built on first use and then reused for the life of this instance.
        if (userAgent == null) {
            String bundleName = application.getString(R.string.app_name);

            // Make sure the bundle name doesn't contain any special chars.
            if (!TextUtils.isEmpty(bundleName)) {
                // For example, "My App!" becomes "My App " and then "My App" after trim.
                bundleName = bundleName.replaceAll(REGEX_SPECIAL_CHAR, " ").trim();
            }

            String appPackage = application.getPackageName();
            // Produces "<name>/<version> (<package>; build:<build>; Android <sdk level>)
            // okhttp/<version>". Locale.US keeps the digits from being localized.
            userAgent = String.format(Locale.US, "%1$s/%2$s (%3$s; build:%4$d; Android %5$d) %6$s",
                    bundleName, "1.50.24", appPackage, 347, Build.VERSION.SDK_INT, String.format(Locale.US, "okhttp/%1$s", "4.9.1"));
        }

        return userAgent;
    }

    /**
     * Read on every request, so a change of device locale takes effect on the next call.
     */
    private Locale getLanguage() { return Locale.getDefault(); }

    private void syncCookies(Response response) {

        List<String> headers = response.headers(HEADER_SET_COOKIE);

        for (String header : headers) {
            for (HttpCookie cookie : HttpCookie.parse(header)) {

                // Cookies without a Domain attribute are skipped. When one header yields several
                // cookies, the same raw header is set once for each cookie that has a domain.
                if (!TextUtils.isEmpty(cookie.getDomain())) {
                    // The raw header, with its attributes, is set as one cookie under the
                    // cookie's domain.
                    CookieManager.getInstance().setCookie(cookie.getDomain(), header);
                }
            }
        }
    }

    static boolean addAuthIfNecessary(AccessToken token, Request original, Request.Builder newReqBuilder) {
        // A request that already carries Authorization, such as UsersApi.me with its explicit
        // header, keeps its own value. A null token or an empty access token adds nothing.
        if (token != null && !TextUtils.isEmpty(token.getAccessToken()) && TextUtils.isEmpty(original.header("Authorization"))) {
            newReqBuilder.addHeader("Authorization", NetworkUtils.getBearerAuthString(token));
            return true;
        }

        return false;
    }

    static boolean addUserAgent(String userAgent, Request original, Request.Builder newReqBuilder) {
        if (TextUtils.isEmpty(original.header(HEADER_USER_AGENT))) {
            newReqBuilder.addHeader(HEADER_USER_AGENT, userAgent);
            return true;
        }

        return false;
    }

    static boolean addAcceptLanguage(Locale language, Request original, Request.Builder newReqBuilder) {
        String existingLanguage = original.header(HEADER_ACCEPT_LANGUAGE);

        if (existingLanguage != null) {
            // The existing header is read as a language code and normalized by Locale. So "EN"
            // matches an English default locale and nothing is added.
            String originalLanguage = new Locale(existingLanguage).getLanguage();
            if (language.getLanguage().equals(originalLanguage)) {
                return false;
            }
        }

        // With no header, or one whose language differs, the default language is added. addHeader
        // keeps any existing value next to it.
        newReqBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, language.getLanguage());
        return true;
    }
}
