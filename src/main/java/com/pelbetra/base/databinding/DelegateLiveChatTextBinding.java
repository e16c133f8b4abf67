/*
 * Binds the delegate_live_chat_text layout, exposing an icon container, icon image, body text and
 * meta text as typed fields. inflate builds the tree and passes it to bind, which resolves the
 * four views in order and hands them to the private constructor. getRoot returns the
 * RelativeLayout root.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public final class DelegateLiveChatTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRectView ctnrIcon;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView txtBody;

  @NonNull
  public final AppCompatTextView txtMeta;

  private DelegateLiveChatTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRectView ctnrIcon, @NonNull AppCompatImageView imgIcon,
      @NonNull AppCompatTextView txtBody, @NonNull AppCompatTextView txtMeta) {
    this.rootView = rootView;
    this.ctnrIcon = ctnrIcon;
    this.imgIcon = imgIcon;
    this.txtBody = txtBody;
    this.txtMeta = txtMeta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateLiveChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateLiveChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added below only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.delegate_live_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateLiveChatTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Uses the same R.id.ctnr_icon and R.id.img_icon constants as the introduction binding, so
    // each lookup finds whichever view in this tree carries that ID; a null result breaks here
    // with id set to the failing one.
    missingId: {
      id = R.id.ctnr_icon;
      RoundRectView ctnrIcon = rootView.findViewById(id);
      if (ctnrIcon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_body;
      AppCompatTextView txtBody = rootView.findViewById(id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_meta;
      AppCompatTextView txtMeta = rootView.findViewById(id);
      if (txtMeta == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new DelegateLiveChatTextBinding((RelativeLayout) rootView, ctnrIcon, imgIcon, txtBody,
          txtMeta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
