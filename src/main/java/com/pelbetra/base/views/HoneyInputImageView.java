/*
 * Wraps an inflated layout that holds a placeholder icon and caption, a target image and a
 * progress spinner, and switches between them by visibility. The spinner is hidden at build time.
 * setImage hides the placeholder pair and hands the url to Glide. The placeholder setters only
 * style the icon and caption, so they may be called before or after an image arrives.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.pelbetra.base.databinding.ViewHoneyInputImageBinding;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Image picker field of the creation flows: a placeholder icon and text until an image is set,
 * and a spinner while an upload runs.
 */
public class HoneyInputImageView extends RelativeLayout {

    private final ViewHoneyInputImageBinding binding;

    public HoneyInputImageView(Context context) {
        this(context, null);
    }

    public HoneyInputImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyInputImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewHoneyInputImageBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts hidden, so the first toggleAnimation call shows the spinner. Callers must pair
        // their calls, because the view keeps no running flag of its own and only reads the
        // current visibility.
        binding.viewHoneyInputImageProgress.setVisibility(GONE);
    }

    /**
     * An empty url keeps the placeholder.
     */
    public void setImage(String url) {
        // Returning early leaves whatever is on screen. An empty url after an image was set
        // therefore keeps that image and does not bring the placeholder back.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Once hidden, no method here shows the placeholder icon and caption again.
        binding.viewHoneyInputImagePlaceholderImage.setVisibility(GONE);
        binding.viewHoneyInputImagePlaceholderText.setVisibility(GONE);
        Glide.with(getContext()).load(url).into(binding.viewHoneyInputImage);
    }

    /**
     * Shows the spinner if hidden, hides it if shown.
     */
    public void toggleAnimation() {
        boolean running = binding.viewHoneyInputImageProgress.getVisibility() == VISIBLE;
        binding.viewHoneyInputImageProgress.setVisibility(running ? GONE : VISIBLE);
    }

    public void setImagePlaceholder(@DrawableRes int image) {
        binding.viewHoneyInputImagePlaceholderImage.setImageResource(image);
    }

    /**
     * @param sizeDp width and height of the placeholder icon
     */
    public void setImagePlaceholder(@DrawableRes int image, int sizeDp) {
        setImagePlaceholder(image);
        ViewGroup.LayoutParams params = binding.viewHoneyInputImagePlaceholderImage.getLayoutParams();
        // Width and height get the same converted size, so the icon is always square; for example,
        // sizeDp 24 gives a 24 by 24 dp box.
        params.width = AndroidUtils.dpToPx(sizeDp);
        params.height = AndroidUtils.dpToPx(sizeDp);
        binding.viewHoneyInputImagePlaceholderImage.setLayoutParams(params);
    }

    public void setImagePlaceholder(@DrawableRes int image, int sizeDp, int color) {
        setImagePlaceholder(image, sizeDp);
        binding.viewHoneyInputImagePlaceholderImage.setColorFilter(color);
    }

    public void setTextPlaceHolder(@StringRes int text) {
        binding.viewHoneyInputImagePlaceholderText.setText(text);
    }
}
