/*
 * Connects a ConversationsFragment to its layout. The constructor finds the swipe-refresh,
 * zero-state and title views by id, casts them to the declared types and stores them on the
 * fragment. It then routes the three toolbar buttons' clicks to onBack, onInboxOptions and
 * onCreateChat. unbind clears those fields and listeners and may run only once.
 */
package com.pelbetra.base.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.ZeroStateLayout;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  /**
   * The button views are held only so unbind can remove their listeners; the fragment has no
   * fields for them.
   */
  private View btnLeftView;
  private View btnCenterView;
  private View btnRightView;

  @UiThread
  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.fragment_conversations_zero_state_layout, "field 'zeroStateLayout'", ZeroStateLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_toolbar_title, "field 'title'", TextView.class);
    // The same local variable is reused for each button. The description names the handler, so a
    // missing view fails with a message that points to it.
    view = Utils.findRequiredView(source, R.id.fragment_conversation_toolbar_btn_left, "method 'onBack'");
    btnLeftView = view;
    // Debounced so a rapid double tap on a toolbar button does not, for example, open the inbox
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_conversation_toolbar_btn_center, "method 'onInboxOptions'");
    btnCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInboxOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_conversation_toolbar_btn_right, "method 'onCreateChat'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationsFragment target = this.target;
    // A second unbind throws here instead of reaching the listener calls on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.zeroStateLayout = null;
    target.title = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnCenterView.setOnClickListener(null);
    btnCenterView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
