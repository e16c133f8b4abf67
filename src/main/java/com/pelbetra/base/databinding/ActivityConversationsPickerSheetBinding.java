/*
 * Gives typed access to the activity_conversations_picker_sheet layout, a LinearLayout root with
 * three required AppCompatTextView descendants for archive, close and inbox. inflate builds the
 * tree and hands it to bind. bind looks them up in that order and either returns a binding holding
 * all three or throws naming the first absent ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ActivityConversationsPickerSheetBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView activityConversationsPickerSheetArchive;

  @NonNull
  public final AppCompatTextView activityConversationsPickerSheetClose;

  @NonNull
  public final AppCompatTextView activityConversationsPickerSheetInbox;

  /**
   * Reached only from bind once all three views were found, so none of the stored references can
   * be null.
   */
  private ActivityConversationsPickerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView activityConversationsPickerSheetArchive,
      @NonNull AppCompatTextView activityConversationsPickerSheetClose,
      @NonNull AppCompatTextView activityConversationsPickerSheetInbox) {
    this.rootView = rootView;
    this.activityConversationsPickerSheetArchive = activityConversationsPickerSheetArchive;
    this.activityConversationsPickerSheetClose = activityConversationsPickerSheetClose;
    this.activityConversationsPickerSheetInbox = activityConversationsPickerSheetInbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsPickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is attached afterwards with
   * addView, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityConversationsPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversations_picker_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsPickerSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, if
      // both archive and inbox are absent, the error names the archive ID.
      id = R.id.activity_conversations_picker_sheet_archive;
      AppCompatTextView activityConversationsPickerSheetArchive = rootView.findViewById(id);
      if (activityConversationsPickerSheetArchive == null) {
        break missingId;
      }

      id = R.id.activity_conversations_picker_sheet_close;
      AppCompatTextView activityConversationsPickerSheetClose = rootView.findViewById(id);
      if (activityConversationsPickerSheetClose == null) {
        break missingId;
      }

      id = R.id.activity_conversations_picker_sheet_inbox;
      AppCompatTextView activityConversationsPickerSheetInbox = rootView.findViewById(id);
      if (activityConversationsPickerSheetInbox == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast to LinearLayout is the last check that
      // can fail.
      return new ActivityConversationsPickerSheetBinding((LinearLayout) rootView,
          activityConversationsPickerSheetArchive, activityConversationsPickerSheetClose,
          activityConversationsPickerSheetInbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
