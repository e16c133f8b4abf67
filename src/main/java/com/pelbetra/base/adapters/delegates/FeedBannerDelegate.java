/*
 * Renders FeedBanner models inside a feed of mixed Model items: an icon loaded with Glide, a
 * title, a body and a dismiss button when allowed. isDelegateForItem claims the banners,
 * onCreateViewHolder inflates the banner layout, and onBindViewHolder fills it and sends row taps
 * and dismiss taps to the BannerInteractionsListener given at construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;

import java.util.List;

public class FeedBannerDelegate extends AdapterDelegate<Model> {

    private Context context;
    private BannerInteractionsListener listener;

    public FeedBannerDelegate(Context context, BannerInteractionsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Matching is by runtime type, so subclasses of FeedBanner are claimed as well.
        return model instanceof FeedBanner;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        final View root = inflater.inflate(R.layout.delegate_feed_banner, parent, false);
        return new BannerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final Model model, int position, RecyclerView.ViewHolder holder) {
        final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        final FeedBanner banner = (FeedBanner) model;

        // A null or empty standard-resolution URL falls back to the app launcher icon; otherwise
        // that URL string is loaded into the icon view.
        Glide
                .with(context)
                .load(TextUtils.isEmpty(banner.getBannerIcon().getStandardResolution()) ? R.mipmap.ic_launcher : banner.getBannerIcon().getStandardResolution())
                .into(bannerViewHolder.icon);
        bannerViewHolder.title.setText(banner.getTitle());
        bannerViewHolder.body.setText(banner.getBody());
        // GONE removes the button from the layout for banners that can't be dismissed, so its
        // listener can't fire for them.
        bannerViewHolder.button.setVisibility(banner.isDismissible() ? View.VISIBLE : View.GONE);

        bannerViewHolder.itemView.setOnClickListener(view -> listener.onBannerClick(banner));
        // The dismiss callback receives the clicked button view along with the banner.
        bannerViewHolder.button.setOnClickListener(view -> listener.onBannerDismiss(view, banner));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * A static nested holder, so it keeps no reference to the delegate; ButterKnife binds its
     * fields in the constructor.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_feed_banner_icon)
        AppCompatImageView icon;

        @BindView(R.id.delegate_feed_banner_title)
        protected TextView title;

        @BindView(R.id.delegate_feed_banner_body)
        protected TextView body;

        @BindView(R.id.delegate_feed_banner_button)
        protected AppCompatImageButton button;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row taps call onBannerClick, and onBannerDismiss can only be reached through the button
     * shown for dismissible banners.
     */
    public interface BannerInteractionsListener {
        void onBannerClick(FeedBanner banner);
        void onBannerDismiss(View view, FeedBanner banner);
    }
}
