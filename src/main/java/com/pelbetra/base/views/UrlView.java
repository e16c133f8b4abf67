/*
 * Renders a link preview card from a UrlMeta: a thumbnail, a title, a description or URL, and the
 * host. The meta is given directly or taken from a post's or chat message's featured URL. The
 * constructor reads two styled flags that pick the compact or full layout and the plain or
 * shadowed background, and these are fixed once the layout is inflated. setPost and setChat first
 * reset every field with clearView, then fill them through setMeta. The flags set by
 * useBottomDetail and useUrlClickListener are read only inside setMeta, so they must be set before
 * content is bound.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelbetra.base.R;
import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

public class UrlView extends LinearLayout {
    @BindView(R.id.view_url_container)
    protected RelativeLayout urlContainer;
    @BindView(R.id.view_url_image_container)
    protected FrameLayout imageContainer;
    @BindView(R.id.view_url_image_placeholder)
    protected TextView placeholder;
    @BindView(R.id.view_url_image)
    protected ImageView image;
    @BindView(R.id.view_url_title)
    protected TextView title;
    @BindView(R.id.view_url_body)
    protected TextView body;
    @BindView(R.id.view_url_bottom_detail)
    protected RelativeLayout bottomDetail;
    @BindView(R.id.view_url_bottom_text)
    protected TextView bottomText;

    /**
     * Read from styled attributes in the constructor only; changing these two fields after
     * inflation affects neither layout nor background.
     */
    protected boolean useSmallLayout     = false;
    protected boolean useShadowBorder    = false;
    /**
     * Read on each setMeta call; the default shows the host row.
     */
    protected boolean useBottomDetail    = true;
    protected boolean useUrlClickListener = false;

    public UrlView(Context context) {
        this(context, null);
    }

    public UrlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UrlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources.Theme theme = context.getTheme();

        // Attributes are read before inflate because the layout and background choice depends on
        // them; with no value given, both flags stay false.
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.UrlView, 0, 0);
        try {
            useSmallLayout = array.getBoolean(1, false);
            useShadowBorder = array.getBoolean(0, false);
        } finally {
            array.recycle();
        }

        inflate(context);
    }

    private void inflate(Context context) {
        int layout = useSmallLayout ? R.layout.view_url_small : R.layout.view_url;
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        ButterKnife.bind(this, this);

        int backgroundId = useShadowBorder ? R.drawable.bg_url_view_shadow : R.drawable.bg_url_view;
        urlContainer.setBackground(ContextCompat.getDrawable(context, backgroundId));
    }

    public void useUrlClickListener(boolean value) {
        useUrlClickListener = value;
    }

    public void useBottomDetail(boolean value) {
        useBottomDetail = value;
    }

    /**
     * A post without a featured URL is cleared and then hidden with GONE, so content from an
     * earlier post never lingers. Otherwise the view is cleared, made visible and filled, with the
     * description preferred over the raw URL.
     */
    public void setPost(Post post) {
        boolean setUrl = (post != null && post.getFeaturedUrl() != null);
        if (setUrl) {
            clearView(VISIBLE);

            setMeta(post.getFeaturedUrl(), false);
        } else {
            clearView(GONE);
        }
    }

    /**
     * Same flow as setPost, driven by a chat message's featured URL.
     */
    public void setChat(ChatMessage message) {
        boolean setUrl = (message != null && message.getFeaturedUrl() != null);
        if (setUrl) {
            clearView(VISIBLE);

            setMeta(message.getFeaturedUrl(), false);
        } else {
            clearView(GONE);
        }
    }

    /**
     * A null meta leaves the view exactly as it was. The title is replaced only when non-empty, so
     * after clearView the default title stays otherwise. The body shows the URL when the
     * description is empty or showUrl is true; for example, an empty description with showUrl
     * false still shows the URL.
     */
    public void setMeta(UrlMeta meta, boolean showUrl) {
        if (meta != null) {
            String url = meta.getThumbnailUrl();

            // The listener only swaps the placeholder and background color; both callbacks return
            // false, so Glide still handles the result itself and places the image into the view
            // on success.
            Glide.with(getContext())
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            placeholder.setVisibility(View.VISIBLE);
                            imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            placeholder.setVisibility(View.INVISIBLE);
                            imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                            return false;
                        }
                    })
                    .into(image);

            if (!TextUtils.isEmpty(meta.getTitle())) {
                title.setText(meta.getTitle());
            }
            if (!TextUtils.isEmpty(meta.getDescription()) && !showUrl) {
                body.setText(meta.getDescription());
            } else {
                body.setText(meta.getUrl());
            }

            // The host text is written even when the bottom row is hidden, so toggling the row
            // later needs no rebinding.
            bottomDetail.setVisibility(useBottomDetail ? View.VISIBLE : View.GONE);
            bottomText.setText(UrlUtils.getCleanHost(meta.getUrl()));

            // Listeners are only added here, never removed, so ones attached by an earlier call
            // stay in place after the flag is turned off; both open the meta's URL.
            if (useUrlClickListener) {
                urlContainer.setOnClickListener(view -> UrlUtils.openUrl(getContext(), meta.getUrl()));
                bottomDetail.setOnClickListener(view -> UrlUtils.openUrl(getContext(), meta.getUrl()));
            }
        }
    }

    /**
     * Resets every child to its default, drops any shown image and hides the bottom row, applying
     * the requested visibility to the whole view last.
     */
    private void clearView(int visibility) {
        imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
        placeholder.setVisibility(View.VISIBLE);
        image.setImageDrawable(null);
        title.setText(R.string.view_url_default_title);
        body.setText(R.string.view_url_default_body);
        bottomDetail.setVisibility(View.GONE);
        bottomText.setText("");
        setVisibility(visibility);
    }
}
