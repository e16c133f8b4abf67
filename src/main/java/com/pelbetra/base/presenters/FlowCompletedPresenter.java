/*
 * Chooses the texts and the entry decision for the screen that ends a join or invite flow. The
 * caller sets the flow type and the preapproved flag first. Every getter then picks one string
 * resource from three things: the flow type, the preapproved flag for the closed and invite flows,
 * and whether the device already holds more than one user. Unknown flow types give an empty
 * string, or false from canEnter. Some info strings are formatted with data read from the root
 * community through the communities service.
 */
package com.pelbetra.base.presenters;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.FlowCompletedContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import javax.inject.Inject;

public class FlowCompletedPresenter
    extends BasePresenter<FlowCompletedContract.View> implements FlowCompletedContract.Presenter {

  private final CommunitiesService communitiesService;
  private final UsersService usersService;

  /**
   * Starts as the empty string, which every switch below treats as an unknown flow. A null value
   * here would instead make those switches throw a NullPointerException.
   */
  private String flowType = "";
  /**
   * Read only in the join_closed and invite branches; join_open ignores it in every getter.
   */
  private boolean preapproved;

  @Inject
  public FlowCompletedPresenter(
      CommunitiesService communitiesService,
      UsersService usersService) {
    this.communitiesService = communitiesService;
    this.usersService = usersService;
  }

  @Override
  public void onViewAttached(FlowCompletedContract.View view) {
    super.onViewAttached(view);
  }

  @Override
  public void setFlowType(String flowType) {
    // Input that TextUtils reports as empty is stored as the empty string, so the switches see it
    // as an unknown flow rather than matching a case.
    this.flowType = TextUtils.isEmpty(flowType) ? "" : flowType;
  }

  @Override
  public void setPreapproved(boolean preapproved) {
    this.preapproved = preapproved;
  }

  @Override
  public String getNavTitle(Context context) {
    // Every getter follows the same three-level choice: flow type, then the preapproved flag for
    // join_closed and invite, then isAddingUser. For example, join_closed with preapproved true
    // and two users on the device returns the closed_add_preapproved string.
    switch (flowType) {
      case "join_open":
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_open_add_nav)
            : context.getString(R.string.fragment_flow_completed_open_new_nav);

      case "join_closed":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_nav)
              : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_nav);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_nav)
            : context.getString(R.string.fragment_flow_completed_closed_new_nav);

      case "invite":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_nav)
              : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_nav);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_nav)
            : context.getString(R.string.fragment_flow_completed_multi_new_nav);
    }

    // Reached for any flow type other than the three cases, including the empty default.
    return "";
  }

  @Override
  public String getHeader(Context context) {
    switch (flowType) {
      case "join_open":
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_open_add_title)
            : context.getString(R.string.fragment_flow_completed_open_new_title);

      case "join_closed":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_title)
              : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_title);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_title)
            : context.getString(R.string.fragment_flow_completed_closed_new_title);

      case "invite":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_title)
              : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_title);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_title)
            : context.getString(R.string.fragment_flow_completed_multi_new_title);
    }

    return "";
  }

  @Override
  public String getInfo(Context context) {
    switch (flowType) {
      case "join_open":
        // Only the new-user text for an open join takes a format argument, the root community's
        // name; the add-user variant takes none.
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_open_add_info)
            : context.getString(R.string.fragment_flow_completed_open_new_info, getRootCommunity().getName());

      case "join_closed":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_info)
              : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_info);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_info)
            : context.getString(R.string.fragment_flow_completed_closed_new_info);

      case "invite":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_info)
              : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_info);
        }

        // Both non-preapproved invite texts are formatted with the micro-community name, which is
        // looked up again on every call.
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_info, getMicroCommunityName(context))
            : context.getString(R.string.fragment_flow_completed_multi_new_info, getMicroCommunityName(context));
    }

    return "";
  }

  @Override
  public String getFooter(Context context) {
    switch (flowType) {
      case "join_open":
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_open_add_detail)
            : context.getString(R.string.fragment_flow_completed_open_new_detail);

      case "join_closed":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_detail)
              : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_detail);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_detail)
            : context.getString(R.string.fragment_flow_completed_closed_new_detail);

      case "invite":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_detail)
              : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_detail);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_detail)
            : context.getString(R.string.fragment_flow_completed_multi_new_detail);
    }

    return "";
  }

  @Override
  public String getAction(Context context) {
    switch (flowType) {
      case "join_open":
        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_open_add_action)
            : context.getString(R.string.fragment_flow_completed_open_new_action);

      case "join_closed":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_closed_add_preapproved_action)
              : context.getString(R.string.fragment_flow_completed_closed_new_preapproved_action);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_closed_add_action)
            : context.getString(R.string.fragment_flow_completed_closed_new_action);

      case "invite":
        if (isPreapproved()) {
          return isAddingUser()
              ? context.getString(R.string.fragment_flow_completed_multi_add_preapproved_action)
              : context.getString(R.string.fragment_flow_completed_multi_new_preapproved_action);
        }

        return isAddingUser()
            ? context.getString(R.string.fragment_flow_completed_multi_add_action)
            : context.getString(R.string.fragment_flow_completed_multi_new_action);
    }

    return "";
  }

  @Override
  public boolean canEnter() {
    // Open joins may always enter. Closed joins and invites may enter only when preapproved, so an
    // invite with preapproved false returns false.
    switch (flowType) {
      case "join_open":
        return true;

      case "join_closed":
      case "invite":
        return isPreapproved();
    }

    // Any other flow type, including the empty default, may not enter.
    return false;
  }

  @Override
  public Community getRootCommunity() {
    return communitiesService.getRootCommunity();
  }

  private boolean isAddingUser() {
    // Blocks the calling thread until getMyUsers emits its first list, and every getter call
    // repeats this wait. More than one user counts as adding a user, so a list of one user, or an
    // empty list, gives false.
    return usersService.getMyUsers().blockingFirst().size() > 1;
  }

  private boolean isPreapproved() {
    return preapproved;
  }

  private String getMicroCommunityName(Context context) {
    // Reads the root community's micro_community_name translation for the locale in the context's
    // current configuration.
    return getRootCommunity().getTranslation("micro_community_name", context.getResources().getConfiguration().locale);
  }
}
