/*
 * Shows a fixed pending screen whose texts and colours come from the presenter's root community,
 * with one action button that closes the hosting activity. newInstance stores the page numbers in
 * the arguments bundle, and onCreate reads them back. Once the view exists, onViewCreated binds
 * the views, injects dependencies, attaches the presenter, fills the screen and then tells the
 * activity, if it listens for it, that the view is attached. When a pager makes the page visible,
 * setUserVisibleHint fills the screen again, logs a view event and hides the keyboard.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.PendingContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

/**
 * Fragment that shows a pending screen for a specific community
 * or micro community before it has been approved.
 */
public class PendingFragment extends InjectedFragment<PendingContract.Presenter> implements PendingContract.View {

    private static final String TAG = PendingFragment.class.getSimpleName();
    /**
     * Bundle keys under which newInstance stores the page numbers and onCreate reads them back.
     */
    public static final String EXTRA_PREV_PAGE = "PendingFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "PendingFragment.extra_next_page";

    @BindView(R.id.fragment_pending_nav) protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_pending_header) protected TextView txtHeader;
    @BindView(R.id.fragment_pending_info) protected TextView txtInfo;
    @BindView(R.id.fragment_pending_sub_action) protected TextView btnSubAction;
    @BindView(R.id.fragment_pending_action) protected HoneyActionView btnAction;

    /**
     * Copied from the arguments in onCreate; they stay 0 when there are no arguments, and getInt
     * also yields 0 for a missing key.
     */
    private int prevPage;
    private int nextPage;

    /**
     * @return A new instance of PendingFragment.
     */
    @SuppressWarnings("SameParameterValue")
    public static PendingFragment newInstance(int prevPage, int nextPage) {
        PendingFragment fragment = new PendingFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        // Values in the arguments bundle survive when the framework re-creates the fragment,
        // unlike constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding waits for onViewCreated, so this only inflates the layout without attaching it
        // to the container.
        return inflater.inflate(R.layout.fragment_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: binding fills the view fields, and injection sets presenter; both must
        // happen before onViewAttached and setUpView use them.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();

        // The activity is notified last, after the screen is populated.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is only set in onViewCreated, right after binding, so a visibility change that
        // arrives earlier is ignored here and onViewCreated fills the screen instead.
        if (isVisibleToUser && presenter != null) {
            setUpView();
            presenter.logEvent("pending_viewed");
            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Finishes the hosting activity
     */
    @OnClick(R.id.fragment_pending_action)
    public void onClickAction() {
        // getActivity() returns null once the fragment is detached, and then the click does
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sets up the view and populates with data
     */
    private void setUpView() {
        // The root community's accent colour tints both the title and the action button.
        final Community rootCommunity = presenter.getRootCommunity();
        final int accentColor = rootCommunity.getAccentColor();

        navBar.setTitle(accentColor, R.string.fragment_pending_title);

        txtHeader.setText(R.string.fragment_pending_header);
        // Multi communities get a message that names the micro community chosen in the flow;
        // others get one that names the root community.
        txtInfo.setText(rootCommunity.isMulti() ? getTextForMulti(rootCommunity) : getText(rootCommunity));

        btnSubAction.setText(R.string.fragment_pending_detail);

        btnAction.setEnabled(true);
        btnAction.setTint(accentColor);
        btnAction.setText(R.string.fragment_pending_action);
    }

    /**
     * Returns the formatted text for a regular community.
     * @param community - the root community
     * @return the formatted text
     */
    private String getText(Community community) {
        return getString(R.string.fragment_pending_info, community.getName());
    }

    /**
     * Returns the formatted text for a multi community.
     * @param rootCommunity - the root community
     * @return the formatted text
     */
    private String getTextForMulti(Community rootCommunity) {
        // Looks up the micro community from the "slug" value the FlowParent activity holds; if the
        // activity is not a FlowParent or no community matches, the info text is empty.
        if (getActivity() instanceof FlowParent) {
            final String slug = (String) ((FlowParent) getActivity()).getData("slug");
            final Community community = presenter.getCommunityBySlug(slug);
            if (community != null) {
                // The root community supplies the translated name of its micro communities for the
                // device's current locale, which fills the second format argument.
                final String plural = rootCommunity.getTranslation("micro_community_name", getResources().getConfiguration().locale);
                return getString(R.string.fragment_pending_info_multi, community.getName(), plural);
            }
        }
        return "";
    }
}
