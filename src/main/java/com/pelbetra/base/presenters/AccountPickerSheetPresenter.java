/*
 * Backs the account picker sheet. It loads the users from getMyUsers, pairs each with its
 * community and hands the list to the view. It switches the active account by saving the chosen
 * user's id, and passes community lookups through to CommunitiesService.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.AccountPickerSheetContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountPickerSheetPresenter extends BasePresenter<AccountPickerSheetContract.View> implements AccountPickerSheetContract.Presenter {

    private final AccountsService accountsService;
    private final CommunitiesService communitiesService;
    private final UsersService usersService;

    @Inject
    public AccountPickerSheetPresenter(AccountsService accountsService, CommunitiesService communitiesService, UsersService usersService) {
        this.accountsService = accountsService;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void getUsers() {

        // take(1) uses only the first emitted list and then completes, so later emissions from the
        // users stream are not shown. addDisposable keeps the subscription with the base
        // presenter.
        addDisposable(usersService.getMyUsers()
                .take(1)
                .map(users -> {
                    List<Pair<User, Community>> result = new ArrayList<>();

                    for (User user : users) {
                        // findById runs on the io scheduler chosen by subscribeOn, off the main
                        // thread, and the view receives the pairs on the main thread. An empty
                        // user list displays an empty list.
                        result.add(new Pair<>(user, communitiesService.findById(user.getCommunityId())));
                    }

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        view::displayPairs,
                        view::onError
                ));
    }

    @Override
    public void setCurrentUser(User user) { accountsService.setUserId(user.getId()); }

    @Override
    public Community getCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public Community getRootCommunity() { return communitiesService.getRootCommunity(); }
}
