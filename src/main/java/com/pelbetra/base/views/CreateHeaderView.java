/*
 * Header of a create screen: shows the group and user, title and body inputs with autocomplete,
 * and a preview of the chosen image or video file with recapture and remove controls.
 * setCreateItem picks the preview type from the item's MIME type. An image is loaded through Glide
 * into setImageBitmap, which resizes the preview to the view's width. A video plays in a VideoView
 * whose prepared callback makes it loop and sets its height. The owner calls setListener to
 * receive control clicks, and setVideoPreviewState on lifecycle events to start, pause or release
 * the video.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Implements the prepared listener so previewVideo can report back to onPrepared once the file is
 * ready.
 */
public class CreateHeaderView extends LinearLayout implements MediaPlayer.OnPreparedListener {

  @BindView(R.id.view_create_header_group_info)
  protected TextView groupInfo;
  @BindView(R.id.view_create_header_user_view)
  protected UserView userView;
  @BindView(R.id.view_create_header_title)
  protected AutocompleteEditText title;
  @BindView(R.id.view_create_header_body)
  protected AutocompleteEditText body;
  @BindView(R.id.view_create_header_preview_container)
  protected RelativeLayout containerPreview;
  @BindView(R.id.view_create_header_image_container)
  protected FrameLayout containerImage;
  @BindView(R.id.view_create_header_image_view)
  protected ImageView previewImage;
  @BindView(R.id.view_create_header_video_container)
  protected FrameLayout containerVideo;
  @BindView(R.id.view_create_header_video_view)
  protected VideoView previewVideo;

  @BindView(R.id.view_create_header_controls_banner)
  protected RoundRectView controlBanner;
  @BindView(R.id.view_create_header_controls_recapture)
  protected RoundRectView controlRecapture;
  @BindView(R.id.view_create_header_controls_remove)
  protected RoundRectView controlRemove;
  /**
   * Holds the recapture and remove icons, in that order, which the constructor tints black.
   */
  @BindViews({R.id.view_create_header_controls_recapture_image, R.id.view_create_header_controls_remove_image})
  protected ImageView[] controlIcons;

  /**
   * Last item given to setCreateItem; the remove control passes it to the listener, and it stays
   * null until the first setCreateItem call.
   */
  private CreateItem headerItem;

  public CreateHeaderView(Context context) {
    this(context, null);
  }

