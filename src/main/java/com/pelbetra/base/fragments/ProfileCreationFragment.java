/*
 * A page of a multi-step onboarding flow hosted by a FlowParent activity, where the user picks an
 * image, username, biography and, unless signed in through Facebook or Twitter, a password. Page
 * indices and navigation dot counts travel through the fragment arguments, written by newInstance
 * and read in onCreate. When the page becomes visible it hands the flow's community and access
 * token to the presenter. Presenter callbacks then fill the inputs, and reactive validators keep
 * the action button enabled only while every field passes. Pressing the action sends the inputs to
 * the presenter; on success the flow moves to a custom-fields page or migrates, and on error the
 * inputs are unlocked and the flow is set back a page.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.ProfileCreationContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

/**
 * Profile creation fragment used to build out the user
 * profile. This also can be seen as a sink into the data flow model
 * using the {@link FlowParent} interface.
 *
 */
public class ProfileCreationFragment
    extends InjectedFragment<ProfileCreationContract.Presenter>
    implements ProfileCreationContract.View {

  private static final String TAG = "ProfileCreationFragment";

  // EXTRAS
  public static final String EXTRA_NEXT_PAGE = "ProfileCreationFragment.extra_next_page";
  /**
   * Argument keys; newInstance writes all five and onCreate reads them back.
   */
  public static final String EXTRA_NEXT_PAGE_CF = "ProfileCreationFragment.extra_next_page_cf";
  public static final String EXTRA_PREV_PAGE = "ProfileCreationFragment.extra_prev_page";
  public static final String EXTRA_NAV_TOTAL = "ProfileCreationFragment.extra_nav_total";
  public static final String EXTRA_NAV_ACTIVE = "ProfileCreationFragment.extra_nav_current";

  // INDICES
  private int prevPage;
  /**
   * Target page after a successful migration; on error the flow is sent to nextPage - 1.
   */
  private int nextPage;
  /**
   * A negative value skips the custom-fields page, because onSuccess moves here only when it is
   * zero or more.
   */
  private int nextPageCF;
  /**
   * navTotal and navActive go straight to the navigation bar's indicators in setUpView.
   */
  private int navTotal;
  private int navActive;

  // BINDINGS
  @BindView(R.id.fragment_profile_creation_root)
  protected KeyboardRelativeLayout root;

  @BindView(R.id.fragment_profile_creation_nav)
  protected HoneyNavigationView navBar;

  @BindView(R.id.fragment_profile_creation_image)
  protected HoneyInputImageView inpImage;

  @BindView(R.id.fragment_profile_creation_username)
  protected HoneyInputView inpUsername;

  @BindView(R.id.fragment_profile_creation_bio)
  protected HoneyInputView inpBiography;

  @BindView(R.id.fragment_profile_creation_password)
  protected HoneyInputView inpPassword;

  @BindView(R.id.fragment_profile_creation_footer)
  protected RelativeLayout footer;

  @BindView(R.id.fragment_profile_creation_sub_action)
  protected TextView txtSubAction;

  @BindView(R.id.fragment_profile_creation_action)
  protected HoneyActionView btnAction;

  // MANAGERS
  private ImageChooserDialog imageChooserDialog;

  /**
   * Generates a new instance of {@link ProfileCreationFragment}.
   *
   * @param prevPage Previous index in data flow.
   * @param nextPage Next index in data flow.
   * @param nextPageCF Next index in data flow for custom fields.
   * @param navTotal Total count of navigation dots.
   * @param navActive Active index of navigation dot.
   *
   * @return {@link ProfileCreationFragment}
   */
  public static ProfileCreationFragment newInstance(
      int prevPage,
      int nextPage,
      int nextPageCF,
      int navTotal,
      int navActive) {
    // Values are stored in the arguments bundle rather than fields so they are still there when
    // the system recreates the fragment.
    ProfileCreationFragment frag = new ProfileCreationFragment();
    Bundle args = new Bundle();
    args.putInt(EXTRA_PREV_PAGE, prevPage);
    args.putInt(EXTRA_NEXT_PAGE, nextPage);
    args.putInt(EXTRA_NEXT_PAGE_CF, nextPageCF);
    args.putInt(EXTRA_NAV_TOTAL, navTotal);
    args.putInt(EXTRA_NAV_ACTIVE, navActive);
    frag.setArguments(args);
    return frag;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile_creation, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Views must be bound and the presenter injected and attached before the set-up calls, since
    // setUpView reads presenter.getRootCommunity and writes to the bound views.
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    // set views
    this.setUpView();
    this.setUpValidators();
    this.setUpKeyboard();

    // notify view loaded
    if (getActivity() instanceof FragmentViewAttachedListener)
      ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments every index stays 0.
    Bundle args = getArguments();
    if (args != null) {
      this.prevPage = args.getInt(EXTRA_PREV_PAGE);
      this.nextPage = args.getInt(EXTRA_NEXT_PAGE);
      this.nextPageCF = args.getInt(EXTRA_NEXT_PAGE_CF);
      this.navTotal = args.getInt(EXTRA_NAV_TOTAL);
      this.navActive = args.getInt(EXTRA_NAV_ACTIVE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Only successful camera or gallery results are forwarded; imageChooserDialog is null until
    // the image has been tapped once.
    if (resultCode == Activity.RESULT_OK) {
      // camera and gallery results go to the image chooser
      switch (requestCode) {
        case ImageChooserDialog.REQUEST_CODE_GALLERY:
        case ImageChooserDialog.REQUEST_CODE_CAMERA:
          if (this.imageChooserDialog != null)
            this.imageChooserDialog.onActivityResult(requestCode, resultCode, data);
          break;
        default:
          break;
      }
    }

    // The superclass sees every result, forwarded or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // presenter is injected only in onViewCreated, and the visibility hint can arrive before that,
    // so the null check avoids acting on a page whose views and presenter are not ready yet.
    if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {

      FlowParent flow = (FlowParent) getActivity();
      presenter.setTargetCommunity((Community) flow.getData("community"));
      presenter.setAccessToken((AccessToken) flow.getData("access_token"));
      // The session is loaded only after the community and token are handed to the presenter.
      presenter.loadSession();

      // log
      Map<String, Object> data = new HashMap<>();
      // getFlowType yields "" when the flow has no key, so the event always carries a flow_type
      // entry.
      data.put("flow_type", this.getFlowType());
      presenter.logEvent("profile_creation_viewed", data);

      // keyboard
      AndroidUtils.hideKeyboard(this.inpUsername);
    }

  }

  @Override
  public void onPrecommunityLoaded(Precommunity precommunity) {

    // The term is the root community's localized micro_community_name, lower-cased for the
    // subtitle.
    String microName = presenter.getRootCommunity()
        .getTranslation(
            "micro_community_name",
            getResources().getConfiguration().locale);

    // set name
    if (getActivity() instanceof FlowParent
        && "creation".equals((
            (FlowParent) getActivity())
            .getData("flow_key")))
      this.txtSubAction.setText(getString(R.string.fragment_profile_creation_detail_multi, precommunity.getName(), microName.toLowerCase()));
  }

  @Override
  public void onPreuserLoaded(Preuser preuser) {

    // Empty stored values never overwrite whatever the inputs already hold.
    if (!TextUtils.isEmpty(preuser.getUsername()))
      this.inpUsername.setText(preuser.getUsername());

    if (!TextUtils.isEmpty(preuser.getBiography()))
      this.inpBiography.setText(preuser.getBiography());

    if (getActivity() instanceof FlowParent) {
      TTTokenWrapper twitter = (TTTokenWrapper) (
          (FlowParent) getActivity())
          .getData("twitter");

      // A Twitter token in the flow takes priority, replacing any username set from the preuser
      // just above.
      if (twitter != null) this.inpUsername.setText(twitter.getUsername());
    }

  }

  @Override
  public void onSuccess() {

    if (this.getActivity() instanceof FlowParent) {

      FlowParent flow = (FlowParent) this.getActivity();
      // The password is stored in the flow before either branch, so later pages can read it.
      flow.setData("password", this.inpPassword.getText());

      // Example: nextPageCF 2 with custom fields present moves to page 2; nextPageCF -1, or no
      // custom fields, hands the flow to presenter.migrate instead.
      if (this.nextPageCF >= 0 && presenter.hasOnboardingCustomFields())
        flow.setPage(this.nextPageCF);
      else
        presenter.migrate(flow);
    }
  }

  @Override
  public void onSuccessfulMigration(boolean preapproved) {

    // The page changes first and the preapproved flag is stored afterwards.
    if (getActivity() instanceof FlowParent) {
      ((FlowParent) getActivity()).setPage(this.nextPage);
      ((FlowParent) getActivity()).setData("preapproved", preapproved);
    }
  }

  @Override
  public void onImageUploaded(String url) {
    this.inpImage.setImage(url);
  }

  @Override
  public void onError(Throwable error) {
    super.onError(error);

    // Re-enables the controls that onClickAction disabled, so the user can edit and submit again.
    this.btnAction.setEnabled(true);
    this.inpUsername.setEnabled(true);
    this.inpBiography.setEnabled(true);
    this.inpPassword.setEnabled(true);

    // The flow is set to the page just before nextPage; with nextPage 4 it moves to page 3.
    // onError is also the error handler of the image chooser subscription, so a failed pick or
    // upload takes the same path.
    if (getActivity() instanceof FlowParent)
      ((FlowParent) getActivity()).setPage(this.nextPage - 1);
  }

  @OnClick(R.id.fragment_profile_creation_action)
  protected void onClickAction() {

    // disable controls
    this.btnAction.setEnabled(false);
    this.inpUsername.setEnabled(false);
    this.inpBiography.setEnabled(false);
    this.inpPassword.setEnabled(false);

    // build data
    Map<String, String> params = new HashMap<>();
    // The password is sent even when its field is hidden for social sign-in.
    params.put("username", this.inpUsername.getText());
    params.put("biography", this.inpBiography.getText());
    params.put("password", this.inpPassword.getText());

    // save
    presenter.updatePreuser(params);
  }

  @OnClick(R.id.fragment_profile_creation_image)
  protected void onClickImage() {

    if (getActivity() != null) {
      // A new dialog is made on each tap and kept in the field so onActivityResult can forward
      // camera and gallery results to it.
      this.imageChooserDialog = new ImageChooserDialog(getActivity());
      this.addDisposable(this.imageChooserDialog.show()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(cachedFile -> this.inpImage.toggleAnimation())
          .subscribe(presenter::uploadImage, this::onError));
    }
  }

  private void setUpView() {

    // Nothing is configured when the host is not a FlowParent, leaving the layout's defaults.
    if (getActivity() instanceof FlowParent) {

      // data
      String flowKey = (String)
          ((FlowParent) getActivity())
              .getData("flow_key");
      Community community = presenter.getRootCommunity();
      String term = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

      // set nav
      this.navBar.setTitle(
          community.getAccentColor(),
          R.string.fragment_profile_creation_title);
      this.navBar.setIndicators(
          community.getAccentColor(),
          this.navTotal,
          this.navActive);

      // set image
      this.inpImage.setImagePlaceholder(R.drawable.ic_upload, 40);
      this.inpImage.setTextPlaceHolder(R.string.fragment_profile_creation_detail_image);

      // username
      this.inpUsername.setHint(R.string.fragment_profile_creation_username_hint);
      this.inpUsername.setDetail(R.string.fragment_profile_creation_username_detail, term);

      // biography
      this.inpBiography.setHint(R.string.fragment_profile_creation_bio_hint);
      this.inpBiography.setDetail(R.string.fragment_profile_creation_bio_detail);

      // password
      this.inpPassword.setHint(R.string.fragment_profile_creation_password_hint);
      this.inpPassword.setDetail(R.string.fragment_profile_creation_password_detail);
      this.inpPassword.setInputType(HoneyInputView.Type.PASSWORD);
      // Hidden when the flow holds Facebook or Twitter data, and isValidPassword then accepts any
      // password.
      this.inpPassword.setVisibility(hasSocial() ? View.GONE : View.VISIBLE);
      this.inpPassword.setImage(R.drawable.ic_show, view -> this.inpPassword.togglePassword(Color.BLACK));

      // detail
      if ("creation".equals(flowKey))
        this.txtSubAction.setText(getString(R.string.fragment_profile_creation_detail_multi, "", term.toLowerCase()));
      else this.txtSubAction.setText(R.string.fragment_profile_creation_detail);

      // buttons
      this.btnAction.setTint(community.getAccentColor());
      this.btnAction.setText(R.string.fragment_profile_creation_action);
      // Starts disabled; the validator stream enables it once every field passes.
      this.btnAction.setEnabled(false);
    }
  }

  private void setUpValidators() {

    // combineLatest emits only after all three inputs have emitted once, then on each change to
    // any of them. The combiner drops the texts and emits true, and each map then ANDs in its own
    // check in the order username, biography, password, so the button ends enabled only when all
    // three pass.
    this.addDisposable(Observable.combineLatest(
        this.inpUsername.getObservable(),
        this.inpBiography.getObservable(),
        this.inpPassword.getObservable(),
        (username, biography, password) -> true)
        .observeOn(AndroidSchedulers.mainThread())
        .map(this.isValidUsername())
        .map(this.isValidBiography())
        .map(this.isValidPassword())
        .subscribe(this.btnAction::setEnabled));
  }


  private Function<Boolean, Boolean> isValidUsername() {

    // Holds the last username result across emissions, since this function is built once for the
    // subscription.
    AtomicBoolean available = new AtomicBoolean(false);

    return isValid -> {

      // The check reruns only while the username field has focus; edits in other fields reuse the
      // last stored result.
      if (this.inpUsername.hasFocus()) {

        // Reset on every username edit, so the button stays disabled until a server reply marks
        // the new name available.
        available.set(false);
        String username = this.inpUsername.getText();
        String msg = getString(R.string.fragment_profile_creation_username_detail);
        String validation = "";

        if (!TextUtils.isEmpty(username)) {

          // Names of three characters or fewer are never checked against the server, so they stay
          // unavailable and keep the action disabled.
          // Longer names are checked off the main thread, and the result updates the detail and the
          // action once it arrives for the text still in the field.
          if (username.length() > 3) {
            String checkMsg = getString(R.string.fragment_profile_creation_username_detail_validation);
            // A failed request becomes a fresh Available instead of an error that would end this
            // inner stream, and take(1) keeps only the first answer.
            this.addDisposable(presenter.validateUsername(username)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> new Available())
                .map(isAvailable -> isAvailable.available)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                  // A reply for text the user has since changed is dropped, so a slow answer
                  // cannot mark a newer name available.
                  if (!username.equals(this.inpUsername.getText())) return;
                  available.set(result);
                  drawValidations(this.inpUsername, checkMsg, getString(result
                      ? R.string.fragment_profile_creation_username_detail_available
                      : R.string.fragment_profile_creation_username_detail_taken), result);
                  // The button is set directly because a server reply does not make the combined
                  // stream emit again; it repeats the biography and password rules.
                  this.btnAction.setEnabled(result
                      && !TextUtils.isEmpty(this.inpBiography.getText())
                      && (HoneyInputView.VALIDATOR_PASSWORD.matcher(this.inpPassword.getText()).find()
                      || hasSocial()));
                }));
          }

          msg = getString(R.string.fragment_profile_creation_username_detail_validation);
          // available is still false at this point, since a reply runs later on the main thread,
          // so names of three characters or fewer always show the taken message, while longer
          // names show no verdict until the reply arrives.
          validation = username.length() > 3 ? "" : getString(available.get()
              ? R.string.fragment_profile_creation_username_detail_available
              : R.string.fragment_profile_creation_username_detail_taken);
        }

        drawValidations(this.inpUsername, msg, validation, available.get());
      }

      // An earlier failed check in the chain stays false even when the name is available.
      return isValid && available.get();
    };
  }

  private Function<Boolean, Boolean> isValidBiography() {
    // The biography only needs to be non-empty.
    return isValid -> isValid && !TextUtils.isEmpty(this.inpBiography.getText());
  }

  private Function<Boolean, Boolean> isValidPassword() {

    // Keeps the last password result across emissions, as with the username check.
    AtomicBoolean isValid = new AtomicBoolean(false);

    return isValidated -> {

      // Recomputed only while the password field has focus; otherwise the stored result is reused.
      if (this.inpPassword.hasFocus()) {

        isValid.set(false);
        String password = this.inpPassword.getText();
        String msg = getString(R.string.fragment_profile_creation_password_detail);
        String validation = "";

        if (!TextUtils.isEmpty(password)) {

          Matcher matcher = HoneyInputView.VALIDATOR_PASSWORD.matcher(password);
          // find() passes if the pattern matches anywhere in the password, not necessarily the
          // whole text.
          isValid.set(matcher.find());

          msg = getString(R.string.fragment_profile_creation_password_detail_validation);
          validation = getString(isValid.get()
              ? R.string.fragment_profile_creation_password_detail_valid
              : R.string.fragment_profile_creation_password_detail_invalid);
        }

        drawValidations(this.inpPassword, msg, validation, isValid.get());
      }

      // A Facebook or Twitter sign-in satisfies this check whatever the password field holds.
      return isValidated && (isValid.get() || hasSocial());
    };
  }

  private void drawValidations(HoneyInputView view, String msg, String validation, boolean isValid) {

    int color = getResources().getColor(isValid
        ? R.color.online_color
        : android.R.color.holo_red_dark);

    // With msg "Username:" and validation "taken" the text is "Username: taken", and the span runs
    // from index msg.length(), the space, to the end, so only the verdict is colored; with an
    // empty validation only the trailing space is colored.
    String combined = String.format(Locale.ENGLISH, "%s %s", msg, validation);
    SpannableString span = new SpannableString(combined);
    span.setSpan(new ForegroundColorSpan(color), msg.length(), span.length(), 0);

    view.setDetail(span);
  }

  private void setUpKeyboard() {

    this.root.setOnClickListener(v -> AndroidUtils.hideKeyboard(getActivity()));
    // The footer is hidden while the keyboard is open and shown again when it closes.
    this.root.setListener(isOpening -> this.footer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
  }

  private boolean hasSocial() {
    // Social sign-in means the flow holds non-null Facebook or Twitter data; a host that is not a
    // FlowParent never counts.
    return getActivity() instanceof FlowParent
        && (((FlowParent) getActivity()).getData("facebook") != null
        || ((FlowParent) getActivity()).getData("twitter") != null);
  }

  private String getFlowType() {
    String flowType = getActivity() instanceof FlowParent
        ? (String) ((FlowParent) getActivity()).getData("flow_key")
        : "";
    // A missing or empty flow key becomes "", so the result is never null.
    return !TextUtils.isEmpty(flowType) ? flowType : "";
  }
}
