/*
 * Shows a full-screen account-actions screen that hosts a welcome fragment under a navigation bar
 * whose title depends on the root community's network type. onCreate inflates the layout, binds
 * views, injects the presenter, attaches itself to the presenter, then builds the nav bar from the
 * presenter's root community. The fragment is added only on a fresh start. Entry and exit use
 * slide-up and slide-down transitions, and the screen reports no modals.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.AccountActionsContract;
import com.pelbetra.base.fragments.WelcomeFragment;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.Collections;
import java.util.List;

public class AccountActionsActivity extends InjectedActivity<AccountActionsContract.Presenter>
  implements AccountActionsContract.View, ActivityTransitioner
{
  @BindView(R.id.activity_account_actions_nav) protected HoneyNavigationView navBar;
  @BindView(R.id.activity_account_actions_container) protected FrameLayout container;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks the annotated views up in it.
    // Injection must come before onViewAttached and setUpView, since both read the presenter field
    // that injection fills.
    setContentView(R.layout.activity_account_actions);
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    setUpView();
    if (savedInstanceState == null) {
      setUpWelcomeFragment();
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<Modal> getModals()
  {
    return Collections.EMPTY_LIST;
  }

  private void setUpView()
  {
    String title;
    Community community = presenter.getRootCommunity();
    // MULTI and CLOSED get their own titles; OPEN and any other network type fall through to the
    // open title.
    switch (community.getNetworkType()) {
      case MULTI:
        title = getString(R.string.activity_account_actions_title_multi);
        break;
      case CLOSED:
        title = getString(R.string.activity_account_actions_title_closed);
        break;
      case OPEN:
      default:
        title = getString(R.string.activity_account_actions_title_open);
        break;
    }
    navBar.setTitle(community.getAccentColor(), title);
    // The close icon simply finishes the activity.
    navBar.setIcon(R.drawable.ic_close_light, view -> finish());
  }

  private void setUpWelcomeFragment()
  {
    // The fragment is added only on a fresh create; after a configuration change the saved
    // fragment state is restored instead.
    getSupportFragmentManager().beginTransaction()
      .add(container.getId(), WelcomeFragment.newInstance(true))
      .commit();
  }

  @Override
  public CustomTransition onTransitionIn()
  {
    return ActivityTransitions.slideUpEnter();
  }

  @Override
  public CustomTransition onTransitionOut()
  {
    return ActivityTransitions.slideDownExit();
  }
}
