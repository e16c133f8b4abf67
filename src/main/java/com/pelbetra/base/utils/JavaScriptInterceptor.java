/*
 * Bridges calls from JavaScript in a web page to native code: each annotated method passes its
 * arguments unchanged to the one callback given at construction, which decides what they do.
 */
package com.pelbetra.base.utils;

import android.webkit.JavascriptInterface;

public class JavaScriptInterceptor {
    protected InterceptorCallback callback;

    /**
     * Implementations are called on the WebView's JavaScript bridge thread, not the main thread,
     * so UI changes must be posted there.
     */
    public interface InterceptorCallback {
        void authenticate(String tokenJSON);
        void authenticateError(String rawError);
        void setShowNavigation(boolean visible);
        void setShowTitle(boolean visible);
        void setFullscreen(boolean visible);
        void share(String text, String url);
        void close();
    }

    /**
     * The callback is not checked, so passing null makes the first bridged call throw.
     */
    public JavaScriptInterceptor(InterceptorCallback callback) {
        this.callback = callback;
    }

    /**
     * Page script can only reach methods that carry this annotation, so any new bridged method
     * needs it too.
     */
    @JavascriptInterface
    public void authenticate(String tokenJSON) {
        callback.authenticate(tokenJSON);
    }

    @JavascriptInterface
    public void authenticateError(String rawError) {
        callback.authenticateError(rawError);
    }

    @JavascriptInterface
    public void setShowNavigation(boolean navigationVisible) {
        callback.setShowNavigation(navigationVisible);
    }

    @JavascriptInterface
    public void setShowTitle(boolean titleVisible) {
        callback.setShowTitle(titleVisible);
    }

    @JavascriptInterface
    public void setFullscreen(boolean fullscreen) {
        callback.setFullscreen(fullscreen);
    }

    @JavascriptInterface
    public void share(String text, String url) {
        callback.share(text, url);
    }

    @JavascriptInterface
    public void close() {
        callback.close();
    }
}
