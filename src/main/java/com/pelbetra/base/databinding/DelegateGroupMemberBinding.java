/*
 * Holds the views of the delegate_group_member layout so one member row can be filled through
 * direct fields: a LinearLayout root with bio and name TextViews, an ImageButton and a rounded
 * icon. inflate builds the view tree and hands it to bind. bind resolves the four children in a
 * fixed order and stops at the first one that is absent. Only a complete set produces a binding,
 * and every field of a returned binding is non-null.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class DelegateGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delegateGroupMemberBio;

  @NonNull
  public final ImageButton delegateGroupMemberButton;

  @NonNull
  public final AppCompatRoundedImageView delegateGroupMemberIcon;

  @NonNull
  public final TextView delegateGroupMemberName;

  private DelegateGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delegateGroupMemberBio, @NonNull ImageButton delegateGroupMemberButton,
      @NonNull AppCompatRoundedImageView delegateGroupMemberIcon,
      @NonNull TextView delegateGroupMemberName) {
    this.rootView = rootView;
    this.delegateGroupMemberBio = delegateGroupMemberBio;
    this.delegateGroupMemberButton = delegateGroupMemberButton;
    this.delegateGroupMemberIcon = delegateGroupMemberIcon;
    this.delegateGroupMemberName = delegateGroupMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until it is
    // added to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false only supplies layout parameters. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.delegate_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGroupMemberBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found. For example,
    // if the bio is found but the button is not, id holds R.id.delegate_group_member_button, and
    // the exception below names that resource.
    missingId: {
      id = R.id.delegate_group_member_bio;
      TextView delegateGroupMemberBio = rootView.findViewById(id);
      if (delegateGroupMemberBio == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_button;
      ImageButton delegateGroupMemberButton = rootView.findViewById(id);
      if (delegateGroupMemberButton == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_icon;
      AppCompatRoundedImageView delegateGroupMemberIcon = rootView.findViewById(id);
      if (delegateGroupMemberIcon == null) {
        break missingId;
      }

      id = R.id.delegate_group_member_name;
      TextView delegateGroupMemberName = rootView.findViewById(id);
      if (delegateGroupMemberName == null) {
        break missingId;
      }

      return new DelegateGroupMemberBinding((LinearLayout) rootView, delegateGroupMemberBio,
          delegateGroupMemberButton, delegateGroupMemberIcon, delegateGroupMemberName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
