/*
 * Binds the small rounded user layout, which uses the same two view ids, icon and star, as
 * view_user_rounded, so its fields and lookups mirror that binding while a different layout
 * resource is inflated. The inflate overloads build the hierarchy and pass its root to bind, which
 * returns a binding only when both ids resolve and otherwise throws NullPointerException naming
 * the missing one.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * A view binding for the {@code view_user_rounded_small.xml} layout.
 */
public final class ViewUserRoundedSmallBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatRoundedImageView viewUserRoundedIcon;

    @NonNull
    public final AppCompatRoundedImageView viewUserRoundedStar;

    private ViewUserRoundedSmallBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatRoundedImageView viewUserRoundedIcon,
            @NonNull AppCompatRoundedImageView viewUserRoundedStar) {
        this.rootView = rootView;
        this.viewUserRoundedIcon = viewUserRoundedIcon;
        this.viewUserRoundedStar = viewUserRoundedStar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserRoundedSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserRoundedSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Only the layout resource differs from the rounded binding; when attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_user_rounded_small, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewUserRoundedSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findViewById searches only rootView and its descendants, so these ids resolve within
            // this layout's own tree even though another layout declares them too.
            id = R.id.view_user_rounded_icon;
            AppCompatRoundedImageView viewUserRoundedIcon = rootView.findViewById(id);

            if (viewUserRoundedIcon == null) {
                break missingId;
            }

            id = R.id.view_user_rounded_star;
            AppCompatRoundedImageView viewUserRoundedStar = rootView.findViewById(id);

            if (viewUserRoundedStar == null) {
                break missingId;
            }

            return new ViewUserRoundedSmallBinding((RelativeLayout) rootView, viewUserRoundedIcon,
                    viewUserRoundedStar);
        }
        // Reached only through break, with id naming the first of the two views that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
