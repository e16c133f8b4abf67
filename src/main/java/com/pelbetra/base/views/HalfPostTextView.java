/*
 * Fills the text area of a half-width post card from a post, its community and the card's
 * interaction listener. setup hides the view for posts without text and asks the listener whether
 * paid content may be shown. It then either styles the body with the community accent color or
 * swaps in the placeholder text, possibly with a premium pill. The title is styled the same way in
 * both cases.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.databinding.ViewHalfPostTextBinding;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Title and clipped body of a post on a half-width card; without access the body is replaced by
 * the obfuscated placeholder.
 */
public class HalfPostTextView extends RelativeLayout {

    private final ViewHalfPostTextBinding binding;

    public HalfPostTextView(Context context) {
        this(context, null);
    }

    public HalfPostTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfPostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewHalfPostTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setup(Post post, Community community, PostCardView.OnInteractionListener listener) {
        // A post with neither title nor body hides the whole view.
        if (TextUtils.isEmpty(post.title) && TextUtils.isEmpty(post.body)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The listener decides access from the "access_paid" key, the post's HRN and the post
        // itself. The result chooses between the real body and the placeholder below.
        boolean canAccess = listener.canAccess("access_paid", post.getHRN(), post);

        binding.viewHalfPostTextTitle.setVisibility(TextUtils.isEmpty(post.title) ? GONE : VISIBLE);
        binding.viewHalfPostTextTitle.setTextStyledForPost(post, community.getAccentColor(), true, false);

        if (canAccess) {
            // With access, a title-only post still hides the empty body view.
            binding.viewHalfPostTextBody.setVisibility(TextUtils.isEmpty(post.body) ? GONE : VISIBLE);
            binding.viewHalfPostTextBody.setTextStyledForPost(post, community.getAccentColor(), false, true);
            binding.viewHalfPostTextObfuscatedText.setVisibility(GONE);
            binding.viewHalfPostTextPremiumPill.setVisibility(GONE);
        } else {
            // Without access the body view is hidden whether or not it has text.
            binding.viewHalfPostTextBody.setVisibility(GONE);
            binding.viewHalfPostTextObfuscatedText.setVisibility(VISIBLE);
            // Posts with an attachment show the pill on their media instead.
            binding.viewHalfPostTextPremiumPill.setVisibility(post.hasAttachment() ? GONE : VISIBLE);
        }
    }
}
