/*
 * Binds an ImagePostCardView's ten view fields to the children with matching ids under a source
 * view, and nulls all of them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong class makes construction fail with an exception naming the field.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ImagePostCardView_ViewBinding implements Unbinder {
    private ImagePostCardView target;

    @UiThread
    public ImagePostCardView_ViewBinding(ImagePostCardView target) {
        // The card itself is used as the root the ids are searched under.
        this(target, target);
    }

    @UiThread
    public ImagePostCardView_ViewBinding(ImagePostCardView target, View source) {
        this.target = target;

        // processingView and divider are read as plain View, so only their presence is checked,
        // not their class.
        target.processingView = Utils.findRequiredView(source, R.id.view_image_post_card_processing, "field 'processingView'");
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_container, "field 'cardContainer'", CardView.class);
        target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
        target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
        target.postImageView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_image_view, "field 'postImageView'", PostImageView.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_user_view, "field 'userView'", PostUserView.class);
        target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_text, "field 'postTextView'", PostTextView.class);
        target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_url, "field 'postUrlView'", UrlView.class);
        target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
        target.actionView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_action_view, "field 'actionView'", PostActionView.class);
    }

    @Override
    public void unbind() {
        ImagePostCardView target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.processingView = null;
        target.cardContainer = null;
        target.featuredTag = null;
        target.featuredImage = null;
        target.postImageView = null;
        target.userView = null;
        target.postTextView = null;
        target.postUrlView = null;
        target.divider = null;
        target.actionView = null;
    }
}
