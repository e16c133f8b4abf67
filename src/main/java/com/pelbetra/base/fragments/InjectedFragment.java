/*
 * Base fragment that holds a presenter injected by subclasses and tells that presenter when the
 * fragment's lifecycle reaches a chosen terminal event. It owns a disposable bag that subclasses
 * fill and that onDestroy empties. It reaches app-wide components through the host activity's
 * application and turns errors into toasts through ResponseError.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;

import androidx.annotation.StringRes;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.HoneyToast;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class InjectedFragment<P extends LanteniaPresenter> extends RxFragment implements BaseView {

    /**
     * Filled by field injection in subclasses (InviteFragment in onViewCreated, LikesFragment in
     * onCreateView), so it is null until then. The subscription in onCreate only reads it when the
     * terminal event fires, so injecting after onCreate works.
     */
    @Inject
    P presenter;

    /**
     * Holds subscriptions added through addDisposable. clear() disposes them but leaves the
     * container usable, so clearDisposables can be followed by new additions.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tells the presenter once the lifecycle reaches getTerminalEvent(). Subclasses can
        // override that event to end the presenter earlier than DESTROY. The subscription lives as
        // long as the fragment's own lifecycle, so it stays out of the disposables subclasses clear.
        lifecycle()
                .filter(event -> event.equals(getTerminalEvent()))
                .subscribe(end -> presenter.onViewDestroyed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the bag here stops pending subscriptions from calling back into a destroyed
        // fragment.
        compositeDisposable.clear();
    }

    protected ViewComponent getViewComponent() {
        return getPotatoApplication().getViewComponent();
    }

    protected AppComponent getAppComponent() {
        return getPotatoApplication().getAppComponent();
    }

    public BasePotatoApplication getPotatoApplication() {
        // Requires an attached fragment, since getActivity() is null otherwise, and an application
        // of type BasePotatoApplication; if either fails, this line throws.
        return (BasePotatoApplication)getActivity().getApplication();
    }

    public Community getCurrentCommunity() {
        return getAppComponent().communitiesService().getCurrentCommunityBlocking();
    }

    public User getCurrentUser() {
        return getAppComponent().usersService().getCurrentUserBlocking();
    }

    @Override
    public void showToast(String msg) {
        // Skips the toast when the fragment is detached, for example when an error arrives after
        // the screen has closed.
        if (getContext() != null) {
            HoneyToast.makeText(this, msg).show();
        }
    }

    @Override
    public void showToast(@StringRes int res) {
        if (getContext() != null) {
            HoneyToast.makeText(this, res).show();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Only the first message that ResponseError.parse yields for the error is shown.
        showToast(ResponseError.parse(error).first());
    }

    protected void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    protected void clearDisposables() {
        compositeDisposable.clear();
    }

    /**
     * The filter in onCreate calls this again for every lifecycle event, so whatever this returns
     * picks the single event that triggers onViewDestroyed.
     */
    protected FragmentEvent getTerminalEvent() {
        return FragmentEvent.DESTROY;
    }
}
