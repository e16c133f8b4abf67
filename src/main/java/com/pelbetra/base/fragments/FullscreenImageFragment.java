package com.pelbetra.base.fragments;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomImageView;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.listeners.FullscreenMediaListener;
import com.pelbetra.base.models.MediaAsset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.parceler.Parcels;

/**
 * FullscreenImageFragment
 *
 * Fragment to show a zoomable image that can span the screen.
 */

public class FullscreenImageFragment extends Fragment implements View.OnTouchListener, ZoomEngine.Listener {
    private static final String TAG = "FullscreenImageFragment";

    public static final String EXTRA_MEDIA_ASSET = "FullscreenImageFragment.extra_media_asset";

	@BindView(R.id.fragment_fullscreen_image_root_view)
	protected RelativeLayout rootView;
	@BindView(R.id.fragment_fullscreen_image_view)
	protected ZoomImageView imgPhoto;

	/**
	 * Lazily unwrapped from the arguments by getMediaAsset and cached here.
	 */
	protected MediaAsset mediaAsset;

	/**
	 * Stays null when the activity is not a FullscreenMediaListener; every use checks for null.
	 */
	protected FullscreenMediaListener listener;

	private Disposable tapToZoomDisposable;

	public static FullscreenImageFragment newInstance(MediaAsset mediaAsset) {
		Bundle bundle = new Bundle();
		// The asset is wrapped with Parceler so it can go into the arguments bundle.
		bundle.putParcelable(EXTRA_MEDIA_ASSET, Parcels.wrap(mediaAsset));

		FullscreenImageFragment fragment = new FullscreenImageFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.bind(this, view);

		// set the listener for the media assets, if there is one available
		if(getActivity() instanceof FullscreenMediaListener) {
			this.listener = (FullscreenMediaListener) getActivity();
		}

		setUpView();
		setUpHUD();
		setUpSwipeToDismiss();
		// setUpView may finish the activity, but the remaining setup calls still run afterwards.
		setUpTapToZoom();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume starts unzoomed; false applies the zoom without animation.
		imgPhoto.zoomTo(1f, false);
	}

	@Override
	public void onDestroyView() {
		if(tapToZoomDisposable != null) {
			tapToZoomDisposable.dispose();
			tapToZoomDisposable = null;
		}

		super.onDestroyView();
	}

	// listeners

	/**
	 * onTouch
	 *
	 * Pass touch events on to the listener while the image is not zoomed.
	 * The event is never consumed here.
	 *
	 * @param v View
	 * @param event MotionEvent
	 * @return boolean
	 * */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// set the touch event to get passed to the listener
		if(listener != null && !isZoomed()) {
			// Touches go to the listener only while unzoomed, so panning a zoomed image does not
			// drive swipe-to-dismiss.
			listener.setTouches(event);
		}

		// Returning false leaves the event to the zoom view's own handling.
		return false;
	}

	/**
	 * onUpdate
	 *
	 * Hide the HUD while the image is zoomed and show it otherwise.
	 * */
	@Override
	public void onUpdate(ZoomEngine engine, Matrix matrix) {
		if(listener != null) {
			listener.setStateForHUD(isZoomed() ? FullscreenMediaActivity.StateHUD.HIDE : FullscreenMediaActivity.StateHUD.SHOW);
		}
	}

	@Override
	public void onIdle(ZoomEngine engine) {

	}

	// private methods

	/**
	 * setUpView
	 *
	 * Load the photo into the image view, finishing the activity if there is none.
	 * */
	private void setUpView() {
    	// Without an asset the activity is closed instead of loading nothing.
    	if(getMediaAsset() == null) {
    		getActivity().finish();
    		return;
		}

		Glide.with(getContext())
				.load(getMediaAsset().getHighResolution())
				.apply(RequestOptions.placeholderOf(getMediaAsset().getPreview(getContext())))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// When the full image arrives, the zoom engine is cleared so zoom state
						// set against the placeholder is dropped.
						imgPhoto.getEngine().clear();

						// Returning false lets Glide set the drawable into the target itself.
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
				})
				.into(imgPhoto);
	}

	/**
	 * setUpHUD
	 *
	 * Set the image listener for hiding the HUD
	 * */
	private void setUpHUD() {
		imgPhoto.getEngine().addListener(this);
	}

	/**
	 * setUpSwipeToDismiss
	 *
	 * Set an onTouchListener on the imgPhoto so touches can be
	 * passed on to the listener
	 * */
	private void setUpSwipeToDismiss() {
		imgPhoto.setOnTouchListener(this);
	}

	/**
	 * setUpTapToZoom
	 *
	 * Given a double tap on imgPhoto, we can zoom in or out.
	 * */
	private void setUpTapToZoom() {
		// Clicks are buffered in windows of 1 second or 2 clicks; only full pairs count as a
		// double tap.
		tapToZoomDisposable = RxView.clicks(imgPhoto)
				.buffer(1, TimeUnit.SECONDS, 2)
				.filter(list -> list.size() == 2)
				.subscribe(s -> {
					// Toggles between zoom 1 and 2, animated.
					imgPhoto.zoomTo(isZoomed() ? 1f : 2f, true);
				});
	}

	/**
	 * getMediaAsset
	 *
	 * @return MediaAsset
	 * */
	protected MediaAsset getMediaAsset() {
		if(mediaAsset == null) {
			// getArguments() is dereferenced directly, so a fragment built without newInstance
			// throws here.
			mediaAsset = Parcels.unwrap(getArguments().getParcelable(EXTRA_MEDIA_ASSET));
		}

		return mediaAsset;
	}

	/**
	 * isZoomed
	 *
	 * @return boolean
	 * */
	private boolean isZoomed() {
		Float zoom = imgPhoto.getZoom();

		// An infinite or NaN zoom counts as not zoomed.
		if(zoom.isInfinite() || zoom.isNaN()) {
			return false;
		}

		BigDecimal round = new BigDecimal(zoom);
		// Rounding to two places absorbs float noise: 1.004 becomes 1.00 and is not zoomed, 1.005
		// becomes 1.01 and is.
		round = round.setScale(2, RoundingMode.HALF_UP);

		return round.doubleValue() > 1;
	}

}
