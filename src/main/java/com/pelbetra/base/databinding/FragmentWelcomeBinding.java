/*
 * Gives typed access to the fragment_welcome layout: a RelativeLayout root holding three
 * HoneyButtonView buttons and an info text. inflate builds the tree and passes it to bind. bind
 * looks up the buttons in order 1, 2, 3 and then the info text, and throws with the resource name
 * of the first one missing. When all four are found, the private constructor stores them in public
 * final fields.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HoneyButtonView;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three buttons share a type and are told apart only by their numbered ids,
   * fragment_welcome_button_1 to fragment_welcome_button_3.
   */
  @NonNull
  public final HoneyButtonView fragmentWelcomeButton1;

  @NonNull
  public final HoneyButtonView fragmentWelcomeButton2;

  @NonNull
  public final HoneyButtonView fragmentWelcomeButton3;

  @NonNull
  public final AppCompatTextView fragmentWelcomeInfo;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull HoneyButtonView fragmentWelcomeButton1,
      @NonNull HoneyButtonView fragmentWelcomeButton2,
      @NonNull HoneyButtonView fragmentWelcomeButton3,
      @NonNull AppCompatTextView fragmentWelcomeInfo) {
    this.rootView = rootView;
    this.fragmentWelcomeButton1 = fragmentWelcomeButton1;
    this.fragmentWelcomeButton2 = fragmentWelcomeButton2;
    this.fragmentWelcomeButton3 = fragmentWelcomeButton3;
    this.fragmentWelcomeInfo = fragmentWelcomeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attach is false; the addView below attaches
    // the view when asked, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and a miss breaks out with id still set to the failing view. For
    // example, if button 1 is found but button 2 is not, id is R.id.fragment_welcome_button_2, and
    // button 3 and the info text are never searched.
    missingId: {
      id = R.id.fragment_welcome_button_1;
      HoneyButtonView fragmentWelcomeButton1 = rootView.findViewById(id);
      if (fragmentWelcomeButton1 == null) {
        break missingId;
      }

      id = R.id.fragment_welcome_button_2;
      HoneyButtonView fragmentWelcomeButton2 = rootView.findViewById(id);
      if (fragmentWelcomeButton2 == null) {
        break missingId;
      }

      id = R.id.fragment_welcome_button_3;
      HoneyButtonView fragmentWelcomeButton3 = rootView.findViewById(id);
      if (fragmentWelcomeButton3 == null) {
        break missingId;
      }

      id = R.id.fragment_welcome_info;
      AppCompatTextView fragmentWelcomeInfo = rootView.findViewById(id);
      if (fragmentWelcomeInfo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout, even though all four children were found.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, fragmentWelcomeButton1,
          fragmentWelcomeButton2, fragmentWelcomeButton3, fragmentWelcomeInfo);
    }
    // The id is turned into its package:id/entry name, so the message reads, for example, with an
    // entry ending in fragment_welcome_button_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
