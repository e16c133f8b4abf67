/*
 * Animates a follow button between two states by cross-fading an icon and a text label while
 * resizing the label's width. The constructors inflate the button layout into this view and bind
 * the icon, text and container, and animateView needs all three, taking the label's current width
 * as its starting point.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

public class UserFollowButtonView extends RelativeLayout {

    @BindView(R.id.view_user_follow_button_icon)
    protected ImageView actionIcon;

    @BindView(R.id.view_user_follow_button_text)
    protected TextView actionText;

    @BindView(R.id.view_user_follow_button_container)
    protected RelativeLayout actionContainer;

    public UserFollowButtonView(Context context) {
        this(context, null);
    }

    public UserFollowButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the layout is inflated into this view before binding, because
     * binding looks the children up by id inside this view.
     */
    public UserFollowButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_user_follow_button, this);
        ButterKnife.bind(this, this);
    }

    /**
     * With toFollow true the text fades out, the icon fades in and the label shrinks to 32dp; with
     * false the icon fades out, the text fades in and the label grows to 80dp.
     */
    public void animateView(boolean toFollow) {
        ObjectAnimator outIcon = ObjectAnimator.ofFloat(actionIcon, "alpha", 0f).setDuration(100);
        ObjectAnimator outText = ObjectAnimator.ofFloat(actionText, "alpha", 0f).setDuration(100);
        ObjectAnimator toOut = !toFollow ? outIcon : outText;
        ObjectAnimator inIcon = ObjectAnimator.ofFloat(actionIcon, "alpha", 1f).setDuration(100);
        ObjectAnimator inText = ObjectAnimator.ofFloat(actionText, "alpha", 1f).setDuration(100);
        ObjectAnimator toIn = !toFollow ? inText : inIcon;

        // Starts from the label's current width, so a call before the first layout starts from 0;
        // each update writes the width into the layout params and requests a new layout.
        ValueAnimator widthAnim = ValueAnimator
                .ofInt(actionText.getWidth(), AndroidUtils.dpToPx(toFollow ? 32 : 80));
        widthAnim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            actionText.getLayoutParams().width = val;
            actionText.requestLayout();
        });
        widthAnim.setDuration(200);

        // The fade-out and the width change start together, and the fade-in waits for the 100ms
        // fade-out, so both fades finish at 200ms along with the width.
        AnimatorSet set = new AnimatorSet();
        set.play(toOut);
        set.play(widthAnim);
        set.play(toIn).after(toOut);
        // The container is dimmed to 0.75 while the set runs and restored to full opacity when it
        // ends.
        set.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                actionContainer.setAlpha(0.75f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                actionContainer.setAlpha(1f);
            }
        });
        set.start();
    }
}
