/*
 * Renders an image or video message as a rounded media bubble, sized from the message's stated
 * pixel dimensions. setUp(item, state, minWidth) does the work. It picks corner radii from the
 * side and from whether there is text, sets the image size, then loads either the image or a video
 * thumbnail through Glide. The TextPaint overload measures the message body, so the media is at
 * least as wide as that text plus 20dp. A spinner shows while loading. When the resource arrives
 * the spinner hides and, for video, a play badge appears.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ChatMediaView extends RelativeLayout {
    @BindView(R.id.view_chat_media_container)  protected RoundRectView container;
    @BindView(R.id.view_chat_media_image)      protected AppCompatImageView image;
    @BindView(R.id.view_chat_media_spinner)    protected ProgressBar spinner;
    @BindView(R.id.view_chat_media_play)       protected AppCompatRoundedImageView play;

    /**
     * The side of the conversation the message belongs to; it decides which top corner is rounded.
     */
    public enum State {
        SENT, RECEIVED
    }

    public ChatMediaView(Context context) {
        this(context, null);
    }

    public ChatMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_media, this, true);
        ButterKnife.bind(this, view);
    }

    public void setUp(ChatMessage item, State state) {
        setUp(item, state, 0);
    }

    /**
     * An empty body falls back to minWidth 0. Example: a body measuring 180px wide gives minWidth
     * 180 + dpToPx(20).
     */
    public void setUp(ChatMessage item, State state, TextPaint paint) {
        if (TextUtils.isEmpty(item.getBody())) {
            setUp(item, state);
        } else {
            Rect bounds = new Rect();
            paint.getTextBounds(item.getBody(), 0, item.getBody().length(), bounds);

            setUp(item, state, bounds.width() + AndroidUtils.dpToPx(20));
        }
    }

    public void setUp(ChatMessage item, State state, int minWidth) {
        int radiusSmall = AndroidUtils.dpToPx(8);
        // SENT rounds only the top-left corner and RECEIVED only the top-right. The bottom corners
        // are rounded only when the body is empty.
        int radiusLarge = 0;

        if (TextUtils.isEmpty(item.getBody())) {
            radiusLarge = radiusSmall;
        }

        container.setTopLeftRadius(state == State.SENT ? radiusSmall : 0);
        container.setTopRightRadius(state == State.SENT ? 0 : radiusSmall);
        container.setBottomLeftRadius(radiusLarge);
        container.setBottomRightRadius(radiusLarge);

        // Sizing runs before the load, so the image view already has its final layout params when
        // the request starts.
        setUpDimensions(item, minWidth);

        // Any type other than "image" or "video" starts no load and leaves the spinner and picture
        // as they were.
        switch (item.getType()) {
            case "image":
                // While the message is flagged as processing or transcoding, the original media
                // URI is loaded instead of the standard-resolution one.
                if (item.isMediaProcessing() || item.isMediaTranscoding()) {
                    setUpMedia(item.getMedia().getOriginal(), item.getType());
                } else {
                    setUpMedia(item.getMedia().getStandardResolution(), item.getType());
                }
                break;
            case "video":
                setUpMedia(item.getMedia().getThumbnail(), item.getType());
                break;
        }
    }

    /**
     * Both callbacks return false, so Glide still sets the drawable (or its error handling) on the
     * image itself. On failure the spinner stays visible.
     */
    private void setUpMedia(String uri, final String chatType) {
        spinner.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);

        Glide.with(getContext())
            .load(uri)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    spinner.setVisibility(View.GONE);
                    if ("video".equals(chatType)) {
                        play.setVisibility(View.VISIBLE);
                    }

                    return false;
                }
            })
            .into(image);
    }

    /**
     * Dimensions come from a "WIDTHxHEIGHT" string and are compared as pixels against a 250dp
     * height cap. Example with dpToPx(250) = 750: 1000x2000 is taller than 750, so width = 750 *
     * 0.5 = 375 (or minWidth if larger) and height stays 750. 400x300 fits, so width = 400 and
     * height = 400 * 0.75 = 300. With no dimensions, the width wraps content and the height is
     * 250dp.
     */
    private void setUpDimensions(ChatMessage item, int minWidth) {
        int height = AndroidUtils.dpToPx(250);
        int width = LayoutParams.WRAP_CONTENT;

        if (!TextUtils.isEmpty(item.getMediaDimensions())) {
            String[] dimensions = item.getMediaDimensions().split("x");
            float dimensionsWidth = Float.parseFloat(dimensions[0]);
            float dimensionsHeight = Float.parseFloat(dimensions[1]);

            if (dimensionsHeight > height) {
                width = (int) (height * (dimensionsWidth / dimensionsHeight));
                // If minWidth is larger than the scaled width, the aspect ratio is not kept,
                // because the height stays at the cap.
                width = Math.max(width, minWidth);
            } else {
                width = (int) dimensionsWidth;
                width = Math.max(width, minWidth);
                // Height follows the possibly widened width to keep the ratio. It is then capped
                // again, because minWidth can push it past 250dp.
                height = (int) (width * (dimensionsHeight / dimensionsWidth));
                height = Math.min(height, AndroidUtils.dpToPx(250));
            }
        }

        // The image sits inside container, a ShapeOfView FrameLayout, so it receives FrameLayout
        // parameters.
        image.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        image.requestLayout();
    }
}
