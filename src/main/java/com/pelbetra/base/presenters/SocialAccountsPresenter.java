/*
 * Loads the signed-in user once when a view attaches and keeps it as the baseline for edits. On
 * save, four social handles are compared with that stored user and only the changed ones are sent
 * to the users service. A save with no changes reports completion at once. Otherwise a successful
 * update logs a "profile_edited" analytics event naming the changed fields and then tells the
 * view. updateUser reads the stored user, so the load started in onViewAttached must have
 * delivered a user first.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SocialAccountsContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SocialAccountsPresenter extends BasePresenter<SocialAccountsContract.View>
        implements SocialAccountsContract.Presenter {

    private final UsersService usersService;
    /**
     * Set by the first user emitted after attach and read by updateUser to decide which fields
     * changed.
     */
    private User user;

    @Inject
    public SocialAccountsPresenter(UsersService usersService,
                                   AnalyticsService analyticsService) {

        this.usersService = usersService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void onViewAttached(SocialAccountsContract.View view) {
        super.onViewAttached(view);

        // take(1) keeps only the first emission, so later emissions from getMe never replace the
        // stored baseline.
        addDisposable(usersService.getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(u -> {
                    user = u;
                    view.onUserLoaded(u);
                }, view::onError));
        }

    @Override
    public void updateUser(String instagram, String twitter, String facebook, String linkedin) {
        Map<String, Object> request = new HashMap<>();
        Map<String, Object> logMap = new HashMap<>();
        ArrayList<String> fields = new ArrayList<>();

        // Each argument must be non-null, since equals is called on it. If only twitter differs,
        // request holds just "twitter" and fields is ["twitter"].
        if (!instagram.equals(user.getInstagram())) {
            request.put("instagram", instagram);
            fields.add("instagram");
        }
        
        if (!twitter.equals(user.getTwitter())) {
            request.put("twitter", twitter);
            fields.add("twitter");
        }
                
        if (!facebook.equals(user.getFacebook())) {
            request.put("facebook", facebook);
            fields.add("facebook");
        }

        if (!linkedin.equals(user.getLinkedin())) {
            request.put("linkedin", linkedin);
            fields.add("linkedin");
        }

        // Nothing changed, so there is no network call and no analytics event, but the view still
        // gets its completion callback.
        if (request.isEmpty()) {
            view.onSaveComplete();
            return;
        }

        logMap.put("field", fields);

        addDisposable(usersService.updateUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(u -> analyticsService.logEvent("profile_edited", logMap).subscribe())
                .doOnNext(u -> view.onSaveComplete())
                .subscribe(User.stream,view::onError));
    }
}
