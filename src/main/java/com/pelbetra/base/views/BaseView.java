package com.pelbetra.base.views;

/**
 * Shared callbacks a view offers to its presenter for errors and short messages.
 */
public interface BaseView {

  void onError(Throwable error);

  void showToast(String msg);

  /**
   * Takes a string resource id rather than text.
   */
  void showToast(int msgRes);
}
