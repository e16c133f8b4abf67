/*
 * Renders a User as a profile card row with a cover image, icon, name, username, biography and
 * follow button. onBindViewHolder runs helpers that size the name and shift the user layout by
 * verified state, fill the text, choose the cover image or a tinted accent fill, and color the
 * follow button by follow state. It hides the follow button when the user equals currentUser. A
 * tap on the button goes to the follow listener, and a row tap opens the user and logs an event.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HalfUserDelegate extends AdapterDelegate<Model> {

  private final Context context;
  private Community community;
  /**
   * Each bound user is compared to this with equals; a match hides the follow button, and any
   * other user shows it again on the reused holder.
   */
  private User currentUser;
  private PostCardView.OnInteractionListener interactionListener;
  private DiscoverCardAdapter.FollowListener followListener;

  public HalfUserDelegate(Context context,
      Community community,
      User currentUser,
      PostCardView.OnInteractionListener interactionListener,
      DiscoverCardAdapter.FollowListener followListener) {
    super(context);
    this.context = context;
    this.community = community;
    this.currentUser = currentUser;
    this.interactionListener = interactionListener;
    this.followListener = followListener;
  }

  @Override
  public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    return item instanceof User;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.delegate_half_user, parent, false);
    return new HalfUserDelegate.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder viewHolder) {

    User user = (User) item;
    ViewHolder holder = (ViewHolder) viewHolder;

    // Setup verified user
    setupVerified(holder, user);

    // Setup user info
    setupUserInfo(holder, user);

    // Setup cover image
    setupCoverImage(holder, user);

    // Setup follow icon
    setFollowBackground(holder.followButton, user);

    // Setup profile image
    Glide.with(context).load(user.getSquareIcon()).into(holder.userIcon);

    // Set view visibility
    holder.followButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);

    // Set view actions
    holder.followButton.setOnClickListener(view -> followListener.onFollowClicked(holder.followButton, user));
    // A row tap opens the user and logs the fixed event name "discover_card_viewed" with type
    // "user".
    holder.itemView.setOnClickListener((view) -> {
      interactionListener.onUserClicked(user);
      Map<String, Object> params = new HashMap<>();
      params.put("type", "user");
      interactionListener.logEvent("discover_card_viewed", params);
    });

  }

  private void setupUserInfo(ViewHolder holder, User user) {
    // Set user text
    holder.name.setText(user.getNamedDisplay());
    holder.username.setText(user.getUsernameDisplay());

    // Set biography text
    if (TextUtils.isEmpty(user.getBiography())) {
      // An empty or null biography falls back to the placeholder string resource.
      holder.biography.setText(R.string.view_discover_user_bio_no_biography);
    } else {
      holder.biography.setText(user.getBiography());
    }
  }

  private void setupVerified(ViewHolder holder, User user) {
    if (user.isVerified()) {

      // setTextSize with a float uses scaled pixels, so the name is 25 here against 20 for
      // unverified users.
      holder.name.setTextSize(25f);
      holder.verifiedSlant.setVisibility(View.VISIBLE);

      // The cast needs the user layout's parent to be a RelativeLayout; the params are changed in
      // place and set back so the new margin triggers a layout pass.
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.userLayout.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, AndroidUtils.dpToPx(8));
      holder.userLayout.setLayoutParams(layoutParams);
    } else {

      holder.name.setTextSize(20f);
      holder.verifiedSlant.setVisibility(View.GONE);
      holder.userIcon.setPadding(0, 0, 0, 0);

      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.userLayout.getLayoutParams();
      // Unverified users get a bottom margin of minus 14 dp, converted by dpToPx, against plus 8
      // dp for verified ones; both branches set it because holders are reused.
      layoutParams.setMargins(0, 0, 0, AndroidUtils.dpToPx(-14));
      holder.userLayout.setLayoutParams(layoutParams);
    }
  }

  private void setupCoverImage(ViewHolder holder, User user) {
    // With a null or empty cover URL, the pending Glide load is cleared before a solid
    // accent-color drawable is set, so a late image from a previous user cannot replace it.
    if (TextUtils.isEmpty(user.coverImage())) {
      Glide.with(context).clear(holder.coverImage);
      holder.coverImage.setImageDrawable(new ColorDrawable(community.getAccentColor()));
      // A translucent black filter darkens the fill; the loaded cover gets a stronger one, alpha
      // 0x99 against 0x55 here.
      holder.coverImage.setColorFilter(0x55000000);
    } else {
      Glide.with(context).load(user.coverImage()).into(holder.coverImage);
      holder.coverImage.setColorFilter(0x99000000);
    }
  }

  private void setFollowBackground(AppCompatRoundedImageView followButton, User user) {
    int followBackgroundColor;
    if (user.isFollowing()) {
      followBackgroundColor = community.getAccentColor();
    } else {
      followBackgroundColor = Color.LTGRAY;
    }

    // mutate gives this button its own drawable state, so changing the stroke does not alter other
    // views sharing the same background drawable; the cast needs a GradientDrawable background.
    final GradientDrawable followBackground = (GradientDrawable) followButton.getBackground().mutate();
    // The 3-pixel stroke and the icon tint use the same color: accent when following, light gray
    // otherwise.
    followBackground.setStroke(3, followBackgroundColor);
    followButton.setBackground(followBackground);
    followButton.setColorFilter(followBackgroundColor);
  }

  @Override
  public void onDestroy() {
  }


  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delegate_half_user_cover_image)
    protected AppCompatRoundedImageView coverImage;
    @BindView(R.id.delegate_half_user_layout)
    protected RelativeLayout userLayout;
    @BindView(R.id.delegate_half_user_icon)
    protected AppCompatRoundedImageView userIcon;
    @BindView(R.id.delegate_half_user_verified_view)
    protected View verifiedSlant;
    @BindView(R.id.delegate_half_user_name)
    protected TextView name;
    @BindView(R.id.delegate_half_user_username)
    protected TextView username;
    @BindView(R.id.delegate_half_user_biography)
    protected TextView biography;
    @BindView(R.id.delegate_half_user_follow_button)
    protected AppCompatRoundedImageView followButton;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
