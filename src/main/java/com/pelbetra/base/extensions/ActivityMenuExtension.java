/*
 * Builds a bottom-sheet menu of actions for an ActivityGroup and routes taps to a listener.
 * showActivityMenu adds items by menu id, and the sheet's click handler passes the tapped id to
 * onClick, which maps it to one listener method. Which items appear depends on the read flag and
 * on caller-supplied extra items. The class holds no state and cannot be instantiated.
 */
package com.pelbetra.base.extensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.ActivityGroup;

import de.mrapp.android.bottomsheet.BottomSheet;

import java.util.List;

public class ActivityMenuExtension {

  /**
   * A caller-supplied menu entry: key is the menu id reported on tap, and title is a string
   * resource id.
   */
  public static class Item {

    public final int key;

    public final int title;

    public Item(int key, int title) {

      this.key   = key;
      this.title = title;
    }
  }

  /**
   * These ids are matched in onClick. Profile, like, post, comment and reply are never added here,
   * so they reach onClick only as keys of extra items.
   */
  public static final int MENU_ID_DELETE      = 1;
  public static final int MENU_ID_MARK_READ   = 2;
  public static final int MENU_ID_MARK_UNREAD = 3;
  public static final int MENU_ID_PROFILE     = 4;
  public static final int MENU_ID_LIKE        = 5;
  public static final int MENU_ID_POST        = 6;
  public static final int MENU_ID_COMMENT     = 7;
  public static final int MENU_ID_REPLY       = 9;

  public interface OnMenuClickListener {

    void actionActivityDelete(ActivityGroup activity);

    void actionActivityProfile(ActivityGroup activity);

    void actionActivityLike(ActivityGroup activity);

    void actionActivityPost(ActivityGroup activity, boolean press);

    void actionActivityComment(ActivityGroup activity, boolean press);

    void actionActivityReply(ActivityGroup activity, boolean press);

    void actionActivityRead(ActivityGroup activity, boolean value);
  }

  /**
   * Throws so the class is used only through its static methods.
   */
  protected ActivityMenuExtension() {

    throw new AssertionError("Cannot instantiate");
  }

  public static BottomSheet showActivityMenu(Context context, ActivityGroup activity, List<Item> extraItems, OnMenuClickListener onMenuClickListener) {

    @SuppressLint("InflateParams")
    TextView title = (TextView)
      LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);

    title.setText(R.string.menu_extension_activity_title);

    BottomSheet.Builder menuBuilder = new BottomSheet.Builder(context);
    menuBuilder.setCustomTitle(title);

    //noinspection deprecation
    menuBuilder.setItemColor(context.getResources().getColor(R.color.colorText));
    //noinspection deprecation
    menuBuilder.setDividerColor(context.getResources().getColor(R.color.divider_gray));

    menuBuilder.setDimAmount(0.5f);

    menuBuilder.addDivider();

    //  Extra items are only offered while the activity is unread.
    if (activity.read) {
      menuBuilder.addItem(MENU_ID_MARK_UNREAD, R.string.menu_extension_unread);
    } else {
      // Extras are added in list order, ahead of the mark-read item, and an empty list adds none.
      for (Item extraItem : extraItems) {
        menuBuilder.addItem(extraItem.key, extraItem.title);
      }
      menuBuilder.addItem(MENU_ID_MARK_READ, R.string.menu_extension_read);
    }

    //  Delete Activity
    menuBuilder.addItem(MENU_ID_DELETE, R.string.menu_extension_delete);

    // With a null listener no click handler is attached, so taps call nothing here.
    if (onMenuClickListener != null) {
      // value is the id given to addItem, narrowed to int; e.g. tapping delete gives 1 and ends in
      // actionActivityDelete.
      menuBuilder.setOnItemClickListener((parent, view, position, value) -> onClick(((int) value), activity, onMenuClickListener));
    }

    return menuBuilder.create();
  }

  /**
   * Post, comment and reply are always reported with press false, and mark read and unread pass
   * true and false. An id with no case does nothing.
   */
  protected static void onClick(int which, ActivityGroup activity, OnMenuClickListener onMenuClickListener) {

    switch (which) {

      case MENU_ID_DELETE:
        onMenuClickListener.actionActivityDelete(activity);
        break;

      case MENU_ID_MARK_READ:
        onMenuClickListener.actionActivityRead(activity, true);
        break;

      case MENU_ID_MARK_UNREAD:
        onMenuClickListener.actionActivityRead(activity, false);
        break;

      case MENU_ID_PROFILE:
        onMenuClickListener.actionActivityProfile(activity);
        break;

      case MENU_ID_LIKE:
        onMenuClickListener.actionActivityLike(activity);
        break;

      case MENU_ID_POST:
        onMenuClickListener.actionActivityPost(activity, false);
        break;

      case MENU_ID_COMMENT:
        onMenuClickListener.actionActivityComment(activity, false);
        break;

      case MENU_ID_REPLY:
        onMenuClickListener.actionActivityReply(activity, false);
        break;
    }
  }
}
