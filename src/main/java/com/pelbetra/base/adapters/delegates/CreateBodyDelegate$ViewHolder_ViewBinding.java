/*
 * Looks up the title, remove, image and drag-icon views of a create-body row by id in source and
 * stores them on the holder. unbind nulls them again. Fields are usable only after the constructor
 * has run. unbind can succeed only once per instance because it clears target first.
 */
package com.pelbetra.base.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

/**
 * Binds CreateBodyDelegate.ViewHolder's annotated fields to the views of its item layout
 * (delegate_create_body), and clears them again on unbind.
 */
public class CreateBodyDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind; a null value marks an instance that is
   * already unbound.
   */
  private CreateBodyDelegate.ViewHolder target;

  public CreateBodyDelegate$ViewHolder_ViewBinding(CreateBodyDelegate.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at this point, naming the field, instead of
    // leaving it null.
    target.metaTitle = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_meta_title, "field 'metaTitle'", TextView.class);
    // metaRemove is bound as a TextView, so the layout's view with this id must be a TextView or a
    // subclass of it.
    target.metaRemove = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_meta_remove, "field 'metaRemove'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_image_view, "field 'imageView'", ImageView.class);
    target.dragIcon = Utils.findRequiredViewAsType(source, R.id.delegate_create_body_drag_icon, "field 'dragIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable for clearing after this.target is nulled.
    CreateBodyDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metaTitle = null;
    target.metaRemove = null;
    target.imageView = null;
    target.dragIcon = null;
  }
}
