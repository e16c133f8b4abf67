/*
 * Hosts the Discover screen: a collapsing app bar with a search pill and a tab strip over a pager
 * of section pages. All three are coloured from the cached community's accent colour. After the
 * first layout pass, animateNavBar subscribes to app bar offset changes and uses the collapse
 * fraction to shrink the search pill, scale the tabs and fade in the edge shadows. Tab titles and
 * page alphas follow pager scrolling. Each page selection is logged through the presenter. The
 * offset listener and observer are created in animateNavBar and released in onDestroyView.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverFragmentAdapter;
import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.rx.AppBarLayoutOnOffsetChanged;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Acts as its own tab view factory and page listener for the tab strip, so tab creation, tab
 * fading and analytics all run through this class.
 */
public class DiscoverHostFragment extends InjectedFragment<DiscoverHostContract.Presenter>
        implements ViewPager.OnPageChangeListener, SmartTabLayout.TabProvider
{

    public static DiscoverHostFragment newInstance()
    {
        return new DiscoverHostFragment();
    }

    @BindView(R.id.fragment_discover_host_app_bar)
    protected AppBarLayout appBar;
    @BindView(R.id.fragment_discover_host_toolbar_layout)
    protected CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.fragment_discover_host_search)
    protected View searchView;
    @BindView(R.id.fragment_discover_host_search_icon)
    protected ImageView searchIcon;

    @BindView(R.id.fragment_discover_host_tab_strip_container)
    RelativeLayout tabStripContainer;
    @BindView(R.id.fragment_discover_host_tab_strip)
    protected SmartTabLayout tabStrip;
    @BindView(R.id.fragment_discover_host_tab_strip_shadow_left)
    protected View tabStripShadowLeft;
    @BindView(R.id.fragment_discover_host_tab_strip_shadow_right)
    protected View tabStripShadowRight;
    /**
     * Bottom padding of the tab strip as laid out, captured before any animation. The collapse
     * animation scales this stored value rather than the current padding, so the shrinking does
     * not compound frame after frame.
     */
    protected int tabPaddingBottom;

    @BindView(R.id.fragment_discover_host_view_pager)
    protected ViewPager viewPager;
    protected DiscoverFragmentAdapter adapter;

    /**
     * Created in animateNavBar, so both stay null if the view is destroyed before the posted
     * callback runs; onDestroyView checks for that.
     */
    protected AppBarLayoutOnOffsetChanged offsetListener;
    protected BaseObserver<AppBarLayoutOnOffsetChanged.Measurements> offsetObserver;

    /**
     * Used only as the subscribeOn scheduler for the offset stream; the observer itself is moved
     * back to the main thread.
     */
    @Inject
    @Named("ioScheduler")
    Scheduler ioScheduler;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_discover_host, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the setUp calls, because each of them reads the presenter.
        getViewComponent().inject(this);

        // Widths are 0 before layout, so the measurement is posted to run after the first layout
        // pass; the values captured here are the expanded widths the animation scales down from.
        searchView.post(() -> animateNavBar(searchView.getWidth(), view.getWidth()));

        setUpSearchBar();
        setUpToolbar();
        setUpViewPager();
        setUpTabStrip();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Detach and dispose before super so no offset event reaches views that are about to be
        // unbound.
        if (offsetListener != null)
        {
            appBar.removeOnOffsetChangedListener(offsetListener);
        }
        if (offsetObserver != null)
        {
            offsetObserver.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint is forwarded, and only once injection and setUpViewPager have run;
        // hints arriving before onCreateView are dropped.
        if (isVisibleToUser && presenter != null && adapter != null)
        {
            adapter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @OnClick(R.id.fragment_discover_host_search)
    public void search()
    {
        if (getContext() != null)
        {
            Bundle options = new Bundle();
            // Below Lollipop the options stay an empty Bundle and the search screen opens without
            // a shared-element transition.
            if (AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP) && getActivity() != null)
            {
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        searchView, getString(R.string.transition_search_view)).toBundle();
            }
            startActivity(IntentFactory.search(getContext()), options);
        }
    }

    @Override
    public View createTabView(final ViewGroup container, final int position, final PagerAdapter adapter)
    {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_discover_tab, container, false);
        TextView titleView = view.findViewById(R.id.custom_tab_text);
        titleView.setText(adapter.getPageTitle(position));
        return view;
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
        animateTab(position, 1 - positionOffset);
        // The last page has no right-hand neighbour, so only its own tab is faded.
        if (position < viewPager.getAdapter().getCount() - 1)
        {
            animateTab(position + 1, positionOffset);
        }
    }

    @Override
    public void onPageSelected(final int position)
    {
        Map<String, Object> params = new HashMap<>();
        // Hyphens in the section name become underscores, so "a-b" is logged as "a_b".
        params.put("type", adapter.getSection(position).toString().replaceAll("-", "_"));
        presenter.logEvent("discover_tab_viewed", params);
    }

    private void setUpSearchBar()
    {
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        // On a dark accent the pill is white at alpha 128 (about half opacity); on a light accent
        // it is a darkened accent.
        int colorSearch = ColorUtils.isColorDark(accentColor) ?
                ColorUtils.setAlphaComponent(Color.WHITE, 128) :
                ColorUtils.darkenColor(accentColor);

        // Recolours the drawable already set in the layout, which must be a GradientDrawable or
        // the cast fails.
        GradientDrawable bg = (GradientDrawable) searchView.getBackground();
        bg.setColor(colorSearch);
        searchView.setBackground(bg);
    }

    private void setUpToolbar()
    {
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        searchIcon.setColorFilter(accentColor);
        toolbarLayout.setBackgroundColor(accentColor);
        toolbarLayout.setContentScrimColor(accentColor);
        toolbarLayout.setStatusBarScrimColor(accentColor);
    }

    private void setUpViewPager()
    {
        adapter = new DiscoverFragmentAdapter(getChildFragmentManager(),
                getContext(), presenter.getCachedCommunity());
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every section page alive, so swiping never
        // recreates one.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void setUpTabStrip()
    {
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        // The provider must be registered before setViewPager, which is when the strip builds its
        // tabs.
        tabStrip.setCustomTabView(this);
        tabStrip.setOnPageChangeListener(this);
        // Touches on the strip are fed to the pager and consumed, so dragging across the tabs
        // swipes pages.
        tabStrip.setOnTouchListener((view, motionEvent) -> {viewPager.onTouchEvent(motionEvent); return true;});
        tabStrip.setViewPager(viewPager);
        tabPaddingBottom = tabStrip.getPaddingBottom();

        // Fades from the accent colour on the left to fully transparent; the same drawable backs
        // both shadow views.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{accentColor, 0});
        tabStripShadowLeft.setBackground(bg);
        tabStripShadowRight.setBackground(bg);
    }

    protected void animateNavBar(final int searchBarWidth, final int toolbarWidth)
    {
        offsetListener = new AppBarLayoutOnOffsetChanged();
        offsetObserver = new BaseObserver<AppBarLayoutOnOffsetChanged.Measurements>()
        {
            @Override
            public void onNext(final AppBarLayoutOnOffsetChanged.Measurements measurements)
            {
                // verticalOffset runs from 0 when expanded to minus totalScrollRange when
                // collapsed, so this fraction goes from 0 to 1.
                float collapsePercentage = (float) Math.abs(measurements.verticalOffset) / measurements.totalScrollRange;
                float inversePercentage = 1 - collapsePercentage;

                float newSearchViewWidth = searchBarWidth * inversePercentage;
                ViewGroup.LayoutParams params = searchView.getLayoutParams();
                // Width is never below the view's height: with a 600px bar at 0.95 collapse, 600 *
                // 0.05 = 30 is below a 48px height, so the width stays 48.
                params.width = (int) (!(newSearchViewWidth >= params.height) ?
                        params.height : newSearchViewWidth);
                searchView.setLayoutParams(params);

                // Tabs are drawn at double size when expanded and at normal size when fully
                // collapsed.
                tabStrip.setScaleX(2 - collapsePercentage);
                tabStrip.setScaleY(2 - collapsePercentage);
                tabStrip.setPadding(
                        tabStrip.getPaddingLeft(), tabStrip.getPaddingTop(), tabStrip.getPaddingRight(),
                        (int) (tabPaddingBottom * inversePercentage)
                );
                // Shadows are invisible when expanded and fully opaque when collapsed.
                tabStripShadowLeft.setAlpha(collapsePercentage);
                tabStripShadowRight.setAlpha(collapsePercentage);

                // shrink the tab container by up to 200px, eased by the collapse amount
                params = tabStripContainer.getLayoutParams();
                // At collapse 0.5 the term is 1 - sqrt(1 - 0.03125), about 0.0157, so the
                // container loses only about 3px; at collapse 1 it loses the full 200px.
                params.width = (int) (toolbarWidth - (1.0 - Math.sqrt(1.0 - Math.pow(collapsePercentage, 5.0))) * 200.0);
                tabStripContainer.setLayoutParams(params);
            }

            @Override
            public void onError(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        };
        appBar.addOnOffsetChangedListener(offsetListener);
        // sample keeps at most the latest offset per 15ms window; results are observed on the main
        // thread because they change views.
        offsetListener.getObservable()
                .sample(15, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offsetObserver);
    }

    private void animateTab(int position, float percentage)
    {
        // Alpha is 0.5 when percentage is 0 and rises by 2 for each unit of percentage.
        tabStrip.getTabAt(position).setAlpha(0.5f + percentage * 2);
    }
}
