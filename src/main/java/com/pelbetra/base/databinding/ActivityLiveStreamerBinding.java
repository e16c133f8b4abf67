/*
 * Binds the activity_live_streamer layout to typed view references. inflate loads the layout
 * unattached, optionally adds it to a parent, and passes the root to bind. bind checks
 * twenty-eight children one after another, and only when all are present does it build a holder
 * exposing them as public fields. The root is returned through getRoot. The first absent child
 * ends the lookups with a NullPointerException carrying its resource name, and a root that is not
 * a KeyboardRelativeLayout fails the final cast.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pedro.rtplibrary.view.OpenGlView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.LiveChatInput;
import com.pelbetra.base.views.LiveChatToggle;
import com.pelbetra.base.views.LiveChatView;
import com.pelbetra.base.views.LivePillView;
import com.pelbetra.base.views.ReactionView;

/**
 * Instances are created only by bind, since the constructor is private. Each holds references into
 * one inflated tree and nothing else.
 */
public final class ActivityLiveStreamerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which lets callers treat it as the binding root.
   */
  @NonNull
  private final KeyboardRelativeLayout rootView;

  /**
   * All public view fields are final and assigned once. bind rejects a null result for every one
   * of them, so callers may use each field without a null check.
   */
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnCloseCancel;

  @NonNull
  public final AppCompatButton btnCloseNow;

  @NonNull
  public final AppCompatImageButton btnEndLive;

  @NonNull
  public final AppCompatImageButton btnFlash;

  @NonNull
  public final AppCompatImageButton btnFlip;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final LiveChatInput chatInput;

  @NonNull
  public final LiveChatView chatView;

  @NonNull
  public final LinearLayout ctnrControls;

  @NonNull
  public final LinearLayout ctnrFooterEnd;

  @NonNull
  public final LinearLayout ctnrFooterStart;

  @NonNull
  public final LinearLayout ctnrInfo;

  @NonNull
  public final LinearLayout ctnrInput;

  @NonNull
  public final RelativeLayout ctnrMetadata;

  @NonNull
  public final AppCompatEditText inptBody;

  @NonNull
  public final AppCompatEditText inptTitle;

  @NonNull
  public final AppCompatTextView metadataMore;

  @NonNull
  public final AppCompatTextView metadataTitle;

  @NonNull
  public final AppCompatTextView metadataViewers;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ReactionView reactionView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final OpenGlView surfaceView;

  @NonNull
  public final LiveChatToggle toggleChat;

  @NonNull
  public final AppCompatTextView txtCountDown;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final LivePillView viewLivePill;

  /**
   * Many parameters share a type: five LinearLayout, five AppCompatTextView, four
   * AppCompatImageButton and three AppCompatButton. Swapping two arguments of the same type in
   * bind's call still compiles but wires the wrong view to a field, so the argument order must
   * track the parameter order exactly.
   */
  private ActivityLiveStreamerBinding(@NonNull KeyboardRelativeLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnCloseCancel,
      @NonNull AppCompatButton btnCloseNow, @NonNull AppCompatImageButton btnEndLive,
      @NonNull AppCompatImageButton btnFlash, @NonNull AppCompatImageButton btnFlip,
      @NonNull AppCompatButton btnStart, @NonNull LiveChatInput chatInput,
      @NonNull LiveChatView chatView, @NonNull LinearLayout ctnrControls,
      @NonNull LinearLayout ctnrFooterEnd, @NonNull LinearLayout ctnrFooterStart,
      @NonNull LinearLayout ctnrInfo, @NonNull LinearLayout ctnrInput,
      @NonNull RelativeLayout ctnrMetadata, @NonNull AppCompatEditText inptBody,
      @NonNull AppCompatEditText inptTitle, @NonNull AppCompatTextView metadataMore,
      @NonNull AppCompatTextView metadataTitle, @NonNull AppCompatTextView metadataViewers,
      @NonNull FrameLayout overlay, @NonNull ReactionView reactionView,
      @NonNull ScrollView scrollView, @NonNull OpenGlView surfaceView,
      @NonNull LiveChatToggle toggleChat, @NonNull AppCompatTextView txtCountDown,
      @NonNull AppCompatTextView txtInfo, @NonNull LivePillView viewLivePill) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseCancel = btnCloseCancel;
    this.btnCloseNow = btnCloseNow;
    this.btnEndLive = btnEndLive;
    this.btnFlash = btnFlash;
    this.btnFlip = btnFlip;
    this.btnStart = btnStart;
    this.chatInput = chatInput;
    this.chatView = chatView;
    this.ctnrControls = ctnrControls;
    this.ctnrFooterEnd = ctnrFooterEnd;
    this.ctnrFooterStart = ctnrFooterStart;
    this.ctnrInfo = ctnrInfo;
    this.ctnrInput = ctnrInput;
    this.ctnrMetadata = ctnrMetadata;
    this.inptBody = inptBody;
    this.inptTitle = inptTitle;
    this.metadataMore = metadataMore;
    this.metadataTitle = metadataTitle;
    this.metadataViewers = metadataViewers;
    this.overlay = overlay;
    this.reactionView = reactionView;
    this.scrollView = scrollView;
    this.surfaceView = surfaceView;
    this.toggleChat = toggleChat;
    this.txtCountDown = txtCountDown;
    this.txtInfo = txtInfo;
    this.viewLivePill = viewLivePill;
  }

  /**
   * Returns the same root view that bind received, typed as KeyboardRelativeLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public KeyboardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root's LayoutParams do
   * not come from any container.
   */
  @NonNull
  public static ActivityLiveStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityLiveStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies LayoutParams here. Attaching is
    // left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_live_streamer, parent, false);
    if (attachToParent) {
      // The view is added before binding, so a layout missing a required view is already in parent
      // when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. findViewById checks the root and all its descendants
   * for each id.
   */
  @NonNull
  public static ActivityLiveStreamerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past this block to the error path, with id still set to the lookup that
    // failed. Lookups run in field order, so if both btn_flash and txt_info are missing, only
    // btn_flash is reported.
    missingId: {
      id = R.id.btn_close;
      // findViewById is generic, so if the view with this id has a different class, the implicit
      // cast on assignment throws ClassCastException instead of taking the missing-view path. The
      // same holds for each lookup below.
      AppCompatImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_cancel;
      AppCompatButton btnCloseCancel = rootView.findViewById(R.id.btn_close_cancel);
      if (btnCloseCancel == null) {
        break missingId;
      }

      id = R.id.btn_close_now;
      AppCompatButton btnCloseNow = rootView.findViewById(R.id.btn_close_now);
      if (btnCloseNow == null) {
        break missingId;
      }

      id = R.id.btn_end_live;
      AppCompatImageButton btnEndLive = rootView.findViewById(R.id.btn_end_live);
      if (btnEndLive == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      AppCompatImageButton btnFlash = rootView.findViewById(R.id.btn_flash);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_flip;
      AppCompatImageButton btnFlip = rootView.findViewById(R.id.btn_flip);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatButton btnStart = rootView.findViewById(R.id.btn_start);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.chat_input;
      LiveChatInput chatInput = rootView.findViewById(R.id.chat_input);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_view;
      LiveChatView chatView = rootView.findViewById(R.id.chat_view);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ctnr_controls;
      LinearLayout ctnrControls = rootView.findViewById(R.id.ctnr_controls);
      if (ctnrControls == null) {
        break missingId;
      }

      id = R.id.ctnr_footer_end;
      LinearLayout ctnrFooterEnd = rootView.findViewById(R.id.ctnr_footer_end);
      if (ctnrFooterEnd == null) {
        break missingId;
      }

      id = R.id.ctnr_footer_start;
      LinearLayout ctnrFooterStart = rootView.findViewById(R.id.ctnr_footer_start);
      if (ctnrFooterStart == null) {
        break missingId;
      }

      id = R.id.ctnr_info;
      LinearLayout ctnrInfo = rootView.findViewById(R.id.ctnr_info);
      if (ctnrInfo == null) {
        break missingId;
      }

      id = R.id.ctnr_input;
      LinearLayout ctnrInput = rootView.findViewById(R.id.ctnr_input);
      if (ctnrInput == null) {
        break missingId;
      }

      id = R.id.ctnr_metadata;
      RelativeLayout ctnrMetadata = rootView.findViewById(R.id.ctnr_metadata);
      if (ctnrMetadata == null) {
        break missingId;
      }

      id = R.id.inpt_body;
      AppCompatEditText inptBody = rootView.findViewById(R.id.inpt_body);
      if (inptBody == null) {
        break missingId;
      }

      id = R.id.inpt_title;
      AppCompatEditText inptTitle = rootView.findViewById(R.id.inpt_title);
      if (inptTitle == null) {
        break missingId;
      }

      id = R.id.metadata_more;
      AppCompatTextView metadataMore = rootView.findViewById(R.id.metadata_more);
      if (metadataMore == null) {
        break missingId;
      }

      id = R.id.metadata_title;
      AppCompatTextView metadataTitle = rootView.findViewById(R.id.metadata_title);
      if (metadataTitle == null) {
        break missingId;
      }

      id = R.id.metadata_viewers;
      AppCompatTextView metadataViewers = rootView.findViewById(R.id.metadata_viewers);
      if (metadataViewers == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.reaction_view;
      ReactionView reactionView = rootView.findViewById(R.id.reaction_view);
      if (reactionView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      // The surface_view lookup must find an OpenGlView, or the assignment's cast fails as
      // described above.
      id = R.id.surface_view;
      OpenGlView surfaceView = rootView.findViewById(R.id.surface_view);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toggle_chat;
      LiveChatToggle toggleChat = rootView.findViewById(R.id.toggle_chat);
      if (toggleChat == null) {
        break missingId;
      }

      id = R.id.txt_count_down;
      AppCompatTextView txtCountDown = rootView.findViewById(R.id.txt_count_down);
      if (txtCountDown == null) {
        break missingId;
      }

      id = R.id.txt_info;
      AppCompatTextView txtInfo = rootView.findViewById(R.id.txt_info);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.view_live_pill;
      LivePillView viewLivePill = rootView.findViewById(R.id.view_live_pill);
      if (viewLivePill == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups return non-null views. The root cast throws
      // ClassCastException for any other root type.
      return new ActivityLiveStreamerBinding((KeyboardRelativeLayout) rootView, btnClose,
          btnCloseCancel, btnCloseNow, btnEndLive, btnFlash, btnFlip, btnStart, chatInput, chatView,
          ctnrControls, ctnrFooterEnd, ctnrFooterStart, ctnrInfo, ctnrInput, ctnrMetadata, inptBody,
          inptTitle, metadataMore, metadataTitle, metadataViewers, overlay, reactionView,
          scrollView, surfaceView, toggleChat, txtCountDown, txtInfo, viewLivePill);
    }
    // Converts the recorded id into a name of the form package:id/entry, such as one ending in
    // id/toggle_chat when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so no holder ever
    // exists with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
