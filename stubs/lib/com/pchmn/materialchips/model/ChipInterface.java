/*
 * Stand-in for MaterialChipsInput's ChipInterface (com.github.pchmn:MaterialChipsInput is
 * served by no registry): what a chip shows (avatar, label, info) and the id it is found by.
 */
package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ChipInterface {
    Object getId();

    Uri getAvatarUri();

    Drawable getAvatarDrawable();

    String getLabel();

    String getInfo();
}
