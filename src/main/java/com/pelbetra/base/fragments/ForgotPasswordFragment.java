package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

/**
 * Fragment to handle the event of a user forgetting their password
 */

public class ForgotPasswordFragment extends InjectedFragment<ForgotPasswordContract.Presenter> implements ForgotPasswordContract.View {
    private static final String TAG = "ForgotPasswordFragment";

	/**
	 * Argument keys are prefixed with the class name so they cannot collide with those of other
	 * fragments.
	 */
	public static final String EXTRA_PREV_PAGE = "ForgotPasswordFragment.extra_prev_page";
	public static final String EXTRA_NEXT_PAGE = "ForgotPasswordFragment.extra_next_page";

	@BindView(R.id.fragment_forgot_password_root)
	protected KeyboardRelativeLayout root;
	@BindView(R.id.fragment_forgot_password_nav)
	protected HoneyNavigationView navBar;
	@BindView(R.id.fragment_forgot_password_email)
	protected HoneyInputView inpEmail;
	@BindView(R.id.fragment_forgot_password_slug)
	protected HoneyInputView inpSlug;
	@BindView(R.id.fragment_forgot_password_footer)
	protected RelativeLayout footer;
	@BindView(R.id.fragment_forgot_password_action)
	protected HoneyActionView btnAction;

	private int prevPage;
	private int nextPage;

	/**
	 * Return a Fragment with options to format the page
	 *
	 * @param prevPage Integer
	 * @param nextPage Integer
	 * @return ForgotPasswordFragment
	 */
	public static ForgotPasswordFragment newInstance(int prevPage, int nextPage) {
		ForgotPasswordFragment fragment = new ForgotPasswordFragment();

		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_PREV_PAGE, prevPage);
		bundle.putInt(EXTRA_NEXT_PAGE, nextPage);
		fragment.setArguments(bundle);

		return fragment;
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
		presenter.onViewAttached(this);

		// setUpView needs the injected presenter, so it runs after inject and onViewAttached.
		setUpView();
		setUpKeyboard();

		if(getActivity() instanceof FragmentViewAttachedListener) {
			((FragmentViewAttachedListener)getActivity()).onFragmentViewAttached(this);
		}
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
			// Missing keys read as 0, so without arguments both navigation targets are page 0.
			prevPage = bundle.getInt(EXTRA_PREV_PAGE);
			nextPage = bundle.getInt(EXTRA_NEXT_PAGE);
        }
    }

    /**
     * setUserVisibleHint
     *
     * When the page of the FlowParent containing this fragment becomes active,
     * then we log the view and show the keyboard for the e-mail input.
     *
     * @param isVisibleToUser Boolean
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // presenter is null before onViewCreated, so an early hint neither logs nor opens the
        // keyboard.
        if(isVisibleToUser && presenter != null) {
            presenter.logEvent("password_forgot_viewed");
            AndroidUtils.showKeyboard(inpEmail);
        }
    }

	// methods for ForgotPasswordContract.View

	@Override
	public void onSuccess(Success success) {
		// Advances to nextPage only inside a FlowParent; elsewhere a success has no visible
		// effect.
		if(getActivity() instanceof FlowParent) {
			((FlowParent) getActivity()).setPage(nextPage);
		}
	}

	@Override
	public void onError(Throwable error) {
		// The error is shown only while attached; ResponseError.parse(error).first() supplies the
		// message.
		if(getActivity() != null) {
			Snackbar.make(getActivity().findViewById(android.R.id.content), ResponseError.parse(error).first(), Snackbar.LENGTH_SHORT).show();
		}
	}

	/**
	 * onClickAction
	 *
	 * Request the password reset.
	 */
	@OnClick(R.id.fragment_forgot_password_action)
	protected void onClickAction() {
		// The current input texts are read here, before they are cleared below.
		presenter.resetPassword(inpEmail.getText(), inpSlug.getText());

		// The e-mail is stored for later pages and both inputs are cleared only when hosted by a
		// FlowParent.
		if(getActivity() instanceof FlowParent) {
			((FlowParent) getActivity()).setData("email", inpEmail.getText());

			inpEmail.setText("");
			inpSlug.setText("");
		}
	}

	// private methods

	/**
	 * setUpView
	 *
	 * Set up the view for every community.
	 */
	private void setUpView() {
		// get the community for this fragment
		Community community = presenter.getRootCommunity();

		// The community's localized name fills the slug hint and detail in lower case.
		String slug = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

		// set the title and back navigation
		navBar.setTitle(community.getAccentColor(), R.string.fragment_forgot_password_title);
		// Back navigation goes to prevPage and does nothing outside a FlowParent.
		navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
			if(getActivity() instanceof FlowParent) {
				((FlowParent)getActivity()).setPage(prevPage);
			}
		});

		// set up the inputs
		inpEmail.setHint(R.string.fragment_forgot_password_email_hint);
		inpEmail.setDetail(R.string.fragment_forgot_password_email_detail);
		inpEmail.setInputType(HoneyInputView.Type.EMAIL);

		inpSlug.setHint(R.string.fragment_forgot_password_slug_hint, slug.toLowerCase());
		inpSlug.setDetail(R.string.fragment_forgot_password_slug_detail, slug.toLowerCase());
		// The slug input is shown only for multi communities; otherwise it is GONE.
		inpSlug.setVisibility(community.isMulti() ? View.VISIBLE : View.GONE);
		inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);

		btnAction.setTint(community.getAccentColor());
		btnAction.setText(R.string.fragment_forgot_password_action);

		// add listener to observe on the email address, only enable the button if the
		// address is valid
		addDisposable(
				inpEmail.getObservable()
						.map(input -> HoneyInputView.VALIDATOR_EMAIL.matcher(input).find())
						.subscribe(valid -> btnAction.setEnabled(valid))
		);
	}

	/**
	 * setUpKeyboard
	 *
	 * Set up the keyboard for certain layout views on keyboard open.
	 */
	private void setUpKeyboard() {
		// if there is a click on the container, hide the keyboard
		root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
		// The footer hides while the keyboard opens and reappears when it closes.
		root.setListener(isOpening -> footer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
	}

}
