/*
 * Binds the container_post_live layout, whose root is a RelativeLayout, to eleven typed child
 * views: an action frame, content and info containers, a FeaturedTagView, image, lock and
 * sponsored images, menu, subtitle and title texts, and a LivePillView. The inflate overloads
 * produce the view tree and forward it to bind, which resolves the children by ID in a nested
 * chain and constructs the binding only when all were found. Otherwise it throws a
 * NullPointerException naming the first ID that could not be resolved.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.FeaturedTagView;
import com.pelbetra.base.views.LivePillView;

/**
 * Interface for viewing an instance of the layout {@link R.layout#container_post_live}.
 */
public final class ContainerPostLiveBinding implements ViewBinding {
    /**
     * The cast in bind means the layout's top-level view must be a RelativeLayout; getRoot hands
     * this same object back.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerPostLiveAction;

    @NonNull
    public final RelativeLayout containerPostLiveContent;

    @NonNull
    public final FeaturedTagView containerPostLiveFeatured;

    @NonNull
    public final AppCompatImageView containerPostLiveImg;

    @NonNull
    public final RelativeLayout containerPostLiveInfo;

    @NonNull
    public final AppCompatImageView containerPostLiveLock;

    @NonNull
    public final AppCompatTextView containerPostLiveMenu;

    @NonNull
    public final LivePillView containerPostLivePill;

    @NonNull
    public final AppCompatImageView containerPostLiveSponsored;

    @NonNull
    public final AppCompatTextView containerPostLiveSubtitle;

    @NonNull
    public final AppCompatTextView containerPostLiveTitle;

    /**
     * Private and reached only through bind, so all eleven child references are non-null once a
     * binding exists.
     */
    private ContainerPostLiveBinding(@NonNull final RelativeLayout rootView, @NonNull final FrameLayout containerPostLiveAction,
                                     @NonNull final RelativeLayout containerPostLiveContent,
                                     @NonNull final FeaturedTagView containerPostLiveFeatured,
                                     @NonNull final AppCompatImageView containerPostLiveImg,
                                     @NonNull final RelativeLayout containerPostLiveInfo,
                                     @NonNull final AppCompatImageView containerPostLiveLock,
                                     @NonNull final AppCompatTextView containerPostLiveMenu,
                                     @NonNull final LivePillView containerPostLivePill,
                                     @NonNull final AppCompatImageView containerPostLiveSponsored,
                                     @NonNull final AppCompatTextView containerPostLiveSubtitle,
                                     @NonNull final AppCompatTextView containerPostLiveTitle) {
        this.rootView = rootView;
        this.containerPostLiveAction = containerPostLiveAction;
        this.containerPostLiveContent = containerPostLiveContent;
        this.containerPostLiveFeatured = containerPostLiveFeatured;
        this.containerPostLiveImg = containerPostLiveImg;
        this.containerPostLiveInfo = containerPostLiveInfo;
        this.containerPostLiveLock = containerPostLiveLock;
        this.containerPostLiveMenu = containerPostLiveMenu;
        this.containerPostLivePill = containerPostLivePill;
        this.containerPostLiveSponsored = containerPostLiveSponsored;
        this.containerPostLiveSubtitle = containerPostLiveSubtitle;
        this.containerPostLiveTitle = containerPostLiveTitle;
    }

    /**
     * Returns the stored root, the same view passed to bind or produced by inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContainerPostLiveBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Shortcut that inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ContainerPostLiveBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                   final boolean attachToParent)
    {
        // The parent goes to the inflater only for layout params; attachToRoot stays false so the
        // method gets the inflated root back, and the attach is done separately below.
        final View rootView = layoutInflater.inflate(R.layout.container_post_live, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null viewGroup here would throw
            // NullPointerException.
            viewGroup.addView(rootView);
        }
        // Binding after the optional attach means a failed lookup still leaves the view added to
        // the parent.
        return bind(rootView);
    }

    @NonNull
    public static ContainerPostLiveBinding bind(@NonNull final View rootView) {
        // Holds the ID of the lookup in progress, so its value at the throw identifies the absent
        // view.
        int missingId;
        // The chain checks IDs in the order action, content, featured, img, info, lock, menu,
        // pill, sponsored, subtitle, title; a later view is never looked up once an earlier one is
        // missing.
        missingId = R.id.container_post_live_action;
        final FrameLayout containerPostLiveAction = rootView.findViewById(R.id.container_post_live_action);
        if (containerPostLiveAction != null) {
            missingId = R.id.container_post_live_content;
            final RelativeLayout containerPostLiveContent = rootView.findViewById(R.id.container_post_live_content);
            if (containerPostLiveContent != null) {
                missingId = R.id.container_post_live_featured;
                final FeaturedTagView containerPostLiveFeatured = rootView.findViewById(R.id.container_post_live_featured);
                if (containerPostLiveFeatured != null) {
                    missingId = R.id.container_post_live_img;
                    final AppCompatImageView containerPostLiveImg = rootView.findViewById(R.id.container_post_live_img);
                    if (containerPostLiveImg != null) {
                        missingId = R.id.container_post_live_info;
                        final RelativeLayout containerPostLiveInfo = rootView.findViewById(R.id.container_post_live_info);
                        if (containerPostLiveInfo != null) {
                            missingId = R.id.container_post_live_lock;
                            final AppCompatImageView containerPostLiveLock = rootView.findViewById(R.id.container_post_live_lock);
                            if (containerPostLiveLock != null) {
                                missingId = R.id.container_post_live_menu;
                                final AppCompatTextView containerPostLiveMenu = rootView.findViewById(R.id.container_post_live_menu);
                                if (containerPostLiveMenu != null) {
                                    // Example: if the first seven lookups succeed and the pill is
                                    // missing, missingId is container_post_live_pill, findViewById
                                    // returns null, every enclosing if is skipped, and control
                                    // reaches the throw with that ID; sponsored, subtitle and
                                    // title are not searched.
                                    missingId = R.id.container_post_live_pill;
                                    final LivePillView containerPostLivePill = rootView.findViewById(R.id.container_post_live_pill);
                                    if (containerPostLivePill != null) {
                                        missingId = R.id.container_post_live_sponsored;
                                        final AppCompatImageView containerPostLiveSponsored = rootView.findViewById(R.id.container_post_live_sponsored);
                                        if (containerPostLiveSponsored != null) {
                                            missingId = R.id.container_post_live_subtitle;
                                            final AppCompatTextView containerPostLiveSubtitle = rootView.findViewById(R.id.container_post_live_subtitle);
                                            if (containerPostLiveSubtitle != null) {
                                                missingId = R.id.container_post_live_title;
                                                final AppCompatTextView containerPostLiveTitle = rootView.findViewById(R.id.container_post_live_title);
                                                if (containerPostLiveTitle != null) {
                                                    // The innermost branch runs only with all eleven
                                                    // views found; rootView is cast here, so a
                                                    // non-RelativeLayout root fails with
                                                    // ClassCastException even after the lookups pass.
                                                    return new ContainerPostLiveBinding((RelativeLayout) rootView, containerPostLiveAction, containerPostLiveContent, containerPostLiveFeatured, containerPostLiveImg, containerPostLiveInfo, containerPostLiveLock, containerPostLiveMenu, containerPostLivePill, containerPostLiveSponsored, containerPostLiveSubtitle, containerPostLiveTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup; the message appends the resource name of missingId, the
        // first ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
