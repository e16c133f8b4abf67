/*
 * Shows a list of users with a follow toggle, coloring each row with the community's accent color.
 * Tapping a user's icon, name or username reports onUserSelected, and tapping the follow button
 * reports onFollowChange. The adapter never changes follow state itself, so the caller must update
 * the user and rebind the row, for example through update, before the icon changes.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.UserViewRounded;

public class FollowSheetAdapter extends BaseRecyclerAdapter<User> {

    //region Interface

    public interface Listener {
        void onUserSelected(User user);
        void onFollowChange(User user);
    }

    //endregion

    //region Fields

    private Context context;
    private Community community;

    private String type;
    /**
     * Optional. It is set through setListener, and clicks are ignored while it is null.
     */
    private FollowSheetAdapter.Listener listener;

    //endregion

    //region Constructor

    public FollowSheetAdapter(Context context, Community community) {
        // The listener starts null, so rows ignore clicks until setListener is called.
        this.context = context;
        this.community = community;
    }

    //endregion

    //region BaseRecyclerAdapter Implementation

    @Override
    public FollowSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_sheet_view, parent, false);
        return new FollowSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FollowSheetAdapter.ViewHolder holder = (FollowSheetAdapter.ViewHolder) viewHolder;
        User item = getItem(position);

        // Users being followed get the filled checkmark in the accent color, and others get the
        // outline checkmark in black.
        boolean activated = item.isFollowing();

        int filterColor = activated ? community.getAccentColor() : Color.BLACK;
        int iconResource = activated ? R.drawable.ic_checkmark_circle : R.drawable.ic_checkmark_circle_outline;

        holder.icon.setUp(item, this.community.getAccentColor(), false);
        holder.name.setText(item.getNamedColorDisplay(this.community.getAccentColor()));
        holder.username.setText(item.getUsernameDisplay());
        // The drawable and tint are both set on every bind, because holders are reused across
        // users in different states.
        holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResource));
        holder.followIcon.setColorFilter(filterColor);

        // The lambdas capture this row's item and read listener at click time, so a listener set
        // after binding still receives clicks.
        holder.setUserClickListener(v -> {
            if(listener != null) {
                listener.onUserSelected(item);
            }
        });

        holder.setFollowClickListener(v -> {
            if(listener != null) {
                listener.onFollowChange(item);
            }
        });
    }

    //endregion

    //region Setters

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //endregion

    //region ViewHolder

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //region Fields

        @BindView(R.id.adapter_follow_sheet_view_user_icon)
        protected UserViewRounded icon;

        @BindView(R.id.adapter_follow_sheet_view_user_name)
        protected TextView name;

        @BindView(R.id.adapter_follow_sheet_view_user_username)
        protected TextView username;

        @BindView(R.id.adapter_follow_sheet_view_button)
        protected ImageView followIcon;

        //endregion

        //region Constructor

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        //endregion

        //region Setup

        void setUserClickListener(View.OnClickListener listener) {
            // The same listener goes on all three user views, so tapping any of them selects the
            // user. The follow button is wired separately.
            icon.setOnClickListener(listener);
            name.setOnClickListener(listener);
            username.setOnClickListener(listener);
        }

        void setFollowClickListener(View.OnClickListener listener) {
            followIcon.setOnClickListener(listener);
        }

        //endregion

    }

    //endregion

}
