/*
 * Builds the edit-profile button by inflating its layout into itself and filling the icon and
 * label from resources. It keeps no state after construction.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ViewUserEditButtonBinding;

/**
 * "Edit profile" button of the user header, shown on the current user's own profile.
 */
public class UserEditButtonView extends RelativeLayout {

    public UserEditButtonView(Context context) {
        this(context, null);
    }

    public UserEditButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEditButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout as a child of this view. The two shorter
        // constructors pass null attributes and style 0 down to here, so every path inflates
        // exactly once.
        ViewUserEditButtonBinding binding = ViewUserEditButtonBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewUserEditButtonIcon.setImageResource(R.drawable.ic_edit);
        binding.viewUserEditButtonText.setText(R.string.view_user_edit_button_text);
    }
}
