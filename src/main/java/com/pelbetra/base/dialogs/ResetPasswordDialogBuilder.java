/*
 * Shows a reset-password confirmation and exposes the choice as an Observable that emits one
 * placeholder item and completes when OK is tapped. The dialog opens anew for each subscription.
 */
package com.pelbetra.base.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.Irrelevant;

import io.reactivex.Observable;

public class ResetPasswordDialogBuilder {

  private Context context;

  public ResetPasswordDialogBuilder(Context context) {

    this.context = context;
  }

  public Observable<Object> build() {

    return Observable.create(subscriber -> {

      new AlertDialog.Builder(this.context)
        .setTitle(R.string.reset_password)
        .setMessage(R.string.reset_password_message)
        .setPositiveButton(R.string.okay, ((dialog, which) -> {

          subscriber.onNext(Irrelevant.INSTANCE);
          subscriber.onComplete();
        }))
        .setNegativeButton(R.string.menu_extension_cancel, null)
        .show();
    });
  }
}
