/*
 * Opens and inspects URLs: a missing scheme is filled in with http before parsing, hosts on the
 * app's configured list are tried as deep links before the browser, and a loose check accepts
 * http(s) prefixes or a www pattern.
 */
package com.pelbetra.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import com.pelbetra.base.R;

import java.util.Arrays;
import java.util.List;

public final class UrlUtils {

    private static String URL_MATCHER = "((?i)www\\.[a-zA-Z0-9_-]+\\.[a-zA-Z0-9_-]+[a-zA-Z0-9\\\\/_-]*)";

    private UrlUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    public static void openUrl(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = standardizeSchema(url);

        List<String> allowedHosts = Arrays.asList(context.getResources().getStringArray(R.array.hosts));
        // The host is prefix-matched against each listed entry, ignoring case; if no activity
        // handles the deep link, the browser intent is used.
        if (StringUtils.containsCaseInsensitiveMatch(uri.getHost(), allowedHosts)) {
            try {

                context.startActivity(IntentFactory.deepLink(context, uri.toString()));
            } catch (ActivityNotFoundException e) {

                context.startActivity(IntentFactory.browser(context, uri.toString()));
            }
        } else {

            context.startActivity(IntentFactory.browser(context, uri.toString()));
        }

    }

    public static String getCleanHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String host = standardizeSchema(url).getHost();

        if (host.toLowerCase().contains("www.")) {
            host = host.substring(4, host.length());
        }

        return host;
    }

    private static Uri standardizeSchema(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }

        return uri;
    }

    public static boolean isValidUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean foundPattern = url.matches(URL_MATCHER);
        boolean startsWithHttp = url.length() > 6 && url.substring(0, 7).equalsIgnoreCase("http://");
        boolean startsWithHttps = url.length() > 7 && url.substring(0, 8).equalsIgnoreCase("https://");

        return startsWithHttp
            || startsWithHttps
            || foundPattern;
    }

}
