/*
 * Collects a first name, last name and email for one step of a registration flow, enables the
 * submit button only once all three validate and the terms box is ticked, then asks the presenter
 * to create a pre-user. Arguments from newInstance are read in onCreate. onViewCreated then binds
 * views, injects the presenter and builds the view, validators and keyboard handling, in that
 * order, because each setup step uses bound views or the presenter. Flow state such as flow_key,
 * community and access_token is shared with the hosting FlowParent activity through getData and
 * setData. Presenter callbacks fill the fields, unlock the inputs or move the flow on to nextPage.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.activities.SocialFlowParent;
import com.pelbetra.base.contracts.RegistrationContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FBTokenWrapper;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.models.TTTokenWrapper;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RegistrationFragment extends InjectedFragment<RegistrationContract.Presenter> implements RegistrationContract.View {

    public static final String EXTRA_PREV_PAGE      = "RegistrationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE      = "RegistrationFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL      = "RegistrationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE     = "RegistrationFragment.extra_nav_current";
    public static final String EXTRA_SOCIAL_TYPE    = "RegistrationFragment.extra_social_type";

    private static final String TAG = "RegistrationFragment";

    /**
     * Page indexes and indicator counts are copied from the arguments in onCreate; without
     * arguments they stay 0 and socialType stays null.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;
    /**
     * Empty for plain registration; "facebook" or "twitter" selects a social login in
     * processSocialLogin and is appended to the source that onClickAction submits.
     */
    private String socialType;

    @BindView(R.id.fragment_registration_root)
    protected KeyboardRelativeLayout root;

    @BindView(R.id.fragment_registration_nav)
    protected HoneyNavigationView navBar;

    @BindView(R.id.fragment_registration_first_name)
    protected HoneyInputView inpFirstName;

    @BindView(R.id.fragment_registration_last_name)
    protected HoneyInputView inpLastName;

    @BindView(R.id.fragment_registration_email)
    protected HoneyInputView inpEmail;

    @BindView(R.id.fragment_registration_footer)
    protected RelativeLayout footer;

    @BindView(R.id.fragment_registration_radio)
    protected CheckBox checkBoxTOS;

    @BindView(R.id.fragment_registration_sub_action)
    protected TextView txtSubAction;

    @BindView(R.id.fragment_registration_action)
    protected HoneyActionView btnAction;

    /**
     * Use this factory method to create a new instance of this fragment.
     */
    public static RegistrationFragment newInstance(int prevPage, int nextPage, int totalPages, int currentPage) {
        // Passes an empty social type, so processSocialLogin does nothing and the submitted source
        // is just the flow type.
        return newInstance(prevPage, nextPage, totalPages, currentPage, "");
    }

    public static RegistrationFragment newInstance(int prevPage, int nextPage, int totalPages, int currentPage, String socialType) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        args.putInt(EXTRA_NAV_TOTAL, totalPages);
        args.putInt(EXTRA_NAV_ACTIVE, currentPage);
        args.putString(EXTRA_SOCIAL_TYPE, socialType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_registration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection must come after binding and before onViewAttached, because setUpView and
        // setUpValidators below read both the presenter and the bound views.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();
        setUpValidators();
        setUpKeyboard();

        // The host activity is told only after every setup step has run.
        if(getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
            socialType = args.getString(EXTRA_SOCIAL_TYPE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before onViewCreated has injected the presenter; in that case the
        // whole block is skipped.
        if(isVisibleToUser && presenter != null) {
            if(getActivity() instanceof FlowParent) {
                FlowParent flowParent = ((FlowParent)getActivity());

                // The join_open and join_closed flows register against the root community; every
                // other flow, including an empty flow type, takes the community and access token
                // the activity stored in its flow data.
                switch(getFlowType()) {
                    case "join_open":
                    case "join_closed":
                        presenter.setTargetCommunity(presenter.getRootCommunity());
                        break;
                    default:
                        presenter.setTargetCommunity((Community)flowParent.getData("community"));
                        presenter.setAccessToken((AccessToken)flowParent.getData("access_token"));
                        break;
                }


                Map<String, Object> data = new HashMap<>();
                data.put("flow_type", getFlowType());
                data.put("social_type", socialType);
                presenter.logEvent("registration_viewed", data);

                // Fields disabled by onClickAction become editable again each time the page is
                // shown.
                inpFirstName.setEnabled(true);
                inpLastName.setEnabled(true);
                inpEmail.setEnabled(true);

                AndroidUtils.showKeyboard(inpFirstName);
            }
        }
    }

    @Override
    public void onSuccess(boolean oldSession) {
        // Moves the flow to nextPage and records whether the session was an existing one; the
        // button is re-enabled whether or not the host is a FlowParent.
        if(getActivity() instanceof FlowParent) {
            ((FlowParent)getActivity()).setPage(nextPage);
            ((FlowParent)getActivity()).setData("is_old_session", oldSession);
        }

        btnAction.setEnabled(true);
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onPrecommunityLoaded(Precommunity object) {}

    @Override
    public void onPreuserLoaded(Preuser object) {
        // Only non-empty values overwrite, so a blank pre-user field leaves whatever the user
        // already typed.
        if(!TextUtils.isEmpty(object.getFirstName())) {
            inpFirstName.setText(object.getFirstName());
        }

        if(!TextUtils.isEmpty(object.getLastName())) {
            inpLastName.setText(object.getLastName());
        }

        if(!TextUtils.isEmpty(object.getEmail())) {
            inpEmail.setText(object.getEmail());
        }
    }

    @Override
    public void onSocialDetailsLoaded(String firstName, String lastName, String email) {
        // Unlike onPreuserLoaded, all three fields are overwritten, even with empty values.
        inpFirstName.setText(firstName);
        inpLastName.setText(lastName);
        inpEmail.setText(email);
    }

    @Override
    public void onError(Throwable throwable) {
        // After the base error handling, the lock applied in onClickAction is undone so the user
        // can correct the input and submit again.
        super.onError(throwable);

        btnAction.setEnabled(true);
        inpFirstName.setEnabled(true);
        inpLastName.setEnabled(true);
        inpEmail.setEnabled(true);
    }

    public void processSocialLogin() {
        if(getActivity() instanceof SocialFlowParent) {
            SocialFlowParent flowParent = ((SocialFlowParent) getActivity());

            // Any other social type falls through the switch and nothing happens.
            if(!TextUtils.isEmpty(socialType)) {
                switch(socialType) {
                    case "facebook":
                        socialLoginFacebook(flowParent);
                        break;
                    case "twitter":
                        socialLoginTwitter(flowParent);
                        break;
                }
            }
        }
    }

    protected void socialLoginFacebook(SocialFlowParent flowParent) {
        if(getActivity() instanceof SocialFlowParent) {
            // Runs the Facebook login, wraps the result in FBTokenWrapper on the main thread,
            // hands it to the presenter and stores it in flow data under "facebook". A failure
            // goes through onError and then closes the activity.
            Disposable disposable = new FacebookAuthReadObservable(getActivity(), flowParent.getAuthFB())
                    .login()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(FBTokenWrapper::new)
                    .subscribe(o -> {
                        presenter.getFacebookDetails(o);
                        flowParent.setData("facebook", o);
                    }, throwable -> {
                        RegistrationFragment.this.onError(throwable);
                        getActivity().finish();
                    });

            // Kept with the fragment's other subscriptions through addDisposable.
            addDisposable(disposable);
        }
    }

    protected void socialLoginTwitter(SocialFlowParent flowParent) {
        if(getActivity() instanceof SocialFlowParent) {
            // Same sequence as the Facebook path, using the Twitter authorizer and storing a
            // TTTokenWrapper under "twitter".
            Disposable disposable = new TwitterAuthObservable(new TwitterAuthObservable.TwitterAuthWrapper(flowParent.getAuthTT()), getActivity())
                    .authorize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(TTTokenWrapper::new)
                    .subscribe(token -> {
                        presenter.getTwitterDetails(token);
                        flowParent.setData("twitter", token);
                    }, throwable -> {
                        RegistrationFragment.this.onError(throwable);
                        getActivity().finish();
                    });

            addDisposable(disposable);
        }
    }

    @OnClick(R.id.fragment_registration_action)
    protected void onClickAction() {
        // The button and fields stay locked while the request runs; onSuccess or onError unlocks
        // them.
        btnAction.setEnabled(false);
        inpFirstName.setEnabled(false);
        inpLastName.setEnabled(false);
        inpEmail.setEnabled(false);

        Map<String, String> data = new HashMap<>();
        data.put("email",   inpEmail.getText());
        // The two name fields are joined with one space, so "first" and "last" become "first
        // last"; an empty last name still leaves the trailing space.
        data.put("name",    inpFirstName.getText() + " " + inpLastName.getText());

        // The source is the flow type, or the flow type and social type joined by an underscore:
        // flow "join_open" with "twitter" gives "join_open_twitter". Locale.US keeps that format
        // fixed whatever the device locale is.
        if(TextUtils.isEmpty(socialType)) {
            data.put("source", getFlowType());
        } else {
            data.put("source", String.format(Locale.US, "%s_%s", getFlowType(), socialType));
        }

        presenter.createPreuser(data);
    }

    @OnClick(R.id.fragment_registration_sub_action)
    protected void onClickLegal() {
        if(getActivity() != null) {
            // The getActivity check avoids building the terms intent when the fragment has no
            // activity.
            startActivity(IntentFactory.terms(getActivity(), true));
        }
    }

    private void setUpView() {
        // All colours use the root community's accent, not the target community chosen in
        // setUserVisibleHint.
        Community community = presenter.getRootCommunity();

        navBar.setTitle(community.getAccentColor(), R.string.fragment_registration_title);
        // The indicators are given navTotal and navActive from the arguments.
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
        navBar.setIcon(R.drawable.ic_close_light, view -> {
            if(getActivity() != null) {
                getActivity().finish();
            }
        });

        // The email hint is formatted with the community name.
        inpEmail.setHint(R.string.fragment_registration_email_hint, community.getName());
        inpEmail.setDetail(R.string.fragment_registration_email_detail);
        inpEmail.setInputType(HoneyInputView.Type.EMAIL);

        inpFirstName.setHint(R.string.fragment_registration_first_name_hint);
        inpFirstName.setDetail(R.string.fragment_registration_first_name_detail);

        inpLastName.setHint(R.string.fragment_registration_last_name_hint);
        inpLastName.setDetail(R.string.fragment_registration_last_name_detail);

        txtSubAction.setText(Html.fromHtml(getString(R.string.fragment_registration_legal)));

        // Starts disabled; only the validator chain in setUpValidators turns it on.
        btnAction.setEnabled(false);
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_registration_action);
    }

    private void setUpValidators() {
        Observable<String>  oFirstName  = inpFirstName.getObservable();
        Observable<String>  oLastName   = inpLastName.getObservable();
        Observable<String>  oEmail      = inpEmail.getObservable();
        // Emits only when the check state changes and has no initial value, so combineLatest below
        // produces nothing, and the button stays disabled, until the box has been toggled at least
        // once.
        Observable<Boolean> oTOS        = Observable.create(emitter -> checkBoxTOS.setOnCheckedChangeListener((compoundButton, checked) ->
                emitter.onNext(checked)));

        // Turns each form change into an email verdict. An address failing VALIDATOR_EMAIL gives
        // false at once and restores the plain detail text. Otherwise availability is true in the
        // creation flow or the first validateEmail reply in any other flow, and the detail text is
        // rebuilt from it.
        Function<Boolean, Observable<Boolean>> fEmail = valid -> {
            String flowType = (String)((FlowParent)getActivity()).getData("flow_key");
            String text = inpEmail.getText();
            Boolean result = valid && HoneyInputView.VALIDATOR_EMAIL.matcher(text).find();

            if(!result) {
                inpEmail.setDetail(R.string.fragment_registration_email_detail);
                return Observable.just(false);
            }

            Observable<Boolean> availability = Observable.just(true);

            // Availability is only checked against the server outside the creation flow
            if(!"creation".equals(flowType)) {
                // The server reply is awaited off the main thread and delivered back on it.
                availability = presenter.validateEmail(text)
                        .map(available -> available.available)
                        .take(1)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            // Any error in the availability check is reported through onError and replaced with
            // false, so one failed request does not end the subscription built in setUpValidators.
            return availability.map(ok -> {
                String baseMessage = getString(R.string.fragment_registration_email_detail_base);
                String baseDetail = !TextUtils.isEmpty(text)
                        ? getString(ok ? R.string.fragment_registration_email_detail_available : R.string.fragment_registration_email_detail_taken)
                        : "";
                // online_color when the address is available, holo_red_dark when it is taken.
                int color = getResources().getColor(ok
                        ? R.color.online_color
                        : android.R.color.holo_red_dark);

                // Only the text after the base message is coloured. With a 5-character base
                // message and the detail "taken", the full string is 11 characters and the span
                // covers indexes 5 to 11, the space plus "taken". If the typed text is empty,
                // baseDetail is empty and the span covers only the trailing space.
                SpannableString spannableString = new SpannableString(String.format("%s %s", baseMessage, baseDetail));
                spannableString.setSpan(
                        new ForegroundColorSpan(color),
                        baseMessage.length(),
                        spannableString.length(),
                        0);

                inpEmail.setDetail(spannableString);

                return ok;
            }).doOnError(this::onError).onErrorReturnItem(false);
        };

        // Any change to the three fields or the checkbox restarts validation; the combiner ignores
        // the emitted values and the fields are read again directly. switchMap drops a pending
        // availability check when newer input arrives, so a late reply for old text cannot enable
        // the button. The email verdict is then ANDed with both names matching VALIDATOR_NAME and
        // the box being ticked, and the result sets the button.
        Disposable disposable = Observable
                .combineLatest(oFirstName, oLastName, oEmail, oTOS, (s, s2, s3, aBoolean) -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(fEmail)
                .map(valid -> valid && !TextUtils.isEmpty(inpFirstName.getText()) && HoneyInputView.VALIDATOR_NAME.matcher(inpFirstName.getText()).find())
                .map(valid -> valid && !TextUtils.isEmpty(inpLastName.getText()) && HoneyInputView.VALIDATOR_NAME.matcher(inpLastName.getText()).find())
                .map(valid -> valid && checkBoxTOS.isChecked())
                .subscribe(o -> btnAction.setEnabled(o), this::onError);

        addDisposable(disposable);
    }

    private void setUpKeyboard() {
        // Tapping the background hides the keyboard, and the footer is hidden while the keyboard
        // is open and shown again when it closes.
        root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(isOpening -> footer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
    }

    private String getFlowType() {
        // Falls back to an empty string when the host is not a FlowParent or its flow_key value is
        // empty.
        String flowType = getActivity() instanceof FlowParent
                ? (String)((FlowParent)getActivity()).getData("flow_key")
                : "";

        return !TextUtils.isEmpty(flowType) ? flowType : "";
    }
}
