/*
 * OnboardingActivity is the pre-login screen: a community header, an optional swipeable onboarding
 * carousel and a welcome fragment. toggleAnimation swaps between them. It slides the carousel
 * container off or on screen and fades the welcome container in or out, and the welcome
 * container's alpha is the only record of which one is showing. The nav icon, a carousel swipe and
 * setup for communities without onboarding all call toggleAnimation. A hidden five-tap gesture on
 * the sign-in-as view opens SignInAsActivity.
 */
package com.pelbetra.base.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CarouselAdapter;
import com.pelbetra.base.contracts.OnboardingContract;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.CarouselViewPager;
import com.pelbetra.base.views.ViewPagerIndicator;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Onboarding screen showing the community header, an optional carousel and the welcome fragment.
 */
public class OnboardingActivity extends InjectedActivity<OnboardingContract.Presenter> implements
        OnboardingContract.View,
        ViewPager.OnPageChangeListener,
        ActivityTransitioner {

    @BindView(R.id.activity_onboarding_nav_icon) protected ImageView btnNav;
    @BindView(R.id.activity_onboarding_nav_title) protected TextView txtTitle;
    @BindView(R.id.activity_onboarding_community_logo) protected ImageView imgCommunityLogo;
    @BindView(R.id.activity_onboarding_community_position) protected TextView txtCommunityPosition;
    @BindView(R.id.activity_onboarding_fragment_container) protected FrameLayout containerWelcome;
    @BindView(R.id.activity_onboarding_view_pager_container) protected RelativeLayout containerOnboarding;
    @BindView(R.id.activity_onboarding_view_pager) protected CarouselViewPager viewPager;
    @BindView(R.id.activity_onboarding_view_pager_indicator) protected ViewPagerIndicator indicator;
    @BindView(R.id.activity_onboarding_sign_in_as) protected FrameLayout signInAs;

    /**
     * The clicks stream in setUpSignInAs observes and subscribes on this scheduler; it is a field
     * rather than a local value.
     */
    protected Scheduler mainScheduler = AndroidSchedulers.mainThread();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // Injection comes before bind and the presenter calls, because presenter is null until it
        // is injected.
        getViewComponent().inject(this);
        ButterKnife.bind(this);
        presenter.onViewAttached(this);
        setUpHeader(presenter.getCommunity());
        setUpOnboardingFragment(presenter.getCommunity());
        // Only on a fresh start; after recreation the fragment manager restores the welcome
        // fragment, so adding it again would create a duplicate.
        if (savedInstanceState == null) setUpWelcomeFragment();
        setUpSignInAs();
    }

    // No login is required during onboarding
    @Override
    public boolean shouldAssertLogin() { return false; }

    @Override
    public List<Modal> getModals() {
        // No modals are shown on this screen.
        return Collections.emptyList();
    }

    @OnClick(R.id.activity_onboarding_nav_icon)
    protected void onClickNav() {
        toggleAnimation();
    }

    //********************************************************************** ViewPager.OnPageChangeListener

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Keeps the page indicator in step with the page the carousel settles on.
        indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    private void setUpHeader(Community community) {
        // The logo is loaded only when the community has an onboarding_logo asset; without one the
        // image view keeps its default.
        MediaAsset asset = community.getAsset("onboarding_logo");
        if (asset != null) {
            Glide.with(this)
                    .load(asset.getHighResolution())
                    .into(imgCommunityLogo);
        }
        // The position statement is translated using the device's current locale.
        txtCommunityPosition.setText(community.getTranslation("position_statement", getResources().getConfiguration().locale));
        txtCommunityPosition.setTextColor(community.getAccentColor());
    }

    private void setUpOnboardingFragment(Community community) {
        // With onboarding, the carousel is wired up and the welcome screen stays hidden until the
        // user toggles. Without it, the nav icon is hidden and toggleAnimation runs at once, so
        // the welcome screen is shown straight away.
        if (community.hasOnboarding()) {
            CarouselAdapter adapter = new CarouselAdapter(getSupportFragmentManager(), community);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(adapter.getCount());
            // The adapter also acts as the page transformer.
            viewPager.setPageTransformer(false, adapter);
            // Due to the nature of the page margin, it needs to be very negative
            // This way the previous and future cards can still be seen
            viewPager.setPageMargin(AndroidUtils.dpToPx(-76));
            // Only a listener value of 1 toggles to the welcome screen; any other value does
            // nothing.
            viewPager.setListener(swipeToLeft -> {
                if (swipeToLeft == 1) toggleAnimation();
            });
            // The indicator gets one more dot than the adapter has pages.
            indicator.setUpIndicator(adapter.getCount() + 1, community.getAccentColor());
            return;
        }
        btnNav.setVisibility(View.GONE);
        toggleAnimation();
    }

    private void setUpWelcomeFragment() {
        getSupportFragmentManager().beginTransaction().add(containerWelcome.getId(), WelcomeFragment.newInstance()).commit();
    }

    private void setUpSignInAs() {
        // Clicks are gathered into lists that close after three seconds or at the fifth click,
        // whichever comes first. Only a list of exactly five clicks opens SignInAsActivity. So
        // five taps within one window are needed, and four taps followed by a pause give a list of
        // four that is ignored.
        addDisposable(RxView.clicks(signInAs)
            .buffer(3L, TimeUnit.SECONDS, 5)
            .observeOn(mainScheduler)
            .subscribeOn(mainScheduler)
            .distinctUntilChanged()
            .subscribe(it -> {
                if (it.size() == 5) startActivity(new Intent(this, SignInAsActivity.class));
                return;
            })
        );
    }

    /**
     * A welcome alpha of 0 means the carousel is showing. In that case the carousel moves down by
     * the full screen height over 200 ms, the welcome container fades to 1 over 300 ms and the
     * icon becomes ic_close_md. Otherwise both reverse, to translationY 0 and alpha 0, and the
     * icon becomes ic_burger. Example: on a 1920 px tall display the carousel ends at translationY
     * 1920.
     */
    private void toggleAnimation() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        boolean isOnboarding = containerWelcome.getAlpha() == 0;
        int y = isOnboarding ? size.y : 0;
        ObjectAnimator translate = ObjectAnimator.ofFloat(containerOnboarding, "translationY", y);
        translate.setDuration(200);
        ObjectAnimator fade = ObjectAnimator.ofFloat(containerWelcome, "alpha", isOnboarding ? 1 : 0);
        fade.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, fade);
        set.start();
        // The icon is set at once, so it changes before the animation ends.
        btnNav.setImageResource(isOnboarding ? R.drawable.ic_close_md : R.drawable.ic_burger);
    }

    //******************************************************************* ActivityTransitioner

    @Override
    public CustomTransition onTransitionIn() {
        // Entering slides up and leaving slides down, as returned by ActivityTransitions.
        return ActivityTransitions.slideUpEnter();
    }

    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}
