/*
 * Lists user and community pairs for picking an account and reports the chosen user to a Listener.
 * Each row shows the user's icon tinted with the pair's community accent color, a name line and a
 * username. The row for the current user gets a visible detail icon and no click handler, so only
 * other accounts can be selected.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.views.UserViewRounded;

import java.util.Locale;

public class AccountPickerSheetAdapter extends BaseRecyclerAdapter<Pair<User, Community>> {

    //region Interface

    public interface Listener {
        void onUserSelected(User user);
    }

    //endregion

    //region Fields

    private Context context;
    private Listener listener;
    /**
     * Decides how the name line is built for every row. It is read on each bind, so it must be
     * non-null.
     */
    private Community rootCommunity;

    //endregion

    //region Constructor

    public AccountPickerSheetAdapter(Context context, Listener listener, Community rootCommunity) {
        this.context = context;
        this.listener = listener;
        this.rootCommunity = rootCommunity;
    }

    //endregion

    //region BaseRecyclerAdapter Implementation

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_account_picker_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Pair<User, Community> item = getItem(position);

        // For a multi root, the name is the pair's community name plus the root's name in lower
        // case, e.g. "North" and "Clubs" give "North clubs". Otherwise the user's own display name
        // is shown.
        if(rootCommunity.isMulti()) {
            holder.name.setText(String.format(Locale.US, "%s %s", item.second.getName(), rootCommunity.getName().toLowerCase()));
        }
        else {
            holder.name.setText(item.first.getNamedDisplay());
        }
        holder.icon.setUp(item.first, item.second.getAccentColor(), false, true);
        holder.username.setText(item.first.getUsernameDisplay());
        // Holders are reused across rows, so both branches must set their view state. That is why
        // the click listener is set to null for the current user rather than left as it was.
        holder.detailIcon.setVisibility(item.first.isCurrent(context) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(item.first.isCurrent(context) ? null : v -> this.listener.onUserSelected(item.first));
    }

    //endregion

    //region ViewHolder

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        //region Fields

        @BindView(R.id.view_account_picker_user_icon)
        protected UserViewRounded icon;

        @BindView(R.id.view_account_picker_user_name)
        protected TextView name;

        @BindView(R.id.view_account_picker_user_username)
        protected TextView username;

        @BindView(R.id.view_account_picker_user_detail_image)
        protected ImageView detailIcon;

        //endregion

        //region Constructor

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        //endregion

    }

    //endregion
}
