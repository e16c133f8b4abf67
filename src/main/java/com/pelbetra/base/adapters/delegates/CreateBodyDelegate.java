/*
 * Shows the body items of a post being composed, each with a caption, a remove link, a preview of
 * its file and a drag handle. isDelegateForItem accepts BODY items whose file passes the inherited
 * isValidDelegateForFile, and onBindViewHolder then has the holder set up the caption, image and
 * handle in that order. Glide decodes the file into a bitmap, and once the view has a width the
 * image view is resized to keep the bitmap's aspect ratio, capped at 280 dp tall. Remove taps go
 * to the listener, which may be null.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbetra.base.R;
import com.pelbetra.base.models.CreateItem;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.List;

public class CreateBodyDelegate extends AbstractCreateDelegate {

    private Context context;
    private Listener listener;

    public CreateBodyDelegate(Context context, Listener listener) {
        super(context);

        // The application context is kept, so Glide requests made with it follow the application's
        // lifecycle rather than a screen's, and the delegate holds no Activity reference.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(CreateItem item, int position, List<CreateItem> items) {
        // getType() is dereferenced directly, so every item is expected to carry a type.
        return item.getType().equals(CreateItem.Type.BODY) && isValidDelegateForFile(item.getFile());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View root = inflater.inflate(R.layout.delegate_create_body, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CreateItem item, int position, RecyclerView.ViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.setUpMeta(item);
        viewHolder.setUpImage(item);
        viewHolder.setUpDragIcon();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_create_body_meta_title)
        protected TextView metaTitle;

        @BindView(R.id.delegate_create_body_meta_remove)
        protected TextView metaRemove;

        @BindView(R.id.delegate_create_body_image_view)
        protected ImageView imageView;

        @BindView(R.id.delegate_create_body_drag_icon)
        protected ImageView dragIcon;

        /**
         * Points at the load for the item currently bound; the next bind cancels it, and late
         * callbacks compare against it to detect that they are stale.
         */
        private SimpleTarget<Bitmap> imageTarget;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setUpMeta(final CreateItem item) {
            // The caption combines the holder's adapter position with the file's MIME type.
            metaTitle.setText(context.getString(R.string.delegate_create_body_meta, getAdapterPosition(), item.getMime()));
            metaRemove.setText(context.getString(R.string.delegate_create_body_remove));
            // The click captures the item bound now, and a null listener turns the tap into a
            // no-op.
            metaRemove.setOnClickListener(v -> {
                if(listener != null) {
                    listener.remove(item);
                }
            });
        }

        void setUpImage(CreateItem item) {
            // Disk caching is off for these local files, and a close icon is shown if the load
            // fails.
            final RequestOptions requestOptions = RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_close_light);

            // Clearing the previous target cancels a load started for an earlier item, so its
            // bitmap can't land in the reused view; the drawable is blanked until the new one
            // arrives.
            Glide.with(context).clear(imageTarget);
            imageView.setImageDrawable(null);
            imageTarget = Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(Uri.fromFile(item.getFile()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            // Posting waits for the view's layout pass, so getWidth returns a
                            // measured width.
                            imageView.post(() -> {
                                // If the holder was rebound in the meantime, imageTarget now
                                // points at a newer target and this resize is skipped.
                                if (imageTarget != this) {
                                    return;
                                }
                                int originalWidth = resource.getWidth();
                                int originalHeight = resource.getHeight();

                                int newWidth = imageView.getWidth();
                                // Height scales with the width, for example a 1000x500 bitmap in a
                                // 600 px wide view gives 300 px before the cap.
                                int newHeight = (originalHeight * newWidth) / originalWidth;

                                FrameLayout.LayoutParams imageViewParam = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                                imageViewParam.width = newWidth;
                                // The height is capped at 280 dp converted to pixels, while the
                                // width stays the view's full width.
                                imageViewParam.height = Math.min(newHeight, AndroidUtils.dpToPx(280));

                                imageView.setLayoutParams(imageViewParam);
                                imageView.requestLayout();
                                // The row is asked to lay out again too, so its height follows the
                                // resized image.
                                itemView.requestLayout();
                            });
                        }
                    });
        }

        void setUpDragIcon() {
            final Drawable drawableCompat = ContextCompat.getDrawable(context, R.drawable.ic_sort_drag);
            // Tints the handle a fixed opaque grey with SRC_ATOP, which keeps the icon's shape and
            // replaces its color.
            drawableCompat.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.SRC_ATOP);
            dragIcon.setImageDrawable(drawableCompat);
        }
    }
}
