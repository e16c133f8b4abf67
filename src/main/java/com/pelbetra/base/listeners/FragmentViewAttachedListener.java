/*
 * One-method callback through which a page hands its own Fragment instance to the hosting
 * activity.
 */
package com.pelbetra.base.listeners;

import androidx.fragment.app.Fragment;

/**
 * Implemented by activities hosting flow pages: each page reports here once its view is set up.
 */
public interface FragmentViewAttachedListener {

    void onFragmentViewAttached(Fragment fragment);
}
