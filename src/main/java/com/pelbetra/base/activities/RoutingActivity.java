/*
 * Receives the app's launch intents, forwards each to a destination screen, and closes where a
 * branch starts a screen. When the launch intent carries a URI, Path.fromUri matches its path
 * against ordered regexes. processDeepLink then stores the URI host as the community slug and
 * builds the matching intent through IntentFactory. Without a URI the launch is treated as a
 * notification: the INTENT_DATA extra is parsed into extras, DeepLinkUtils turns them into a
 * route, and the route is published as a navigation-reset event. The overridden startActivity
 * copies the incoming URI onto every outgoing intent and then finishes this activity.
 */
package com.pelbetra.base.activities;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.DeepLinkUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Routes incoming deep links and push notification payloads to their destination screens.
 */
public class RoutingActivity extends LanteniaActivity
{
    /**
     * Known deep-link paths; each regex must match the whole URI path, as String.matches requires,
     * so "/invite/extra" does not match INVITE.
     */
    private enum Path
    {
        PREUSER_CONFIRMATION("/preusers/confirmation"),
        INVITE("/invite"),
        LOGIN("/login"),
        CONTROL_CENTER("/control-center/.+"),
        /**
         * The lookahead keeps password paths out of USERS: "/users/abc" matches with abc captured,
         * while "/users/password/edit" fails here and falls through to RESET_PASSWORD.
         */
        USERS("/users/(?!password)(\\w+)"),
        RESET_PASSWORD("/users/password/edit"),
        POSTS("/posts/(\\w+)"),
        /**
         * Allows a slug with hyphens, then an optional slash and an optional word, so
         * "/groups/my-team/members" and "/groups/my-team" both match.
         */
        GROUPS("/groups/((\\w|-)+)/?(\\w*)");

        private String pathRegex;

        Path(String pathRegex)
        {
            this.pathRegex = pathRegex;
        }

