/*
 * Adapter for ViewPager's page change listener: subclasses implement only onPageSelected, and the
 * scroll offset and scroll state callbacks do nothing.
 */
package com.pelbetra.base.listeners;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener for callers interested only in the selected page.
 */
public abstract class ViewPagerSelectionListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
