/*
 * Looks up the four child views of UserDirectMessagingSettingsView by id, checks each one's type
 * and stores it in the matching field; unbind sets them all back to null. Unlike the bio field
 * binding, it installs no click listeners, because the view wires its own handlers in setUp.
 */
package com.pelbetra.base.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class UserDirectMessagingSettingsView_ViewBinding implements Unbinder {
    private UserDirectMessagingSettingsView target;

    public UserDirectMessagingSettingsView_ViewBinding(UserDirectMessagingSettingsView target) {
        this(target, target);
    }

    public UserDirectMessagingSettingsView_ViewBinding(UserDirectMessagingSettingsView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view is not of the
        // expected class, and the message names the affected field.
        target.icon = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_icon, "field 'icon'", AppCompatImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_name, "field 'name'", AppCompatTextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_username, "field 'username'", AppCompatTextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.view_user_direct_messaging_settings_info, "field 'info'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        UserDirectMessagingSettingsView target = this.target;
        // Unbinding twice throws; the target reference is cleared before the fields, so any later
        // call sees the bindings as already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.username = null;
        target.info = null;
    }
}
