/*
 * Shows a cover over a post's player or hides it. The layout is inflated into this view once, in
 * the constructor, and the view keeps no other state. setPost is the only thing that changes it,
 * and each call sets the visibility again from three flags of the post.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.databinding.ViewLiveTransmuxingBinding;
import com.pelbetra.base.models.Post;

/**
 * Cover over the player of a live post that has ended, while its recording is still being
 * processed into a video.
 */
public class LiveTransmuxingView extends RelativeLayout {

    public LiveTransmuxingView(Context context) {
        this(context, null);
    }

    public LiveTransmuxingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTransmuxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewLiveTransmuxingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setPost(Post post) {
        // Visible only for a live post that no longer streams and whose media is still processing.
        // For example, a live post that is still streaming stays GONE whatever its processing flag
        // says.
        setVisibility(post.isLive() && !post.isStreaming() && post.isMediaProcessing() ? VISIBLE : GONE);
    }
}
