/*
 * Steps through ten fragment pages in a ViewPager with swiping disabled; pages move the flow by
 * calling setPage and share values through setData and getData, backed by a map this activity
 * owns. An invite or email confirmation link arrives in EXTRA_URL, either with the starting
 * intent, handled when the slug or verification page's view attaches, or through onNewIntent,
 * handled by whichever of those pages exist. Activity results go to every fragment, and the screen
 * needs no signed-in user and runs no account checks.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ActivityInviteFlowBinding;
import com.pelbetra.base.fragments.CFOnboardingFragment;
import com.pelbetra.base.fragments.CommunityDisplayFragment;
import com.pelbetra.base.fragments.FlowCompletedFragment;
import com.pelbetra.base.fragments.ProfileCreationFragment;
import com.pelbetra.base.fragments.RegistrationFragment;
import com.pelbetra.base.fragments.SlugFragment;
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

/**
 * Joining a micro network one was invited to: look it up by its slug (SlugFragment stores the
 * community and its access token), show it, then register, verify the email, create the profile,
 * fill the custom fields and wait for approval, as the closed join flow does.
 */
public class InviteFlowActivity
    extends LanteniaActivity
    implements FlowParent, FragmentViewAttachedListener, ActivityTransitioner {

  /**
   * Also used as the prefix of EXTRA_URL, giving the key InviteFlowActivity.extra_url.
   */
  private static final String TAG = "InviteFlowActivity";

  /**
   * Holds the link URL; the slug and verification pages read it, and it is removed once the
   * verification page has handled it.
   */
  public static final String EXTRA_URL = TAG + ".extra_url";

  /**
   * Page indices must stay 0 to PAGE_COUNT - 1 and match the switch in getItem.
   */
  public static final int PAGE_SLUG = 0;
  public static final int PAGE_COMMUNITY_DISPLAY = 1;
  public static final int PAGE_REGISTRATION = 2;
  public static final int PAGE_VERIFICATION = 3;
  public static final int PAGE_TRANSITION_1 = 4;
  public static final int PAGE_PROFILE_CREATION = 5;
  public static final int PAGE_TRANSITION_2 = 6;
  public static final int PAGE_CF_ONBOARDING = 7;
  public static final int PAGE_TRANSITION_3 = 8;
  public static final int PAGE_APPROVAL = 9;
  /**
   * Sizes the fragment cache and the offscreen limit; a new page needs this raised and a case
   * added in getItem.
   */
  private static final int PAGE_COUNT = 10;

  /**
   * Navigation dots: slug, network, registration, verification, profile.
   */
  private static final int NAV_TOTAL = 5;

  /**
   * Paths of the links this flow is opened with (see RoutingActivity).
   */
  private static final String PATH_PREUSER_CONFIRMATION = "/preusers/confirmation";
  private static final String PATH_INVITE = "/invite";

  protected ActivityInviteFlowBinding binding;

  private FragmentStatePagerAdapter adapter;
  /**
   * Lives only as long as this instance; it is not saved with the instance state, so after
   * recreation only the flow_key set in onCreate is there again.
   */
  private Map<String, Object> sessionMap = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getViewComponent().inject(this);
    binding = ActivityInviteFlowBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Marks the session as the invite flow; fragments read it back through getData.
    setData("flow_key", "invite");
    setUpViewPager();
  }

  @Override
  public boolean shouldAssertLogin() {
    return false;
  }

  @Override
  public void onFragmentViewAttached(Fragment fragment) {
    // Only the fragment on the current page is marked visible.
    fragment.setUserVisibleHint(adapter.getItem(binding.activityInviteFlowViewPager.getCurrentItem()).equals(fragment));
    // A link is handled once the page it concerns has a view.
    if (fragment instanceof SlugFragment) {
      // Runs on every attach of the slug page's view, but processInvite submits only while the
      // pager is on PAGE_SLUG.
      processInvite(getIntent(), (SlugFragment) fragment);
    }
    if (fragment instanceof VerificationFragment) {
      processConfirmation(getIntent(), (VerificationFragment) fragment);
      // With the extra gone, a later attach of either page finds no link and does not handle it
      // again.
      getIntent().removeExtra(EXTRA_URL);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A link that arrives while the flow is open is read from the new intent passed in, not from
    // getIntent, and is offered to whichever of the two pages exist; the extra is not removed
    // here.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SlugFragment) {
        processInvite(intent, (SlugFragment) fragment);
      }
      if (fragment instanceof VerificationFragment) {
        processConfirmation(intent, (VerificationFragment) fragment);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each fragment checks the request code itself.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The flow can only be left from its first page.
    if (binding.activityInviteFlowViewPager.getCurrentItem() == PAGE_SLUG) {
      // On any other page Back does nothing; pages go back only through their own setPage calls.
      super.onBackPressed();
    }
  }

  @Override
  public List<Modal> getModals() {
    // An empty list makes LanteniaActivity.checkModals return at once, so neither the payment wall
    // nor any modal is checked on this screen.
    return Collections.emptyList();
  }

  @Override
  public void setPage(int pos) {
    // Scrolls with animation even though touch paging is disabled.
    binding.activityInviteFlowViewPager.setCurrentItem(pos, true);
  }

  @Override
  public void setData(String key, Object value) {
    sessionMap.put(key, value);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData(String key) {
    // Unchecked cast: a missing key gives null, and a caller expecting the wrong type gets a
    // ClassCastException where the value is used.
    return (T) sessionMap.get(key);
  }

  private void setUpViewPager() {
    adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      // Instances are cached per position; onFragmentViewAttached compares them with equals.
      private Fragment[] fragments = new Fragment[PAGE_COUNT];

      @Override
      public Fragment getItem(int position) {
        // Returning the cached instance keeps the adapter and onFragmentViewAttached working with
        // the same object.
        if (fragments[position] != null) return fragments[position];
        switch (position) {
          case PAGE_SLUG:
            // As in the other cases, the arguments follow the flow: the page before (here -1,
            // none), the page after, NAV_TOTAL and the dot index.
            fragments[position] = SlugFragment.newInstance(-1, PAGE_COMMUNITY_DISPLAY, NAV_TOTAL, 0);
            break;
          case PAGE_COMMUNITY_DISPLAY:
            fragments[position] = CommunityDisplayFragment.newInstance(PAGE_SLUG, PAGE_REGISTRATION, NAV_TOTAL, 1);
            break;
          case PAGE_REGISTRATION:
            fragments[position] = RegistrationFragment.newInstance(PAGE_COMMUNITY_DISPLAY, PAGE_VERIFICATION, NAV_TOTAL, 2);
            break;
          case PAGE_VERIFICATION:
            fragments[position] = VerificationFragment.newInstance(PAGE_REGISTRATION, PAGE_TRANSITION_1, NAV_TOTAL, 3);
            break;
          case PAGE_TRANSITION_1:
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_account, PAGE_PROFILE_CREATION);
            break;
          case PAGE_PROFILE_CREATION:
            // Takes two onward pages, PAGE_TRANSITION_2 and PAGE_CF_ONBOARDING; it stays on dot 4,
            // as do all later pages.
            fragments[position] = ProfileCreationFragment.newInstance(
                PAGE_VERIFICATION, PAGE_TRANSITION_2, PAGE_CF_ONBOARDING, NAV_TOTAL, 4);
            break;
          case PAGE_TRANSITION_2:
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
            break;
          case PAGE_CF_ONBOARDING:
            fragments[position] = CFOnboardingFragment.newInstance(
                PAGE_PROFILE_CREATION, PAGE_TRANSITION_3, NAV_TOTAL, 4);
            break;
          case PAGE_TRANSITION_3:
            fragments[position] = TransitionFragment.newInstance(
                R.string.fragment_transition_creating_your_profile, PAGE_APPROVAL);
            break;
          case PAGE_APPROVAL:
            // -1 as the page after ends the flow here.
            fragments[position] = FlowCompletedFragment.newInstance(PAGE_TRANSITION_2, -1, NAV_TOTAL, 4);
            break;
        }
        return fragments[position];
      }

      @Override
      public int getCount() {
        return PAGE_COUNT;
      }
    };

    // Pages change only through setPage calls made by the fragments.
    binding.activityInviteFlowViewPager.setOnTouchListener((v, e) -> true);
    // Every page is kept alive, so the cached instances stay the ones attached.
    binding.activityInviteFlowViewPager.setOffscreenPageLimit(PAGE_COUNT);
    binding.activityInviteFlowViewPager.setAdapter(adapter);
  }

  /**
   * An email confirmation link hands the link to the verification page and moves there.
   */
  private void processConfirmation(Intent intent, VerificationFragment fragment) {
    String url = intent.getStringExtra(EXTRA_URL);
    // Only the path is compared, so a URL whose path is /preusers/confirmation matches whatever
    // its query; a missing or empty extra or any other path leaves the page untouched.
    if (!TextUtils.isEmpty(url) && PATH_PREUSER_CONFIRMATION.equals(Uri.parse(url).getPath())) {
      fragment.onConfirmPreuserEmail(url);
      setPage(PAGE_VERIFICATION);
    }
  }

  /**
   * An invite link (scheme://slug/invite) looks up the network named by its host, as if the slug
   * had been typed.
   */
  private void processInvite(Intent intent, SlugFragment fragment) {
    String url = intent.getStringExtra(EXTRA_URL);
    if (TextUtils.isEmpty(url)) return;

    Uri uri = Uri.parse(url);
    if (PATH_INVITE.equals(uri.getPath()) && !TextUtils.isEmpty(uri.getHost())
        && binding.activityInviteFlowViewPager.getCurrentItem() == PAGE_SLUG) {
      fragment.submit(uri.getHost());
    }
  }

  @Override
  public CustomTransition onTransitionIn() {
    // LanteniaActivity applies this in onCreate and the exit one in finish as the window
    // animations.
    return ActivityTransitions.slideUpEnter();
  }

  @Override
  public CustomTransition onTransitionOut() {
    return ActivityTransitions.slideDownExit();
  }
}
