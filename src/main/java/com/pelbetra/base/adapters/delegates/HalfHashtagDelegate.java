/*
 * Renders a Hashtag item as a discover card within a list of mixed models. onBindViewHolder colors
 * and sets the tag text, then setupUser loads the latest user's square icon with Glide and builds
 * a description in which the username is tinted with the community accent color. Tapping either
 * the card or the tag text reports the tag to the interaction listener and logs a
 * discover_card_viewed event.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed on Model, so isDelegateForItem filters with instanceof and onBindViewHolder casts back to
 * Hashtag.
 */
public class HalfHashtagDelegate extends AdapterDelegate<Model> {

    private final Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public HalfHashtagDelegate(Context context,
                               Community community,
                               PostCardView.OnInteractionListener listener) {

        super(context);

        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        return model instanceof Hashtag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delegate_half_hashtag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Model model, int position, RecyclerView.ViewHolder viewHolder) {
        Hashtag hashtag = (Hashtag) model;
        // latestUser may be null; setupUser then clears the icon and description.
        User latestUser = hashtag.latestUser;
        ViewHolder holder = (ViewHolder) viewHolder;

        // The accent color is reapplied on every bind, so a recycled holder always takes this
        // community's color.
        holder.hashtag.setTextColor(community.getAccentColor());
        holder.hashtag.setText(hashtag.getDisplayTag());

        setupUser(holder, latestUser);

        // One listener serves both the whole card and the tag text, so both taps behave alike. The
        // event map is built fresh on each tap and always holds the single entry type=hashtag.
        View.OnClickListener listener = v -> {
            this.listener.hashtag(hashtag.tag);
            Map<String, Object> items = new HashMap<>();
            items.put("type", "hashtag");
            this.listener.logEvent("discover_card_viewed", items);
        };

        holder.itemView.setOnClickListener(listener);
        holder.hashtag.setOnClickListener(listener);
    }

    private void setupUser(ViewHolder holder, User user) {
        // With no user, the icon and description are cleared so a recycled holder shows nothing
        // from the previous card.
        if (null != user) {
            Glide.with(context)
                    .load(user.getSquareIcon())
                    .into(holder.userIcon);

            String username = user.getUsernameDisplay();

            String text = context.getString(R.string.delegate_discover_hashtag_users, username);
            // Finds the first occurrence of the username in the formatted string so only that span
            // is tinted. For example, with text "Used by @user" and username "@user", startIndex
            // is 8 and stopIndex is 8 + 5 = 13. The string resource must contain the username for
            // this range to be valid.
            int startIndex = text.indexOf(username);
            int stopIndex = startIndex + username.length();

            Spannable spannable = new SpannableString(text);

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the username.
            spannable.setSpan(
                    new ForegroundColorSpan(community.getAccentColor()),
                    startIndex,
                    stopIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Setting the text as SPANNABLE keeps the foreground color span on the username.
            holder.descriptionText.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            // Clearing through Glide cancels any pending load for this view, so an earlier request
            // cannot fill the icon of a recycled card later.
            Glide.with(context).clear(holder.userIcon);
            holder.userIcon.setImageDrawable(null);
            holder.descriptionText.setText(null);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Static nested class, so it holds no reference to the delegate; its three views are bound by
     * id in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_half_hashtag_user_icon)
        protected
        AppCompatRoundedImageView userIcon;

        @BindView(R.id.delegate_half_hashtag_hashtag)
        protected
        TextView hashtag;

        @BindView(R.id.delegate_half_hashtag_description)
        protected TextView descriptionText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
