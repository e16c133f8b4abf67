/*
 * Dagger module that hands out one Analytics, one MixpanelAPI and one RoxService per component,
 * all scoped @Singleton. The first two are built from the stored Context, while RoxService comes
 * from its own getInstance.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.lantenia.analytics.Analytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.utils.RoxService;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the analytics sinks that AnalyticsService combines: the app's own analytics client,
 * Mixpanel and the feature-flag wrapper. Built from the application Context passed in the
 * constructor.
 */
@dagger.Module
public class AnalyticsModule {
    /**
     * Kept for the module's lifetime and passed to Analytics and Mixpanel when the component first
     * asks for them.
     */
    private final Context context;

    public AnalyticsModule(Context context) {
        this.context = context;
    }

    /**
     * Sends to the API gateway named by the analytics strings (hc_analytics_aws_api_gateway_*).
     */
    @Provides
    @Singleton
    public Analytics provideAnalytics() {
        return new Analytics(context);
    }

    /**
     * Mixpanel's own instance for the token, the same one MixpanelIntegration starts.
     */
    @Provides
    @Singleton
    public MixpanelAPI provideMixpanelAPI(Config config) {
        // The token is read from the config_mixpanel_token string resource, so changing it needs a
        // resource edit, not a code change.
        return MixpanelAPI.getInstance(context, context.getString(R.string.config_mixpanel_token));
    }

    @Provides
    @Singleton
    public RoxService provideRoxWrapper() {
        return RoxService.getInstance();
    }
}
