/*
 * Draws a bar that grows from the left with the combined progress of the active uploads. subscribe
 * attaches it to the upload manager's loop. Each model the loop emits is posted to the view's
 * queue and rendered there, so render touches views only on the UI thread. The subscription is the
 * only state kept between calls, and callbacks keep arriving until unsubscribe disposes it.
 */
package com.pelbetra.base.views.animations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbetra.base.databinding.ViewProgressAnimationBinding;
import com.pelbetra.base.models.Progress;
import com.pelbetra.base.network.UploadManager;

/**
 * A thin bar showing how far the pending uploads have got: it fills from the left as bytes are
 * sent and is hidden while nothing is queued or uploading.
 */
public class ProgressAnimationView extends FrameLayout {

    private static final long ANIMATION_DURATION = 200L;

    private final ViewProgressAnimationBinding binding;
    private com.spotify.mobius.disposables.Disposable subscription;

    public ProgressAnimationView(Context context) {
        this(context, null);
    }

    public ProgressAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewProgressAnimationBinding.inflate(LayoutInflater.from(context), this, true);
        // A pivot of 0 makes scaleX stretch the bar from its left edge. Starting at scale 0 means
        // the first render animates up from empty.
        binding.viewProgressAnimationBar.setPivotX(0f);
        binding.viewProgressAnimationBar.setScaleX(0f);
        setVisibility(GONE);
    }

    /**
     * Follows the upload manager's state from now on; a previous subscription is dropped.
     */
    public void subscribe(UploadManager uploadManager) {
        unsubscribe();
        // post queues the render on the view's message queue, so it runs on the UI thread whatever
        // thread the loop calls back on.
        subscription = uploadManager.getLoop().observe(model -> post(() -> render(model)));
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Sums the progress of the containers that are queued or uploading; for example 30 of 120
     * bytes fills a quarter of the bar.
     */
    private void render(UploadManager.Model model) {
        long total = 0;
        long completed = 0;
        boolean active = false;
        for (UploadManager.UploadContainer container : model.getContainers().values()) {
            UploadManager.UploadState state = container.getState();
            // Containers in any other state add nothing, so only pending work shapes the bar.
            if (state == UploadManager.UploadState.QUEUED || state == UploadManager.UploadState.UPLOADING) {
                active = true;
                Progress progress = container.getProgress();
                total += progress.getTotal();
                completed += progress.getCompleted();
            }
        }

        View bar = binding.viewProgressAnimationBar;
        if (!active) {
            // Cancels a running animation so it cannot set a scale again after the bar has been
            // reset to empty.
            bar.animate().cancel();
            bar.setScaleX(0f);
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // When total is 0 but containers are active, the bar stays empty rather than dividing by
        // zero. min stops the bar from overfilling when completed exceeds total.
        float fraction = total > 0 ? Math.min(1f, (float) completed / total) : 0f;
        bar.animate().scaleX(fraction).setDuration(ANIMATION_DURATION).start();
    }
}
