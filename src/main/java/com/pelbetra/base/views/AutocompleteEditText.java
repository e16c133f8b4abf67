package com.pelbetra.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Edit text that looks at the last word typed and, when it starts with # or @, shows a suggestion
 * list and fills it from a tag or user search.
 */
public class AutocompleteEditText extends AppCompatEditText
        implements View.OnAttachStateChangeListener, AutocompleteAdapter.OnAutocompleteListener,
            TextWatcher {

    /**
     * Matches a token that may start with leading spaces and non-word symbols, then # and at least
     * one letter, digit, underscore or dash; e.g. "(#tag" matches, "a#tag" does not.
     */
    private static final Pattern REGEX_HASHTAG = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*#[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern REGEX_MENTION = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*@[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);

    protected AutocompletePresenter mPresenter;

    protected AutocompleteAdapter mAdapter;

    protected RecyclerView mRecycleView;

    protected Disposable mTextChangeSubscription;

    protected Disposable mSearchSubscription;

    protected Disposable mFocusChangeSubscription;

    /**
     * Runs for every change before debounce, so the list shows or hides at once while the search
     * waits.
     */
    private Consumer<String> mShowHideRecycleViewAction = lastToken -> {
        if (getRecycleView() == null) {
            return;
        }
        getRecycleView().setVisibility(
            REGEX_HASHTAG.matcher(lastToken).find() || REGEX_MENTION.matcher(lastToken).find()
                    ? VISIBLE
                    : GONE
        );
    };

    private Consumer<String> mSearchSubscriber = new Consumer<String>() {
        @Override
        public void accept(String lastToken) {
            // Drops any search still running, so late results from an older query cannot overwrite
            // newer ones.
            RxUtils.dispose(mSearchSubscription);
            if (getPresenter() == null) {
                return;
            }
            // Removes only the first character; for "#cats" the query is "cats", but with leading
            // symbols such as "(#cats" it becomes "#cats".
            String query = lastToken.substring(1, lastToken.length());
            // Mentions are checked first, so a token matching both patterns searches users.
            if (REGEX_MENTION.matcher(lastToken).find()) {
                mSearchSubscription = getPresenter().userSearch(query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<List<User>>() {
                            @Override
                            public void onNext(List<User> users) {
                                if (getAdapter() != null) {
                                    getAdapter().setType(AutocompleteAdapter.Type.USER);
                                    getAdapter().setUsers(users);
                                    getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
            } else if (REGEX_HASHTAG.matcher(lastToken).find()) {
                mSearchSubscription = getPresenter().tagSearch(query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<List<Hashtag>>() {
                            @Override
                            public void onNext(List<Hashtag> tags) {
                                if (getAdapter() != null) {
                                    getAdapter().setType(AutocompleteAdapter.Type.HASHTAG);
                                    getAdapter().setTags(tags);
                                    getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
    };

    public AutocompleteEditText(Context context) {
        super(context);
        init();
    }

    public AutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutocompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Subscriptions are tied to window attach and detach, not to construction, so a view that is
     * detached and attached again subscribes again.
     */
    private void init() {
        addOnAttachStateChangeListener(this);
        addTextChangedListener(this);
    }

    public void setPresenter(AutocompletePresenter presenter) {
        this.mPresenter = presenter;
    }

    public AutocompletePresenter getPresenter() {
        return this.mPresenter;
    }

    public void setAdapter(AutocompleteAdapter autocompleteAdapter) {
        this.mAdapter = autocompleteAdapter;
    }

    public AutocompleteAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.mRecycleView = recycleView;
    }

    public RecyclerView getRecycleView() {
        return this.mRecycleView;
    }

    public void sendCursorToEnd() {
        AndroidUtils.showKeyboard(this);
        setSelection(getText().length());
        requestFocus();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The pipeline takes the last whitespace-separated word, updates list visibility, keeps
        // only # or @ tokens, and searches after 250 ms without further typing.
        mTextChangeSubscription = RxTextView.textChanges(this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new LastTokenTransform())
                .doOnNext(mShowHideRecycleViewAction)
                .filter(new HashtagOrUserFilter())
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe(mSearchSubscriber);
        mFocusChangeSubscription = RxView.focusChanges(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasFocus -> {
                    // Losing focus hides the suggestions; errors in the focus stream are ignored.
                    if (!hasFocus && getRecycleView() != null) {
                        getRecycleView().setVisibility(GONE);
                    }
                }, throwable -> {

                });
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // All three subscriptions end here so no callbacks reach a detached view.
        RxUtils.dispose(mTextChangeSubscription);
        RxUtils.dispose(mSearchSubscription);
        RxUtils.dispose(mFocusChangeSubscription);
    }

    @Override
    public void onAutocomplete(String autocomplete) {
        // Splits on single spaces only, while the watcher splits on any whitespace, so with a
        // newline in the text the replaced token may span several lines.
        String text = getText().toString().replaceAll("\\n", "\n");
        String[] wordArray = text.split(" ", -1);
        String lastToken = wordArray[wordArray.length -1].trim();
        // Keeps any text before the trigger character, e.g. token "(#ca" with autocomplete "#cats"
        // keeps "(" and gives "(#cats ".
        String lastWord = lastToken.split(autocomplete.substring(0, 1))[0];
        // A trailing space is appended so the next keystroke starts a new token, and the cursor is
        // moved to the end.
        setText(text.substring(0, text.length() - lastToken.length()) + lastWord + autocomplete + " ");
        setSelection(getText().length());
        if (getRecycleView() == null) {
            return;
        }
        getRecycleView().setVisibility(GONE);
    }

    /**
     * Text watcher callback. Makes this edit text the adapter's autocomplete listener if the adapter
     * exists and its listener differs from this edit text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Claims the shared adapter on every edit, so when several fields share one adapter, picks
        // go to the field typed in last.
        if (getAdapter() != null && getAdapter().getOnAutocompleteListener() != this) {
            getAdapter().setOnAutocompleteListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {

    }

    private static class HashtagOrUserFilter implements Predicate<String> {
        @Override
        public boolean test(@io.reactivex.annotations.NonNull String tokenOrUser) {
            return REGEX_HASHTAG.matcher(tokenOrUser).find() || REGEX_MENTION.matcher(tokenOrUser).find();
        }
    }

    private static class LastTokenTransform implements Function<CharSequence, Observable<String>> {
        @Override
        public Observable<String> apply(@io.reactivex.annotations.NonNull CharSequence charSequence) {
            // Limit -1 keeps a trailing empty word, so text ending in a space gives "" and the
            // list hides.
            String[] words = charSequence.toString().split("\\s", -1);
            return Observable.just(words[words.length - 1].trim());
        }
    }

}
