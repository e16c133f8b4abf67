/*
 * Adapts a User to the chip library's ChipInterface, so a chip takes its id, avatar, label and
 * info line from the wrapped user.
 */
package com.pelbetra.base.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.pchmn.materialchips.model.ChipInterface;
import com.pelbetra.base.models.User;

/**
 * A picked user shown as a chip: the user's icon, name and @username, found by the user's id.
 */
public class UserChip implements ChipInterface {

    private final User user;

    public UserChip(User user) {
        this.user = user;
    }

    @Override
    public Object getId() {
        return user.getId();
    }

    @Override
    public Uri getAvatarUri() {
        String icon = user.getSquareIcon();
        // A null or empty icon gives a null URI instead of a parsed one. No drawable is supplied
        // either, so such a chip gets no picture from this class.
        return TextUtils.isEmpty(icon) ? null : Uri.parse(icon);
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public String getLabel() {
        return user.getName();
    }

    @Override
    public String getInfo() {
        return user.getUsernameDisplay();
    }
}