        /**
         * Returns the first constant in declaration order whose regex matches the path. Returns
         * null for a null URI, a null path or no match.
         */
        public static Path fromUri(Uri uri)
        {
            if(uri != null && uri.getPath() != null)
            {
                for(Path path : Path.values())
                {
                    if(uri.getPath().matches(path.pathRegex))
                    {
                        return path;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Extra key holding the notification's JSON payload, read only when the launch carries no URI.
     */
    public static final String INTENT_DATA = "intent_data";

    /**
     * Returns false because routing must also work for signed-out users; the LOGIN and
     * RESET_PASSWORD branches pick onboarding when no one is authorized.
     */
    @Override
    protected boolean shouldAssertLogin()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A non-null URI means a deep link; anything else is handled as a notification launch.
        if(isDeepLink())
        {
            processDeepLink();
        }
        else
        {
            processNotification();
        }
    }

    /**
     * Every intent started through here inherits the incoming URI, and this activity finishes
     * right after starting it, so it does not stay behind the destination.
     */
    @Override
    public void startActivity(Intent intent)
    {
        intent.setData(getIntent().getData());

        super.startActivity(intent);
        finish();
    }

    @Override
    public List<Modal> getModals()
    {
        return Collections.emptyList();
    }

    /**
     * Copies each key/value pair from the parsed JSON meta map into extras on a new intent with no
     * component; DeepLinkUtils later derives the route from these extras.
     */
    private Intent buildIntentFromJSON(String json)
    {
        Intent intent = new Intent();
        for(String key : DeepLinkUtils.parseMeta(json).keySet())
        {
            intent.putExtra(key, DeepLinkUtils.parseMeta(json).get(key));
        }
        return intent;
    }

    private boolean isDeepLink()
    {
        return getIntent().getData() != null;
    }

    private void processDeepLink()
    {
        Uri data = getIntent().getData();
        Path path = Path.fromUri(getIntent().getData());
        if(path != null && data != null)
        {
            String groupSlug;
            String authorSlug;
            String source;
            String postSlug;

            // The URI host is saved as the community slug before any branch runs, for every
            // matched path.
            getAppComponent().accountsService().setCommunitySlug(data.getHost());

            switch(path)
            {
                case PREUSER_CONFIRMATION:
                    // A missing source becomes the empty string because switching on a null String
                    // throws NullPointerException; an empty or unknown source matches no case and
                    // starts nothing.
                    source = data.getQueryParameter("source");
                    if(source == null)
                    {
                        source = "";
                    }

                    switch(source)
                    {
                        case "invite":
                            startActivity(IntentFactory.inviteFlow(this, data.toString()));
                            break;
                        case "join_open_facebook":
                            startActivity(IntentFactory.openJoinFlow(this, "facebook", data.toString()));
                            break;
                        case "join_open_twitter":
                            startActivity(IntentFactory.openJoinFlow(this, "twitter", data.toString()));
                            break;
                        case "join_open_email":
                            startActivity(IntentFactory.openJoinFlow(this, "email", data.toString()));
                            break;
                        case "join_closed_facebook":
                            startActivity(IntentFactory.closedJoinFlow(this, "facebook", data.toString()));
                            break;
                        case "join_closed_twitter":
                            startActivity(IntentFactory.closedJoinFlow(this, "twitter", data.toString()));
                            break;
                        case "join_closed_email":
                            startActivity(IntentFactory.closedJoinFlow(this, "email", data.toString()));
                            break;
                        case "creation":
                            startActivity(IntentFactory.registerCommunityFlow(this, data.toString()));
                            break;
                    }

                    break;
                case INVITE:
                    startActivity(IntentFactory.inviteFlow(this, data.toString()));
                    break;
                case LOGIN:
                    Intent intent;
                    // Signed-in users go to the main screen and others to onboarding; the flags
                    // ask to clear the task and any activities above a reused instance.
                    if(getAppComponent().authService().isAuthorized())
                    {
                        intent = IntentFactory.main(this);
                    }
                    else
                    {
                        intent = IntentFactory.onboarding(this);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case CONTROL_CENTER:
                    // Any /control-center/ subpath opens the full URI in the browser screen.
                    startActivity(IntentFactory.browser(this, data.toString()));
                    break;
                case USERS:
                    // For "/users/abc", segment 1 is abc; the result is null when the path has too
                    // few segments, and then nothing is started.
                    authorSlug = getPathSegment(data, 1);
                    if(authorSlug != null)
                    {
                        startActivity(IntentFactory.user(this, authorSlug));
                    }
                    break;
                case RESET_PASSWORD:
                    // Without a non-empty reset_password_token query parameter nothing is started,
                    // but the activity still finishes below.
                    if(!TextUtils.isEmpty(data.getQueryParameter("reset_password_token")))
                    {
                        Intent clickIntent = IntentFactory.browser(this, data.toString());
                        Intent mainIntent;
                        if(getAppComponent().authService().isAuthorized())
                        {
                            mainIntent = new Intent(this, MainActivity.class);
                        }
                        else
                        {
                            mainIntent = new Intent(this, OnboardingActivity.class);
                        }
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Builds a two-entry back stack: the reset page in the browser screen sits
                        // on top of the main or onboarding screen, so backing out of the reset
                        // page lands in the app.
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                        taskStackBuilder.addNextIntent(mainIntent);
                        taskStackBuilder.addNextIntent(clickIntent);
                        taskStackBuilder.startActivities();
                    }

                    // startActivities bypasses the overridden startActivity, so this branch must
                    // finish the activity itself.
                    finish();
                    break;
                case POSTS:
                    postSlug = getPathSegment(data, 1);
                    if(postSlug != null)
                    {
                        startActivity(IntentFactory.posts(this, postSlug, false));
                    }
                    break;
                case GROUPS:
                    // For "/groups/my-team/members", segments 1 and 2 give my-team and members;
                    // for "/groups/my-team" the sub-tab is null and the group opens with that
                    // null.
                    groupSlug = getPathSegment(data, 1);
                    String groupSubTabSlug = getPathSegment(data, 2);
                    if(groupSlug != null)
                    {
                        startActivity(IntentFactory.group(this, groupSlug, groupSubTabSlug));
                    }
                    break;
            }
        }
    }

    /**
     * Builds the payload intent, lets DeepLinkUtils derive the destination and record analytics,
     * then publishes a NAVIGATION_RESET_MAIN event carrying the destination unless checkUserSwitch
     * returns true.
     */
    private void processNotification()
    {
        // Build intent from JSON payload
        Intent intent = buildIntentFromJSON(getIntent().getStringExtra(INTENT_DATA));

        // Check and fire required events
        Intent separateIntent = DeepLinkUtils.buildRoute(this, intent);
        DeepLinkUtils.checkRouteAnalytics(this, intent);

        if(!DeepLinkUtils.checkUserSwitch(this, separateIntent))
        {
            // Start a reset of the MainActivity with the destination intent
            ApplicationEvent<Intent> event = new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN, separateIntent);
            PotatoApplication.stream.accept(event);
        }
    }

    /**
     * Returns the path segment at idx, or null for a null URI or any idx outside 0..size-1, so
     * callers only need a null check.
     */
    private String getPathSegment(Uri uri, int idx)
    {
        if(uri == null)
        {
            return null;
        }

        if(idx < 0)
        {
            return null;
        }

        if(idx >= (uri.getPathSegments().size()))
        {
            return null;
        }

        return uri.getPathSegments().get(idx);
    }
}
