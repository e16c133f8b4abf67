/*
 * Finds views in a layout whose tag names a known tip and shows a one-time overlay hint over the
 * first eligible one, remembering dismissed tips in preferences. showFor posts a walk of the view
 * tree to the main-thread handler. Each leaf view's String tag is matched against the resolved id
 * strings in the tips list, and a match goes through canShow before a HintCase overlay is built
 * and shown. Closing the overlay calls markAsSeen, which persists the id and clears isShowing so a
 * later walk can show another tip. The show counter and last-show time live only in this instance,
 * so the limits for restricted tips start over with each new TipTool.
 */
package com.pelbetra.base.utils.tiptool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.joanfuentes.hintcase.HintCase;
import com.joanfuentes.hintcase.RectangularShape;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapes.CircularShape;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TipTool {

    /**
     * Each constant holds string resource ids for its tag value, title and body, an optional
     * drawable resource, and a highlight shape code that showTooltip switches on. It also holds
     * whether canShow applies the count and time limits to it.
     */
    public enum Tip {

        SLIDE_OUT(R.string.tip_feed_fragment_slideout,R.string.tip_feed_fragment_slideout_title,R.string.tip_feed_fragment_slideout_body,
                R.drawable.ic_pull_right,CUTOUT_CIRCLE,false),
        CREATE_POST(R.string.tip_main_activity_create,R.string.tip_main_activity_create_title,R.string.tip_main_activity_create_body,
                null,CUTOUT_CIRCLE,true),
        SWITCH_PROFILE(R.string.tip_main_activity_profile,R.string.tip_main_activity_profile_title,R.string.tip_main_activity_profile_body,
                null,CUTOUT_CIRCLE,true),
        INVITE(R.string.tip_slideout_menu_invite,R.string.tip_slideout_menu_invite_title,R.string.tip_slideout_menu_invite_body,
                null,CUTOUT_CIRCLE,false),
        POST_NOTIFICATION(R.string.tip_user_header_post_notification,R.string.tip_user_header_post_notification_title,R.string.tip_user_header_post_notification_body,
                null,CUTOUT_CIRCLE,true),
        GROUP_INFO(R.string.tip_group_view_header,R.string.tip_group_view_header_title,R.string.tip_group_view_header_body,
                null,CUTOUT_CIRCLE,false);

        /**
         * String resource whose text is both the view tag that selects this tip and the key stored
         * among the dismissed ids.
         */
        private int id;
        private int title;
        private int body;
        /**
         * Boxed so that null can mean no image, in which case getMedia returns null.
         */
        private Integer media;
        private String highlight;
        private boolean restricted;

        Tip(int id,int title,int body,Integer media,String highlight,boolean restricted) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.media = media;
            this.highlight = highlight;
            this.restricted = restricted;
        }

        public String getId(Context context) {
            return context.getString(id);
        }

        public String getTitle(Context context) {
            return context.getString(title);
        }

        public String getBody(Context context) {
            return context.getString(body);
        }

        public Drawable getMedia(Context context) {
            if (media!=null) {
                return context.getDrawable(media);
            }

            return null;
        }

        public boolean isRestricted() {
            return restricted;
        }

        @NonNull
        @Override
        public String toString() {
            // Yields the resource number as text, which differs from the resolved string that
            // getId returns and that tags are matched against.
            return String.valueOf(id);
        }
    }

    private static final String CUTOUT_RECTANGLE = "R";
    private static final String CUTOUT_CIRCLE    = "C";
    private static final String CUTOUT_NONE      = "N";

    /**
     * A tag containing this prefix anywhere is a candidate for a tip. A tag equal to the longer
     * no-traverse value makes the walk skip that view and everything beneath it.
     */
    private static final String TIP = "tip::";
    private static final String TIP_NO_TRAVERSE = TIP+"no_traverse";

    /**
     * Milliseconds to wait before scanning when asked. MIN_SHOW_TIME is the gap in milliseconds
     * that canShow needs between the last shown tip and a restricted one. MAX_SHOW_COUNT caps how
     * many tips this instance may have shown before restricted ones stop appearing.
     */
    private static final int RUNNER_DELAY        = 5000;
    private static final int MAX_SHOW_COUNT      = 5;
    private static final int MIN_SHOW_TIME       = 15000;

    protected Context context;
    protected Preferences preferences;

    /**
     * Ids of dismissed tips, loaded once from preferences and written back whole each time one is
     * added.
     */
    protected List<String> seenIds;
    /**
     * Only tips in this list can be matched from a tag, and getTipForId scans it in this order.
     */
    protected List<Tip>  tips;

    /**
     * Set after a tip is shown and cleared by markAsSeen. While isShowing is true, canShow refuses
     * every tip.
     */
    protected String idShowing;
    protected boolean isShowing;

    /**
     * Counts every tip this instance has shown, restricted or not. showDate holds the time of the
     * latest show in epoch milliseconds, and its starting value of 0 makes the first elapsed check
     * pass.
     */
    protected int showCount;
    protected long showDate;

    protected int color;
    /**
     * Bound to the main looper so the view walk and the overlay run on the UI thread.
     */
    protected Handler handler;

    public TipTool(Context context, Preferences preferences, CommunitiesService communitiesService) {
        this.context = context;
        this.preferences = preferences;
        this.seenIds     = preferences.getDismissedTooltipIds();
        // Blocks until the current community is available; its accent color, darkened, becomes the
        // overlay background.
        this.color       = communitiesService.getCurrentCommunityBlocking().getAccentColor();
        this.handler     = new Handler(Looper.getMainLooper());
        this.idShowing   = null;
        this.isShowing   = false;
        this.showCount   = 0;
        this.showDate    = 0;

        tips = new ArrayList<>();

        tips.add(Tip.SLIDE_OUT);
        tips.add(Tip.CREATE_POST);
        tips.add(Tip.SWITCH_PROFILE);
        tips.add(Tip.INVITE);
        tips.add(Tip.POST_NOTIFICATION);
        tips.add(Tip.GROUP_INFO);
    }

    /**
     * Does nothing when the config_tiptool flag is false. The given context replaces the stored
     * one and must be an Activity, because showTooltip takes its window. With startDelay the walk
     * runs after 5000 ms; a pending walk is dropped if markAsSeen is called first for the tip that
     * is showing.
     */
    public void showFor(final Context context, final ViewGroup rootView, final boolean startDelay) {
        if (!context.getResources().getBoolean(R.bool.config_tiptool)) {
            return;
        }

        this.context = context;
        handler.postDelayed(() -> {
            recursiveViewFinder(rootView);
        }, startDelay ? RUNNER_DELAY : 0);
    }

    /**
     * Called from the overlay's close listener with the resolved tip id. Duplicates are not added,
     * so the stored list stays unique. Removing all handler callbacks also cancels any walk that
     * showFor has posted but not yet run. isShowing is reset even when tipId is not the tip that
     * is showing.
     */
    public void markAsSeen(String tipId) {
        if (!context.getResources().getBoolean(R.bool.config_tiptool)) {
            return;
        }

        if (!contains(seenIds,tipId)) {
            seenIds.add(tipId);
            preferences.setDismissedTooltipIds(seenIds);
        }

        if (handler!=null && tipId.equals(idShowing)) {
            handler.removeCallbacksAndMessages(null);
        }

        this.isShowing = false;
    }

    /**
     * Builds the content from the tip's media, title and body, dims the whole decor view with the
     * darkened accent color, and cuts out a shape around the anchor. If the highlight code matches
     * no case, no target is set. State is updated after show, so later matches in the same walk
     * are refused by canShow.
     */
    private void showTooltip(View anchor, final Tip tipInfo) {
        if (!canShow(tipInfo)) return;

        TipToolContentHolder.Builder builder = new TipToolContentHolder.Builder();
        builder.setStyle(tipInfo.getMedia(context),tipInfo.getTitle(context),tipInfo.getBody(context));

        Window window = ((Activity)context).getWindow();
        HintCase hintCase = new HintCase(window.getDecorView());
        hintCase.setBackgroundColor(darkenColor(color));

        hintCase.setHintBlock(builder.build(),new FadeInContentHolderAnimator(),new FadeOutContentHolderAnimator());
        hintCase.setOnClosedListener(() -> markAsSeen(tipInfo.getId(context)));

        switch (tipInfo.highlight) {
            case CUTOUT_RECTANGLE: {
                hintCase.setTarget(anchor,new RectangularShape(),true);
                hintCase.setShapeAnimators(new RevealRectangularShapeAnimator(),new UnrevealCircleShapeAnimator());
                break;
            }

            case CUTOUT_CIRCLE: {
                hintCase.setTarget(anchor,new CircularShape(),true);
                hintCase.setShapeAnimators(new RevealCircleShapeAnimator(),new UnrevealCircleShapeAnimator());
                break;
            }

            case CUTOUT_NONE: {
                hintCase.setTarget(anchor,true);
                // Nothing to set here.
                break;
            }
        }

        hintCase.show();

        this.idShowing = tipInfo.getId(context);
        this.isShowing = true;
        this.showCount++;
        this.showDate  = new Date().getTime();
    }

    /**
     * Refuses any tip while one is showing or once its id has been dismissed. A restricted tip
     * also needs fewer than 5 prior shows and at least 15000 ms since the last one: after a show
     * at t=0, it is refused at 14999 ms and allowed at 15000 ms.
     */
    private boolean canShow(Tip tipInfo) {
        if (isShowing || contains(seenIds,tipInfo.getId(context))) {
            return false;
        }

        else if (tipInfo.isRestricted()) {
            long elapsed = new Date().getTime() - showDate;
            return (showCount < MAX_SHOW_COUNT && elapsed >= MIN_SHOW_TIME);
        }

        return true;
    }

    @SuppressWarnings("SameParameterValue")
    private boolean contains(List<String> seenIds, String id) {
        return seenIds.contains(id);
    }

    /**
     * Scales the HSV value by 0.8, so a value of 1.0 becomes 0.8. Alpha is then set to 225 of 255,
     * leaving the overlay slightly translucent.
     */
    private int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        color = ColorUtils.setAlphaComponent(color, 225);

        return color;
    }

    /**
     * Walks children depth-first in index order. Only views that are not ViewGroups have their
     * tags checked, so a tag on a container is ignored except for the no-traverse marker, which
     * skips that whole subtree.
     */
    private void recursiveViewFinder(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);

            if (child.getTag() instanceof String && child.getTag().equals(TIP_NO_TRAVERSE)) {
                continue;
            }

            if (child instanceof ViewGroup) {
                recursiveViewFinder((ViewGroup) child);
            } else {
                String tip = parseTag(child.getTag());

                if (tip!=null) {
                    Tip tipInfo = getTipForId(tip);

                    if (tipInfo!=null) {
                        showTooltip(child,tipInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns the whole tag, not the part after the prefix, so a tag matches only if it equals a
     * tip's resolved id string.
     */
    private String parseTag(Object attribute) {
        if (attribute instanceof String) {
            String tag = (String)attribute;
            if (tag.contains(TIP)) {
                return tag;
            }
        }

        return null;
    }

    /**
     * Resolves each tip's id resource against the current context and returns the first exact
     * match, or null.
     */
    private Tip getTipForId(String id) {
        for (Tip tip : tips) {
            if (context.getString(tip.id).equals(id)) {
                return tip;
            }
        }

        return null;
    }

}
