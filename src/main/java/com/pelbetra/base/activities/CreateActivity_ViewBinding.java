/*
 * Binds CreateActivity's views and click handlers. The constructor finds each required view under
 * the given root and stores it in the activity's fields, sends clicks on the action and cancel
 * views to create and cancel through debouncing listeners, and collects the cancel, title and
 * action views into navItems in that order. unbind clears those fields and listeners, and a second
 * call throws.
 */
package com.pelbetra.base.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.CreatePickerView;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  private View view7f0a0061;

  private View view7f0a0064;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    this.target = target;

    View view;
    target.createContainer = Utils.findRequiredViewAsType(source, R.id.activity_create_container, "field 'createContainer'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_create_medias_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.activity_create_medias_picker_view, "field 'pickerView'", CreatePickerView.class);
    target.autocompleteRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_create_autocomplete_recycler_view, "field 'autocompleteRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_create_action, "method 'create'");
    // Kept so unbind can later remove the click listener.
    view7f0a0061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_create_cancel, "method 'cancel'");
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The order matches the @BindViews list, so navItems holds cancel, then title, then action.
    target.navItems = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_create_cancel, "field 'navItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_create_title, "field 'navItems'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_create_action, "field 'navItems'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createContainer = null;
    target.recyclerView = null;
    target.pickerView = null;
    target.autocompleteRecycleView = null;
    target.navItems = null;

    view7f0a0061.setOnClickListener(null);
    view7f0a0061 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
  }
}