  public CreateHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The layout must be inflated into this view before ButterKnife.bind, since binding looks the
   * ids up among the inflated children.
   */
  public CreateHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_create_header, this, true);
    ButterKnife.bind(this, this);

    // Tints each control icon black over its own drawable, so the layout's icon color is not
    // shown.
    for (ImageView icon : controlIcons) {
      Drawable iconDrawable = icon.getDrawable();
      iconDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
      icon.setImageDrawable(iconDrawable);
    }
  }

  public void setGroup(Group group) {
    groupInfo.setVisibility(VISIBLE);
    // The group name is inserted into a formatted string resource, so the resource must have one
    // argument.
    groupInfo.setText(getContext().getString(R.string.view_create_header_group_info, group.getName()));
  }

  public void setGroupError() {
    groupInfo.setVisibility(GONE);
    // Hides the group line and shows the error message through HoneyToast anchored on this view.
    HoneyToast.makeText(this, R.string.view_create_header_group_error)
        .show();
  }

  public void setUser(User user, int accentColor) {
    userView.setUser(user);
    userView.setAccentColor(accentColor);
  }

  public void setTitle(String titleText) {
    title.setText(titleText);
  }

  public void setBody(String bodyText) {
    body.setText(bodyText);
  }

  public void setBodyHint(String hint) {
    body.setHint(hint);
  }

  public String getTitle() {
    return title.getText()
        .toString();
  }

  public String getBody() {
    return body.getText()
        .toString();
  }

  /**
   * Title and body share one adapter, presenter and suggestion RecyclerView, so suggestions for
   * both fields appear in the same list.
   */
  public void setAutocomplete(AutocompleteAdapter adapter, AutocompletePresenter presenter, RecyclerView recycleView) {
    title.setAdapter(adapter);
    title.setPresenter(presenter);
    title.setRecycleView(recycleView);

    body.setAdapter(adapter);
    body.setPresenter(presenter);
    body.setRecycleView(recycleView);
  }

  /**
   * Calling this again replaces both click listeners. A null listener turns clicks into no-ops,
   * and remove reads headerItem at click time, so it gets the latest item.
   */
  public void setListener(AbstractCreateDelegate.Listener listener) {
    controlRecapture.setOnClickListener(v -> {
      if (listener != null) {
        listener.recapture();
      }
    });
    controlRemove.setOnClickListener(v -> {
      if (listener != null) {
        listener.remove(headerItem);
      }
    });
  }

  /**
   * With singleItem true the banner hides, recapture shows, and remove shows only when
   * isMultiPick; with singleItem false the banner shows and both recapture and remove hide,
   * whatever isMultiPick is.
   */
  public void actualize(boolean isMultiPick, boolean singleItem) {
    controlBanner.setVisibility(singleItem ? GONE : VISIBLE);
    controlRecapture.setVisibility(singleItem ? VISIBLE : GONE);
    if (isMultiPick) {
      controlRemove.setVisibility(singleItem ? VISIBLE : GONE);
    } else {
      controlRemove.setVisibility(GONE);
    }
  }

  public void setCreateItem(CreateItem headerItem) {
    this.headerItem = headerItem;
    // Without a file or a MIME type there is nothing to preview, so the whole preview area is
    // hidden.
    if (headerItem.getFile() == null || headerItem.getMime() == null) {
      containerPreview.setVisibility(GONE);
    } else {
      containerPreview.setVisibility(VISIBLE);

      // The check is a substring match, so "image/png" goes to the image path; a MIME type
      // containing neither "image/" nor "video/" leaves the preview visible with its containers as
      // they were.
      if (headerItem.getMime()
          .contains("image/")) {
        setImage(headerItem);
      } else if (headerItem.getMime()
          .contains("video/")) {
        setVideo(headerItem);
      }
    }
  }

  public void setVideoPreviewState(ActivityEvent event) {
    // Does nothing while the VideoView itself is GONE; switching to the image path hides only
    // containerVideo, not the VideoView.
    if (previewVideo.getVisibility() == GONE) {
      return;
    }

    switch (event) {
      case RESUME:
        previewVideo.start();
        break;
      case PAUSE:
        previewVideo.pause();
        break;
      case DESTROY:
        // The prepared listener is cleared before playback stops, so onPrepared cannot run on a
        // released player.
        previewVideo.setOnPreparedListener(null);
        previewVideo.stopPlayback();
        break;
    }
  }

  private void setImage(CreateItem headerItem) {
    containerVideo.setVisibility(GONE);
    containerImage.setVisibility(VISIBLE);

    // Disk caching is turned off and a close icon is shown if the file cannot be decoded.
    RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
        .error(R.drawable.ic_close_light);

    Glide.with(getContext())
        .applyDefaultRequestOptions(options)
        .asBitmap()
        .load(Uri.fromFile(headerItem.getFile()))
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The callback gets the decoded bitmap, so the view size can be worked out from its
            // real dimensions.
            setImageBitmap(resource);
          }
        });
  }

  private void setImageBitmap(Bitmap bitmap) {
    previewImage.setImageBitmap(bitmap);

    // Fit the view's width and keep the bitmap's aspect ratio
    int srcWidth = bitmap.getWidth();
    int destWidth = previewImage.getWidth();
    // Height scales with the bitmap's aspect ratio using integer math: a 1200×800 bitmap in a 600
    // px wide view gives 600 × 800 / 1200 = 400 px. Before the view has been laid out its width is
    // 0, so the height is also 0.
    int destHeight = destWidth * bitmap.getHeight() / srcWidth;
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
    lp.width = destWidth;
    lp.height = destHeight;
    previewImage.setLayoutParams(lp);
    previewImage.requestLayout();
  }

  private void setVideo(CreateItem headerItem) {
    containerImage.setVisibility(GONE);
    containerVideo.setVisibility(VISIBLE);
    // The listener is set before the path, so onPrepared runs for this file.
    previewVideo.setOnPreparedListener(this);
    previewVideo.setVideoPath(headerItem.getFile()
        .getAbsolutePath());
    previewVideo.setClipToOutline(true);
    previewVideo.requestFocus();
    previewVideo.start();
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // Makes the preview loop and sets the view's height to the video's pixel height; the width is
    // left as the layout sets it.
    mp.setLooping(true);
    ViewGroup.LayoutParams lp = previewVideo.getLayoutParams();
    lp.height = mp.getVideoHeight();
    previewVideo.requestLayout();
  }
}
