/*
 * Lists users as rows with a presence-aware avatar, a colored display name, a username and a radio
 * button, and lets the user tick several of them. Picked users are tracked by id in a set the
 * adapter owns, so checks survive row recycling: each bind sets the button from the set, and a tap
 * anywhere on the row toggles the id, updates the button, and tells the listener which user
 * changed and then that the selection changed.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.views.ChatUserView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UserPickerSheetAdapter extends BaseRecyclerAdapter<User> {
    protected Context context;
    protected PresenceClient presence;
    protected int color;
    protected User currentUser;
    protected InteractionListener listener;
    /**
     * Ids of picked users; keyed by id so a User object rebuilt with the same id stays picked.
     */
    private final Set<String> pickedUserIds = new HashSet<>();

    public UserPickerSheetAdapter(Context context, PresenceClient presence, Community community, User currentUser, InteractionListener listener){
        this.context = context;
        this.presence = presence;
        // The community's accent color is read once here and used to color every display name.
        this.color = community.getAccentColor();
        this.currentUser = currentUser;
        this.listener = listener;
    }

    /**
     * Returns the live set, not a copy, so later picks and unpicks show through it.
     */
    public Collection<String> getPickedUserIds() {
        return pickedUserIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_picker_sheet_view, parent, false);
        return new UserPickerSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = getItem(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        // Presence is read once per bind, so a change appears only when the row is bound again.
        viewHolder.user.setUp(user, presence.isPresent(user.getId()));

        viewHolder.name.setText(user.getNamedColorDisplay(color));
        viewHolder.username.setText(user.getUsernameDisplay());
        // Checked state is set from the set on every bind, since a recycled holder may still show
        // another user's check.
        viewHolder.button.setChecked(pickedUserIds.contains(user.getId()));

        // One handler is shared by all the row's views so a tap on any part toggles the same way;
        // listener must be non-null or a tap throws.
        View.OnClickListener listener = view -> {
            if(pickedUserIds.contains(user.getId())){
                pickedUserIds.remove(user.getId());
                viewHolder.button.setChecked(false);
                this.listener.onUserUnpicked(user);
            } else{
                pickedUserIds.add(user.getId());
                viewHolder.button.setChecked(true);
                this.listener.onUserPicked(user);
            }
            // Fires once per tap, after the pick or unpick callback.
            this.listener.onSelectionUpdated();
        };

        viewHolder.user.setOnClickListener(listener);
        viewHolder.name.setOnClickListener(listener);
        viewHolder.username.setOnClickListener(listener);
        viewHolder.button.setOnClickListener(listener);
        viewHolder.itemView.setOnClickListener(listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_user_picker_sheet_icon)
        protected ChatUserView user;
        @BindView(R.id.view_user_picker_sheet_name)
        protected TextView name;
        @BindView(R.id.view_user_picker_sheet_username)
        protected TextView username;
        @BindView(R.id.view_user_picker_sheet_button)
        protected RadioButton button;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public interface InteractionListener {
        void onUserPicked(User user);
        void onUserUnpicked(User user);
        void onSelectionUpdated();
    }
}
