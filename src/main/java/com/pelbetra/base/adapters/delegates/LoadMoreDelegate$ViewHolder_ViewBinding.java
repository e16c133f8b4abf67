/*
 * Looks up the progress bar and text view of a load-more row in source and stores them on the
 * holder. unbind nulls both. The fields are usable only after construction, and unbind can run
 * only once.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds LoadMoreDelegate.ViewHolder's annotated fields to the views of its item layout
 * (delegate_load_more), and clears them again on unbind.
 */
public class LoadMoreDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private LoadMoreDelegate.ViewHolder target;

  public LoadMoreDelegate$ViewHolder_ViewBinding(LoadMoreDelegate.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_progress, "field 'progressBar'", ProgressBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled.
    LoadMoreDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.text = null;
  }
}
