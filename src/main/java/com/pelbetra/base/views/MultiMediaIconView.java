/*
 * Badge that counts a post's attachments. The binding kept from the constructor lets setPost write
 * the count into the text view, and the view hides itself whenever the post has no more than one
 * attachment.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.databinding.ViewMultiMediaIconBinding;
import com.pelbetra.base.models.Post;

/**
 * Icon on a post's media telling how many media the post has; hidden for posts with one or none.
 */
public class MultiMediaIconView extends RelativeLayout {

    private final ViewMultiMediaIconBinding binding;

    public MultiMediaIconView(Context context) {
        this(context, null);
    }

    public MultiMediaIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMediaIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewMultiMediaIconBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setPost(Post post) {
        // A null attachment list counts as 0, so it shows the same as an empty one.
        int count = post.getAttachments() == null ? 0 : post.getAttachments().size();
        // For example, 3 attachments show "3", while 1 or 0 leave the view GONE; the text below is
        // still updated in that case.
        setVisibility(count > 1 ? VISIBLE : GONE);
        binding.viewMultiMediaIconText.setText(String.valueOf(count));
    }
}
