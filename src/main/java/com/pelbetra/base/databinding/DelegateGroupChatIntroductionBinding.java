/*
 * Gives typed access to the delegate_group_chat_introduction layout, whose LinearLayout root also
 * serves as the container field, plus a star text, a rounded user icon and a username text. The
 * inflate overloads create the view and pass it to bind. Bind casts the root first, then resolves
 * the three children in a fixed order and throws a NullPointerException naming the first absent
 * ID. Each field is assigned once in the private constructor and is non-null afterwards.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class DelegateGroupChatIntroductionBinding implements ViewBinding {
  /**
   * Holds the same instance as delegateGroupChatIntroContainer, so changes made through either
   * field affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delegateGroupChatIntroContainer;

  @NonNull
  public final TextView delegateGroupChatIntroStar;

  @NonNull
  public final AppCompatRoundedImageView delegateGroupChatIntroUserIcon;

  @NonNull
  public final TextView delegateGroupChatIntroUsernameText;

  private DelegateGroupChatIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delegateGroupChatIntroContainer,
      @NonNull TextView delegateGroupChatIntroStar,
      @NonNull AppCompatRoundedImageView delegateGroupChatIntroUserIcon,
      @NonNull TextView delegateGroupChatIntroUsernameText) {
    this.rootView = rootView;
    this.delegateGroupChatIntroContainer = delegateGroupChatIntroContainer;
    this.delegateGroupChatIntroStar = delegateGroupChatIntroStar;
    this.delegateGroupChatIntroUserIcon = delegateGroupChatIntroUserIcon;
    this.delegateGroupChatIntroUsernameText = delegateGroupChatIntroUsernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGroupChatIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout params for the caller to
    // supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGroupChatIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain its layout params; whether the view is actually
    // added is decided by attachToParent below.
    View root = inflater.inflate(R.layout.delegate_group_chat_introduction, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails the container cast here with a ClassCastException,
   * before any child lookup and before the missing-view message could be built.
   */
  @NonNull
  public static DelegateGroupChatIntroductionBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    LinearLayout delegateGroupChatIntroContainer = (LinearLayout) rootView;

    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If both the star and the icon are absent, only the star is reported, because its check
      // breaks out first.
      id = R.id.delegate_group_chat_intro_star;
      TextView delegateGroupChatIntroStar = rootView.findViewById(id);
      if (delegateGroupChatIntroStar == null) {
        break missingId;
      }

      id = R.id.delegate_group_chat_intro_user_icon;
      AppCompatRoundedImageView delegateGroupChatIntroUserIcon = rootView.findViewById(id);
      if (delegateGroupChatIntroUserIcon == null) {
        break missingId;
      }

      // Example: star and icon resolve but the username text does not, so id holds
      // R.id.delegate_group_chat_intro_username_text at the break and the thrown message names it.
      id = R.id.delegate_group_chat_intro_username_text;
      TextView delegateGroupChatIntroUsernameText = rootView.findViewById(id);
      if (delegateGroupChatIntroUsernameText == null) {
        break missingId;
      }

      // RootView goes in twice, as root and as container, which is why both fields refer to one
      // object.
      return new DelegateGroupChatIntroductionBinding((LinearLayout) rootView,
          delegateGroupChatIntroContainer, delegateGroupChatIntroStar,
          delegateGroupChatIntroUserIcon, delegateGroupChatIntroUsernameText);
    }
    // Runs only after a break, so id is the ID whose lookup returned null; getResourceName gives
    // its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
