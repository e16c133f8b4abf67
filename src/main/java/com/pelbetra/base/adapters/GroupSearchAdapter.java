/*
 * Binds group search results to rows showing a colored icon tile, the name, description and a
 * premium badge. Each tile is tinted with the group's color and either loads the group's square
 * icon with Glide or, when there is none, shows up to two letters of the name in a text color
 * picked for that background. The listener decides whether the group is accessible, which hides
 * the badge, and receives taps on a row; with a null listener every badge shows and taps do
 * nothing.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.HRN;

public class GroupSearchAdapter extends BaseRecyclerAdapter<Group> {
    private static final int LAYOUT_VIEW = R.layout.adapter_search_group_view;
    private Context context;
    private LayoutInflater inflater;
    private int accentColor;
    private Listener listener;

    public GroupSearchAdapter(Context context, int accentColor, Listener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.accentColor = accentColor;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(LAYOUT_VIEW, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Group group = items.get(position);
        int color = group.getColor();
        ViewHolder viewHolder = (ViewHolder) holder;
        // SRC_IN keeps the background's shape and replaces its color with the group color.
        viewHolder.iconContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // group.getIcon() must be non-null; only a null or empty square URL takes the initials
        // branch.
        if(!TextUtils.isEmpty(group.getIcon().getSquare())){
            viewHolder.icon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(group.getIcon().getSquare())
                    .into(viewHolder.icon);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.groupInitials.setTextColor(ColorUtils.getTextColorForBackground(color));
            String name = group.getName();
            if(!TextUtils.isEmpty(name)) {
                // First two characters of the name, e.g. "Runners" gives "Ru" while "A" stays "A".
                viewHolder.groupInitials.setText(name.length() >= 2 ? name.substring(0, 2) : name);
            }
        }
        // Access is granted by the listener for the "access_paid" feature, given the group's HRN
        // and the group as source; with no listener it is false.
        boolean paid = listener != null && listener.canAccess("access_paid", group.getHRN(), group);
        viewHolder.name.setText(group.getName());
        // The premium badge shows when the group is not accessible and hides when it is.
        viewHolder.premium.setVisibility(paid ? View.GONE : View.VISIBLE);
        viewHolder.premiumIcon.setColorFilter(accentColor);
        viewHolder.premiumText.setTextColor(accentColor);
        viewHolder.description.setText(group.getDescription());
        // The handler captures this bind's group, so a recycled holder always reports the group it
        // currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTouchGroup(group);
            }
        });
    }

    /**
     * ButterKnife fills these fields by view id from the inflated row layout when the holder is
     * constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_search_group_view_icon_container)
        RelativeLayout iconContainer;
        @BindView(R.id.adapter_search_group_view_icon)
        ImageView icon;
        @BindView(R.id.adapter_search_group_view_name)
        TextView name;
        @BindView(R.id.adapter_search_group_view_initials)
        TextView groupInitials;
        @BindView(R.id.adapter_search_group_view_premium)
        LinearLayout premium;
        @BindView(R.id.adapter_search_group_view_premium_icon)
        ImageView premiumIcon;
        @BindView(R.id.adapter_search_group_view_premium_text)
        TextView premiumText;
        @BindView(R.id.adapter_search_group_view_description)
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Host callbacks: canAccess receives a feature name, the group's HRN and the group itself as
     * the source object.
     */
    public interface Listener {
        void onTouchGroup(Group group);
        boolean canAccess(String feature, HRN hrn, Object from);
    }
}
