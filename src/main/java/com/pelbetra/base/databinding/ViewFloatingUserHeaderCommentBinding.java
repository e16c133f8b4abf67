/*
 * Binds the floating user header layout used for comments, which is inflated straight into a
 * caller-supplied parent rather than into its own root. inflate requires that parent, lets the
 * inflater attach the layout's views to it, and then calls bind on the parent itself. bind finds
 * the arrow, card, date, icon and name views by id in that order and throws naming the first
 * absent one. As a result the binding's root is the parent, not a view from this layout.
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

public final class ViewFloatingUserHeaderCommentBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the parent passed in, so it can also
   * contain views from other layouts.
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

  private ViewFloatingUserHeaderCommentBinding(@NonNull View rootView,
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
   * parent is checked explicitly because the inflated views are attached to it and it then becomes
   * the binding's root. Passing null fails fast with the message parent.
   */
  @NonNull
  public static ViewFloatingUserHeaderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so no addView follows. Its return
    // value is not kept, since bind works on parent.
    inflater.inflate(R.layout.view_floating_user_header_comment, parent);
    // Lookups search all of parent, so a view with the same id that parent already held may be
    // found in place of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewFloatingUserHeaderCommentBinding bind(@NonNull View rootView) {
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

      return new ViewFloatingUserHeaderCommentBinding(rootView, viewFloatingUserHeaderArrow,
          viewFloatingUserHeaderCard, viewFloatingUserHeaderDate, viewFloatingUserHeaderIcon,
          viewFloatingUserHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
