/*
 * A comment and chat input bar that holds a text field, an optional reply-to banner, one image,
 * GIF or video attachment, and a row of media buttons that slide out from a toggle button. A host
 * calls one setUpView overload first, then setUpAnimations and setUpListener; until then the text
 * field stays disabled and the pickers have no activity or fragment to open from. Picker results
 * arrive as RxJava observables on the main thread and go through setMedia or setGif, and
 * afterMedia then closes the button row and refreshes the toggle and post buttons. Posting hands
 * the reply id, text, GIF URL and file to CommentBarActions, and afterPost clears everything for
 * the next entry.
 */
package com.pelbetra.base.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Giphy;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class CommentBarView extends RelativeLayout {
	/**
	 * CHAT gives black text, gray icons and a chat hint; any other type, POST here, gives white
	 * text and icons, and POST also locks the text field while a submission is in flight.
	 */
	public enum InputType {
		CHAT, POST
	}

	public enum FileType {
		IMAGE, VIDEO
	}

	/**
	 * Only the field for the overload used is set; every picker checks activity first and falls
	 * back to fragment.
	 */
	protected Activity activity;
	protected Fragment fragment;

	protected CommentBarActions barActions;
	protected BarAnimations barAnimations;
	protected InputType inputType;
	int placeholderColor;
	int color;

	protected Config config;
	/**
	 * media holds the picked file and directUrl the GIF URL of the current attachment; removeMedia
	 * clears both and clickPost reads both.
	 */
	protected File media;
	protected String directUrl;
	/**
	 * False while the media buttons are hidden; toggleMediaButtons passes the current value to
	 * every animation and then flips it, so it must change only there.
	 */
	protected boolean toggled = false;

	@BindView(R.id.view_comment_bar_container)
	protected FrameLayout commentBar;
	@BindView(R.id.view_comment_bar_progress_bar)
	protected ProgressAnimationView progressBar;
	@BindView(R.id.view_comment_bar_input)
	protected LinearLayout commentBarInput;
	@BindView(R.id.view_comment_bar_reply_to_bar)
	protected LinearLayout replyToBar;
	@BindView(R.id.view_comment_bar_reply_to_name)
	protected TextView replyToName;
	@BindView(R.id.view_comment_bar_reply_to_dismiss)
	protected AppCompatImageView replyToDismiss;
	@BindView(R.id.view_comment_bar_reply_to_suggestion)
	protected RecyclerView replyToSuggestion;
	@BindView(R.id.view_comment_bar_txt_input)
	protected AutocompleteEditText txtInput;
	@BindView(R.id.view_comment_bar_media_video)
	protected VideoView mediaVideo;
	@BindView(R.id.view_comment_bar_media_image)
	protected AppCompatImageView mediaImage;
	@BindView(R.id.view_comment_bar_media_container)
	protected FrameLayout mediaContainer;
	@BindView(R.id.view_comment_bar_media_divider)
	protected View mediaDivider;
	@BindView(R.id.view_comment_bar_btn_post)
	protected AppCompatImageView btnPost;
	@BindView(R.id.view_comment_bar_btn_media_close)
	protected AppCompatImageView btnMediaClose;
	@BindView(R.id.view_comment_bar_btn_toggle)
	protected AppCompatImageView btnToggle;
	/**
	 * This order is the index toggleMedias uses, so it decides where each button lands and which
	 * one starts moving first.
	 */
	@BindViews({R.id.view_comment_bar_btn_gif, R.id.view_comment_bar_btn_gallery, R.id.view_comment_bar_btn_video,
			R.id.view_comment_bar_btn_photo})
	protected AppCompatImageView[] btnMedias;

	protected CompositeDisposable disposables;

	public CommentBarView(Context context) {
		this(context, null);
	}

	public CommentBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_comment_bar, this, true);
		ButterKnife.bind(this, this);

		// Stays disabled until setUpListener supplies the callbacks that clickPost and selectMedia
		// call.
		txtInput.setEnabled(false);

		// Gathers every picker subscription so onViewDestroyed can dispose them together.
		disposables = new CompositeDisposable();
	}

	/**
	 * Overloads without a presenter skip autocomplete, and those without placeholderColor use
	 * color for the hint as well.
	 */
	public void setUpView(Activity activity, Config config, int color, InputType type) {
		setUpView(activity, config, null, color, color, type);
	}

	public void setUpView(Activity activity, Config config, int color, int placeholderColor, InputType type) {
		setUpView(activity, config, null, color, placeholderColor, type);
	}

	public void setUpView(Fragment fragment, Config config, int color, InputType type) {
		setUpView(fragment, config, null, color, color, type);
	}

	public void setUpView(Fragment fragment, Config config, int color, int placeholderColor, InputType type) {
		setUpView(fragment, config, null, color, placeholderColor, type);
	}

	public void setUpView(Activity activity, Config config, AutocompletePresenter presenter, int color, int
			placeholderColor,
						  InputType type) {
		this.activity = activity;
		this.config = config;
		this.color = color;
		this.placeholderColor = placeholderColor;
		// inputType must be stored before setAccentColor and setTextInput run, because both switch
		// on it.
		this.inputType = type;

		setAccentColor(color);
		setTextInput(presenter);
		setBtnPostState();
	}

	public void setUpView(Fragment fragment, Config config, AutocompletePresenter presenter, int color, int
			placeholderColor,
						  InputType type) {
		this.fragment = fragment;
		this.config = config;
		this.color = color;
		this.placeholderColor = placeholderColor;
		this.inputType = type;

		setAccentColor(color);
		setTextInput(presenter);
		setBtnPostState();
	}

	/**
	 * width is the figure toggleCommentBar subtracts button widths from to size the input; this
	 * must run before any toggle, including the one afterMedia triggers.
	 */
	public void setUpAnimations(int width) {
		barAnimations = new BarAnimations(new Handler(Looper.getMainLooper()), width);
	}

	public void setUpListener(CommentBarActions barActions) {
		this.txtInput.setEnabled(true);
		this.barActions = barActions;
	}

	public void onViewDestroyed() {
		// clear disposes pending picker streams but leaves the composite usable, so a result
		// arriving after teardown no longer touches these views.
		disposables.clear();
	}

	public void showReplyView(String postId, String name, String body) {
		replyToBar.setVisibility(VISIBLE);
		// The post id travels on the banner's tag; getReplyToPost reads it back and
		// removeReplyView resets it to null.
		replyToBar.setTag(postId);
		replyToName.setText(Html.fromHtml(getContext().getString(R.string.reply_to, name)));
		txtInput.setText(body);
		// Puts the cursor after any prefilled body; a null body gives position 0.
		txtInput.setSelection(body != null ? body.length() : 0);
		AndroidUtils.showKeyboard(txtInput);
	}

	public void showReplyField(String name) {
		// Replaces any typed text with the name plus a trailing space and puts the cursor at the
		// end.
		txtInput.setText(String.format("%s ", name));
		txtInput.setSelection(txtInput.getText().length());
		AndroidUtils.showKeyboard(txtInput);
	}

	public void setMedia(File file, FileType type) {
		media = file;
		switch (type) {
			case IMAGE:
				mediaImage.setVisibility(VISIBLE);
				Glide.with(getContext()).load(media).into(mediaImage);
				break;
			case VIDEO:
				mediaVideo.setVisibility(VISIBLE);
				mediaVideo.setVideoPath(media.getAbsolutePath());
				mediaVideo.requestFocus();
				// Looping can only be set on the MediaPlayer passed to the prepared callback, so
				// playback is started there too.
				mediaVideo.setOnPreparedListener(mediaPlayer -> {
					mediaPlayer.setLooping(true);
					mediaVideo.start();
				});
				break;
		}
		afterMedia();
	}

	/**
	 * Only the URL is kept, in directUrl; the GIF shows in mediaImage, so it counts as an
	 * attachment for the post and toggle button states.
	 */
	public void setGif(String url) {
		this.directUrl = url;
		this.mediaImage.setVisibility(VISIBLE);
		Glide.with(getContext()).asGif().load(url).into(mediaImage);
		afterMedia();
	}

	/**
	 * A pick starts from the open button row, so the toggle here closes it and, through
	 * setInputState(true), shows the media container now that an attachment exists.
	 */
	public void afterMedia() {
		btnMediaClose.setVisibility(VISIBLE);
		mediaDivider.setVisibility(VISIBLE);
		toggleMediaButtons();
		setBtnToggleState();
		setBtnPostState();
	}

	/**
	 * Undoes what clickPost disabled; the final setText runs the text watcher, which recomputes
	 * the post button from the now empty text and removed media.
	 */
	public void afterPost() {
		removeMedia();
		removeReplyView();
		btnPost.setEnabled(true);
		txtInput.setEnabled(true);
		txtInput.setText("");
	}

	public String getReplyToPost() {
		// Null when no reply banner is active.
		return (String) replyToBar.getTag();
	}

	public String getPostBody() {
		return txtInput.getText().toString();
	}

	public File getPostFile() {
		return media;
	}

	public String getDirectUrl() {
		return directUrl;
	}

	public void subscribeProgress(UploadManager uploadManager) {
		progressBar.subscribe(uploadManager);
	}

	public void unsubscribeProgress() {
		progressBar.unsubscribe();
	}

	@OnClick(R.id.view_comment_bar_reply_to_dismiss)
	public void removeReplyView() {
		replyToBar.setVisibility(GONE);
		replyToBar.setTag(null);
		txtInput.setText("");
	}

	@OnClick(R.id.view_comment_bar_btn_toggle)
	public void toggleMediaButtons() {
		// All three animations read the pre-flip value: false opens the row, true closes it.
		barAnimations.toggleToggleButton(btnToggle, toggled);
		barAnimations.toggleCommentBar(btnToggle, btnMedias, commentBarInput, toggled);
		barAnimations.toggleMedias(btnMedias, toggled);
		setInputState(toggled);
		requestLayout();

		toggled = !toggled; // Toggle current toggle
	}

	@OnClick({R.id.view_comment_bar_btn_gallery, R.id.view_comment_bar_btn_gif, R.id.view_comment_bar_btn_photo,
			R.id.view_comment_bar_btn_video})
	public void selectMedia(AppCompatImageView view) {
		// The analytics callback fires with the clicked button's id before any picker starts, so
		// barActions must already be set.
		barActions.onSelectMediaAnalytics(view.getId());

		switch (view.getId()) {
			case R.id.view_comment_bar_btn_gallery:
				// Gallery videos go through the trimmer first, using the fragment's activity when
				// only a fragment is set; images pass straight through.
				disposables.add(getLibraryObservable()
						.flatMap(media -> {
							if (FileUtils.getMimeType(media).contains("video/")) {
								if (activity != null) {
									return VideoTrimmer.get(activity, media.getAbsolutePath());
								} else if (fragment != null) {
									return VideoTrimmer.get(fragment.getActivity(), media.getAbsolutePath());
								} else {
									return Observable.just(media);
								}
							} else {
								return Observable.just(media);
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(buildMediaSubscriber()));
				break;
			case R.id.view_comment_bar_btn_gif:
				// GIF picks emit a URL rather than a file, so they go to setGif instead of
				// buildMediaSubscriber.
				disposables.add(getGiphyObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new BaseObserver<String>() {
							@Override
							public void onNext(String file) {
								setGif(file);
							}

							@Override
							public void onError(Throwable e) {
								if (!TextUtils.isEmpty(e.getMessage())) {
									if (activity != null) {
										HoneyToast.makeText(activity, e.getMessage()).show();
									} else if (fragment != null) {
										HoneyToast.makeText(fragment, e.getMessage()).show();
									}
								}
								// The picker was opened from the button row, so a failure toggles
								// it closed again.
								toggleMediaButtons();
							}
						}));
				break;
			case R.id.view_comment_bar_btn_photo:
				disposables.add(getCameraObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(buildMediaSubscriber()));
				break;
			case R.id.view_comment_bar_btn_video:
				disposables.add(getVideoObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(buildMediaSubscriber()));
				break;
		}
	}

	@OnClick(R.id.view_comment_bar_btn_media_close)
	public void removeMedia() {
		media = null;
		directUrl = null;

		mediaImage.setImageDrawable(null);
		// Resets the image view to 125 dp high before hiding it.
		mediaImage.getLayoutParams().height = AndroidUtils.dpToPx(125);
		mediaImage.setVisibility(GONE);

		mediaVideo.setVideoURI(null);
		mediaVideo.setVisibility(GONE);

		btnMediaClose.setVisibility(GONE);
		mediaDivider.setVisibility(GONE);

		// With no attachment showing, the toggle becomes usable again and the post button depends
		// on text alone.
		setBtnToggleState();
		setBtnPostState();
	}

	@OnClick(R.id.view_comment_bar_btn_post)
	public void clickPost() {
		// Only POST locks the text field during submit; CHAT keeps it editable and disables just
		// the post button, and afterPost re-enables both.
		if (inputType == InputType.POST) txtInput.setEnabled(false);
		btnPost.setEnabled(false);
		barActions.onSubmitPost(getReplyToPost(), getPostBody(), getDirectUrl(), getPostFile());
	}

	private void setAccentColor(int color) {
		final int iconColor;
		final int primaryColor;
		// The bar background always takes the given color; only icon and post button tints depend
		// on the type.
		switch (inputType) {
			case CHAT:
				iconColor = ContextCompat.getColor(getContext(), R.color.post_detail_gray);
				primaryColor = ContextCompat.getColor(getContext(), R.color.black);
				break;
			default:
				iconColor = ContextCompat.getColor(getContext(), R.color.white);
				primaryColor = ContextCompat.getColor(getContext(), R.color.white);
				break;
		}

		// Animations
		for (AppCompatImageView btn : btnMedias) {
			// Every media button starts 200 px to the left, so the row sits out of sight until the
			// first toggle springs it into place.
			btn.setX(-200);
			btn.setColorFilter(iconColor);
		}
		btnPost.setColorFilter(primaryColor);

		// Colors
		btnToggle.setColorFilter(iconColor);
		btnMediaClose.setColorFilter(iconColor);
		this.setBackgroundColor(color);
	}

	private void setTextInput(AutocompletePresenter presenter) {
		switch (inputType) {
			case CHAT:
				commentBarInput.setBackground(ContextCompat.getDrawable(getContext(), R.drawable
						.bg_rounded_corners_chat));
				txtInput.setHint(R.string.view_comment_bar_chat);
				txtInput.setTextColor(Color.BLACK);
				break;
			default:
				commentBarInput.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners));
				txtInput.setHint(R.string.view_comment_bar_comment);
				txtInput.setTextColor(Color.WHITE);
				break;
		}
		txtInput.setHintTextColor(placeholderColor);
		// mutate gives the field's background its own drawable state, so tinting it with color
		// does not change other views sharing that drawable.
		txtInput.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		txtInput.addTextChangedListener((new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-evaluates whether posting is allowed.
				setBtnPostState();
			}
		}));

		// Autocomplete is wired only when a presenter is given; one adapter feeds both the
		// suggestion list and the field.
		if (presenter != null) {
			AutocompleteAdapter adapter = new AutocompleteAdapter(getContext(), color);
			replyToSuggestion.setAdapter(adapter);
			replyToSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));

			txtInput.setAdapter(adapter);
			txtInput.setPresenter(presenter);
			txtInput.setRecycleView(replyToSuggestion);
		}
	}

	private void setBtnPostState() {
		boolean isValid = txtInput.getText().length() > 0;
		// Example: empty text with a GIF showing still enables posting, since GIFs use mediaImage;
		// empty text with nothing showing gives alpha 0.2 and a disabled button.
		if (mediaImage.getVisibility() == VISIBLE || mediaVideo.getVisibility() == VISIBLE) isValid = true;
		btnPost.setAlpha(isValid ? 1f : 0.2f);
		btnPost.setEnabled(isValid);
	}

	private void setBtnToggleState() {
		// The toggle works only while no attachment shows, which keeps it to one attachment at a
		// time; with one shown it dims to 0.3 and is disabled.
		boolean isTransparent = !(mediaImage.getVisibility() == VISIBLE || mediaVideo.getVisibility() == VISIBLE);
		btnToggle.setAlpha(isTransparent ? 1f : 0.3f);
		btnToggle.setEnabled(isTransparent);
	}

	public void setInputState(boolean toggled) {
		// Called with the pre-flip toggle value: opening passes false, giving a single-line field
		// and hiding any attachment, while closing passes true, allowing multiple lines and
		// showing it again.
		txtInput.setSingleLine(!toggled);
		txtInput.setSelection(txtInput.getText().length());

		// The media views follow the row only when an attachment exists, so an empty container is
		// never shown.
		if (media != null || !TextUtils.isEmpty(directUrl)) {
			mediaContainer.setVisibility(toggled ? VISIBLE : GONE);
			mediaDivider.setVisibility(toggled ? VISIBLE : GONE);
		}
	}

	protected BaseObserver<File> buildMediaSubscriber() {
		return new BaseObserver<File>() {
			@Override
			public void onNext(File file) {
				// The file is classified by MIME substring; anything neither image nor video goes
				// to this observer's own onError, which shows "Invalid file type" and closes the
				// row.
				final String imgContent = "image/", vidContent = "video/";
				final String mimeType = FileUtils.getMimeType(file);
				if (mimeType.contains(imgContent)) {
					setMedia(file, FileType.IMAGE);
				} else if (mimeType.contains(vidContent)) {
					setMedia(file, FileType.VIDEO);
				} else {
					onError(new Throwable("Invalid file type"));
				}
			}

			@Override
			public void onError(Throwable e) {
				// The toast uses the activity field, or the fragment when the bar was set up with
				// one.
				if (!TextUtils.isEmpty(e.getMessage())) {
					if (activity != null) {
						HoneyToast.makeText(activity, e.getMessage()).show();
					} else if (fragment != null) {
						HoneyToast.makeText(fragment, e.getMessage()).show();
					}
				}
				// Closes the button row the picker was started from.
				toggleMediaButtons();
			}
		};
	}

	/**
	 * The four picker getters share one rule: activity wins over fragment, and with neither set
	 * they throw, so setUpView must run before any media button is used.
	 */
	protected Observable<File> getCameraObservable() {
		if (activity != null) {
			return Camera.get(activity);
		} else if (fragment != null) {
			return Camera.get(fragment);
		} else {
			throw new RuntimeException("Must be set up with either activity or fragment.");
		}
	}

	protected Observable<File> getVideoObservable() {
		if (activity != null) {
			return Video.get(activity);
		} else if (fragment != null) {
			return Video.get(fragment);
		} else {
			throw new RuntimeException("Must be set up with either activity or fragment.");
		}
	}

	protected Observable<File> getLibraryObservable() {
		if (activity != null) {
			// A denied permission is filtered out, so the stream emits nothing and the gallery
			// never opens.
			return ReadExternalStoragePermission.get(activity)
					.filter(granted -> granted)
					.flatMap(granted -> Gallery.get(activity));
		} else if (fragment != null) {
			return ReadExternalStoragePermission.get(fragment)
					.filter(granted -> granted)
					.flatMap(granted -> Gallery.get(fragment));
		} else {
			throw new RuntimeException("Must be set up with either activity or fragment.");
		}
	}

	protected Observable<String> getGiphyObservable() {
		if (activity != null) {
			return Giphy.get(activity, config);
		} else if (fragment != null) {
			return Giphy.get(fragment, config);
		} else {
			throw new RuntimeException("Must be set up with either activity or fragment.");
		}
	}

	/**
	 * onSubmitPost gets a null replyToPostId without a reply banner, and a null gifUrl or
	 * mediaFile when that attachment is absent.
	 */
	public interface CommentBarActions {
		void onSelectMediaAnalytics(int resId);

		void onSubmitPost(String replyToPostId, String postBody, String gifUrl, File mediaFile);
	}

	public static class BarAnimations {
		private int width;
		/**
		 * Main-thread handler used to stagger the media buttons' spring starts.
		 */
		private Handler handler;

		public BarAnimations(Handler handler, int width) {
			this.handler = handler;
			this.width = width;
		}

		void toggleToggleButton(@NonNull AppCompatImageView btnBurger, boolean isEastward) {
			// Animate toggling button
			btnBurger.animate().rotationBy(isEastward ? -45 : 45).setDuration(300).start();
		}

		void toggleCommentBar(@NonNull AppCompatImageView btnBurger, AppCompatImageView[] btnMedias, @NonNull
				LinearLayout commentBar, boolean isEastward) {
			// Half the toggle button width plus all media button widths (w/ spacing)
			int buttonTotalSumWidth = btnBurger.getWidth() / 2;
			for (AppCompatImageView b : btnMedias)
				buttonTotalSumWidth += b.getWidth() + AndroidUtils.pxToDp(50);

			// Set from/to width depending on toggle direction
			int from = isEastward ? this.width - buttonTotalSumWidth : this.width - btnBurger.getWidth() / 2;
			int to = isEastward ? this.width - btnBurger.getWidth() / 2 : this.width - buttonTotalSumWidth;

			// Build animator
			ValueAnimator animator = ValueAnimator.ofInt(from, to);
			animator.addUpdateListener(valueAnimator -> {
				ViewGroup.LayoutParams layoutParams = commentBar.getLayoutParams();
				// ofInt makes each animated value an Integer; writing the params back every frame
				// makes the input lay out again at the new width.
				layoutParams.width = (int) valueAnimator.getAnimatedValue();
				commentBar.setLayoutParams(layoutParams);
			});

			// Animate comment bar size
			animator.setDuration(300);
			animator.start();
		}

		void toggleMedias(AppCompatImageView[] btnMedias, boolean isEastward) {
			// Each button's spring animation starts 50ms after the previous one
			for (int i = 0; i < btnMedias.length; i++) {
				final int index = i;
				handler.postDelayed(() -> {
					// Calculate X value
					int widthWithSpace = btnMedias[index].getWidth() + AndroidUtils.pxToDp(50);
					// Example with four buttons taking 80 px each including spacing: opening sends
					// index 0 to 240 and index 3 to 0, while closing sends index 0 to -80 and
					// index 3 to -320, off to the left.
					int xValue = isEastward ? (-widthWithSpace) - (widthWithSpace * index) :
							(btnMedias.length - 1 - index) * widthWithSpace;

					// Animate our media toggling
					SpringAnimation springAnim = new SpringAnimation(btnMedias[index], SpringAnimation.TRANSLATION_X,
							xValue);
					// Low-bouncy damping with low stiffness makes each button overshoot slightly
					// and settle slowly.
					springAnim.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
					springAnim.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
					springAnim.start();
				}, i * 50);
			}
		}
	}
}
