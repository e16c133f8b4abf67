/*
 * Serves a fixed list of fragments and their titles to a pager, keeping both lists in step by
 * index so position n gives the nth added fragment and the nth title. The pager reports the page
 * on screen through setPrimaryItem, which is stored so setUserVisibleHint can forward a visibility
 * change to that one page only. Before the pager has chosen a primary page, a forwarded hint is
 * dropped.
 */
package com.pelbetra.base.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fixed fragments, each with a title, in the order they were added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    //region Fields

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem; replaced each time the page on screen
     * changes.
     */
    private Fragment currentFragment;

    //endregion

    //region Initializers

    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    //endregion

    //region Pages

    /**
     * Pages must all be added before the adapter is given to the pager.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Passes the hint on to the page on screen, so it can reload when its host becomes visible.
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
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Stored after the super call; the object is the fragment that getItem supplied for that
        // position.
        currentFragment = (Fragment) object;
    }

    //endregion
}
