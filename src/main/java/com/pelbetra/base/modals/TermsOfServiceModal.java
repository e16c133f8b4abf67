/*
 * Decides whether the terms-of-service screen is due by zipping the current user with the current
 * terms. It emits a pair of this modal and a flag that is true when the terms id differs from the
 * user's stored terms id. Results go through a static cache shared by every instance, and show()
 * clears that cache before starting the terms screen.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.rx.CacheObservable;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

public class TermsOfServiceModal extends Modal {

    /**
     * Static, so all instances share one cache and clearing it in any instance affects the others.
     */
    public static CacheObservable<Pair<Modal, Boolean>> cache =
            new CacheObservable<>(180);

    public TermsOfServiceModal(Context context) {
        super(context);
    }

    public TermsOfServiceModal(Context context, AppComponent component) {
        super(context, component);
    }

    public void show() {
        cache.clear();
        context.startActivity(IntentFactory.terms(context, false));
    }

    public Observable<Pair<Modal, Boolean>> canShow() {
        // zip waits for one item from each source; if either source fails or completes empty, no
        // pair is emitted.
        return cache.wrap(Observable.zip(
                component.usersService().getMeFlowable(true).toObservable(),
                component.clientService().getTermsOfService(),
                (user, terms) -> new Pair<>(this, !terms.id.equals(user.getTermsOfServiceId()))));

    }
}
