/*
 * A carousel page that shows one image loaded from a URL. newInstance puts the URL in the
 * fragment's arguments, so it survives when the system recreates the fragment. onCreateView
 * inflates the layout, binds the ImageView with ButterKnife and hands the URL to Glide.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;

/**
 * One card of the onboarding carousel: a single community image.
 */
public class OnboardingFragment extends Fragment {

    private static final String EXTRA_IMAGE_URL = "OnboardingFragment.extra_image_url";

    @BindView(R.id.fragment_onboarding_image)
    ImageView image;

    /**
     * The only path that sets the arguments; a fragment created with its bare constructor has null
     * arguments and throws in onCreateView.
     */
    public static OnboardingFragment newInstance(String imageUrl) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops when
        // the fragment does.
        Glide.with(this).load(getArguments().getString(EXTRA_IMAGE_URL)).into(image);
        return view;
    }
}
