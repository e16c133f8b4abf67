/*
 * Shows a link's address and, when a UrlMeta is set, its preview card. The three setters only
 * store values, and show() reads them at the moment it is called. The span, if any, is marked
 * selected just before the dialog appears, and the dismiss listener unselects it, whichever way
 * the dialog closes.
 */
package com.pelbetra.base.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.pelbetra.base.databinding.ViewDetailUrlDialogBinding;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.views.LinkedTextView;

/**
 * Preview of a link tapped in a post (view_detail_url_dialog): the link's address above its
 * preview card. The tapped link stays highlighted while the dialog shows. Tapping the card hands
 * the address to the listener and closes the dialog; tapping outside only closes it.
 */
public class DetailUrlDialog extends Dialog {

    private final ViewDetailUrlDialogBinding binding;

    private UrlMeta meta;
    private LinkedTextView.ClickableUrlSpan span;
    private LinkedTextView.OnWebUrlsListener listener;

    public DetailUrlDialog(Context context) {
        // Theme 0 takes the context's default dialog theme.
        super(context, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewDetailUrlDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        // The link loses its highlight however the dialog goes away.
        setOnDismissListener(dialog -> {
            if (span != null) {
                span.setSelected(false);
            }
        });
    }

    /**
     * The preview shown on the card; without one the card is hidden and only the address shows.
     */
    public void setMeta(@Nullable UrlMeta meta) {
        this.meta = meta;
    }

    public void setSpan(LinkedTextView.ClickableUrlSpan span) {
        this.span = span;
    }

    public void setListener(LinkedTextView.OnWebUrlsListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The span's address wins over the meta's. With neither, the top text is empty and taps
        // only close the dialog.
        String url = span != null ? span.getUrl() : meta != null ? meta.getUrl() : null;

        binding.viewDetailUrlDialogTopText.setText(url);

        if (meta != null) {
            binding.viewDetailUrlDialogView.setMeta(meta, false);
            binding.viewDetailUrlDialogView.setVisibility(View.VISIBLE);
        } else {
            binding.viewDetailUrlDialogView.setVisibility(View.GONE);
        }

        // Built on each show, so it captures the url of that showing. The address line opens the
        // link just as the card does.
        View.OnClickListener open = v -> {
            if (listener != null && url != null) {
                listener.url(url);
            }
            dismiss();
        };
        binding.viewDetailUrlDialogView.setOnClickListener(open);
        binding.viewDetailUrlDialogTopText.setOnClickListener(open);

        // Paired with the dismiss listener, which always clears the selection again.
        if (span != null) {
            span.setSelected(true);
        }
        super.show();
    }
}
