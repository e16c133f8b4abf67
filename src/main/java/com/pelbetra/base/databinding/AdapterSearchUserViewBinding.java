/*
 * Turns an inflated adapter_search_user_view layout into a binding that holds its follow button,
 * rounded icon, name and username views as final fields. Both inflate overloads end in bind, which
 * looks the four views up by ID in a fixed order and fails on the first one absent, so a binding
 * exists only when every view was found. Instances keep no other state.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * Interface for viewing an instance of the layout {@link R.layout#adapter_search_user_view}.
 */
public final class AdapterSearchUserViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton adapterSearchUserViewFollowButton;

    @NonNull
    public final AppCompatRoundedImageView adapterSearchUserViewIcon;

    @NonNull
    public final TextView adapterSearchUserViewName;

    @NonNull
    public final TextView adapterSearchUserViewUsername;

    /**
     * Private, so every instance comes from bind and all five references have been checked
     * non-null.
     */
    private AdapterSearchUserViewBinding(@NonNull final LinearLayout rootView, @NonNull final ImageButton adapterSearchUserViewFollowButton,
                                         @NonNull final AppCompatRoundedImageView adapterSearchUserViewIcon, @NonNull final TextView adapterSearchUserViewName,
                                         @NonNull final TextView adapterSearchUserViewUsername) {
        this.rootView = rootView;
        this.adapterSearchUserViewFollowButton = adapterSearchUserViewFollowButton;
        this.adapterSearchUserViewIcon = adapterSearchUserViewIcon;
        this.adapterSearchUserViewName = adapterSearchUserViewName;
        this.adapterSearchUserViewUsername = adapterSearchUserViewUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterSearchUserViewBinding inflate(@NonNull final LayoutInflater layoutInflater)
    {
        // Convenience form with no parent and no attaching; the root's layout params are not
        // resolved against any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdapterSearchUserViewBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                                                       final boolean attachToParent)
    {
        // attachToRoot is always false here so the inflated view is returned rather than the
        // parent; when attachToParent is true the view is added with addView instead, which
        // requires viewGroup to be non-null.
        final View rootView = layoutInflater.inflate(R.layout.adapter_search_user_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AdapterSearchUserViewBinding bind(@NonNull final View rootView) {
        // missingId is set to each ID just before its lookup, so when a lookup returns null it
        // already names the absent view; for example, if the name TextView is missing, missingId
        // holds adapter_search_user_view_name when control falls through to the throw.
        int missingId;
        missingId = R.id.adapter_search_user_view_follow_button;
        final ImageButton adapterSearchUserViewFollowButton = rootView.findViewById(R.id.adapter_search_user_view_follow_button);
        if (adapterSearchUserViewFollowButton != null) {
            missingId = R.id.adapter_search_user_view_icon;
            final AppCompatRoundedImageView adapterSearchUserViewIcon = rootView.findViewById(R.id.adapter_search_user_view_icon);
            if (adapterSearchUserViewIcon != null) {
                missingId = R.id.adapter_search_user_view_name;
                final TextView adapterSearchUserViewName = rootView.findViewById(R.id.adapter_search_user_view_name);
                if (adapterSearchUserViewName != null) {
                    missingId = R.id.adapter_search_user_view_username;
                    final TextView adapterSearchUserViewUsername = rootView.findViewById(R.id.adapter_search_user_view_username);
                    if (adapterSearchUserViewUsername != null) {
                        // Reached only when all four lookups succeeded; the cast requires the
                        // layout root to be a LinearLayout.
                        return new AdapterSearchUserViewBinding((LinearLayout) rootView, adapterSearchUserViewFollowButton, adapterSearchUserViewIcon, adapterSearchUserViewName, adapterSearchUserViewUsername);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
