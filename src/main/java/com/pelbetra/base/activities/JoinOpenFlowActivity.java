/*
 * Runs the open join flow as eight fixed pages in a ViewPager. Each page is a fragment created
 * once by the adapter and given page indices from this class's constants, and pages advance the
 * flow through setPage. Touch swiping is blocked, and the system back button exits only from the
 * first page. A session map keyed by strings, seeded with the flow key, lets pages share values
 * through setData and getData. Activity results are passed to the Twitter and Facebook auth
 * clients and to every attached fragment, and a link carried in EXTRA_URL goes to the verification
 * page.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.TextUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JoinOpenFlowActivity
extends LanteniaActivity
implements SocialFlowParent, FragmentViewAttachedListener, ActivityTransitioner {

    /**
     * Pager positions 0 to 7 in order; the adapter indexes its cache array directly with these, so
     * they must stay dense and below PAGE_COUNT.
     */
    public static final int PAGE_REGISTRATION = 0;
    public static final int PAGE_VERIFICATION = 1;
    public static final int PAGE_TRANSITION_1 = 2;
    public static final int PAGE_PROFILE_CREATION = 3;
    public static final int PAGE_TRANSITION_2 = 4;
    public static final int PAGE_CF_ONBOARDING = 5;
    public static final int PAGE_TRANSITION_3 = 6;
    public static final int PAGE_APPROVAL = 7;
    private static final int PAGE_COUNT = 8;

    private static final String TAG = "JoinOpenFlowActivity";
    /**
     * Launch-intent extra keys: the social type is read only when the registration page is first
     * built, the URL by processIntent.
     */
    public static final String EXTRA_SOCIAL_TYPE = "JoinOpenFlowActivity.extra_social_type";
    public static final String EXTRA_URL = "JoinOpenFlowActivity.extra_url";

    @BindView(R.id.activity_join_open_flow_view_pager) protected ViewPager viewPager;

    private TwitterAuthClient authTT;
    private CallbackManager authFB;
    /**
     * Shared per-instance store for all pages, built in the constructor so setData works from the
     * first line of onCreate.
     */
    private Map<String, Object> sessionMap;

    private FragmentStatePagerAdapter adapter;

    public JoinOpenFlowActivity() {
        sessionMap = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        // Layout must be set before ButterKnife.bind so viewPager can be bound, and setUpViewPager
        // needs that bound pager, so it runs last; the auth clients exist before any page is
        // built.
        setContentView(R.layout.activity_join_open_flow);
        ButterKnife.bind(this);
        // Recorded under "flow_key" so anything holding this activity as a SocialFlowParent can
        // tell which flow it runs via getData.
        setData("flow_key", "join_open");
        authTT = new TwitterAuthClient();
        authFB = CallbackManager.Factory.create();
        setUpViewPager();
    }

