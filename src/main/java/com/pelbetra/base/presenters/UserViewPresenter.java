/*
 * Keeps an injected UsersService in a final field and adds nothing else; attaching, detaching and
 * every other presenter call are BasePresenter's.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.BaseView;

import javax.inject.Inject;

/**
 * Presenter for the user screen host; it offers only what BasePresenter does.
 */
public class UserViewPresenter extends BasePresenter<BaseView> implements UserViewContract.Presenter {

  private final UsersService usersService;

  @Inject
  public UserViewPresenter(UsersService usersService) {
    this.usersService = usersService;
  }
}
