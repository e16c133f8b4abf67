/*
 * Drives the page that confirms a new community or presents the community the user was invited to.
 * When the page becomes visible, the host's flow type chooses the path: "invite" fills the page
 * from the invited Community kept in the host data, while any other type enables the action and
 * loads the session, which leads to onPrecommunityLoaded filling the image and info text. The
 * action button sends the host to nextPage, and in the invite flow a link in the detail text sends
 * it back to prevPage.
 */
package com.pelbetra.base.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CommunityDisplayContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommunityDisplayFragment extends InjectedFragment<CommunityDisplayContract.Presenter>
        implements CommunityDisplayContract.View {
    private static final String TAG = CommunityDisplayFragment.class.getSimpleName();

    public static final String EXTRA_PREV_PAGE = "CommunityDisplayFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "CommunityDisplayFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "CommunityDisplayFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "CommunityDisplayFragment.extra_nav_current";

    /**
     * Set from the arguments in onCreate and left at 0 without them; prevPage is used by the
     * invite link and nextPage by the action.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;

    @BindView(R.id.fragment_community_display_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_community_display_image)
    protected HoneyInputImageView inpImage;
    @BindView(R.id.fragment_community_display_header)
    protected TextView txtHeader;
    @BindView(R.id.fragment_community_display_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_community_display_sub_action)
    protected TextView txtSubAction;
    @BindView(R.id.fragment_community_display_action)
    protected HoneyActionView btnAction;

    public static CommunityDisplayFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        CommunityDisplayFragment fragment = new CommunityDisplayFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        args.putInt(EXTRA_NAV_TOTAL, navTotal);
        args.putInt(EXTRA_NAV_ACTIVE, navActive);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_display, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // The presenter has to be injected before setUpView, which reads the root community from
        // it.
        presenter.onViewAttached(this);

        setUpView();

        if (getActivity() instanceof FragmentViewAttachedListener) {
            FragmentViewAttachedListener activity = (FragmentViewAttachedListener) getActivity();
            activity.onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (null != args) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Requires both an injected presenter and a FlowParent host, since both paths read
            // host data or call the presenter.
            if (null != presenter && (getActivity() instanceof FlowParent)) {
                switch (getFlowType()) {
                    case "invite":
                        setUpInvited();
                        break;
                    case "creation": //fallthrough
                    default:
                        btnAction.setEnabled(true);
                        presenter.loadSession();
                }

                // Log
                Map<String, Object> eventParams = new HashMap<>();
                // getFlowType is called again here; it returns "" when no flow key is set, so the
                // event parameter is never null.
                eventParams.put("flow_type", getFlowType());
                presenter.logEvent("micro_network_created_viewed", eventParams);

                // Close keyboard
                AndroidUtils.hideKeyboard(getActivity());
            }
        }
    }

    /**
     * The image and info text change only when the precommunity has an icon or a name; otherwise
     * the placeholder text from setUpView remains.
     */
    public void onPrecommunityLoaded(Precommunity precommunity) {
        // Network name
        Community community = presenter.getRootCommunity();
        String networkName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        // Update image
        if (null != precommunity.getIcon()) {
            // Uses the square image variant, while the creation page shows the low-resolution one.
            inpImage.setImage(precommunity.getIcon().getSquare());
        }
        // Update name
        if (!TextUtils.isEmpty(precommunity.getName())) {
            txtInfo.setText(getString(R.string.fragment_community_display_info, precommunity.getName(), networkName));
        }
    }

    public void onSuccess() {
    }

    @Override
    public void onPreuserLoaded(Preuser preuser) {
    }

    @OnClick(R.id.fragment_community_display_action)
    public void onClickAction() {
        // Disabled so a second tap can't advance twice. It is enabled again when setUpView or
        // setUpInvited runs, or when the page becomes visible again.
        btnAction.setEnabled(false);
        // Advance to next page
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            activity.setPage(nextPage);
        }
    }

    /**
     * Called from the link span built in setUpInvited.
     */
    public void onPreviousPage() {
        // Advance to previous page
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            activity.setPage(prevPage);
        }
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();
        String networkName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);
        int color = community.getAccentColor();

        // Setup navigation
        navBar.setTitle(color, getString(R.string.fragment_community_display_created_title, networkName));
        // Uses fixed indicator numbers, 5 in total with the second active, rather than the
        // argument values that setUpInvited uses.
        navBar.setIndicators(color, 5, 2);

        // Setup content
        txtHeader.setText(getString(R.string.fragment_community_display_header));
        // An empty string fills the name slot until onPrecommunityLoaded supplies the real name.
        txtInfo.setText(getString(R.string.fragment_community_display_info, "", networkName));
        txtSubAction.setText(getString(R.string.fragment_community_display_detail, networkName.toLowerCase()));

        // Setup action
        btnAction.setTint(color);
        btnAction.setText(R.string.fragment_community_display_action);
        btnAction.setEnabled(true);
    }

    private void setUpInvited() {
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            Locale lang = getResources().getConfiguration().locale;
            // Fetch communities
            Community community = presenter.getRootCommunity();
            // Precondition: the host must hold a Community under "community" with a non-null icon,
            // because its name and icon are read below without checks.
            Community invited = (Community) activity.getData("community");
            // Network name
            String networkName = community.getTranslation("micro_community_name", lang);
            int color = community.getAccentColor();

            // Setup navigation
            navBar.setTitle(color, getString(R.string.fragment_community_display_invite_title));
            navBar.setIndicators(color, navTotal, navActive);

            // Setup content
            txtHeader.setText(invited.getName());
            txtInfo.setText(getString(R.string.fragment_community_display_invite_info, invited.getName(), networkName.toLowerCase()));
            inpImage.setImage(invited.getIcon().getSquare());
            // Subheader
            String text = getString(R.string.fragment_community_display_invite_detail, networkName.toLowerCase());
            String link = getString(R.string.fragment_community_display_invite_detail_link);
            // The link sits on the second line; with a 10-character text and a 4-character link
            // the string is 15 characters long and both spans cover positions 11 to 15, skipping
            // the newline at 10.
            SpannableString info = new SpannableString(String.format(lang, "%s\n%s", text, link));
            info.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() + 1, text.length() + link.length() + 1, 0);
            info.setSpan(LinkUtils.legalLink(view -> onPreviousPage()), text.length() + 1, text.length() + link.length() + 1, 0);
            txtSubAction.setText(info);
            // LinkMovementMethod is needed for the clickable span to receive taps in the TextView.
            txtSubAction.setMovementMethod(LinkMovementMethod.getInstance());

            // Setup action
            btnAction.setTint(color);
            btnAction.setText(R.string.fragment_community_display_action);
            btnAction.setEnabled(true);
        }
    }

    /**
     * Returns the host's "flow_key" value, or "" when the host is not a FlowParent or the value is
     * empty, so the switch in setUserVisibleHint never gets null.
     */
    private String getFlowType() {
        String flowType = "";
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            flowType = (String) activity.getData("flow_key");
        }
        return (!TextUtils.isEmpty(flowType)) ? flowType : "";
    }
}
