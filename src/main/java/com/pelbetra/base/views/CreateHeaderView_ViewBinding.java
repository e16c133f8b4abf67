/*
 * Binds the CreateHeaderView's child views into its fields and clears them again on unbind. The
 * constructor looks up each view by id, and unbind nulls every field; a second unbind throws.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

public class CreateHeaderView_ViewBinding implements Unbinder {
  private CreateHeaderView target;

  public CreateHeaderView_ViewBinding(CreateHeaderView target) {
    // Uses the header as its own root, so each id must be a descendant of the CreateHeaderView.
    this(target, target);
  }

  public CreateHeaderView_ViewBinding(CreateHeaderView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected class.
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.view_create_header_group_info, "field 'groupInfo'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.view_create_header_user_view, "field 'userView'", UserView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_create_header_title, "field 'title'", AutocompleteEditText.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_create_header_body, "field 'body'", AutocompleteEditText.class);
    target.containerPreview = Utils.findRequiredViewAsType(source, R.id.view_create_header_preview_container, "field 'containerPreview'", RelativeLayout.class);
    target.containerImage = Utils.findRequiredViewAsType(source, R.id.view_create_header_image_container, "field 'containerImage'", FrameLayout.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.view_create_header_image_view, "field 'previewImage'", ImageView.class);
    target.containerVideo = Utils.findRequiredViewAsType(source, R.id.view_create_header_video_container, "field 'containerVideo'", FrameLayout.class);
    target.previewVideo = Utils.findRequiredViewAsType(source, R.id.view_create_header_video_view, "field 'previewVideo'", VideoView.class);
    target.controlBanner = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_banner, "field 'controlBanner'", RoundRectView.class);
    target.controlRecapture = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_recapture, "field 'controlRecapture'", RoundRectView.class);
    target.controlRemove = Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_remove, "field 'controlRemove'", RoundRectView.class);
    // Fills controlIcons with recapture then remove, the same order as the @BindViews ids.
    target.controlIcons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_recapture_image, "field 'controlIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_create_header_controls_remove_image, "field 'controlIcons'", ImageView.class));
  }

  @Override
  public void unbind() {
    CreateHeaderView target = this.target;
    // Clearing target first lets a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupInfo = null;
    target.userView = null;
    target.title = null;
    target.body = null;
    target.containerPreview = null;
    target.containerImage = null;
    target.previewImage = null;
    target.containerVideo = null;
    target.previewVideo = null;
    target.controlBanner = null;
    target.controlRecapture = null;
    target.controlRemove = null;
    target.controlIcons = null;
  }
}
