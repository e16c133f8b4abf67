/*
 * Binds ErrorActivity's back icon, title and detail views by id and routes debounced clicks on the
 * back icon to onBackClicked. unbind clears the fields and the listener, and throws if called
 * twice. The one-argument form uses the window's decor view, so setContentView must have run
 * first.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ErrorActivity_ViewBinding implements Unbinder {
  private ErrorActivity target;

  /**
   * Back icon kept so unbind can remove its click listener.
   */
  private View view2131361936;

  public ErrorActivity_ViewBinding(ErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.activity_error_back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.activity_error_back, "field 'back'", ImageView.class);
    view2131361936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_error_title, "field 'title'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.activity_error_detail, "field 'detail'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.detail = null;

    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
