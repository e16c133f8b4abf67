package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The tab bar view used in the various activities.
 */
public class TabBarView extends RelativeLayout {

    /**
     * These values double as indexes into tabButtons, so they must match the order of the ids in
     * the BindViews list.
     */
    public static final int TAB_FEED = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_CREATE = 2;
    public static final int TAB_ACTIVITY = 3;
    public static final int TAB_PROFILE = 4;


    /**
     * The tab bar click listener.
     */
    public interface TabBarListener {
        void onTabSelected(@Tab int index);

        void onTabCreateSelected();

        void onTabLongSelected(@Tab int index);
    }

    @BindView(R.id.view_tab_bar_activity_bubble)
    protected LinearLayout bubble;

    @BindView(R.id.view_tab_bar_user_border)
    protected CircleView border;

    /**
     * Array order follows this id list: feed, discover, create, activity, user, matching TAB_FEED
     * through TAB_PROFILE.
     */
    @BindViews({ R.id.view_tab_bar_feed, R.id.view_tab_bar_discover, R.id.view_tab_bar_create, R.id.view_tab_bar_activity, R.id.view_tab_bar_user })
    protected AppCompatImageButton[] tabButtons;

    protected TabBarListener listener;

    private int currentTab;
    /**
     * Starts at zero until setAccentColor is called, so the selected tab is tinted with color 0
     * until then.
     */
    private int accentColor;

    /**
     * ButterKnife binding.
     *
     * @param context The context.
     */
    public TabBarView(Context context) {
        this(context, null);
    }

    /**
     * ButterKnife binding.
     *
     * @param context The context.
     * @param attrs   The attribute set.
     */
    public TabBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ButterKnife binding.
     *
     * @param context      The context.
     * @param attrs        The attributes set.
     * @param defStyleAttr The style attribute.
     */
    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view itself, so binding must finish before any
        // tabButtons access.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_tab_bar, this));

        currentTab = TAB_FEED;
    }

    /**
     * Set the current tab.
     *
     * @param tab The current tab.
     */
    public void setCurrentTab(@Tab int tab) {
        currentTab = tab;
    }

    /**
     * Set the current on tab bar click listener.
     *
     * @param listener The click listener.
     */
    public void setListener(@Nullable TabBarListener listener) {
        this.listener = listener;
    }

    /**
     * Set the current accent color for the view.
     *
     * @param color The accent color integer.
     */
    public void setAccentColor(int color) {
        accentColor = color;
    }

    /**
     * Set the current user. This will load the image.
     *
     * @param user The user.
     */
    public void setUser(User user) {
        // The profile button doubles as the avatar; user and its icon must be non-null here.
        Glide.with(getContext())
                .load(user.getIcon().getSquare())
                .into(tabButtons[TAB_PROFILE]);
    }

    /**
     * Draw the color filter for the tab bar.
     *
     * @param currentTab The current tab.
     */
    public void drawColorFilter(@Tab int currentTab) {
        final int grey = getResources().getColor(R.color.view_tab_bar_gray);
        int color;

        for (int i = 0; i < tabButtons.length; i++) {
            if (i == currentTab) {
                color = accentColor;
            } else {
                color = grey;
            }

            // The profile tab shows the avatar image, so only its circular border is tinted; a
            // color filter would tint the photo.
            if (i == TAB_PROFILE) {
                border.setBorderColor(color);
            } else {
                tabButtons[i].setColorFilter(color);
            }
        }
    }

    /**
     * Draw the activity count bubble.
     *
     * @param count The activity count.
     */
    public void drawActivityCount(int count) {
        // Only zero versus non-zero matters; any positive or negative count gives the notification
        // color.
        bubble.setBackgroundColor(ContextCompat.getColor(getContext(), count == 0 ? R.color.view_tab_bar_gray : R.color.notification_color));
    }

    /**
     * Show or hide the tab bar.
     *
     * @param show True, shows the tab bar.
     */
    public void drawTabBar(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Redraw the last tab.
     */
    public void drawLastTab() {
        drawColorFilter(currentTab);
    }

    /**
     * Get the current tab.
     *
     * @return The current tab.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    @OnClick(R.id.view_tab_bar_feed)
    public void onFeedClick() {
        onTabClick(TAB_FEED);
    }

    @OnClick(R.id.view_tab_bar_discover)
    public void onDiscoverClick() {
        onTabClick(TAB_DISCOVER);
    }

    @OnClick(R.id.view_tab_bar_create)
    public void onCreateClick() {
        // Without a listener the create tap is ignored and the highlight does not change.
        if (listener == null) {
            return;
        }

        listener.onTabCreateSelected();

        // The create tab is highlighted but currentTab is not updated, so drawLastTab restores the
        // previous tab.
        drawColorFilter(TAB_CREATE);
    }

    @OnClick(R.id.view_tab_bar_activity)
    public void onActivityClick() {
        onTabClick(TAB_ACTIVITY);
    }

    @OnClick(R.id.view_tab_bar_user)
    public void onProfileClick() {
        onTabClick(TAB_PROFILE);
    }

    @OnLongClick(R.id.view_tab_bar_user)
    public boolean onProfileLongClick() {
        if (listener != null) {
            listener.onTabLongSelected(TAB_PROFILE);
            return true;
        }

        // Returning false with no listener lets the long press fall through to default handling.
        return false;
    }

    /**
     * Consumes every touch on the bottom bar so it does not reach views behind the tab bar.
     */
    @OnTouch(R.id.view_tab_bar_bottom_bar)
    public boolean onTouch(View v) {
        return true;
    }

    public void onTabClick(@Tab int tab) {
        // Create never becomes the current tab through this path; onCreateClick handles it
        // separately.
        if (listener == null || tab == TAB_CREATE) {
            return;
        }

        // The listener is told before currentTab changes, so getCurrentTab still returns the
        // previous tab inside the callback.
        listener.onTabSelected(tab);

        currentTab = tab;
        drawColorFilter(tab);
    }

    @IntDef({ TAB_FEED, TAB_DISCOVER, TAB_CREATE, TAB_ACTIVITY, TAB_PROFILE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tab {
    }
}
