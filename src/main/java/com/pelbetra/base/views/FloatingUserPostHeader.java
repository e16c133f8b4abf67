/*
 * Lazily built author card. The first setUp call picks the post or comment layout from
 * post.isRoot(), inflates it, and caches its views in fields that later calls reuse for the
 * avatar, name and relative date. A click action may be set before or after that inflation,
 * because setAction stores it and inflateLayout reapplies it. attachToRecyclerHeaderView ties
 * visibility to the list row at adapter position 0, checking it once at attach time and again on
 * every scroll.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbetra.base.databinding.ViewFloatingUserHeaderCommentBinding;
import com.pelbetra.base.databinding.ViewFloatingUserHeaderPostBinding;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Small card with the author and date of a post, floating above a post or comment thread. Once
 * attached to a list, it shows only while the list's header row (the post itself) is scrolled out
 * of view.
 */
public class FloatingUserPostHeader extends LinearLayout {

    /**
     * Formats creation dates relative to now, and one instance serves every setUp call.
     */
    private final PrettyTime prettyTime = new PrettyTime();

    /**
     * These fields stay null until the first setUp, and setAction checks card to tell whether the
     * layout exists yet.
     */
    private CardView card;
    private AppCompatRoundedImageView icon;
    private TextView name;
    private TextView date;
    private ImageView arrow;
    private View.OnClickListener action;

    public FloatingUserPostHeader(Context context) {
        this(context, null);
    }

    public FloatingUserPostHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingUserPostHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Root posts use the post layout, comments the comment layout; it is inflated on the first
     * call.
     */
    public void setUp(Post post) {
        // The layout is chosen only once, so a later post of the other kind keeps the first
        // layout. Both layouts fill the same fields.
        if (card == null) {
            inflateLayout(post.isRoot());
        }

        Glide.with(getContext()).load(post.user.getSquareIcon()).into(icon);
        name.setText(post.user.getName());
        // A post without createdAt shows an empty date instead of reaching toDate.
        date.setText(post.createdAt == null ? "" : prettyTime.format(post.createdAt.toDate()));
    }

    public void setAction(View.OnClickListener action) {
        this.action = action;
        if (card != null) {
            card.setOnClickListener(action);
            arrow.setOnClickListener(action);
        }
    }

    /**
     * Hides the card while the list's first row is on screen and shows it once that row has
     * scrolled away.
     */
    public void attachToRecyclerHeaderView(EndlessRecyclerView recyclerView) {
        // Visibility is set once right away, so the card is correct before the first scroll event.
        setVisibility(isHeaderVisible(recyclerView) ? GONE : VISIBLE);
        // Each call registers one more listener, and that listener recomputes visibility on every
        // scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                setVisibility(isHeaderVisible(recyclerView) ? GONE : VISIBLE);
            }
        });
    }

    private boolean isHeaderVisible(RecyclerView recyclerView) {
        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, e.g. after
        // scrolling far down, so the card shows in that case.
        RecyclerView.ViewHolder header = recyclerView.findViewHolderForAdapterPosition(0);
        // A bottom greater than 0 means part of the row still lies below the list's top edge. A
        // bottom of 0 or less means the row has scrolled fully off.
        return header != null && header.itemView.getBottom() > 0;
    }

    private void inflateLayout(boolean root) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (root) {
            // The two-argument inflate attaches to this view, so the card becomes a child of this
            // header.
            ViewFloatingUserHeaderPostBinding binding = ViewFloatingUserHeaderPostBinding.inflate(inflater, this);
            card = binding.viewFloatingUserHeaderCard;
            icon = binding.viewFloatingUserHeaderIcon;
            name = binding.viewFloatingUserHeaderName;
            date = binding.viewFloatingUserHeaderDate;
            arrow = binding.viewFloatingUserHeaderArrow;
        } else {
            ViewFloatingUserHeaderCommentBinding binding = ViewFloatingUserHeaderCommentBinding.inflate(inflater, this);
            card = binding.viewFloatingUserHeaderCard;
            icon = binding.viewFloatingUserHeaderIcon;
            name = binding.viewFloatingUserHeaderName;
            date = binding.viewFloatingUserHeaderDate;
            arrow = binding.viewFloatingUserHeaderArrow;
        }
        // An action set before the layout existed is applied now.
        if (action != null) {
            setAction(action);
        }
    }
}
