/*
 * Binds the comment bar's child views into a CommentBarView and wires its click handlers to that
 * view's methods. The constructor looks up each view by id, stores it in the target's fields, and
 * attaches debounced click listeners that call removeReplyView, toggleMediaButtons, clickPost,
 * removeMedia or selectMedia. Each view that gets a listener is also kept in a private field here,
 * so that unbind can detach it later. A binding can be unbound once: unbind clears the target's
 * fields and every listener, and a second call throws.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.animations.ProgressAnimationView;

public class CommentBarView_ViewBinding implements Unbinder {
  /**
   * The view being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommentBarView target;

  /**
   * These eight fields each hold one view that received a click listener, only so unbind can reach
   * it and remove that listener.
   */
  private View view2131296458;

  private View view2131296460;

  private View view2131296461;

  private View view2131296462;

  private View view2131296459;

  private View view2131296464;

  private View view2131296463;

  private View view2131296456;

  /**
   * Uses the target as its own root, so every id is searched for among the CommentBarView's
   * descendants.
   */
  public CommentBarView_ViewBinding(CommentBarView target) {
    this(target, target);
  }

  /**
   * Each findRequired lookup fails with an exception naming the field or method if its id is
   * absent from source, so the layout must contain all of these ids before binding. The same final
   * target is captured by every listener below.
   */
  public CommentBarView_ViewBinding(final CommentBarView target, View source) {
    this.target = target;

    View view;
    target.replyToBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_bar, "field 'replyToBar'", LinearLayout.class);
    target.replyToName = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_name, "field 'replyToName'", TextView.class);
    // Views that are both stored and clicked are fetched untyped first, then cast for the field,
    // so the plain View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_comment_bar_reply_to_dismiss, "field 'replyToDismiss' and method 'removeReplyView'");
    target.replyToDismiss = Utils.castView(view, R.id.view_comment_bar_reply_to_dismiss, "field 'replyToDismiss'", AppCompatImageView.class);
    view2131296458 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls removeReplyView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeReplyView();
      }
    });
    target.replyToSuggestion = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_reply_to_suggestion, "field 'replyToSuggestion'", RecyclerView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_container, "field 'commentBar'", FrameLayout.class);
    target.commentBarInput = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_input, "field 'commentBarInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_toggle, "field 'btnToggle' and method 'toggleMediaButtons'");
    target.btnToggle = Utils.castView(view, R.id.view_comment_bar_btn_toggle, "field 'btnToggle'", AppCompatImageView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMediaButtons();
      }
    });
    target.txtInput = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_txt_input, "field 'txtInput'", AutocompleteEditText.class);
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_post, "field 'btnPost' and method 'clickPost'");
    target.btnPost = Utils.castView(view, R.id.view_comment_bar_btn_post, "field 'btnPost'", AppCompatImageView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPost();
      }
    });
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_container, "field 'mediaContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_media_close, "field 'btnMediaClose' and method 'removeMedia'");
    target.btnMediaClose = Utils.castView(view, R.id.view_comment_bar_btn_media_close, "field 'btnMediaClose'", AppCompatImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMedia();
      }
    });
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_image, "field 'mediaImage'", AppCompatImageView.class);
    target.mediaVideo = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_media_video, "field 'mediaVideo'", VideoView.class);
    target.mediaDivider = Utils.findRequiredView(source, R.id.view_comment_bar_media_divider, "field 'mediaDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_comment_bar_progress_bar, "field 'progressBar'", ProgressAnimationView.class);
    // The photo, video, gallery and gif buttons all call the same selectMedia, passing the clicked
    // view cast to AppCompatImageView, so selectMedia has to tell the buttons apart from that
    // argument.
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_photo, "method 'selectMedia'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_video, "method 'selectMedia'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_gallery, "method 'selectMedia'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_comment_bar_btn_gif, "method 'selectMedia'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMedia(Utils.castParam(p0, "doClick", 0, "selectMedia", 0, AppCompatImageView.class));
      }
    });
    // The same four media buttons are looked up again to fill btnMedias, in the order gif,
    // gallery, video, photo; code indexing into the array depends on this order.
    target.btnMedias = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_gif, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_gallery, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_video, "field 'btnMedias'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_comment_bar_btn_photo, "field 'btnMedias'", AppCompatImageView.class));
  }

  @Override
  public void unbind() {
    CommentBarView target = this.target;
    // Reading and clearing the field first makes a second unbind throw instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyToBar = null;
    target.replyToName = null;
    target.replyToDismiss = null;
    target.replyToSuggestion = null;
    target.commentBar = null;
    target.commentBarInput = null;
    target.btnToggle = null;
    target.txtInput = null;
    target.btnPost = null;
    target.mediaContainer = null;
    target.btnMediaClose = null;
    target.mediaImage = null;
    target.mediaVideo = null;
    target.mediaDivider = null;
    target.progressBar = null;
    target.btnMedias = null;

    // Removing each listener stops later clicks from calling into a target whose fields are now
    // null.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
