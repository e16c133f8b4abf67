/*
 * Common base for presenters. It holds the attached view and collects Rx subscriptions in one
 * CompositeDisposable, which is cleared when the view is destroyed. It also offers analytics
 * logging and permission checks through two field-injected services. If injection has not run,
 * logging does nothing and canAccess returns false.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.views.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public abstract class BasePresenter<V extends BaseView> implements LanteniaPresenter<V> {

    protected V view;
    /**
     * clear, unlike dispose, leaves the composite usable, so disposables added after
     * onViewDestroyed are still accepted and tracked.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Inject public PermissionsService permissionsService;
    @Inject public AnalyticsService analyticsService;

    @Override
    public void onViewAttached(V view) {
        // The view reference is kept after onViewDestroyed; only subscriptions are cleared.
        this.view = view;
    }

    @Override
    public void onViewDestroyed() {
        clearDisposables();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void removeSubscription(Disposable disposable) { disposables.remove(disposable); }

    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void logEvent(String event) {
        if (analyticsService != null) {
            // The subscription is tracked so it is disposed together with the others when the view
            // is destroyed.
            addDisposable(analyticsService.logEvent(event).subscribe());
        }
    }

    @Override
    public void logEvent(String event, Map<String, Object> parameters) {
        if (analyticsService != null) {
            addDisposable(analyticsService.logEvent(event, parameters).subscribe());
        }
    }

    @Override
    public boolean canAccess(String permission, HRN resource, Object subject) {
        if (permissionsService != null) {
            return permissionsService.can(permission, resource, subject);
        }
        return false;
    }
}
