/*
 * Runs the open join flow as eight fixed pages in a swipe-locked ViewPager. Each page is a
 * fragment built once, given page indices from this class's constants, and moved forward by
 * calling setPage. The system back button only leaves the activity from the first page. Pages
 * share a string-keyed session map through setData and getData, seeded with the flow key. Activity
 * results go to the Twitter and Facebook auth clients and to every attached fragment, and an
 * emailed link in EXTRA_URL is handed to the verification page and brings it to the front.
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

public class JoinClosedFlowActivity
extends LanteniaActivity
implements SocialFlowParent, FragmentViewAttachedListener, ActivityTransitioner {

    private static final String TAG = "JoinClosedFlowActivity";

    /**
     * Page indices run 0 to 7 in pager order; the adapter's cache array and switch assume they
     * stay dense and below PAGE_COUNT, since any other index would fall outside the array.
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

    /**
     * Keys for launch-intent extras: the social type is read once, when the registration page is
     * first built, and the URL is read by processIntent.
     */
    public static final String EXTRA_SOCIAL_TYPE = "JoinClosedFlowActivity.extra_social_type";
    public static final String EXTRA_URL = "JoinClosedFlowActivity.extra_url";

    private TwitterAuthClient authTT;
    private CallbackManager authFB;
    /**
     * Values shared by all pages for the life of this activity instance; it is created in the
     * constructor so it already exists when onCreate stores the flow key.
     */
    private Map<String, Object> sessionMap;

    @BindView(R.id.activity_join_closed_flow_view_pager) protected ViewPager viewPager;

    private FragmentStatePagerAdapter adapter;

    public JoinClosedFlowActivity() {
        sessionMap = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        // setContentView must come before ButterKnife.bind so the pager view exists to bind, and
        // setUpViewPager comes last because it uses the bound viewPager; the auth clients are
        // created before any page is built.
        setContentView(R.layout.activity_join_closed_flow);
        ButterKnife.bind(this);
        // Stored under "flow_key" so code that holds this activity as a SocialFlowParent can read
        // which flow it is in through getData.
        setData("flow_key", "join_closed");
        authTT = new TwitterAuthClient();
        authFB = CallbackManager.Factory.create();
        setUpViewPager();
    }

// == LIFE CYCLE ===========================================================================
    @Override
    public void onFragmentViewAttached(Fragment fragment) {
        // getItem returns the cached instance for the current page, so equals matches only the
        // fragment now shown and every other attached page gets a false hint; if the current page
        // was never built, this call builds it.
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));
        if (fragment instanceof RegistrationFragment) {
            ((RegistrationFragment) fragment).processSocialLogin();
        }
        // The launch intent is read again here because processIntent finds nothing while no
        // VerificationFragment is attached; removing the extra afterwards stops a later re-attach
        // from handling the same link twice.
        if (fragment instanceof VerificationFragment) {
            processIntent(getIntent());
            getIntent().removeExtra(EXTRA_URL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link arriving while the activity runs is handled at once from the new intent, which is
        // not stored back on getIntent().
        processIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach fragments only through this loop, as super.onActivityResult is not called;
        // the auth clients receive the result only when a RegistrationFragment is among the
        // attached fragments, and before the fragments do.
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
        // Back does nothing on any page but the first, so the system back button neither steps
        // back nor leaves mid-flow; pages change only through setPage.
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
        // Animated move to a page index from the PAGE_ constants; since swiping is consumed, this
        // is how pages and processIntent move through the flow.
        viewPager.setCurrentItem(pos, true);
    }

// == GETTERS / SETTERS ===========================================================================
    @Override
    public void setData(String key, Object value) {
        sessionMap.put(key, value);
    }

    @Override
    public <T> T getData(String key) {
        // Unchecked cast to whatever type the caller assigns: a missing key gives null, and a
        // stored value of another type fails with ClassCastException at the caller, not here.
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
            // One cached fragment per page, so getItem returns the same instance for a position on
            // every call; a slot stays null until its page is first asked for.
            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            public Fragment getItem(int position) {
                if (fragments[position] != null) return fragments[position];
                switch (position) {
                    case PAGE_REGISTRATION:
                        // Pages receive page indices, with -1 in some slots; the registration page
                        // also gets the social type extra, which is null when the intent lacks it.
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
                        // A transition page takes a message string resource and one page index;
                        // both the second and third transitions point at PAGE_APPROVAL.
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
                        // This completion page is given PAGE_TRANSITION_2 and -1 as its first two
                        // indices.
                        fragments[position] = FlowCompletedFragment.newInstance(
                            PAGE_TRANSITION_2, -1, PAGE_PROFILE_CREATION, PAGE_TRANSITION_1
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

        // Returning true consumes every touch, so the user cannot swipe between pages.
        viewPager.setOnTouchListener((v, e) -> true);
        // A limit of PAGE_COUNT (8) exceeds the 7 other pages, so once laid out every page is
        // built and kept attached, which lets the loops in processIntent and onActivityResult
        // reach pages other than the current one.
        viewPager.setOffscreenPageLimit(PAGE_COUNT);
        viewPager.setAdapter(adapter);
    }

// == PROCESSING ===========================================================================
    private void processIntent(Intent intent) {
        // A URL that TextUtils.isEmpty reports as empty does nothing; otherwise each attached
        // VerificationFragment receives the URL and the pager jumps to the verification page.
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
