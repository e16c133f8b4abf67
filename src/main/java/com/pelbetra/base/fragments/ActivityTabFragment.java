/*
 * Hosts the activity feed as the single page of a tabbed pager whose tab title shows the activity
 * count. onCreateView binds the views and injects the presenter, then builds the pager; the custom
 * tab factory stores the tab's text view so onCountUpdated can later rewrite its title. Becoming
 * visible resets the activities count and logs a view event. Selecting a page does the same and
 * also recolors the tabs.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.ActivityTabContract;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.NotificationCounts;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.StaticViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityTabFragment extends InjectedFragment<ActivityTabContract.Presenter>
        implements ActivityTabContract.View {

    /**
     * Index of the only page, and the one key that getTabString and setUpPageCounts act on.
     */
    private static final int PAGE_ACTIVITIES = 0;

    @BindView(R.id.fragment_activity_tab_tab_layout)
    protected SmartTabLayout tabLayout;
    @BindView(R.id.fragment_activity_tab_view_pager)
    protected StaticViewPager viewPager;

    /**
     * Set by setUpTab when the first tab is built. onCountUpdated writes through it, so counts
     * must not arrive before the tabs exist.
     */
    protected TextView tabActivities;

    protected ViewPagerAdapter adapter;
    protected NotificationManagerCompat notificationManager;

    public static ActivityTabFragment newInstance() {
        return new ActivityTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_activity_tab, container, false);
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpNotificationManager();
        setUpViewPager();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Forwarded to the adapter, which exists only after the first onCreateView.
        if (adapter != null) {
            adapter.setUserVisibleHint(isVisibleToUser);
        }

        // Without a context the view may not exist yet, so the count reset and the log event are
        // skipped.
        if (isVisibleToUser && getContext() != null) {
            setUpPageCounts(viewPager.getCurrentItem());
        }
    }

    /* Implementations */

    @Override
    public void onCountUpdated(NotificationCounts notificationCounts) {
        tabActivities.setText(getTabString(PAGE_ACTIVITIES, notificationCounts.getActivities()));
    }

    public void onCreateChat() {
        if (getContext() != null) {
            startActivity(IntentFactory.chat(getContext(), new ArrayList<>()));
        }
    }

    /* Setup */

    protected void setUpNotificationManager() {
        notificationManager = NotificationManagerCompat.from(getContext());
    }

    protected void setUpViewPager() {
        // The guard keeps a recreated view from adding the page twice; the adapter is kept across
        // view recreation and handed to each new pager and tab layout.
        if (adapter == null) {
            adapter = new ViewPagerAdapter(getFragmentManager());
            // Added with count 0, so the first title is the plain string without a number.
            adapter.addFragment(ActivityFragment.newInstance(), getTabString(PAGE_ACTIVITIES, 0));
        }

        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive off screen.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPagerSelectionListener() {
            @Override
            public void onPageSelected(int position) {
                setUpPageCounts(position);
                setUpTabAnimations(position);
            }
        });

        // The tab factory must be set before setViewPager, which builds the tabs through it.
        tabLayout.setCustomTabView(this::setUpTab);
        tabLayout.setSelectedIndicatorColors(presenter.getCachedCommunity().getAccentColor());
        tabLayout.setViewPager(viewPager);
    }

    protected View setUpTab(ViewGroup container, int position, PagerAdapter adapter) {
        View tab = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_pagination_item, container, false);
        TextView tabText = tab.findViewById(R.id.view_pagination_item_text);

        tabText.setTextColor(presenter.getCachedCommunity().getAccentColor());
        tabText.setText(adapter.getPageTitle(position));

        if (position == PAGE_ACTIVITIES) {
            tabActivities = tabText;
        }

        return tab;
    }

    protected void setUpPageCounts(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", presenter.getCachedUser().getId());

        // Only the activities page resets its count and logs. Any other position does nothing.
        if (position == PAGE_ACTIVITIES) {
            presenter.resetNotificationCounts("activities");
            presenter.logEvent("activities_viewed", params);
        }
    }

    protected void setUpTabAnimations(int position) {
        // The selected tab gets the accent color and every other tab light gray. With one page the
        // loop runs once.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView textView = tabLayout.getTabAt(i).findViewById(R.id.view_pagination_item_text);
            textView.setTextColor(position == i ? presenter.getCachedCommunity().getAccentColor() : Color.LTGRAY);
        }
    }

    /* Helpers */

    private String getTabString(int page, int count) {
        int res;

        switch (page) {
            case PAGE_ACTIVITIES:
                // A positive count picks the string that shows the number, so 3 selects the count
                // string and 0 the plain one. Formatting ignores the extra argument when the plain
                // string has no placeholder.
                res = count > 0 ? R.string.fragment_activity_tab_activities_count :
                        R.string.fragment_activity_tab_activities;
                break;
            default:
                // Any page other than PAGE_ACTIVITIES has no title and throws.
                throw new IndexOutOfBoundsException("index for page is out of bounds");
        }

        return getString(res, count);
    }

}
