/*
 * Builds the GIF picker entirely in code and bridges it to RxJava. Subscribing to get calls show,
 * which lays out a search field over a three-column grid, opens the dialog and loads trending
 * GIFs. Each search goes through load, which replaces the pending request and fills the shared
 * adapter on the main thread with what fetch parsed on the io scheduler. The pick, the dismiss
 * listener and disposal all act on the same emitter and request container, and disposal checks
 * keep them from signalling twice.
 */
package com.pelbetra.base.rx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets the user pick a GIF from Giphy: a dialog with a search field over a grid of GIFs, trending
 * ones until a search is made. Emits the URL of the picked GIF and completes. Closing the dialog
 * without a pick fails the stream with a message-less error; a failed search fails it with the
 * request's error. The Giphy API address and key come from the Config.
 */
public class Giphy {

    /**
     * Sent as the limit query parameter on both endpoints; 30 results fill ten rows of the
     * three-column grid.
     */
    private static final int RESULT_LIMIT = 30;
    private static final int COLUMNS = 3;
    private static final int CELL_HEIGHT_DP = 100;
    private static final int PADDING_DP = 8;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Giphy() {
        throw new IllegalAccessError("Cannot instantiate");
    }

    /**
     * Nothing happens until subscription, which must be on the main thread because show builds and
     * displays views.
     */
    public static Observable<String> get(final Activity activity, final Config config) {
        return Observable.create(emitter -> show(activity, config, emitter));
    }

    /**
     * requireActivity runs at subscribe time; a detached fragment throws there, and
     * Observable.create delivers that as onError.
     */
    public static Observable<String> get(final Fragment fragment, final Config config) {
        return Observable.create(emitter -> show(fragment.requireActivity(), config, emitter));
    }

    private static void show(final Activity activity, final Config config, final ObservableEmitter<String> emitter) {
        // Holds at most one in-flight request because load clears it before adding; disposing it
        // on close keeps late results off the adapter.
        final CompositeDisposable requests = new CompositeDisposable();
        final Dialog dialog = new Dialog(activity);
        final int padding = AndroidUtils.dpToPx(PADDING_DP);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        final EditText search = new EditText(activity);
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        content.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final GifAdapter adapter = new GifAdapter(activity);
        GridView grid = new GridView(activity);
        grid.setNumColumns(COLUMNS);
        grid.setHorizontalSpacing(padding);
        grid.setVerticalSpacing(padding);
        grid.setAdapter(adapter);
        content.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        grid.setOnItemClickListener((parent, view, position, id) -> {
            Gif gif = adapter.getItem(position);
            if (gif != null) {
                emitter.onNext(gif.url);
                emitter.onComplete();
                // onComplete runs before dismiss, so the emitter is already disposed when the
                // dismiss listener fires and no error follows a pick.
                dialog.dismiss();
            }
        });

        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AndroidUtils.hideKeyboard(v);
                // Trimmed text, so a query of only spaces becomes empty and reloads trending
                // instead of searching.
                load(config, v.getText().toString().trim(), adapter, emitter, requests);
                return true;
            }
            return false;
        });

        // Closing without a pick (back, outside tap) ends the stream as an error without message.
        dialog.setOnDismissListener(d -> {
            requests.dispose();
            // After a pick or a disposal the emitter is already disposed, so only a close without
            // a pick reports an error.
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable());
            }
        });
        // Also runs when the emitter completes or errors, since ending disposes it; isShowing
        // keeps it from dismissing a dialog that is already closing.
        emitter.setCancellable(() -> {
            requests.dispose();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        load(config, "", adapter, emitter, requests);
    }

    /**
     * Loads trending GIFs for an empty query, search results otherwise, replacing the grid.
     */
    private static void load(Config config, String query, GifAdapter adapter,
                             ObservableEmitter<String> emitter, CompositeDisposable requests) {
        requests.clear();
        // A failed fetch ends the picker with its error; tryOnError drops that error if the stream
        // has already ended instead of passing it to RxJavaPlugins. Once requests is disposed, add
        // disposes a new request at once.
        requests.add(Observable.fromCallable(() -> fetch(config, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gifs -> {
                    adapter.clear();
                    adapter.addAll(gifs);
                }, emitter::tryOnError));
    }

    private static List<Gif> fetch(Config config, String query) throws Exception {
        // HttpUrl.get throws on a malformed base URL; inside fromCallable that reaches the
        // subscriber as an error.
        HttpUrl base = HttpUrl.get(config.getGiphyBaseUrl());
        // addPathSegments appends after any path the base already has, so the endpoint stays
        // relative to the configured base.
        HttpUrl.Builder url = base.newBuilder()
                .addPathSegments(query.isEmpty() ? "v1/gifs/trending" : "v1/gifs/search")
                .addQueryParameter("api_key", config.getGiphyApiKey())
                .addQueryParameter("limit", String.valueOf(RESULT_LIMIT));
        if (!query.isEmpty()) {
            url.addQueryParameter("q", query);
        }

        // Blocks the thread, which load moves to the io scheduler; try-with-resources closes the
        // response on every path, including the thrown failure.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            ResponseBody body = response.body();
            // For example, a 429 status becomes "Giphy request failed (429)".
            if (!response.isSuccessful() || body == null) {
                throw new Exception("Giphy request failed (" + response.code() + ")");
            }
            List<Gif> gifs = new ArrayList<>();
            // A missing or mistyped field anywhere throws and fails the whole fetch rather than
            // skipping one item.
            JsonArray data = JsonParser.parseString(body.string()).getAsJsonObject().getAsJsonArray("data");
            for (JsonElement item : data) {
                JsonObject images = item.getAsJsonObject().getAsJsonObject("images");
                gifs.add(new Gif(
                        images.getAsJsonObject("fixed_width").get("url").getAsString(),
                        images.getAsJsonObject("original").get("url").getAsString()));
            }
            return gifs;
        }
    }

    /**
     * One result: the small preview shown in the grid and the full GIF that is picked.
     */
    private static class Gif {
        final String previewUrl;
        final String url;

        Gif(String previewUrl, String url) {
            this.previewUrl = previewUrl;
            this.url = url;
        }
    }

    private static class GifAdapter extends ArrayAdapter<Gif> {
        private final int cellHeight = AndroidUtils.dpToPx(CELL_HEIGHT_DP);

        GifAdapter(Context context) {
            // Resource id 0 is passed because getView builds its own ImageView and never inflates
            // a layout.
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Gif gif = getItem(position);
            if (gif != null) {
                // Glide replaces any earlier load into a reused ImageView, so a recycled cell
                // shows the new preview.
                Glide.with(getContext()).asGif().load(gif.previewUrl).into(image);
            }
            return image;
        }
    }
}
