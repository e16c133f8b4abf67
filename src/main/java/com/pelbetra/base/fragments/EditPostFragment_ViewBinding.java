/*
 * Looks up the five views EditPostFragment needs in the inflated layout and assigns them to its
 * fields; unbind nulls them all again and can run only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.AutocompleteEditText;

public class EditPostFragment_ViewBinding implements Unbinder {
  private EditPostFragment target;

  public EditPostFragment_ViewBinding(EditPostFragment target, View source) {
    this.target = target;

    // Found as plain Views because the fragment only toggles their visibility.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_edit_post_title, "field 'title'", AutocompleteEditText.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.fragment_edit_post_body, "field 'body'", AutocompleteEditText.class);
    target.autocompleteRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_edit_post_autocomplete_recycler, "field 'autocompleteRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditPostFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.contentView = null;
    target.title = null;
    target.body = null;
    target.autocompleteRecycler = null;
  }
}
