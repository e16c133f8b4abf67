/*
 * A collapsible header panel that shows a user's icon, name, handle, cover and a follow or edit
 * button, and animates between zero height and a height from a dimension resource. animateIn and
 * animateOut build height animators with this view as their listener. onAnimationStart then plays
 * the fade set for the child views, and onAnimationEnd clears the busy flag and hides the view
 * after a collapse. Alongside the height change, the tab layout's background cross-fades between
 * gray and white and a shadow view fades. setAccentColor has to run before animateIn, since the
 * gray and white values are only resolved there.
 */
package com.pelbetra.base.views.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserDetailAnimationView extends RelativeLayout implements Animator.AnimatorListener {

    /**
     * Durations in milliseconds: the height change takes TIME_LONG, the child fades take
     * TIME_SHORT, and the tab colour fade takes TIME_SHORT - TIME_MINI, which is 100.
     */
    private static final int TIME_LONG = 300;
    private static final int TIME_SHORT = 150;
    private static final int TIME_MINI = 50;

    private static final int TIME_NONE = 0;

    public enum State {
        SHOWING,
        HIDING
    }

    public static interface DetailActionsListener {
        public void detailUserIcon(User user, View view);
        public void detailFollow(User user);
        public void detailEdit(User user);
    }

    @BindView(R.id.view_user_detail_animation_cover)
    protected AppCompatImageView cover;

    @BindView(R.id.view_user_detail_animation_button)
    protected AppCompatImageView button;

    @BindView(R.id.view_user_detail_animation_name)
    protected AppCompatTextView name;

    @BindView(R.id.view_user_detail_animation_handle)
    protected AppCompatTextView handle;

    @BindView(R.id.view_user_detail_animation_icon)
    protected AppCompatRoundedImageView icon;

    /**
     * Direction of the last height animation started; the listener callbacks read it to choose
     * between the show and hide paths.
     */
    protected State animatorState;

    protected ValueAnimator expandAnimator;
    protected ValueAnimator collapseAnimator;

    protected AnimatorSet showSet;
    protected AnimatorSet hideSet;

    protected DetailActionsListener listener;

    /**
     * True from a height animation's start to its end, so animateIn and animateOut ignore calls
     * made while one is running.
     */
    protected boolean animating;
    private final int heightCollapsed = 0;
    private final int heightExpanded;
    protected int white;
    protected int color;
    protected int gray;

    protected User user;

    public UserDetailAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getDimension returns pixels as a float, and the cast truncates it.
        heightExpanded = (int) context.getResources().getDimension(R.dimen.user_detail_view_height);

        // Inflation has to come before binding because ButterKnife looks the children up by id,
        // and the fade sets below need the bound views.
        inflate(getContext(), R.layout.view_user_detail_animation, this);
        ButterKnife.bind(this, this);

        // Waits 150 ms and then fades the children in over 150 ms, so they appear during the
        // second half of the 300 ms expansion.
        showSet = setUpSet(1f, TIME_SHORT, TIME_SHORT);

        // Starting the hide set at once, with no delay, makes the children begin transparent,
        // which matches the HIDING state set below.
        hideSet = setUpSet(0f, TIME_NONE, TIME_SHORT);
        hideSet.start();

        animatorState = State.HIDING;
        animating = false;
    }

    public void setListener(DetailActionsListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        this.color = color;
        this.white = ContextCompat.getColor(getContext(), R.color.white);
        this.gray = ContextCompat.getColor(getContext(), R.color.background_gray);

        setBackgroundCustom();
    }

    public void setUser(User user) {
        this.user = user;

        // Each call loads the icon and re-applies the cover, so the panel reflects the latest user
        // set.
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        //pass cover image
        setBackgroundCustom();

        name.setText(user.getNamedDisplay());
        handle.setText(user.getUsernameDisplay());

        // The same isCurrent test in onButtonClick routes a click to detailEdit or detailFollow,
        // so the drawable matches the action.
        if(user.isCurrent(getContext())) {
            button.setBackgroundResource(R.drawable.ic_edit);

        } else {
            if(user.isFollowing()) {
                button.setBackgroundResource(R.drawable.ic_checkmark_circle);
            } else {
                button.setBackgroundResource(R.drawable.ic_checkmark_circle_outline);
            }
        }
    }

    public boolean isCollapsed() {
        // Compares the laid-out height, which reaches 0 once a collapse has finished writing its
        // last frame.
        return getHeight() == heightCollapsed;
    }

    @OnClick(R.id.view_user_detail_animation_button)
    protected void onButtonClick() {
        if(listener != null) {
            // Reads user, so setUser must have run before the button can be clicked while a
            // listener is set.
            if(user.isCurrent(getContext())) {
                listener.detailEdit(user);
            } else {
                listener.detailFollow(user);
            }
        }
    }

    @OnClick(R.id.view_user_detail_animation_icon)
    protected void onIconClick() {
        if(listener != null) {
            listener.detailUserIcon(user, icon);
        }
    }

    public void animateIn(final SmartTabLayout tabLayout, final View shadow) {
        // Only the busy flag is checked, so a call made while the panel is already shown starts a
        // new expansion from zero height.
        if(!animating) {
            // Set before start() because onAnimationStart fires synchronously from it and reads
            // this state.
            animatorState = State.SHOWING;

            expandAnimator = ValueAnimator.ofInt(heightCollapsed, heightExpanded);
            expandAnimator.addUpdateListener ((ValueAnimator valueAnimator) -> {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Each frame writes the animated height into the layout params and sets alpha
                    // to the same interpolated fraction, so at half height the view is half
                    // opaque.
                    layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                    setLayoutParams(layoutParams);
                    setAlpha(valueAnimator.getAnimatedFraction());

            });
            expandAnimator.addListener(this);
            expandAnimator.setDuration(TIME_LONG);
            expandAnimator.start();

            animateColors(tabLayout, gray, white);

            shadow.animate().alpha(1f).setDuration(TIME_MINI)
                    .start();
        }
    }

    public void animateOut(SmartTabLayout tabLayout, View shadow) {
        // The initial state is HIDING, so a collapse does nothing until the panel has been shown
        // once.
        if(!animating && animatorState == State.SHOWING) {
            animatorState = State.HIDING;

            collapseAnimator = ValueAnimator.ofInt(heightExpanded, heightCollapsed);
            collapseAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                    setLayoutParams(layoutParams);
                    setAlpha(1 - valueAnimator.getAnimatedFraction());
            });
            collapseAnimator.addListener(this);
            collapseAnimator.setDuration(TIME_LONG);
            collapseAnimator.start();

            animateColors(tabLayout, white, gray);

            shadow.animate().alpha(0f).setDuration(TIME_MINI)
                    .start();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animating = true;
        if(animatorState == State.SHOWING) {
            // The view is made visible before the children fade in, and onAnimationEnd makes it
            // INVISIBLE again only after a collapse.
            setVisibility(VISIBLE);
            showSet.start();
        } else if(animatorState == State.HIDING) {
            hideSet.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animating = false;
        if(animatorState == State.HIDING) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    private void setBackgroundCustom() {
        // A non-empty cover URL is loaded unchanged; otherwise the cover falls back to the accent
        // colour, which is 0 until setAccentColor runs.
        if(user != null && !TextUtils.isEmpty(user.coverImage())) {
            Glide.with(getContext()).load(user.coverImage())
                    .apply(new RequestOptions().dontTransform())
                    .into(cover);
        } else {
            cover.setBackgroundColor(color);
        }
    }

    private void animateColors(final SmartTabLayout tabLayout, int from, int to) {
        ValueAnimator animation = new ValueAnimator();
        animation.setIntValues(from, to);
        // ArgbEvaluator blends each colour channel separately, so gray to white passes through
        // intermediate greys instead of interpolating the packed int.
        animation.setEvaluator(new ArgbEvaluator());
        animation.addUpdateListener((ValueAnimator valueAnimator) -> {
                tabLayout.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
        });
        animation.setDuration(TIME_SHORT - TIME_MINI);
        animation.start();
    }

    private AnimatorSet setUpSet(float alpha, int startDelay, int duration) {
        // With a single value, each ObjectAnimator fades from the view's current alpha at start
        // time; the cover is not included.
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(button, "alpha", alpha);
        ObjectAnimator nameAnim = ObjectAnimator.ofFloat(name, "alpha", alpha);
        ObjectAnimator handleAnim = ObjectAnimator.ofFloat(handle, "alpha", alpha);
        ObjectAnimator pictureAnim = ObjectAnimator.ofFloat(icon, "alpha", alpha);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(buttonAnim, nameAnim, handleAnim, pictureAnim);
        animatorSet.setStartDelay(startDelay);
        // The set's duration overrides the duration of each child animator.
        animatorSet.setDuration(duration);

        return animatorSet;
    }
}
