/*
 * Runs a nine-page ViewPager that takes a new user through registration, verification, community
 * creation and display, profile creation and invitations, with transition pages between some of
 * them. Each page fragment is built once, cached in the adapter and given the indices of other
 * pages, so pages move by calling setPage on this FlowParent rather than by swiping. A session
 * map, seeded with flow_key set to creation, lets pages pass values to one another through setData
 * and getData. A URL extra on the launching or a new intent is handed to the verification page,
 * and the pager then jumps to that page.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CommunityCreationFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.InviteFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.TransitionFragment;
import com.pelbetra.base.fragments.VerificationFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityCreationFlowActivity
    extends LanteniaActivity
    implements FlowParent, ActivityTransitioner, FragmentViewAttachedListener {

  private static final String TAG = "CommunityCreationFlowActivity";

  /**
   * Intent extra holding a URL; when it is not empty, the live VerificationFragment receives it
   * and the pager moves to PAGE_VERIFICATION.
   */
  public static final String EXTRA_URL = TAG +".extra_url";

  /**
   * These indices are the adapter positions built in setUpViewPager; PAGE_COUNT must stay one
   * above the highest index because it sizes the fragment cache and sets the pager count.
   */
  public static final int PAGE_REGISTRATION = 0;
  public static final int PAGE_VERIFICATION = 1;
  public static final int PAGE_TRANSITION_1 = 2;
  public static final int PAGE_COMMUNITY_CREATION = 3;
  public static final int PAGE_TRANSITION_2 = 4;
  public static final int PAGE_COMMUNITY_DISPLAY = 5;
  public static final int PAGE_PROFILE_CREATION = 6;
  public static final int PAGE_TRANSITION_3 = 7;
  public static final int PAGE_INVITATION = 8;
  private static final int PAGE_COUNT = 9;

  @BindView(R.id.activity_community_creation_flow_view_pager)
  protected ViewPager viewPager;

  private FragmentStatePagerAdapter adapter;
  /**
   * Values shared across pages for the life of this activity instance; putting a key that already
   * exists replaces the earlier value.
   */
  private Map<String, Object> sessionMap = new HashMap<>();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    setContentView(R.layout.activity_community_creation_flow_community);
    ButterKnife.bind(this);
    // Seeded before the pager is set up, so any page can read the flow key as soon as it is
    // created.
    setData("flow_key", "creation");
    setUpViewPager();
  }

  @Override public boolean shouldAssertLogin() {
    return false;
  }

  @Override public void onFragmentViewAttached(Fragment fragment) {
    // Only the fragment at the current pager position is marked visible to the user; fragments
    // kept alive off screen are marked hidden.
    fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));
    // The launch intent's URL is processed once the verification page has a view, and the extra is
    // then removed so a later attach of that page does not process the same URL again.
    if (fragment instanceof VerificationFragment) {
      processIntent(getIntent());
      getIntent().removeExtra(EXTRA_URL);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    processIntent(intent);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go to every fragment the support fragment manager holds, because any page may have
    // started the request.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  // Back only leaves the flow from the first page
  @Override public void onBackPressed() {
    if (viewPager.getCurrentItem() == PAGE_REGISTRATION) {
      super.onBackPressed();
    }
  }

  @Override public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @Override public void setPage(int pos) {
    // Animated jump to the given page; with touch blocked on the pager, this is how pages change.
    viewPager.setCurrentItem(pos, true);
  }

  @Override public void setData(String key, Object value) {
    sessionMap.put(key, value);
  }

  @SuppressWarnings("unchecked") @Override public <T> T getData(String key) {
    // The cast is unchecked, so T comes from the caller's assignment; a stored value of another
    // type fails there with a ClassCastException, and a missing key gives null.
    return (T) sessionMap.get(key);
  }

  private void setUpViewPager() {
    adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

      // One slot per page, so repeat calls to getItem for a position return the same fragment
      // instance.
      private Fragment[] fragments = new Fragment[PAGE_COUNT];

      @Override public Fragment getItem(int position) {

        if (fragments[position] != null) return fragments[position];

        switch (position) {
          case PAGE_REGISTRATION:
            // Each page is given indices of other pages it is wired to, taken from the constants
            // above, so reordering the constants rewires the flow without touching these calls.
            fragments[position] = RegistrationFragment.newInstance(
                -1, PAGE_VERIFICATION, PAGE_COMMUNITY_DISPLAY,
                PAGE_REGISTRATION);
            break;
          case PAGE_VERIFICATION:
            fragments[position] = VerificationFragment.newInstance(PAGE_REGISTRATION,
                PAGE_TRANSITION_1,PAGE_COMMUNITY_DISPLAY,PAGE_VERIFICATION);
            break;
          case PAGE_TRANSITION_1:
            // Transition pages get a string resource and the index of the page that follows; for
            // example, the first one leads to PAGE_COMMUNITY_CREATION.
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_account, PAGE_COMMUNITY_CREATION);
            break;
          case PAGE_COMMUNITY_CREATION:
            fragments[position] = CommunityCreationFragment.newInstance(PAGE_TRANSITION_1, PAGE_TRANSITION_2,
                PAGE_COMMUNITY_DISPLAY, 2);
            break;
          case PAGE_TRANSITION_2:
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_network, PAGE_COMMUNITY_DISPLAY);
            break;
          case PAGE_COMMUNITY_DISPLAY:
            fragments[position] = CommunityDisplayFragment.newInstance(PAGE_TRANSITION_2,
                PAGE_PROFILE_CREATION, PAGE_COMMUNITY_DISPLAY, 2);
            break;
          case PAGE_PROFILE_CREATION:
            fragments[position] = ProfileCreationFragment.newInstance(PAGE_COMMUNITY_DISPLAY, PAGE_TRANSITION_3,
                -1 , PAGE_COMMUNITY_DISPLAY, PAGE_COMMUNITY_CREATION);
            break;
          case PAGE_TRANSITION_3:
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_profile, PAGE_INVITATION);
            break;
          case PAGE_INVITATION:
            fragments[position] = InviteFragment.newInstance(PAGE_PROFILE_CREATION,
                -1, PAGE_COMMUNITY_DISPLAY, 4);
            break;
          default:
            // With getCount fixed at PAGE_COUNT, the pager only asks for positions 0 through 8,
            // all of which are handled above.
            return null;
        }
        return fragments[position];
      }

      @Override public int getCount() {
        return PAGE_COUNT;
      }
    };

    // Prevent from swiping
    viewPager.setOnTouchListener((v, event) -> {
      // Returning true consumes every touch event before the ViewPager's own handling sees it.
      return true;
    });

    // A limit equal to the page count keeps every created page fragment alive, so a page keeps its
    // state when the flow jumps away and back.
    viewPager.setOffscreenPageLimit(PAGE_COUNT);
    viewPager.setAdapter(adapter);
  }

  private void processIntent(Intent intent) {
    String url = intent.getStringExtra(EXTRA_URL);

    // An empty URL leaves the pager where it is.
    if (!TextUtils.isEmpty(url)) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        // The verification page is looked up among the fragments the manager currently holds, so
        // nothing happens if it has not been created yet.
        if (fragment instanceof VerificationFragment) {
          VerificationFragment verificationFragment = (VerificationFragment) fragment;
          verificationFragment.onConfirmPreuserEmail(url);
          setPage(PAGE_VERIFICATION);
        }
      }
    }
  }

  @Override public CustomTransition onTransitionIn() {
    // Slides up on entry and down on exit.
    return ActivityTransitions.slideUpEnter();
  }

  @Override public CustomTransition onTransitionOut() {
    return ActivityTransitions.slideDownExit();
  }
}
