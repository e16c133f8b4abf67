/*
 * Post composer screen: a header with title, body and autocomplete sits above a list of picked
 * media files, under a top bar tinted with the cached community's accent color. On create,
 * CreateIntentManager parses the launching intent and calls back with shared text, a media stream
 * or an empty result; the presenter processes the media, and the files reach the adapter through
 * onFilesProcessed. A post needs at least one file or a non-empty body, is handed to the
 * presenter, and the screen then closes. Create and cancel first disable the nav items, so a
 * second tap cannot act twice, and re-enable them when the attempt is dropped.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.adapters.CreateAdapter;
import com.pelbetra.base.adapters.delegates.AbstractCreateDelegate;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.CreateIntentManager;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CreateHeaderView;
import com.pelbetra.base.views.CreatePickerView;
import com.pelbetra.base.views.touchhelpers.CreateDragCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CreateActivity extends InjectedActivity<CreateContract.Presenter> implements CreateContract.View,
        AbstractCreateDelegate.Listener, CreateIntentManager.Listener, CreatePickerView.Listener,
        ActivityTransitioner {

    private static final String TAG = "create_activity_tag";

    public static final String EXTRA_POST_TYPE = TAG + ".post_type";
    public static final String EXTRA_GROUP_ID = TAG + ".group_id";

    @Inject
    protected AutocompletePresenter autocompletePresenter;

    @BindView(R.id.activity_create_container)
    protected Toolbar createContainer;

    @BindView(R.id.activity_create_medias_picker_view)
    protected CreatePickerView pickerView;

    @BindView(R.id.activity_create_medias_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.activity_create_autocomplete_recycler_view)
    protected RecyclerView autocompleteRecycleView;

    @BindViews({R.id.activity_create_cancel,
            R.id.activity_create_title,
            R.id.activity_create_action})
    protected TextView[] navItems;

    protected CreateAdapter createAdapter;

    protected CreateHeaderView headerView;

    /**
     * Parses the launching intent and starts capture; it is also where the group id and gallery
     * type used later come from.
     */
    protected CreateIntentManager intentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        // Runs after injection and presenter attach, because the top bar and header read the
        // cached community and user from the presenter.
        setUpTopBar();
        setUpHeaderView();
        // setUpRecycler hands headerView to the adapter, so setUpHeaderView has to run first.
        setUpRecycler();
        setUpPickerBar();

        intentManager = new CreateIntentManager(getIntent(), this);
        // The manager can call back parsedTextIntent, parsedMediaIntent or
        // parsedEmptyExternalIntent, which use the header and presenter prepared above.
        intentManager.checkAction(this);
        String groupId = intentManager.getGroupId();
        // A group is loaded only when the intent carries one; the result arrives at onGroupLoaded
        // or onGroupLoadedError.
        if (!TextUtils.isEmpty(groupId)) {
            presenter.loadGroup(groupId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result that the presenter does not take closes the composer; results the
        // presenter handles, and results that are not cancelled, go on to the superclass.
        if (!presenter.captureOnActivityResult(requestCode, resultCode, data)
                && resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission helper is given the request code before normal dispatch.
        ReadExternalStoragePermission.onRequestPermissionsResult(requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back runs the same discard check as the cancel item.
        cancel();
    }

    @OnClick(R.id.activity_create_action)
    public void create() {
        setNavItemsEnabled(false);
        String postTitle = headerView.getTitle();
        String postBody = headerView.getBody();
        List<File> files = createAdapter.getPostableItems();
        // A title alone is not enough: with a title, an empty body and no files, the toast is
        // shown and the nav items are enabled again.
        if (ListUtils.notEmpty(files) || !TextUtils.isEmpty(postBody)) {
            presenter.createPost(postTitle, postBody, intentManager.getGroupId(), files);
            // Finishes right away, without waiting for a posting result.
            finish();
        } else {
            showToast(R.string.activity_create_validation_cant_post);
            setNavItemsEnabled(true);
        }
    }

    @OnClick(R.id.activity_create_cancel)
    public void cancel() {
        setNavItemsEnabled(false);
        String postTitle = headerView.getTitle();
        String postBody = headerView.getBody();
        List<File> files = createAdapter.getPostableItems();
        // Closes without asking only when title, body and files are all empty; any content brings
        // up a confirmation dialog.
        if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(postBody) && !ListUtils.notEmpty(files)) {
            finish();
        } else {
            // The dialog can't be dismissed by tapping outside, so the nav items come back only
            // through the negative button.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.activity_create_validation_cancel_alert_title)
                    .setMessage(R.string.activity_create_validation_cancel_alert_body)
                    .setPositiveButton(R.string.activity_create_validation_cancel_alert_positive, (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setNegativeButton(R.string.activity_create_validation_cancel_alert_negative, (dialog, which) -> {
                        dialog.dismiss();
                        setNavItemsEnabled(true);
                    })
                    .show();
        }
    }

    @Override
    public void onGroupLoaded(Group group) {
        headerView.setGroup(group);
    }

    @Override
    public void onGroupLoadedError(Throwable throwable) {
        headerView.setGroupError();
    }

    @Override
    public void onFilesProcessed(List<File> mediasFiles, boolean areNew) {
        // A null list leaves the adapter and the controls unchanged.
        if (mediasFiles == null) {
            return;
        }
        createAdapter.addAll(mediasFiles, areNew);
        // The picker and header are refreshed after each change to the file list.
        setComponentsState();
    }

    @Override
    public void onFilesProcessedError(Throwable t) {
        t.printStackTrace();
        showToast(t.getMessage());
        // Only NoAccessError closes the screen; other errors just show their message.
        if (t instanceof CreateIntentManager.NoAccessError) {
            finish();
        }
    }

    @Override
    public void onPostingSuccess(Post post) {
        setNavItemsEnabled(true);
        finish();
    }

    @Override
    public void onPostingError(Throwable throwable) {
        setNavItemsEnabled(true);
        // Shows the first message parsed from the error.
        ResponseError error = ResponseError.parse(throwable);
        showToast(error.first());
    }

    @Override
    public void parsedEmptyExternalIntent() {
        finish();
    }

    @Override
    public void parsedTextIntent(String title, String body) {
        headerView.setTitle(title);
        headerView.setBody(body);
    }

    @Override
    public void parsedMediaIntent(Observable<List<File>> uris, boolean areNew) {
        presenter.captureMedias(uris, areNew);
    }

    @Override
    public void remove(CreateItem item) {
        createAdapter.remove(item);
        setComponentsState();
    }

    @Override
    public void recapture() {
        // recapture and pickMoreItems both call intentManager.capture and differ only in the
        // boolean passed.
        intentManager.capture(this, false);
    }

    @Override
    public void pickMoreItems() {
        intentManager.capture(this, true);
    }

    private void setUpTopBar() {
        int accentColor = presenter.getCachedCommunity().getAccentColor();
        createContainer.setBackgroundColor(accentColor);
        // The nav text color is derived from the accent color so it stays readable on that
        // background.
        int textColor = ColorUtils.getTextColorForBackground(accentColor);
        for (TextView navItem : navItems) {
            navItem.setTextColor(textColor);
        }
    }

    private void setUpHeaderView() {
        Community community = presenter.getCachedCommunity();
        headerView = new CreateHeaderView(this);
        headerView.setUser(presenter.getCachedUser(), community.getAccentColor());
        // The body hint comes from the community's translation for the current locale, with the
        // bundled string passed as the default.
        headerView.setBodyHint(community.getTranslation(
                "post_creation_body_placeholder",
                getString(R.string.view_create_header_body_hint),
                AndroidUtils.getLocale(this)));
        headerView.setListener(this);

        AutocompleteAdapter adapter = new AutocompleteAdapter(this, community.getAccentColor());
        autocompleteRecycleView.setAdapter(adapter);
        autocompleteRecycleView.setLayoutManager(new LinearLayoutManager(this));
        headerView.setAutocomplete(adapter, autocompletePresenter, autocompleteRecycleView);

        // Each lifecycle event goes to the header's video preview on the main thread, and the
        // subscription is registered through addDisposable.
        addDisposable(lifecycle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.headerView::setVideoPreviewState));
    }

    private void setUpRecycler() {
        createAdapter = new CreateAdapter(this, this, headerView);
        recyclerView.setAdapter(createAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Touch gestures on the media list are handled by CreateDragCallback working on the
        // adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CreateDragCallback(createAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void setUpPickerBar() {
        pickerView.setUp(this);
    }

    private void setComponentsState() {
        // Gallery type 0 counts as gallery. For example, with two files the picker gets true and
        // 2, while the header gets true and false, since it only checks for exactly one file.
        boolean isGallery = intentManager.getGalleryType() == 0;
        int filesQty = createAdapter.getPostableItems().size();
        pickerView.actualize(isGallery, filesQty);
        headerView.actualize(isGallery, filesQty == 1);

    }

    private void setNavItemsEnabled(boolean enabled) {
        // Applies to all three nav items, the title included.
        for (TextView navItem : navItems) {
            navItem.setEnabled(enabled);
        }
    }

    @Override
    public CustomTransition onTransitionIn() {
        return ActivityTransitions.slideUpEnter();
    }

    @Override
    public CustomTransition onTransitionOut() {
        return ActivityTransitions.slideDownExit();
    }
}
