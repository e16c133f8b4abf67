/*
 * Invite page of a paged flow: it shows the community's share link and an info text whose second
 * part is coloured, plus a button that broadcasts a navigation reset. Arguments are read in
 * onCreate. onViewCreated binds views, injects and attaches the presenter, and fills the static
 * texts through setUpView. The content that depends on the community is filled in
 * setUserVisibleHint each time the page becomes visible, and that call also logs a view event.
 * Tapping the link box shares text built by generateShareText; tapping the info text opens the
 * control-center route in a browser.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.InviteContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InviteFragment extends InjectedFragment<InviteContract.Presenter> implements InviteContract.View {

    private static final String TAG = "InviteFragment";

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    public static final String EXTRA_PREV_PAGE = "InviteFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "InviteFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "InviteFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "InviteFragment.extra_nav_current";

    @BindView(R.id.fragment_invite_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_invite_link_url)
    protected TextView shareLink;
    @BindView(R.id.fragment_invite_link_box)
    protected RoundRectView shareBox;
    @BindView(R.id.fragment_invite_link_box_icon)
    protected ImageView shareIcon;
    @BindView(R.id.fragment_invite_link_detail)
    protected TextView shareDetail;
    @BindView(R.id.fragment_invite_header)
    protected TextView txtHeader;
    @BindView(R.id.fragment_invite_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_invite_sub_action)
    protected TextView btnSubAction;
    @BindView(R.id.fragment_invite_action)
    protected HoneyActionView btnAction;

    /**
     * Copied from the arguments in onCreate; they stay 0 when no arguments were set.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;

    public static InviteFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        InviteFragment fragment = new InviteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PREV_PAGE, prevPage);
        bundle.putInt(EXTRA_NEXT_PAGE, nextPage);
        bundle.putInt(EXTRA_NAV_TOTAL, navTotal);
        bundle.putInt(EXTRA_NAV_ACTIVE, navActive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Views are bound before injection and attach so that setUpView can use both the views and
        // the presenter.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();

        // Only hosts that implement FragmentViewAttachedListener are told that the view is ready.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt yields 0 for any key missing from the bundle.
        Bundle arguments = getArguments();
        if (arguments != null) {
            prevPage = arguments.getInt(EXTRA_PREV_PAGE);
            nextPage = arguments.getInt(EXTRA_NEXT_PAGE);
            navTotal = arguments.getInt(EXTRA_NAV_TOTAL);
            navActive = arguments.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before onViewCreated has injected the presenter, or while detached;
        // those calls are skipped. The setup and the logged event repeat on every later visible
        // call.
        if (isVisibleToUser && presenter != null && getActivity() != null) {
            Community community = presenter.getRootCommunity();
            Community subCommunity = presenter.getCommunity();
            Locale locale = getResources().getConfiguration().locale;

            String communityName = community.getTranslation("micro_community_name", locale).toLowerCase();
            // The localized text of R.string.members is itself used as the translation key.
            String memberName = community.getTranslation(getString(R.string.members), locale);

            // Set up the share box
            Drawable drawableShare = ContextCompat.getDrawable(getActivity(), R.drawable.ic_share);
            if (drawableShare != null) {
                // mutate() gives this drawable its own state, so the white filter does not tint
                // other drawables loaded from ic_share.
                drawableShare.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            shareIcon.setImageDrawable(drawableShare);
            // The icon background uses the root community's accent colour, while the link text
            // shows the sub-community's slug.
            shareIcon.setBackgroundColor(community.getAccentColor());
            shareLink.setText(presenter.getCommunity().getSlug());
            shareDetail.setText(getString(R.string.fragment_invite_info_detail, communityName));

            // Set up the info text box
            String spannableCommunity = subCommunity.getName();
            String info = getString(R.string.fragment_invite_info_text, spannableCommunity, communityName);
            String link = getString(R.string.fragment_invite_info_link, memberName, communityName);
            // The text is info, a space and then link; starting the span at info.length() + 1
            // skips that space, so the colour begins at the link part.
            SpannableString text = new SpannableString(String.format(locale, "%s %s", info, link));
            text.setSpan(new ForegroundColorSpan(subCommunity.getAccentColor()), info.length() + 1, info.length() + link.length(), 0);

            txtInfo.setText(text);

            Map<String, Object> payload = new HashMap<>();
            payload.put("flow_type", "invite");
            presenter.logEvent("micro_network_invite_viewed", payload);
        }
    }

    @OnClick(R.id.fragment_invite_action)
    protected void onClickAction() {
        // Puts NAVIGATION_RESET_MAIN on the app-wide stream; whoever subscribes to it decides
        // where navigation goes.
        PotatoApplication.stream.accept(new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN));
    }

    @OnClick(R.id.fragment_invite_link_box)
    protected void onClickShare() {
        // Sharing needs an activity for the chooser, so taps after detaching do nothing.
        if (getActivity() != null) {
            ShareCompat.IntentBuilder.from(getActivity())
                    .setText(generateShareText())
                    .setType("text/plain")
                    .startChooser();
        }
    }

    @OnClick(R.id.fragment_invite_info)
    protected void onClickControlCenter() {
        if (getContext() != null) {
            // The control-center URL comes from the sub-community's routes, not the root's.
            Intent intent = IntentFactory.browser(getContext(), presenter.getCommunity().getRoute("control_center_url"));
            startActivity(intent);
        }
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();

        // Set up the navigation bar
        navBar.setTitle(community.getAccentColor(), R.string.fragment_invite_title);
        // Title, indicators and button tint all use the root community's accent colour.
        navBar.setIndicators(community.getAccentColor(), 5, 4);

        // Set up action text boxes
        txtHeader.setText(R.string.fragment_invite_header);
        btnSubAction.setText(R.string.fragment_invite_detail);

        // Set up the action button
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_invite_action);
    }

    /**
     * Builds "<sub-community name> <root community name>" and, when available, adds ", <position
     * statement>". For example "Hikers", "club" and "we walk" give "Hikers club, we walk". The
     * result is formatted into the share string together with the download and invite routes.
     */
    private String generateShareText() {
        Locale locale = getResources().getConfiguration().locale;
        String memberName = presenter.getRootCommunity().getTranslation("micro_community_name", locale);
        Community subCommunity = presenter.getCommunity();
        String communityName = subCommunity.getName();
        String position = subCommunity.getTranslation("position_statement", locale);

        StringBuilder sb = new StringBuilder(communityName).append(" ").append(memberName);
        // A lookup that returns the literal key "position_statement" counts as having no
        // statement, so nothing is appended.
        if (!position.equals("position_statement")) {
            sb.append(", ").append(position);
        }

        return getString(R.string.fragment_invite_share_text, sb.toString(), subCommunity.getRoute("download_url"), memberName, subCommunity.getRoute("invite_url"));
    }
}