// == LIFE CYCLE ===========================================================================
    @Override
    public void onFragmentViewAttached(Fragment fragment) {
        // Because getItem hands back the cached instance, equals holds only for the current page's
        // fragment and all other attached pages are hinted invisible; asking for an unbuilt
        // current page builds it here.
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));
        if (fragment instanceof RegistrationFragment) {
            ((RegistrationFragment) fragment).processSocialLogin();
        }
        // When the verification page attaches, the launch intent is processed again so a link
        // delivered before the page existed still reaches it, once; the link is then dropped.
        if (fragment instanceof VerificationFragment) {
            processIntent(getIntent());
            getIntent().removeExtra(EXTRA_URL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link in a new intent is handled straight away; the new intent is not set as the
        // activity's intent.
        processIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loop is the only route for results to fragments, since super.onActivityResult is not
        // called; the auth clients are fed only when a RegistrationFragment is attached, ahead of
        // the fragments.
        for (Iterator<Fragment> i = getSupportFragmentManager().getFragments().iterator(); i.hasNext(); ) {
            Fragment fragment = i.next();
            if (fragment instanceof RegistrationFragment) {
                authTT.onActivityResult(requestCode, resultCode, data);
                authFB.onActivityResult(requestCode, resultCode, data);
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On any page after the first, back is swallowed, so the user cannot step back or exit
        // mid-flow with the system button.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        }
    }

// == MODAL ===========================================================================
    @Override
    public List<Modal> getModals() {
        return Collections.emptyList();
    }

// == VIEW LISTENERS ===========================================================================
    @Override
    public void setPage(int pos) {
        // Scrolls with animation to the given index; with swiping consumed, this is the only way
        // pages change.
        viewPager.setCurrentItem(pos, true);
    }

// == GETTERS / SETTERS ===========================================================================
    @Override
    public void setData(String key, Object value) {
        sessionMap.put(key, value);
    }

    @Override
    public <T> T getData(String key) {
        // The cast is unchecked: an absent key yields null, and a value of the wrong type throws
        // ClassCastException where the caller uses it.
        return (T) sessionMap.get(key);
    }

    @Override
    public CallbackManager getAuthFB() {
        return authFB;
    }

    @Override
    public TwitterAuthClient getAuthTT() {
        return authTT;
    }

// == SETUP ===========================================================================
    private void setUpViewPager() {
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            // Caches each page's fragment so repeated getItem calls return one instance per
            // position; null until first requested.
            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            public Fragment getItem(int position) {
                if (fragments[position] != null) return fragments[position];
                switch (position) {
                    case PAGE_REGISTRATION:
                        // Each page gets page indices, with -1 in some slots; the registration
                        // page also takes the social type extra, null if the intent has none.
                        fragments[position] = RegistrationFragment.newInstance(
                            -1, PAGE_VERIFICATION, PAGE_PROFILE_CREATION, PAGE_REGISTRATION,
                            getIntent().getStringExtra(EXTRA_SOCIAL_TYPE)
                        );
                        break;
                    case PAGE_VERIFICATION:
                        fragments[position] = VerificationFragment.newInstance(
                            PAGE_REGISTRATION, PAGE_PROFILE_CREATION, PAGE_PROFILE_CREATION,
                            PAGE_VERIFICATION
                        );
                        break;
                    case PAGE_TRANSITION_1:
                        fragments[position] = TransitionFragment.newInstance(
                            R.string.fragment_transition_creating_your_account,
                            PAGE_PROFILE_CREATION
                        );
                        break;
                    case PAGE_PROFILE_CREATION:
                        fragments[position] = ProfileCreationFragment.newInstance(
                            PAGE_VERIFICATION, PAGE_TRANSITION_2, PAGE_CF_ONBOARDING,
                            PAGE_PROFILE_CREATION, PAGE_TRANSITION_1
                        );
                        break;
                    case PAGE_TRANSITION_2:
                        // The second and third transition pages share one message resource and
                        // both lead to PAGE_APPROVAL.
                        fragments[position] = TransitionFragment.newInstance(
                            R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL
                        );
                        break;
                    case PAGE_CF_ONBOARDING:
                        fragments[position] = CFOnboardingFragment.newInstance(
                            PAGE_PROFILE_CREATION, PAGE_TRANSITION_3, PAGE_PROFILE_CREATION,
                            PAGE_TRANSITION_1
                        );
                        break;
                    case PAGE_TRANSITION_3:
                        fragments[position] = TransitionFragment.newInstance(
                            R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL
                        );
                        break;
                    case PAGE_APPROVAL:
                        // The completion page here gets -1 for both of its first two indices.
                        fragments[position] = FlowCompletedFragment.newInstance(
                            -1, -1, PAGE_PROFILE_CREATION, PAGE_TRANSITION_1
                        );
                        break;
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        };

        // The listener returns true, so every touch is consumed and paging by swipe is impossible.
        viewPager.setOnTouchListener((v, e) -> true);
        // PAGE_COUNT (8) is above the 7 other pages, so every page is built and stays attached
        // once laid out, letting processIntent and onActivityResult find pages that are not
        // current.
        viewPager.setOffscreenPageLimit(PAGE_COUNT);
        viewPager.setAdapter(adapter);
    }

// == PROCESSING ===========================================================================
    private void processIntent(Intent intent) {
        // Nothing happens when TextUtils.isEmpty reports the URL empty; otherwise the URL goes to
        // every attached VerificationFragment and the pager switches to the verification page.
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Iterator<Fragment> i = fragments.iterator(); i.hasNext(); ) {
                Fragment fragment = i.next();
                if (fragment instanceof VerificationFragment) {
                    ((VerificationFragment) fragment).onConfirmPreuserEmail(url);
                    setPage(PAGE_VERIFICATION);
                }
            }
        }
    }

    @Override
    public boolean shouldAssertLogin() {
        return false;
    }

    @Override
    public CustomTransition onTransitionIn() {
        return ActivityTransitions.slideUpEnter();
    }

    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}
