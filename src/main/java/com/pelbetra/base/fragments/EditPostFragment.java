/*
 * Lets the user edit an existing post or comment. The fragment attaches to its presenter with the
 * post id from its arguments and asks it to load the post. While the load or a save runs, the
 * content view is hidden behind a progress view. Title and body changes are pushed to the
 * presenter on every keystroke. Both fields share one autocomplete adapter, presenter and
 * suggestion list. A successful save finishes the hosting activity; an error toast brings the form
 * back.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.views.AutocompleteEditText;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class EditPostFragment extends InjectedFragment<EditPostContract.Presenter> implements EditPostContract.View
{

    /**
     * Arguments key for the post id; instances built without newInstance have no arguments and
     * fail in onCreateView.
     */
    private static final String EXTRA_POST_ID = "extra_post_id";

    public static EditPostFragment newInstance(String postId)
    {
        EditPostFragment fragment = new EditPostFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    AutocompletePresenter autocompletePresenter;

    @BindView(R.id.progress)
    protected View progressView;
    @BindView(R.id.content)
    protected View contentView;
    @BindView(R.id.fragment_edit_post_title)
    protected AutocompleteEditText title;
    @BindView(R.id.fragment_edit_post_body)
    protected AutocompleteEditText body;
    @BindView(R.id.fragment_edit_post_autocomplete_recycler)
    protected RecyclerView autocompleteRecycler;

    private AutocompleteAdapter autocompleteAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the save action does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_edit_post, container, false);
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);

        // The view must be attached with the post id before loadPost is called.
        presenter.onViewAttached(this, this.getArguments().getString(EXTRA_POST_ID));

        setupAutocomplete();
        // Listeners are attached before the post loads, so the setText calls in onPostLoaded also
        // push the loaded title and body to the presenter.
        setupTextChangeListeners();

        presenter.loadPost();
        // The form stays hidden until onPostLoaded or showToast clears the loading state.
        setLoading(true);

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Detaches in onDestroy rather than onDestroyView, so the presenter stays attached across
        // view recreation.
        presenter.onViewDestroyed();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_edit_post, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.save:
                // The presenter saves from the title and body it has received; onPostSaved or
                // showToast ends the loading state.
                presenter.savePost();
                setLoading(true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostLoaded(final Post post)
    {
        title.setText(post.title);
        body.setText(post.body);

        // Only root posts have an editable title; for comments the title field is hidden but is
        // still filled and still reports its text.
        if (post.isRoot())
        {
            getActivity().setTitle(R.string.fragment_edit_post_title_post);
            title.setVisibility(View.VISIBLE);
        }
        else
        {
            getActivity().setTitle(R.string.fragment_edit_post_title_comment);
            title.setVisibility(View.GONE);
        }

        setLoading(false);
        // Puts the cursor after the loaded text so editing continues from the end.
        body.sendCursorToEnd();
    }

    @Override
    public void onPostSaved()
    {
        setLoading(false);
        getActivity().finish();
    }

    @Override
    public void showToast(final String error)
    {
        super.showToast(error);
        // Errors from load or save arrive here, so hiding the progress makes the form editable
        // again.
        setLoading(false);
    }

    private void setupAutocomplete()
    {
        // One adapter backs both fields and the single suggestion list, tinted with the community
        // accent colour.
        autocompleteAdapter = new AutocompleteAdapter(getActivity(),
                presenter.getCachedCommunity().getAccentColor());

        body.setAdapter(autocompleteAdapter);
        body.setPresenter(autocompletePresenter);
        body.setRecycleView(autocompleteRecycler);

        title.setAdapter(autocompleteAdapter);
        title.setPresenter(autocompletePresenter);
        title.setRecycleView(autocompleteRecycler);

        autocompleteRecycler.setAdapter(autocompleteAdapter);
        autocompleteRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupTextChangeListeners()
    {
        RxTextView.textChanges(title).map(charSequenceToString())
                .subscribe(new BaseObserver<String>()
                {
                    @Override
                    public void onNext(String s)
                    {
                        presenter.setTitle(s);
                    }
                });
        RxTextView.textChanges(body).map(charSequenceToString())
                .subscribe(new BaseObserver<String>()
                {
                    @Override
                    public void onNext(String s)
                    {
                        presenter.setBody(s);
                    }
                });
    }

    private static Function<CharSequence, String> charSequenceToString()
    {
        // Empty or null text becomes "", so the presenter never receives null.
        return charSequence ->
                TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
    }

    private void setLoading(boolean loading)
    {
        // Progress and content are always shown one at a time.
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

}
