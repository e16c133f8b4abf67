/*
 * Binds the rounded user layout: a RelativeLayout root holding two rounded image views found by
 * id, an icon and a star. inflate builds the hierarchy and hands the root to bind, which checks
 * the icon first and then the star and throws NullPointerException naming the first one missing;
 * otherwise it returns a binding with every field set.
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
 * A view binding for the {@code view_user_rounded.xml} layout.
 */
public final class ViewUserRoundedBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatRoundedImageView viewUserRoundedIcon;

    @NonNull
    public final AppCompatRoundedImageView viewUserRoundedStar;

    private ViewUserRoundedBinding(@NonNull RelativeLayout rootView,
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
    public static ViewUserRoundedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserRoundedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates with attach false so the returned view is the layout root; when a parent is
        // given, its layout attributes still become parameters suited to that parent before the
        // optional addView.
        View root = inflater.inflate(R.layout.view_user_rounded, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewUserRoundedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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

            // The RelativeLayout cast happens only after both lookups succeed; a root of another
            // type then fails with ClassCastException.
            return new ViewUserRoundedBinding((RelativeLayout) rootView, viewUserRoundedIcon,
                    viewUserRoundedStar);
        }
        // id still holds the lookup that failed, e.g. the star's id when the icon was found but
        // the star was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
