/*
 * Shows one page of a multi-page flow run by a FlowParent activity, where the user is asked to
 * confirm an email address and the page reflects whether it has been confirmed. newInstance stores
 * page numbers and nav indicator counts as arguments, which onCreate reads back. Each time the
 * page becomes visible, setUserVisibleHint gives the presenter the community and access token from
 * the parent's shared data, then asks it to listen for confirmation and load the session. The
 * presenter answers through onPreuserLoaded, which picks one of four text variants from two flags
 * and enables the action button. Links in the detail text reach onClick(Uri), which resends the
 * email or returns to the previous page.
 */
package com.pelbetra.base.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.VerificationContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomLinkMovementMethod;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class VerificationFragment
    extends InjectedFragment<VerificationContract.Presenter>
        implements VerificationContract.View, CustomLinkMovementMethod.Listener
{
    private static final String            TAG = "VerificationFragment";

    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    public static final String      EXTRA_PREV_PAGE = "VerificationFragment.extra_prev_page";
    public static final String      EXTRA_NEXT_PAGE = "VerificationFragment.extra_next_page";
    public static final String     EXTRA_NAV_TOTAL = "VerificationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "VerificationFragment.extra_nav_current";

    @BindView(R.id.fragment_verification_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_verification_header)
    protected TextView txtHeader;
    @BindView(R.id.fragment_verification_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_verification_sub_action)
    protected TextView btnSubAction;
    @BindView(R.id.fragment_verification_action)
    protected HoneyActionView btnAction;

    /**
     * Page indices passed to FlowParent.setPage: nextPage by the action button, prevPage by the
     * wrong-email link. navTotal and navActive feed the nav bar indicators. All four stay 0 when
     * no arguments were set.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;

    /**
     * Values go into the argument Bundle rather than fields, because the framework restores
     * arguments when it re-creates the fragment, and onCreate reads them from there.
     */
    public static VerificationFragment newInstance ( int prevPage, int nextPage,
                                                     int navTotal, int navCurrent )
    {
        VerificationFragment fragment = new VerificationFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_PREV_PAGE, prevPage);
        arguments.putInt(EXTRA_NEXT_PAGE, nextPage);
        arguments.putInt(EXTRA_NAV_TOTAL, navTotal);
        arguments.putInt(EXTRA_NAV_ACTIVE, navCurrent);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, so instances
     * should come from newInstance.
     */
    public VerificationFragment () {}

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedState )
    {
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    /**
     * Order matters here. Views are bound before injection and before the presenter is attached,
     * so any presenter callback finds the view fields set. Only after that is the hosting activity
     * told that the view is ready.
     */
    @Override
    public void onViewCreated ( View view, Bundle savedState )
    {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        if(getActivity() instanceof FragmentViewAttachedListener)
        {
            ((FragmentViewAttachedListener)getActivity()).onFragmentViewAttached(this);
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a partly filled bundle yields page 0 for the
     * missing values.
     */
    @Override
    public void onCreate ( Bundle savedState )
    {
        super.onCreate(savedState);

        Bundle arguments = getArguments();

        if(arguments != null)
        {
            prevPage = arguments.getInt(EXTRA_PREV_PAGE);
            nextPage = arguments.getInt(EXTRA_NEXT_PAGE);
            navTotal = arguments.getInt(EXTRA_NAV_TOTAL);
            navActive = arguments.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    /**
     * This runs on every change of visibility. Each time the page is shown again,
     * listenForConfirmation, loadSession and the viewed event all repeat. The presenter null check
     * skips the work until a presenter exists. The "community" and "access_token" values are cast
     * directly, so a value of another type stored under those keys throws ClassCastException.
     */
    @Override
    public void setUserVisibleHint ( boolean isVisibleToUser )
    {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && presenter != null && getActivity() instanceof FlowParent)
        {
            FlowParent parent = (FlowParent)getActivity();
            presenter.setTargetCommunity((Community)parent.getData("community"));
            presenter.setAccessToken((AccessToken)parent.getData("access_token"));
            presenter.listenForConfirmation();
            presenter.loadSession();

            Map<String, Object> event = new HashMap<>();
            event.put("flow_type", getFlowType());
            presenter.logEvent("verification_viewed", event);
            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * The address counts as verified exactly when confirmedAt is non-null. The "is_old_session"
     * flag is read once and then set to null in the parent. A later load therefore treats the
     * session as new, and a missing flag also counts as false.
     */
    @Override
    public void onPreuserLoaded ( Preuser preuser )
    {
        DateTime confirmedAt = preuser.getConfirmedAt();
        Boolean isVerified = confirmedAt != null;
        Boolean isOldSession = false;

        if(getActivity() instanceof FlowParent)
        {
            FlowParent parent = (FlowParent)getActivity();
            Boolean oldSession = (Boolean)parent.getData("is_old_session");
            isOldSession = oldSession != null ? oldSession.booleanValue() : false;
            parent.setData("is_old_session", null);
        }

        setUpNavText(isOldSession, isVerified);
        setUpHeaderText(isOldSession, isVerified);
        setUpInfoText(isOldSession, isVerified, preuser);
        setUpDetailText(isVerified);
        setUpActionText(isVerified);

        // The action button stays disabled until the preuser is confirmed, so the flow cannot
        // advance past an unverified email.
        btnAction.setEnabled(isVerified);
    }

    /**
     * The contract requires these callbacks; this page has nothing to do on them.
     */
    @Override
    public void onSuccess () {}

    @Override
    public void onPrecommunityLoaded ( Precommunity precommunity ) {}

    /**
     * Only the button state, header and info text change here. The nav title and detail text keep
     * whatever onPreuserLoaded last set.
     */
    @Override
    public void onEmailResent ( Preuser preuser )
    {
        btnAction.setEnabled(false);
        txtHeader.setText(getString(R.string.fragment_verification_header_resent));
        txtInfo.setText(
            getString(R.string.fragment_verification_info_resent, preuser.getEmail())
        );
    }

    /**
     * The null check covers a fragment that is no longer attached, where there is no activity to
     * finish.
     */
    @Override
    public void onEmailConfirmationInvalid ()
    {
        if(getActivity() != null) getActivity().finish();
    }

    /**
     * The received throwable is not passed on. The base onError always gets a new Throwable
     * carrying the fixed verification error string.
     */
    @Override
    public void onEmailError ( Throwable tr )
    {
        super.onError(new Throwable(getString(R.string.fragment_verification_error)));
    }

    /**
     * Called for taps on links inside btnSubAction, once setUpDetailText has installed
     * CustomLinkMovementMethod. The Uri path is matched exactly. For example, a link whose path is
     * "resend" calls onClickResendEmail. Empty or unknown paths do nothing, and true is returned
     * in every case.
     */
    @Override
    public boolean onClick ( Uri uri )
    {
        if(TextUtils.isEmpty(uri.getPath())) return true;

        switch(uri.getPath())
        {
            case "resend": onClickResendEmail();
                break;
            case "wrong_email": onClickWrongEmail();
                break;
            default:
        }

        return true;
    }

    /**
     * Reached through the debounced click listener set up in VerificationFragment_ViewBinding, not
     * directly from the layout.
     */
    @OnClick(R.id.fragment_verification_action)
    protected void onClickAction ()
    {
        if(getActivity() instanceof FlowParent) ((FlowParent)getActivity()).setPage(nextPage);
    }

    protected void onClickWrongEmail ()
    {
        if(getActivity() instanceof FlowParent) ((FlowParent)getActivity()).setPage(prevPage);
    }

    protected void onClickResendEmail ()
    {
        presenter.resendEmail();
    }

    /**
     * Hands a confirmation token to the presenter. The presenter reports the outcome through the
     * contract callbacks, such as onEmailConfirmationInvalid.
     */
    public void onConfirmPreuserEmail ( String token )
    {
        presenter.confirmPreuser(token);
    }

    /**
     * isOldSession picks the "updated" family and isVerified the "verified" variant. For example,
     * isOldSession=true with isVerified=false gives fragment_verification_title_updated. The same
     * two-level choice is repeated for the header and info text.
     */
    private void setUpNavText ( boolean isOldSession, boolean isVerified )
    {
        int textRes = isOldSession
                ? isVerified
                        ? R.string.fragment_verification_title_updated_verified
                        : R.string.fragment_verification_title_updated
                : isVerified
                        ? R.string.fragment_verification_title_verified
                        : R.string.fragment_verification_title;

        Community community = presenter.getRootCommunity();
        navBar.setTitle(community.getAccentColor(), textRes);
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
    }

    private void setUpHeaderText ( boolean isOldSession, boolean isVerified )
    {
        int textRes = isOldSession
                ? isVerified
                        ? R.string.fragment_verification_header_updated_verified
                        : R.string.fragment_verification_header_updated
                : isVerified
                        ? R.string.fragment_verification_header_verified
                        : R.string.fragment_verification_header;

        txtHeader.setText(getString(textRes));
    }

    private void setUpInfoText ( boolean isOldSession, boolean isVerified, Preuser preuser )
    {
        int textRes = isOldSession
                ? isVerified
                        ? R.string.fragment_verification_info_updated_verified
                        : R.string.fragment_verification_info_updated
                : isVerified
                        ? R.string.fragment_verification_info_verified
                        : R.string.fragment_verification_info;

        // The email address is passed as a format argument for whichever info string was chosen.
        txtInfo.setText(getString(textRes, preuser.getEmail()));
    }

    /**
     * When verified, only the "creation" flow gets text naming the community type, lowercased,
     * taken from the root community's translation for the current locale. Other flows get plain
     * text. When unverified, the text is HTML with underlines removed from its links. The custom
     * movement method routes link taps back to onClick(Uri).
     */
    private void setUpDetailText ( boolean isVerified )
    {
        if(isVerified)
        {
            String flowType = getFlowType();

            if(flowType.equals("creation"))
            {
                String microType = presenter.getRootCommunity().getTranslation(
                        "micro_community_name", getResources().getConfiguration().locale
                );

                btnSubAction.setText(
                    getString(
                        R.string.fragment_verification_detail_updated_verified,
                        microType.toLowerCase()
                    )
                );
            }
            else
            {
                btnSubAction.setText(R.string.fragment_verification_detail_updated);
            }
        }
        else
        {
            btnSubAction.setText(
                LinkUtils.removeLinkUnderline(
                    Html.fromHtml(getString(R.string.fragment_verification_detail))
                )
            );
            btnSubAction.setMovementMethod(new CustomLinkMovementMethod(this));
        }
    }

    /**
     * The label reads "continue" once verified and "next" otherwise. The tint follows the root
     * community's accent color, as the nav bar does.
     */
    private void setUpActionText ( boolean isVerified )
    {
        int textRes = isVerified
                ? R.string.fragment_verification_action_continue
                : R.string.fragment_verification_action_next;

        Community community = presenter.getRootCommunity();

        btnAction.setText(getString(textRes));
        btnAction.setTint(community.getAccentColor());
    }

    /**
     * Returns "" when the activity is not a FlowParent or "flow_key" is missing or empty. Callers
     * can then call equals on the result without a null check.
     */
    private String getFlowType ()
    {
        String flowType = getActivity() instanceof FlowParent
                ? (String)((FlowParent)getActivity()).getData("flow_key")
                : "";

        return !TextUtils.isEmpty(flowType) ? flowType : "";
    }
}
