/*
 * Shows a quoted post inside an activity entry. setPost picks the text to display and, when the
 * post's media has a thumbnail, loads it with Glide into the icon. A null post collapses the whole
 * bubble.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pelbetra.base.databinding.ViewActivityBubbleViewBinding;
import com.pelbetra.base.models.Post;

/**
 * Quote of the post an activity is about: its text and, for posts with media, a thumbnail.
 */
public class ActivityBubbleView extends RelativeLayout {

    private final ViewActivityBubbleViewBinding binding;

    public ActivityBubbleView(Context context) {
        this(context, null);
    }

    public ActivityBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewActivityBubbleViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The tiny icon is hidden at construction, and nothing in this class makes it visible
        // again.
        binding.viewActivityBubbleViewIconTiny.setVisibility(GONE);
    }

    /**
     * The body is preferred over the title; a null post hides the bubble.
     */
    public void setPost(Post post) {
        if (post == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // An empty or null body falls back to the title, so body "" with title "Hi" shows "Hi". If
        // the body is empty the title is used as it is.
        binding.viewActivityBubbleViewText.setText(TextUtils.isEmpty(post.body) ? post.title : post.body);

        // thumbnail stays null for posts without media. TextUtils.isEmpty treats null the same as
        // an empty URL, so both cases hide the icon and skip the Glide load.
        String thumbnail = post.hasMedia() ? post.getMedia().getThumbnail() : null;
        binding.viewActivityBubbleViewIcon.setVisibility(TextUtils.isEmpty(thumbnail) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(thumbnail)) {
            Glide.with(getContext()).load(thumbnail).into(binding.viewActivityBubbleViewIcon);
        }
    }
}
