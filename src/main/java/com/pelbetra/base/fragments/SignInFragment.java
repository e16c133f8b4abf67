/*
 * Email and password sign-in page inside a paged flow activity, with Facebook or Twitter sign-in
 * chosen from a picker sheet. onCreate reads page numbers from the arguments. onViewCreated binds
 * views, injects and attaches the presenter, configures the inputs and keyboard, then tells a
 * listening activity. Submitting locks the inputs and calls the presenter, which answers through
 * onSuccess, onPending or onError. onError unlocks the inputs. A combined input subscription
 * enables the action button only while every required field is filled.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A {@link InjectedFragment} responsible for interacting with the
 * {@link com.pelbetra.base.contracts.SignInContract.Presenter}.
 */
public class SignInFragment extends InjectedFragment<SignInContract.Presenter>
    implements SignInContract.View {

  public static final String EXTRA_PREV_PAGE = "SignInFragment.extra_prev_page";

  /**
   * Holds the flow page that onClickForgotPassword switches to.
   */
  public static final String EXTRA_NEXT_PAGE = "SignInFragment.extra_next_page";

  /**
   * Request code for {@link com.pelbetra.base.activities.SignInPickerSheetActivity}.
   */
  private static final int REQUEST_CODE = 3000;

  /**
   * Debugging tag for {@link Log}.
   */
  private static final String TAG = "SignInFragment";

  @BindView(R.id.fragment_sign_in_root)
  protected KeyboardRelativeLayout root;

  @BindView(R.id.fragment_sign_in_nav)
  protected HoneyNavigationView navBar;

  @BindView(R.id.fragment_sign_in_email)
  protected HoneyInputView inpEmail;

  @BindView(R.id.fragment_sign_in_password)
  protected HoneyInputView inpPassword;

  @BindView(R.id.fragment_sign_in_slug)
  protected HoneyInputView inpSlug;

  @BindView(R.id.fragment_sign_in_action)
  protected HoneyActionView btnAction;

  @BindView(R.id.fragment_sign_in_sub_action)
  protected TextView btnSubAction;

  @BindView(R.id.fragment_sign_in_footer)
  protected RelativeLayout footer;

  /**
   * Both stay 0 when no arguments were set, because onCreate reads them only if getArguments() is
   * non-null.
   */
  private int prevPage;
  private int nextPage;

  public static SignInFragment newInstance(int prevPage, int nextPage) {
    final SignInFragment fragment = new SignInFragment();
    final Bundle args = new Bundle();
    args.putInt(EXTRA_PREV_PAGE, prevPage);
    args.putInt(EXTRA_NEXT_PAGE, nextPage);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_in, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // setUpView calls presenter.getRootCommunity(), so binding and injection must come first. The
    // activity is told last, after the view is fully configured.
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    setUpView();
    setUpKeyboard();
    if (getActivity() instanceof FragmentViewAttachedListener) {
      ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      prevPage = getArguments().getInt(EXTRA_PREV_PAGE);
      nextPage = getArguments().getInt(EXTRA_NEXT_PAGE);
    }
  }

  //region Activity

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Acts only on RESULT_OK with a non-empty action. "facebook" and "twitter" start social login,
    // while "email" and "cancel" change nothing.
    if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(
        data.getStringExtra("SignInPickerSheetActivity.extra_action"))) {
      switch(data.getStringExtra("SignInPickerSheetActivity.extra_action")) {
        case "facebook":
          // The action button is disabled while social login runs; onError enables it again
          // when the inputs are valid, and so can the form's validity subscription.
          btnAction.setEnabled(false);
          socialLoginFacebook();
          break;
        case "twitter":
          btnAction.setEnabled(false);
          socialLoginTwitter();
          break;
        case "email":
          break;
        case "cancel":
          break;
      }
    }
    // The result is always passed on to super, whether or not it was handled here.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can be called before onViewCreated injects the presenter, so the event is logged and
    // the keyboard shown only once the presenter exists.
    if (isVisibleToUser && presenter != null) {
      presenter.logEvent("sign_in_viewed");
      AndroidUtils.showKeyboard(inpEmail);
    }
  }

  //endregion

  //region SignInContract.View

  @Override
  public void onSuccess(User user) {
    // Skipped when the fragment is no longer attached to a context.
    if (getContext() != null) {
      startActivity(IntentFactory.main(getContext()));
    }
  }

  /**
   * The slug is stored under the key "slug", then the flow moves to page 3.
   */
  @Override
  public void onPending() {
    // Pass the entered slug on to the flow parent and switch its page.
    if (getActivity() instanceof FlowParent) {
      ((FlowParent) getActivity()).setData("slug", inpSlug.getText());
      ((FlowParent) getActivity()).setPage(3);
    }
  }

  @Override
  public void onError(Throwable throwable) {
    // Unlocks the inputs that onClickAction locked; the button is enabled again when the inputs
    // are valid.
    inpEmail.setEnabled(true);
    inpPassword.setEnabled(true);
    inpSlug.setEnabled(true);
    // Uses the same rule as the validity subscription. For example, in a single community with
    // email and password filled, the button is enabled even with an empty slug. In a multi
    // community with an empty slug, it stays disabled.
    btnAction.setEnabled(!TextUtils.isEmpty(inpEmail.getText())
        && !TextUtils.isEmpty(inpPassword.getText())
        && (!presenter.getRootCommunity().isMulti() || !TextUtils.isEmpty(inpSlug.getText())));
    if (getActivity() != null) {
      Snackbar
          .make(getActivity().findViewById(android.R.id.content),
              R.string.fragment_sign_in_error, Snackbar.LENGTH_LONG)
          .show();
    }
  }

  //endregion

  @OnClick(R.id.fragment_sign_in_action)
  protected void onClickAction() {
    // Everything is locked so the form can't be changed or sent again while authentication runs.
    // onError unlocks it.
    btnAction.setEnabled(false);
    inpEmail.setEnabled(false);
    inpPassword.setEnabled(false);
    inpSlug.setEnabled(false);
    presenter.authenticateUsername(
        inpEmail.getText(), inpPassword.getText(), inpSlug.getText());
  }

  @OnClick(R.id.fragment_sign_in_sub_action)
  protected void onClickForgotPassword() {
    // Does nothing unless the host activity is a FlowParent.
    if (getActivity() instanceof FlowParent) {
      ((FlowParent) getActivity()).setPage(nextPage);
    }
  }

  private void socialLoginFacebook() {
    // Login starts only when hosted by SignInFlowActivity, which supplies the Facebook auth
    // object. Results are observed on the main thread, so the presenter and onError run on the UI
    // thread.
    if (getActivity() instanceof SignInFlowActivity) {
      addDisposable(new FacebookAuthReadObservable(getActivity(),
          ((SignInFlowActivity) getActivity()).getAuthFB())
          .login()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(presenter::authenticateFacebook, this::onError));
    }
  }

  private void socialLoginTwitter() {
    // Same pattern as Facebook: the Twitter auth object from SignInFlowActivity is wrapped, and a
    // success goes to presenter.authenticateTwitter while a failure goes to onError.
    if (getActivity() instanceof SignInFlowActivity) {
      addDisposable(
          new TwitterAuthObservable(
              new TwitterAuthObservable.TwitterAuthWrapper(
                  ((SignInFlowActivity) getActivity()).getAuthTT()
              ), getActivity())
              .authorize()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(presenter::authenticateTwitter, this::onError));
    }
  }

  /**
   * Sets up the views to show the correct state.
   */
  private void setUpView() {
    Community community = presenter.getRootCommunity();
    // Looks up the community's name for its sub-communities in the device locale. It is lowercased
    // below for the slug hint and detail.
    String microCommunityName = community.getTranslation("micro_community_name",
        getResources().getConfiguration().locale);
    navBar.setTitle(community.getAccentColor(), getString(R.string.fragment_sign_in_title,
        community.getName()));
    navBar.setIcon(R.drawable.ic_close_light, view -> {
      if (getActivity() != null) {
        getActivity().finish();
      }
    });
    inpEmail.setHint(R.string.fragment_sign_in_email_hint);
    inpEmail.setDetail(R.string.fragment_sign_in_email_detail);
    inpEmail.setInputType(HoneyInputView.Type.EMAIL);
    // The switch icon appears only for single communities. It opens the picker, which is passed
    // flags for whether Facebook and Twitter are offered. The choice comes back through
    // onActivityResult.
    if (!community.isMulti()) {
      inpEmail.setImage(R.drawable.ic_switch, view -> {
        startActivityForResult(
            IntentFactory.signInPicker(
                view.getContext(),
                getString(R.string.activity_sign_in_picker_sheet_title_login),
                presenter.withFacebook(),
                presenter.withTwitter()),
            REQUEST_CODE);
      });
    }
    inpPassword.setHint(R.string.fragment_sign_in_password_hint);
    inpPassword.setDetail(R.string.fragment_sign_in_password_detail);
    inpPassword.setInputType(HoneyInputView.Type.PASSWORD);
    // Tapping the eye icon shows or hides the password text.
    inpPassword.setImage(R.drawable.ic_show,
        view -> inpPassword.togglePassword(Color.BLACK));
    inpSlug.setHint(R.string.fragment_sign_in_slug_hint, microCommunityName.toLowerCase());
    inpSlug.setDetail(R.string.fragment_sign_in_slug_detail, microCommunityName.toLowerCase());
    inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);
    // The slug field is needed, and shown, only for multi communities.
    inpSlug.setVisibility(community.isMulti() ? View.VISIBLE : View.GONE);
    btnAction.setTint(community.getAccentColor());
    btnAction.setText(R.string.fragment_sign_in_action);
    // combineLatest emits only after each input has emitted at least once, then again on every
    // change. For example, email "a", password "" and slug "" give false, so the button is
    // disabled.
    addDisposable(Observable.combineLatest(
        inpEmail.getObservable().map(s -> !TextUtils.isEmpty(s)),
        inpPassword.getObservable().map(s -> !TextUtils.isEmpty(s)),
        inpSlug.getObservable()
            .map(s -> !community.isMulti() || !TextUtils.isEmpty(s)),
        (e, p, u) -> e && p && u)
        .subscribe(valid -> {
          btnAction.setEnabled(valid);
        }));
  }

  /**
   * Sets up the {@link KeyboardRelativeLayout} for this {@link Fragment}.
   */
  private void setUpKeyboard() {
    // Dismiss the keyboard if the {@link #root} is touched.
    root.setOnClickListener(v -> AndroidUtils.hideKeyboard(getActivity()));
    // Toggle views if the keyboard is opened.
    root.setListener(isOpening -> {
      // The footer is hidden while the keyboard is open and shown again when it closes.
      footer.setVisibility(isOpening ? View.GONE : View.VISIBLE);
    });
  }

}
