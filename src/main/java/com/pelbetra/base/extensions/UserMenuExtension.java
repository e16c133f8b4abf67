/*
 * Builds a bottom-sheet menu for a User with block or unblock and report items, and routes the
 * tapped item's id through onClick to the listener. For the current user only the title and
 * divider are added.
 */
package com.pelbetra.base.extensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.User;

import de.mrapp.android.bottomsheet.BottomSheet;

public class UserMenuExtension {

  /**
   * These private ids pair the items added in showUserMenu with the cases in onClick.
   */
  private static final int MENU_ID_BLOCK   = 1;
  private static final int MENU_ID_UNBLOCK = 2;
  private static final int MENU_ID_REPORT  = 3;

  public interface OnMenuClickListener {

    void report(User user);

    void block(User user);

    void unblock(User user);
  }

  protected UserMenuExtension() {

    throw new AssertionError("Cannot instantiate");
  }

  public static BottomSheet showUserMenu(Context context, User user, boolean isCurrentUser, OnMenuClickListener onMenuClickListener) {

    @SuppressLint("InflateParams")
    TextView title = (TextView)
      LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);

    title.setText(context.getString(R.string.menu_extension_user_title, user.getName()));

    BottomSheet.Builder menuBuilder = new BottomSheet.Builder(context);
    menuBuilder.setCustomTitle(title);

    //noinspection deprecation
    menuBuilder.setItemColor(context.getResources().getColor(R.color.colorText));
    //noinspection deprecation
    menuBuilder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
    menuBuilder.setDimAmount(0.5f);

    menuBuilder.addDivider();

    // The user's own profile gets no actions.
    if (!isCurrentUser) {

      // The blocked state picks one of two items, so block and unblock never appear together.
      if (user.isBlocked()) {

        menuBuilder.addItem(MENU_ID_UNBLOCK, context.getString(R.string.menu_extension_unblock));
      } else {

        menuBuilder.addItem(MENU_ID_BLOCK, context.getString(R.string.menu_extension_block));
      }
      menuBuilder.addItem(MENU_ID_REPORT, context.getString(R.string.menu_extension_report));
    }

    // Attached even when the listener is null, because onClick guards against that instead.
    menuBuilder.setOnItemClickListener((parent, view, position, value) -> onClick(((int) value), user, onMenuClickListener));

    return menuBuilder.create();
  }

  /**
   * value cast to int selects the action; e.g. 3 reports the user, and an unknown id does nothing.
   */
  protected static void onClick(int which, User user, OnMenuClickListener onMenuClickListener) {

    // A null listener makes every tap a no-op.
    if (onMenuClickListener == null) return;

    switch (which) {

      case MENU_ID_BLOCK:
        onMenuClickListener.block(user);
        break;

      case MENU_ID_UNBLOCK:
        onMenuClickListener.unblock(user);
        break;

      case MENU_ID_REPORT:
        onMenuClickListener.report(user);
        break;
    }
  }
}
