/*
 * Shows the attachments from the intent as swipeable full-screen pages, each a video or image
 * fragment built by MediaAdapter. Touches reported through setTouches drive a one-finger vertical
 * drag of the whole pager, which closes the screen once released past a set distance and springs
 * back otherwise. setStateForHUD fades the close button, HUD and dot strip together. touchStartY
 * and dragging carry one drag across separate touch events, and the dot strip is built only for
 * two or more attachments, with every dot but the current page's dimmed.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ActivityFullscreenMediaBinding;
import com.pelbetra.base.fragments.FullscreenImageFragment;
import com.pelbetra.base.fragments.FullscreenVideoFragment;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Full screen carousel of a post's images and videos. A vertical swipe on the media closes it; the
 * close button and page dots (the HUD) hide while an image is zoomed or a video's controls are
 * hidden.
 */
public class FullscreenMediaActivity extends LanteniaActivity implements FullscreenMediaListener {

  private static final String TAG = "FullscreenMediaActivity";

  // Extras
  public static final String EXTRA_ATTACHMENTS = TAG + ".extra_attachments";
  /**
   * Optional: whether a video starts playing; left out means it does not.
   */
  public static final String EXTRA_AUTOPLAY = TAG + ".extra_autoplay";
  /**
   * Optional: where a video starts, in milliseconds; left out means from the beginning.
   */
  public static final String EXTRA_POSITION = TAG + ".extra_position";

  /**
   * How far the media must be dragged up or down to close the screen.
   */
  private static final int DISMISS_DISTANCE_DP = 150;
  /**
   * Also used for the pager's spring back after a cancelled or too short drag, not only for the
   * HUD fade.
   */
  private static final long HUD_ANIMATION_DURATION = 200L;

  /**
   * Whether the controls over the media are shown.
   */
  public enum StateHUD {
    SHOW, HIDE
  }

  protected ActivityFullscreenMediaBinding binding;

  private List<Attachment> attachments;
  /**
   * Raw screen Y of the first finger; the reference every move and the release are measured
   * against.
   */
  private float touchStartY;
  /**
   * True from the first finger down until release, cancel or a second finger; while false, moves
   * are ignored and release cannot close the screen.
   */
  private boolean dragging;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFullscreenMediaBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Read before setUpViewPager, since the adapter and the dot code both read this list.
    attachments = getAttachments();

    binding.activityFullscreenMediaRoot.setBackgroundColor(Color.BLACK);
    binding.activityFullscreenMediaClose.setImageResource(R.drawable.ic_close_light);
    binding.activityFullscreenMediaClose.setOnClickListener(v -> finish());

