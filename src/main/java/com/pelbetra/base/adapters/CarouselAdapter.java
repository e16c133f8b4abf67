/*
 * Builds the page list once, when constructed, from the community's onboarding assets. Each page
 * is an OnboardingFragment showing the asset's high-resolution image, and the state pager creates
 * these fragments on demand. As the pager's transformer, the adapter scales and fades each page in
 * proportion to its distance from the centre, and stops at one page width away.
 */
package com.pelbetra.base.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbetra.base.fragments.OnboardingFragment;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the onboarding carousel, one per onboarding image the community has. As page
 * transformer it shrinks and fades the pages beside the centred one.
 */
public class CarouselAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * Filled only in the constructor, so later asset changes on the community are not shown.
     */
    private final List<MediaAsset> images = new ArrayList<>();

    /**
     * The single-argument FragmentStatePagerAdapter constructor is deprecated, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    public CarouselAdapter(FragmentManager fragmentManager, Community community) {
        super(fragmentManager);
        // Keys without an asset are skipped, so the pages keep the order of Asset.ONBOARDING.
        for (String key : Asset.ONBOARDING) {
            MediaAsset asset = community.getAsset(key);
            if (asset != null) {
                images.add(asset);
            }
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return OnboardingFragment.newInstance(images.get(position).getHighResolution());
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * position is 0 for the centred page, -1 and 1 for its neighbours.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        // Worked example: at position -0.5, distance is 0.5, scale is 1 - 0.15 × 0.5 = 0.925 and
        // alpha is 1 - 0.5 × 0.5 = 0.75. At 1 or beyond, the distance is held at 1, giving 0.85
        // and 0.5.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
