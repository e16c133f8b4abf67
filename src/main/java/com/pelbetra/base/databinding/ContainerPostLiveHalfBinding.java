/*
 * Binds the container_post_live_half layout to six child views under a RelativeLayout root: a
 * content container, an image, an info text, lock and sponsored images, and a LivePillView.
 * inflate builds the tree from the layout resource and bind resolves each child by ID in turn,
 * constructing the binding only if all six exist and otherwise throwing with the name of the first
 * ID not found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.LivePillView;

/**
 * Interface for viewing an instance of the layout {@link R.layout#container_post_live_half}.
 */
public final class ContainerPostLiveHalfBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerPostLiveHalfContent;

    @NonNull
    public final AppCompatImageView containerPostLiveHalfImg;

    @NonNull
    public final AppCompatTextView containerPostLiveHalfInfo;

    @NonNull
    public final AppCompatImageView containerPostLiveHalfLock;

    @NonNull
    public final LivePillView containerPostLiveHalfPill;

    @NonNull
    public final AppCompatImageView containerPostLiveHalfSponsored;

    /**
     * bind is the sole caller, so the fields never hold null.
     */
    private ContainerPostLiveHalfBinding(@NonNull final RelativeLayout rootView,
                                         @NonNull final RelativeLayout containerPostLiveHalfContent,
                                         @NonNull final AppCompatImageView containerPostLiveHalfImg,
                                         @NonNull final AppCompatTextView containerPostLiveHalfInfo,
                                         @NonNull final AppCompatImageView containerPostLiveHalfLock,
                                         @NonNull final LivePillView containerPostLiveHalfPill,
                                         @NonNull final AppCompatImageView containerPostLiveHalfSponsored) {
        this.rootView = rootView;
        this.containerPostLiveHalfContent = containerPostLiveHalfContent;
        this.containerPostLiveHalfImg = containerPostLiveHalfImg;
        this.containerPostLiveHalfInfo = containerPostLiveHalfInfo;
        this.containerPostLiveHalfLock = containerPostLiveHalfLock;
        this.containerPostLiveHalfPill = containerPostLiveHalfPill;
        this.containerPostLiveHalfSponsored = containerPostLiveHalfSponsored;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContainerPostLiveHalfBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Inflates detached and with no parent to build layout params against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ContainerPostLiveHalfBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                       final boolean attachToParent)
    {
        // attachToRoot is false so the inflated root, not the parent, is returned; attaching is
        // done manually when requested.
        final View rootView = layoutInflater.inflate(R.layout.container_post_live_half, viewGroup, false);
        if (attachToParent) {
            // Because this precedes bind, the view is already in the parent if a required child
            // then turns out to be missing; viewGroup must be non-null on this path.
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ContainerPostLiveHalfBinding bind(@NonNull final View rootView) {
        // missingId is overwritten before every lookup and read only by the throw, so it names the
        // lookup that failed.
        int missingId;
        missingId = R.id.container_post_live_half_content;
        final RelativeLayout containerPostLiveHalfContent = rootView.findViewById(R.id.container_post_live_half_content);
        if (containerPostLiveHalfContent != null) {
            missingId = R.id.container_post_live_half_img;
            final AppCompatImageView containerPostLiveHalfImg = rootView.findViewById(R.id.container_post_live_half_img);
            if (containerPostLiveHalfImg != null) {
                missingId = R.id.container_post_live_half_info;
                final AppCompatTextView containerPostLiveHalfInfo = rootView.findViewById(R.id.container_post_live_half_info);
                if (containerPostLiveHalfInfo != null) {
                    missingId = R.id.container_post_live_half_lock;
                    final AppCompatImageView containerPostLiveHalfLock = rootView.findViewById(R.id.container_post_live_half_lock);
                    if (containerPostLiveHalfLock != null) {
                        // If content, img, info and lock resolve but the pill does not, missingId
                        // stays container_post_live_half_pill and the sponsored image is never
                        // looked up.
                        missingId = R.id.container_post_live_half_pill;
                        final LivePillView containerPostLiveHalfPill = rootView.findViewById(R.id.container_post_live_half_pill);
                        if (containerPostLiveHalfPill != null) {
                            missingId = R.id.container_post_live_half_sponsored;
                            final AppCompatImageView containerPostLiveHalfSponsored = rootView.findViewById(R.id.container_post_live_half_sponsored);
                            if (containerPostLiveHalfSponsored != null) {
                                // All six views are non-null here; the root cast requires a
                                // RelativeLayout at the top of the layout.
                                return new ContainerPostLiveHalfBinding((RelativeLayout) rootView, containerPostLiveHalfContent, containerPostLiveHalfImg, containerPostLiveHalfInfo, containerPostLiveHalfLock, containerPostLiveHalfPill, containerPostLiveHalfSponsored);
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus the resource name for missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