    setUpViewPager();
  }

  // --------------------------------------- //
  //          FullscreenMediaListener        //
  // --------------------------------------- //

  /**
   * Drags the media with a single finger; letting go far enough away closes the screen, otherwise
   * the media springs back.
   */
  @Override
  public void setTouches(MotionEvent event) {
    ViewPager pager = binding.activityFullscreenMediaViewPager;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Raw coordinates are screen based, so moving the pager itself does not shift the
        // reference point under the finger.
        touchStartY = event.getRawY();
        dragging = true;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // A second finger means a pinch, not a swipe.
        dragging = false;
        // Snaps the pager back; from here until the next ACTION_DOWN neither moves nor the release
        // affect it.
        pager.animate().translationY(0f).setDuration(HUD_ANIMATION_DURATION).start();
        break;
      case MotionEvent.ACTION_MOVE:
        // The pager follows the finger exactly: a start at 800 and a finger now at 650 gives a
        // translation of -150, up.
        if (dragging) pager.setTranslationY(event.getRawY() - touchStartY);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Math.abs lets a drag in either direction close the screen, and a cancel is treated like
        // a release, so a cancelled gesture past the distance also closes it.
        if (dragging && Math.abs(event.getRawY() - touchStartY) > AndroidUtils.dpToPx(DISMISS_DISTANCE_DP)) {
          finish();
        } else {
          pager.animate().translationY(0f).setDuration(HUD_ANIMATION_DURATION).start();
        }
        dragging = false;
        break;
    }
  }

  @Override
  public void setStateForHUD(StateHUD state) {
    // Fully shown or fully transparent, with no state in between.
    float alpha = state == StateHUD.SHOW ? 1f : 0f;
    for (View view : new View[] {
        binding.activityFullscreenMediaClose,
        binding.activityFullscreenMediaHUD,
        binding.activityFullscreenMediaTabs }) {
      // Only alpha changes, so the views keep their place in the layout and fading back in needs
      // no relayout.
      view.animate().alpha(alpha).setDuration(HUD_ANIMATION_DURATION).start();
      // Hidden controls must not catch taps meant for the media.
      view.setClickable(state == StateHUD.SHOW);
    }
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private List<Attachment> getAttachments() {
    List<Attachment> list = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ATTACHMENTS));
    // The fallback keeps getCount, the dot loop and getItem from ever reading a null list.
    return list != null ? list : new ArrayList<>();
  }

  private void setUpViewPager() {
    // Both defaults apply when the extras are absent: no autoplay, start at 0 ms.
    boolean autoplay = getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false);
    long position = getIntent().getLongExtra(EXTRA_POSITION, 0L);

    // The same autoplay flag and start position go to every video page, not only the first one.
    binding.activityFullscreenMediaViewPager.setAdapter(new MediaAdapter(getSupportFragmentManager(), autoplay, position));

    // Page dots only when there is more than one item.
    if (attachments.size() > 1) {
      binding.activityFullscreenMediaTabs.setCustomTabView((container, index, adapter) -> {
        ImageView dot = new ImageView(container.getContext());
        dot.setImageResource(R.drawable.bg_indicator_dot);
        // Each dot gets 4 dp of padding on every side, converted to pixels.
        int padding = AndroidUtils.dpToPx(4);
        dot.setPadding(padding, padding, padding, padding);
        return dot;
      });
      binding.activityFullscreenMediaTabs.setViewPager(binding.activityFullscreenMediaViewPager);
      binding.activityFullscreenMediaTabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int selected) {
          drawDots(selected);
        }
      });
      // onPageSelected fires only on a change of page, so the first page's dots are drawn here by
      // hand.
      drawDots(0);
    } else {
      // With one attachment or none, the dot strip is removed from the layout entirely.
      binding.activityFullscreenMediaTabs.setVisibility(View.GONE);
    }
  }

  private void drawDots(int selected) {
    for (int i = 0; i < attachments.size(); i++) {
      View dot = binding.activityFullscreenMediaTabs.getTabAt(i);
      // Tabs that are not there yet are skipped. Example: three items with page 1 selected gives
      // alphas 0.4, 1 and 0.4.
      if (dot != null) dot.setAlpha(i == selected ? 1f : 0.4f);
    }
  }

  /**
   * One page per attachment: videos play in a FullscreenVideoFragment, anything else shows as an
   * image.
   */
  private class MediaAdapter extends FragmentStatePagerAdapter {

    private final boolean autoplay;
    private final long position;

    MediaAdapter(FragmentManager fm, boolean autoplay, long position) {
      super(fm);
      this.autoplay = autoplay;
      this.position = position;
    }

    @Override
    public Fragment getItem(int index) {
      // Called when a page has to be created, so the list must not change while the pager is
      // showing it.
      Attachment attachment = attachments.get(index);
      String contentType = attachment.getAttachmentContentType();
      // A substring test, so a type such as "video/mp4" matches; a null or any other type falls
      // through to the image fragment.
      if (contentType != null && contentType.contains("video")) {
        return FullscreenVideoFragment.newInstance(attachment.getAttachment(), position, autoplay);
      }
      return FullscreenImageFragment.newInstance(attachment.getAttachment());
    }

    @Override
    public int getCount() {
      return attachments.size();
    }
  }
}
