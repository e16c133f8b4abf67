/*
 * Animated menu of post types: text, image, video, gallery and live. It opens over a dimming
 * overlay and reports choices through a listener. The toggle field records whether the menu is
 * open. show and hide call toggle only when the state differs. toggle animates toward the opposite
 * state and flips the field at once, so isShowing reports the target state during the 175 ms
 * animation. Picking a type, or tapping the overlay, closes the menu.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.StringDef;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.List;

@SuppressWarnings("unused")
public class PostCreationMenu extends LinearLayout {
    @StringDef({POST_OPTION_TEXT, POST_OPTION_IMAGE, POST_OPTION_GALLERY, POST_OPTION_VIDEO, POST_OPTION_LIVE})
    public @interface CreateType {

    }

    public static final String POST_OPTION_TEXT = "text";
    public static final String POST_OPTION_IMAGE = "image";
    public static final String POST_OPTION_VIDEO = "video";
    public static final String POST_OPTION_GALLERY = "gallery";
    public static final String POST_OPTION_LIVE = "live";

    @BindView(R.id.view_post_creation_menu_overlay)
    protected View overlay;

    @BindView(R.id.view_post_creation_menu_bar)
    protected LinearLayout menuBar;

    /**
     * The list order is fixed by these ids, so the live button is last, which setUp relies on.
     */
    @BindViews({
        R.id.view_post_creation_menu_text,
        R.id.view_post_creation_menu_image,
        R.id.view_post_creation_menu_video,
        R.id.view_post_creation_menu_gallery,
        R.id.view_post_creation_menu_live
    })
    protected List<AppCompatImageButton> menuItems;

    private boolean toggle = false;
    private OnInteractionListener listener;

    public PostCreationMenu(Context context) {
        this(context, null);
    }

    public PostCreationMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCreationMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.view_post_creation_menu, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Without live broadcast, the last item (live) is hidden. Call this before selections are
     * expected, since selected ignores clicks while listener is null.
     */
    public void setUp(Community community, OnInteractionListener listener) {
        this.listener = listener;
        if (!community.isLiveBroadcastEnabled()) {
            menuItems.get(menuItems.size() - 1).setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return toggle;
    }

    public void show() {
        if (!toggle) {
            toggle();
        }
    }

    public void hide() {
        if (toggle) {
            toggle();
        }
    }

    /**
     * With no listener set, the click is ignored and the menu stays open.
     */
    public void selected(@CreateType String type) {

        if (listener != null) {
            listener.onPostToolSelected(type);
            hide();
        }
    }

    @OnClick(R.id.view_post_creation_menu_overlay)
    public void onOverlayClicked() {
       hide();
    }

    @OnClick(R.id.view_post_creation_menu_text)
    public void onMenuTypeTextClicked() {
        selected(POST_OPTION_TEXT);
    }

    @OnClick(R.id.view_post_creation_menu_image)
    public void onMenuTypeImageClicked() {
        selected(POST_OPTION_IMAGE);
    }

    @OnClick(R.id.view_post_creation_menu_video)
    public void onMenuTypeVideoClicked() {
        selected(POST_OPTION_VIDEO);
    }

    @OnClick(R.id.view_post_creation_menu_gallery)
    public void onMenuTypeGalleryClicked() {
        selected(POST_OPTION_GALLERY);
    }

    @OnClick(R.id.view_post_creation_menu_live)
    public void onMenuTypeLiveClicked() {
        selected(POST_OPTION_LIVE);
    }

    /**
     * The targets come from the state before the flip. If open, the menu fades to 0 and slides 56
     * dp down; if closed, it fades to 1 and returns to 0. Each animator has only an end value, so
     * it starts from the current one, and a toggle in mid-animation reverses smoothly.
     */
    public void toggle() {
        // setup initial values
        float alpha = toggle ? 0f : 1f;
        float height = toggle ? AndroidUtils.dpToPx(56) : 0f;

        TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlay, "alpha", alpha);
        ObjectAnimator menuBarAnimatorA = ObjectAnimator.ofFloat(menuBar, "alpha", alpha);
        ObjectAnimator menuBarAnimatorB = ObjectAnimator.ofFloat(menuBar, "translationY", height);

        AnimatorSet s = new AnimatorSet();
        s.playTogether(overlayAnimator, menuBarAnimatorA, menuBarAnimatorB);

        s.setDuration(175L);
        s.setInterpolator(interpolator);
        // The end callback runs after toggle has flipped, so !toggle there means the menu was just
        // closed and the overlay is removed. When opening, the overlay is made visible at alpha 0
        // so it fades in from transparent.
        s.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!toggle) {
                    overlay.setAlpha(0f);
                    overlay.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!toggle) {
                    overlay.setVisibility(GONE);
                }
            }
        });

        // start animation
        s.start();
        // The flip happens right after start, not when the animation ends, so repeated calls
        // alternate direction immediately.
        toggle = !toggle;

        if (listener != null) {
            listener.onPostToolStateChange(isShowing());
        }
    }

    public interface OnInteractionListener {
        void onPostToolSelected(@CreateType String type);

        void onPostToolStateChange(boolean active);
    }
}
