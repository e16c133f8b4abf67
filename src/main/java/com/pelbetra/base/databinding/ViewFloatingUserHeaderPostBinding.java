/*
 * Binds the floating user header layout for posts, whose views are inflated directly into a parent
 * that the caller must provide. inflate attaches the views to that parent and hands the parent to
 * bind, so getRoot returns the caller's own view group. bind resolves the arrow, card, date, icon
 * and name by id in that order. It throws on the first one it cannot find, naming it by resource
 * name.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ViewFloatingUserHeaderPostBinding implements ViewBinding {
  /**
   * Not cast to any layout type, so bind accepts any View. When reached through inflate, it is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewFloatingUserHeaderArrow;

  @NonNull
  public final CardView viewFloatingUserHeaderCard;

  @NonNull
  public final AppCompatTextView viewFloatingUserHeaderDate;

  @NonNull
  public final AppCompatRoundedImageView viewFloatingUserHeaderIcon;

  @NonNull
  public final AppCompatTextView viewFloatingUserHeaderName;

  private ViewFloatingUserHeaderPostBinding(@NonNull View rootView,
      @NonNull ImageView viewFloatingUserHeaderArrow,
      @NonNull CardView viewFloatingUserHeaderCard,
      @NonNull AppCompatTextView viewFloatingUserHeaderDate,
      @NonNull AppCompatRoundedImageView viewFloatingUserHeaderIcon,
      @NonNull AppCompatTextView viewFloatingUserHeaderName) {
    this.rootView = rootView;
    this.viewFloatingUserHeaderArrow = viewFloatingUserHeaderArrow;
    this.viewFloatingUserHeaderCard = viewFloatingUserHeaderCard;
    this.viewFloatingUserHeaderDate = viewFloatingUserHeaderDate;
    this.viewFloatingUserHeaderIcon = viewFloatingUserHeaderIcon;
    this.viewFloatingUserHeaderName = viewFloatingUserHeaderName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected up front with a NullPointerException whose message is parent, before
   * any inflation starts.
   */
  @NonNull
  public static ViewFloatingUserHeaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent
    // itself, which is why no addView call follows here.
    inflater.inflate(R.layout.view_floating_user_header_post, parent);
    return bind(parent);
  }

  /**
   * When bind is called directly, rootView must be a view whose subtree already holds all five
   * ids. For example, if the card is present but the date is absent, the exception names
   * view_floating_user_header_date.
   */
  @NonNull
  public static ViewFloatingUserHeaderPostBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      ImageView viewFloatingUserHeaderArrow = rootView.findViewById(R.id.view_floating_user_header_arrow);
      if (viewFloatingUserHeaderArrow == null) {
        id = R.id.view_floating_user_header_arrow;
        break missingId;
      }

      CardView viewFloatingUserHeaderCard = rootView.findViewById(R.id.view_floating_user_header_card);
      if (viewFloatingUserHeaderCard == null) {
        id = R.id.view_floating_user_header_card;
        break missingId;
      }

      AppCompatTextView viewFloatingUserHeaderDate = rootView.findViewById(R.id.view_floating_user_header_date);
      if (viewFloatingUserHeaderDate == null) {
        id = R.id.view_floating_user_header_date;
        break missingId;
      }

      AppCompatRoundedImageView viewFloatingUserHeaderIcon = rootView.findViewById(R.id.view_floating_user_header_icon);
      if (viewFloatingUserHeaderIcon == null) {
        id = R.id.view_floating_user_header_icon;
        break missingId;
      }

      AppCompatTextView viewFloatingUserHeaderName = rootView.findViewById(R.id.view_floating_user_header_name);
      if (viewFloatingUserHeaderName == null) {
        id = R.id.view_floating_user_header_name;
        break missingId;
      }

      return new ViewFloatingUserHeaderPostBinding(rootView, viewFloatingUserHeaderArrow,
          viewFloatingUserHeaderCard, viewFloatingUserHeaderDate, viewFloatingUserHeaderIcon,
          viewFloatingUserHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
