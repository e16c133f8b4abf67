/*
 * The empty @Inject constructor lets the injector create it without dependencies.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.LicensesContract;
import com.pelbetra.base.views.BaseView;

import javax.inject.Inject;

/**
 * Presenter for the licenses screen; it offers only what BasePresenter does.
 */
public class LicensesPresenter extends BasePresenter<BaseView> implements LicensesContract.Presenter {

  @Inject
  public LicensesPresenter() {
  }
}
