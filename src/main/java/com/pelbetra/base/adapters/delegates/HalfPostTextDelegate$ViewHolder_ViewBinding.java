/*
 * Connects the user and text views of a text-post row to HalfPostTextDelegate.ViewHolder and
 * releases them on unbind. unbind throws if called a second time, because it clears its target
 * first.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.HalfPostTextView;
import com.pelbetra.base.views.HalfUserView;

public class HalfPostTextDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HalfPostTextDelegate.ViewHolder target;

  public HalfPostTextDelegate$ViewHolder_ViewBinding(HalfPostTextDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent from the row or the view has another type.
    target.userView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_text_user_view, "field 'userView'", HalfUserView.class);
    target.postTextView = Utils.findRequiredViewAsType(source, R.id.delegate_half_post_text_text_view, "field 'postTextView'", HalfPostTextView.class);
  }

  @Override
  public void unbind() {
    HalfPostTextDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.postTextView = null;
  }
}
