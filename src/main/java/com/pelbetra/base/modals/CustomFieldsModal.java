/*
 * Checks with the server whether the user's custom fields are valid. The shared cache holds the
 * answer for every instance. canShow maps the list of invalid fields to a yes or no, and show
 * drops the cached answer and opens the recapture screen.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.rx.CacheObservable;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

/**
 * Asks the user to fill in the community's custom fields when the server reports any of the user's
 * values as missing or invalid.
 */
public class CustomFieldsModal extends Modal {

    /**
     * Shared across all instances; cleared after a recapture save or an account switch, and in
     * show(), so the next canShow() asks the server again.
     */
    public static CacheObservable<Pair<Modal, Boolean>> cache =
            new CacheObservable<>(180);

    public CustomFieldsModal(Context context) {
        super(context);
    }

    public CustomFieldsModal(Context context, AppComponent component) {
        super(context, component);
    }

    public void show() {
        // Dropped first, so that when the user returns, canShow asks the server again instead of
        // reusing the old answer.
        cache.clear();
        context.startActivity(IntentFactory.recaptureCustomFields(context));
    }

    /**
     * Emits true when the server's validation of the user's custom fields names any field.
     */
    public Observable<Pair<Modal, Boolean>> canShow() {
        // wrap serves the cached pair while it holds one. An empty list of invalid fields gives
        // false, and any named field gives true.
        return cache.wrap(component.usersService().validateCustomFields()
                .toObservable()
                .map(invalidFields -> new Pair<>(this, !invalidFields.isEmpty())));
    }
}
