/*
 * Binds adapter_search_group_view, a LinearLayout row with nine required child views: text views,
 * image views and nested layouts. inflate produces the view tree, and bind finds all nine by ID.
 * bind returns a binding that cannot change, and only when every lookup succeeds. Callers read and
 * change the public final fields directly, and the binding holds no state beyond those references.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class AdapterSearchGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView adapterSearchGroupViewDescription;

  /**
   * The view with this ID must be an AppCompatRoundedImageView or a subclass, because
   * findViewById's result is cast to the declared type in bind.
   */
  @NonNull
  public final AppCompatRoundedImageView adapterSearchGroupViewIcon;

  /**
   * The containers and the premium section are exposed as layouts in their own right, so callers
   * can act on each group of views as a whole.
   */
  @NonNull
  public final RelativeLayout adapterSearchGroupViewIconContainer;

  @NonNull
  public final AppCompatTextView adapterSearchGroupViewInitials;

  @NonNull
  public final AppCompatTextView adapterSearchGroupViewName;

  @NonNull
  public final LinearLayout adapterSearchGroupViewNameContainer;

  @NonNull
  public final LinearLayout adapterSearchGroupViewPremium;

  @NonNull
  public final AppCompatImageView adapterSearchGroupViewPremiumIcon;

  @NonNull
  public final AppCompatTextView adapterSearchGroupViewPremiumText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdapterSearchGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView adapterSearchGroupViewDescription,
      @NonNull AppCompatRoundedImageView adapterSearchGroupViewIcon,
      @NonNull RelativeLayout adapterSearchGroupViewIconContainer,
      @NonNull AppCompatTextView adapterSearchGroupViewInitials,
      @NonNull AppCompatTextView adapterSearchGroupViewName,
      @NonNull LinearLayout adapterSearchGroupViewNameContainer,
      @NonNull LinearLayout adapterSearchGroupViewPremium,
      @NonNull AppCompatImageView adapterSearchGroupViewPremiumIcon,
      @NonNull AppCompatTextView adapterSearchGroupViewPremiumText) {
    this.rootView = rootView;
    this.adapterSearchGroupViewDescription = adapterSearchGroupViewDescription;
    this.adapterSearchGroupViewIcon = adapterSearchGroupViewIcon;
    this.adapterSearchGroupViewIconContainer = adapterSearchGroupViewIconContainer;
    this.adapterSearchGroupViewInitials = adapterSearchGroupViewInitials;
    this.adapterSearchGroupViewName = adapterSearchGroupViewName;
    this.adapterSearchGroupViewNameContainer = adapterSearchGroupViewNameContainer;
    this.adapterSearchGroupViewPremium = adapterSearchGroupViewPremium;
    this.adapterSearchGroupViewPremiumIcon = adapterSearchGroupViewPremiumIcon;
    this.adapterSearchGroupViewPremiumText = adapterSearchGroupViewPremiumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the root is attached below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks up the view, and a null result breaks out of the
    // labeled block with id still naming the missing view. For example, if the first four views
    // exist but the name text is missing, id equals the name's ID and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.adapter_search_group_view_description;
      AppCompatTextView adapterSearchGroupViewDescription = rootView.findViewById(id);
      if (adapterSearchGroupViewDescription == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_icon;
      AppCompatRoundedImageView adapterSearchGroupViewIcon = rootView.findViewById(id);
      if (adapterSearchGroupViewIcon == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_icon_container;
      RelativeLayout adapterSearchGroupViewIconContainer = rootView.findViewById(id);
      if (adapterSearchGroupViewIconContainer == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_initials;
      AppCompatTextView adapterSearchGroupViewInitials = rootView.findViewById(id);
      if (adapterSearchGroupViewInitials == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_name;
      AppCompatTextView adapterSearchGroupViewName = rootView.findViewById(id);
      if (adapterSearchGroupViewName == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_name_container;
      LinearLayout adapterSearchGroupViewNameContainer = rootView.findViewById(id);
      if (adapterSearchGroupViewNameContainer == null) {
        break missingId;
      }

      // The premium section and its icon and text are all required, so a layout without them makes
      // bind throw instead of producing a partial binding.
      id = R.id.adapter_search_group_view_premium;
      LinearLayout adapterSearchGroupViewPremium = rootView.findViewById(id);
      if (adapterSearchGroupViewPremium == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_premium_icon;
      AppCompatImageView adapterSearchGroupViewPremiumIcon = rootView.findViewById(id);
      if (adapterSearchGroupViewPremiumIcon == null) {
        break missingId;
      }

      id = R.id.adapter_search_group_view_premium_text;
      AppCompatTextView adapterSearchGroupViewPremiumText = rootView.findViewById(id);
      if (adapterSearchGroupViewPremiumText == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point, so every field is non-null, and the root
      // cast needs a LinearLayout at the top of the layout.
      return new AdapterSearchGroupViewBinding((LinearLayout) rootView,
          adapterSearchGroupViewDescription, adapterSearchGroupViewIcon,
          adapterSearchGroupViewIconContainer, adapterSearchGroupViewInitials,
          adapterSearchGroupViewName, adapterSearchGroupViewNameContainer,
          adapterSearchGroupViewPremium, adapterSearchGroupViewPremiumIcon,
          adapterSearchGroupViewPremiumText);
    }
    // getResourceName converts the numeric ID to its resource name so that the error identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
