/*
 * Badge that inflates its layout into itself and sets the pill text from a string resource once,
 * in the constructor. The binding is not kept, so nothing changes the text later, and callers only
 * toggle the view's visibility.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewPremiumPillBinding;

/**
 * Badge marking content the user has no access to.
 */
public class PremiumPillView extends RelativeLayout {

    public PremiumPillView(Context context) {
        this(context, null);
    }

    public PremiumPillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumPillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated layout is added under this RelativeLayout at once.
        ViewPremiumPillBinding binding = ViewPremiumPillBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewPremiumPillText.setText(R.string.view_premium_pill_text);
    }
}
