/*
 * Backs a ViewPager of discover tabs with one DiscoverContentFragment per Section, in the enum's
 * declaration order, so reordering the constants reorders the tabs. getItem creates a fragment for
 * a position and getPageTitle names it. setPrimaryItem records the page the pager treats as
 * primary, so that setUserVisibleHint can forward visibility to it. Positions index straight into
 * the sections array, so callers must stay within 0 to getCount() - 1.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.models.Community;

/**
 * The discover tabs, one content page per section. The verified tab is titled with the
 * community's own word for verified users.
 */
public class DiscoverFragmentAdapter extends FragmentPagerAdapter {

    //region Section

    public enum Section {
        /**
         * The title resource is 0 because getPageTitle never reads it for VERIFIED: that tab takes
         * its title from the community's translation instead.
         */
        VERIFIED("verified", 0),
        FEATURED("featured", R.string.adapter_discover_section_featured),
        TRENDING("trending", R.string.adapter_discover_section_trending),
        NEW("new", R.string.adapter_discover_section_new),
        ALL_TIME("all-time", R.string.adapter_discover_section_all_time);

        /**
         * The wire form of the section, returned by toString and matched by fromString.
         */
        private final String key;
        @StringRes private final int title;

        Section(String key, @StringRes int title) {
            this.key = key;
            this.title = title;
        }

        /**
         * The section of a key as returned by toString, e.g. "all-time"; null for an unknown key.
         */
        public static Section fromString(String key) {
            // Linear scan over the constants; a null or unmatched key returns null, since
            // key.equals(null) is false.
            for (Section section : values()) {
                if (section.key.equals(key)) {
                    return section;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    //endregion

    //region Fields

    private final Context context;
    private final Community community;
    /**
     * Snapshot of Section.values() taken once per adapter; position n is the n-th declared
     * constant, e.g. position 4 is ALL_TIME.
     */
    private final Section[] sections = Section.values();
    /**
     * Null until the pager first calls setPrimaryItem, so setUserVisibleHint does nothing before
     * then.
     */
    private Fragment currentFragment;

    //endregion

    //region Initializers

    @SuppressWarnings("deprecation")
    public DiscoverFragmentAdapter(FragmentManager fragmentManager, Context context, Community community) {
        super(fragmentManager);
        this.context = context;
        this.community = community;
    }

    //endregion

    //region Pages

    public Section getSection(int position) {
        return sections[position];
    }

    /**
     * Passes the hint on to the page on screen, so it loads when the discover tab becomes visible.
     */
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    //endregion

    //region FragmentPagerAdapter Implementation

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // a page is not rebuilt on every swipe.
        return DiscoverContentFragment.newInstance(sections[position]);
    }

    @Override
    public int getCount() {
        return sections.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Section section = sections[position];
        if (section == Section.VERIFIED) {
            // The translation is looked up with the context's current configuration locale on
            // every title request.
            return community.getTranslation("verifieds", context.getResources().getConfiguration().locale);
        }
        return context.getString(section.title);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the fragment the pager got from getItem for this position, so the cast
        // holds.
        currentFragment = (Fragment) object;
    }

    //endregion
}
