/*
 * Hosts a tabbed search screen: a pager of search pages under a search bar tinted with the
 * community accent colour. The pages are verified users (only when the community allows them),
 * members, hashtags and groups. onCreate binds views and injects the presenter, then builds the
 * pager, tabs, bar styling, text subscription and hint in that order, since the later steps read
 * the adapter and the bound views. Debounced text changes go to whichever page is current.
 * Switching pages renames the hint and resubscribes, so the current query runs again on the new
 * page. Views and searches are logged through the presenter.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ViewPagerAdapter;
import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.fragments.BaseSearchFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.listeners.ViewPagerSelectionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends InjectedActivity<SearchContract.Presenter>
{
    /**
     * Tab values assume the verified page is present; when it is absent, every later page sits one
     * position lower.
     */
    public enum Tab
    {
        VERIFIED(0),
        MEMBER(1),
        HASHTAG(2),
        GROUP(3);

        int value;
        Tab(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    private static final String TAG = "SearchActivity";
    /**
     * Optional intent extra holding the starting Tab value; defaults to 0.
     */
    public static final String EXTRA_TAB_INDEX = "SearchActivity.extra_tab_index";

    @BindView(R.id.activity_search_toolbar)
    protected
    Toolbar toolbar;
    @BindView(R.id.activity_search_search_bar)
    protected
    LinearLayout searchBar;
    @BindView(R.id.activity_search_view_pager)
    protected
    ViewPager viewPager;
    @BindView(R.id.activity_search_tabs)
    protected
    TabLayout tabLayout;
    @BindView(R.id.activity_search_search_icon)
    protected
    ImageView searchIcon;
    @BindView(R.id.activity_search_search_text)
    protected
    AppCompatEditText searchEditText;
    @BindView(R.id.activity_search_app_bar)
    protected
    AppBarLayout appBar;

    protected ViewPagerAdapter adapter;
    protected Disposable textDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Injection must come before the setup calls, which all read
        // presenter.getCachedCommunity().
        getViewComponent().inject(this);

        setUpActionBar();
        setUpViewPager();
        setUpTabs();
        setUpSearchBar();
        setUpText();
        // The pager starts on position 0, so the first hint names whichever page sits there.
        setUpHint(Tab.VERIFIED.getValue());

        mixpanelSearchViewed();

        Community community = presenter.getCachedCommunity();

        if(viewPager != null && getIntent() != null && community != null)
        {
            int index = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
            // Without a verified page, tab values shift down by one: HASHTAG 2 becomes position 1,
            // and VERIFIED 0 clamps to 0, the members page.
            if(!community.getAllowVerifiedUsers()) {
                index = Math.max(0, index-1);
            }
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Disposing the text subscription stops debounced searches from reaching views after
        // destruction.
        RxUtils.dispose(textDisposable);
    }

    @Override
    public void onBackPressed()
    {
        searchEditText.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    private void setUpActionBar()
    {
        toolbar.setBackgroundColor(getAccentColor());
        searchIcon.setColorFilter(getAccentColor());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setUpViewPager()
    {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The verified page is added only when the community allows verified users, which changes
        // the page count and every later position.
        if(presenter.getCachedCommunity().getAllowVerifiedUsers())
            adapter.addFragment(SearchUserFragment.newInstance(true), getVerifiedsTranslation());

        adapter.addFragment(SearchUserFragment.newInstance(false), getMembersTranslation());
        adapter.addFragment(SearchTagFragment.newInstance(), getString(R.string.activity_search_hashtags));
        adapter.addFragment(SearchGroupFragment.newInstance(), getGroupsTranslation());

        viewPager.setAdapter(adapter);
        // Keeps every page's fragment around when off screen, so a search can go to any page.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(Tab.VERIFIED.getValue(), false);

        viewPager.addOnPageChangeListener(new ViewPagerSelectionListener()
        {
            @Override
            public void onPageSelected(int index)
            {
                // On a page change, the hint is renamed and the text stream is resubscribed so the
                // current query reaches the new page.
                setUpHint(index);
                setUpText();
            }
        });
    }

    private void setUpTabs()
    {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getAccentColor());
    }

    private void setUpSearchBar()
    {
        int brightColor = getAccentColor();
        int darkColor;

        // On a dark accent the bar gets half-transparent white (alpha 128 of 255); otherwise it
        // gets a darker shade of the accent. The hint colour is then chosen to contrast with that
        // bar colour.
        if(ColorUtils.isColorDark(brightColor))
        {
            darkColor = ColorUtils.setAlphaComponent(Color.WHITE, 128);
        }
        else
        {
            darkColor = ColorUtils.darkenColor(brightColor);
        }

        int contrastText = ColorUtils.getTextColorForBackground(darkColor);

        searchEditText.setTextColor(brightColor);
        searchEditText.setHintTextColor(contrastText);

        // The cast requires the layout's search bar background to be a GradientDrawable, which is
        // then recoloured.
        GradientDrawable background = (GradientDrawable) searchBar.getBackground();
        background.setColor(darkColor);
        searchBar.setBackground(background);
    }

    private void setUpText()
    {
        // Disposes any earlier subscription first, so only one search stream is active after
        // repeated calls.
        RxUtils.dispose(textDisposable);

        // RxTextView.textChanges emits the current text on subscribe and then each change.
        // Debounce waits for 250 ms without a change, so typing "cat" quickly sends a single
        // search for "cat". Results are observed on the main thread because the handler touches
        // views, and an error is shown as a toast.
        textDisposable = getTextObservable()
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(input ->
                {
                    // Every page fragment must extend BaseSearchFragment or the cast throws; after
                    // sending the query, the app bar is expanded with animation.
                    int position = viewPager.getCurrentItem();
                    ((BaseSearchFragment) adapter.getItem(position)).searchStream(input.toString(), false);
                    appBar.setExpanded(true, true);
                    mixpanelSearchPerformed(position, input);
                }, error ->
                            showToast(error.getMessage())
                );
    }

    private void setUpHint(int position)
    {
        searchEditText.setHint(getString(R.string.activity_search_hint_prefix, adapter.getPageTitle(position)));
        ViewCompat.setBackgroundTintList(searchEditText, AndroidUtils.editTextColorStateList(getAccentColor()));
    }

    private int getAccentColor()
    {
        return presenter.getCachedCommunity().getAccentColor();
    }

    /**
     * Protected so a subclass can supply another text source; setUpText subscribes to whatever
     * this returns.
     */
    protected Observable<CharSequence> getTextObservable()
    {
        return RxTextView.textChanges(searchEditText);
    }

    private String getVerifiedsTranslation()
    {
        return presenter.getCachedCommunity().getTranslation(getString(R.string.verifieds), AndroidUtils.getLocale(this));
    }

    private String getMembersTranslation()
    {
        return presenter.getCachedCommunity().getTranslation(getString(R.string.members), AndroidUtils.getLocale(this));
    }

    private String getGroupsTranslation()
    {
        return presenter.getCachedCommunity().getTranslation(getString(R.string.groups), AndroidUtils.getLocale(this));
    }

    private void mixpanelSearchViewed()
    {
        presenter.logEvent("search_viewed", null);
    }

    /**
     * Maps the displayed page title back to an event type: titles equal to the verified or groups
     * translation become "verified" or "groups", and other pages are logged under their displayed
     * title. The query is logged as typed.
     */
    private void mixpanelSearchPerformed(int pos, CharSequence query)
    {
        String page = adapter.getPageTitle(pos).toString();
        if(page.equals(getVerifiedsTranslation()))
            page = "verified";
        else if(page.equals(getGroupsTranslation()))
            page = "groups";

        final Map<String, Object> event = new HashMap<>();

        event.put("type", page);
        event.put("query", query.toString());

        presenter.logEvent("search_performed", event);
    }
}
