/*
 * Shows one step of a multi-page flow in which the user types a community identifier and submits
 * it to the presenter for lookup. Arguments carry page numbers plus the indicator count and
 * position; onCreate reads them. onViewCreated binds views, injects the presenter, then builds the
 * screen from the presenter's root community. Submitting disables the action button until the
 * presenter answers through onCommunityLoaded or onCommunityFailed. Success stores the result in a
 * FlowParent host and advances it to the next page, and becoming visible logs a view event and
 * opens the keyboard.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.SlugContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SlugFragment extends InjectedFragment<SlugContract.Presenter> implements SlugContract.View {

    public static final String EXTRA_PREV_PAGE = "SlugFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "SlugFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "SlugFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "SlugFragment.extra_nav_current";

    private static final String TAG = "SlugFragment";

    // Flow pages and navigation indicator positions
    private int prevPage;
    /**
     * Page passed to FlowParent.setPage after a successful lookup.
     */
    private int nextPage;
    /**
     * navTotal and navActive feed the navigation bar's indicators in setUpView.
     */
    private int navTotal;
    private int navActive;

    // Bound views
    @BindView(R.id.fragment_slug_root)          protected KeyboardRelativeLayout root;
    @BindView(R.id.fragment_slug_nav)           protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_slug_slug)          protected HoneyInputView inpSlug;
    @BindView(R.id.fragment_slug_footer)        protected RelativeLayout footer;
    @BindView(R.id.fragment_slug_sub_action)    protected TextView txtSubAction;
    @BindView(R.id.fragment_slug_action)        protected HoneyActionView btnAction;

    /**
     * Example: newInstance(1, 3, 4, 2) gives a fragment that moves to page 3 on success and shows
     * 4 indicators with position 2 active.
     */
    public static SlugFragment newInstance(int prev, int next, int total, int nav) {
        SlugFragment fragment = new SlugFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prev);
        args.putInt(EXTRA_NEXT_PAGE, next);
        args.putInt(EXTRA_NAV_TOTAL, total);
        args.putInt(EXTRA_NAV_ACTIVE, nav);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slug, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: views must be bound and the presenter injected before setUpView,
        // which reads the root community from the presenter and writes to the bound views.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();
        setUpValidators();
        setUpKeyboard();

        // Notifies a listening host once this fragment's view is ready.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, all four values stay 0.
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check skips calls made before onViewCreated has injected it, since the
        // visibility hint can change before the view exists.
        if (isVisibleToUser && presenter != null) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("flow_type", getFlowType());
            presenter.logEvent("micro_network_lookup_viewed", properties);

            AndroidUtils.showKeyboard(inpSlug);
        }
    }

    @OnClick(R.id.fragment_slug_action)
    public void submit() {
        // The button is re-enabled only in onCommunityLoaded or onCommunityFailed, which blocks a
        // second lookup while one is pending.
        btnAction.setEnabled(false);
        presenter.getCommunity(inpSlug.getText());
    }

    /**
     * Fills the input in code and runs the same path as a tap.
     */
    public void submit(String slug) {
        inpSlug.setText(slug);
        submit();
    }

    @Override
    public void onCommunityLoaded(Community community, AccessToken token) {
        btnAction.setEnabled(true);
        if (getActivity() instanceof FlowParent) {
            FlowParent parent = ((FlowParent) getActivity());
            parent.setData("community", community);
            parent.setData("access_token", token);
            // If the host is not a FlowParent, the button is still re-enabled, but the result is
            // not stored and the page does not change.
            parent.setPage(nextPage);
        }
    }

    @Override
    public void onCommunityFailed() {
        btnAction.setEnabled(true);
        showToast(R.string.fragment_slug_could_not_find_community);
    }

    /**
     * Private Setup Methods
     */
    private void setUpView() {
        // Set accent colors from the root community
        Community community = presenter.getRootCommunity();
        // The translated name appears upper-cased in the title and lower-cased in the hint, detail
        // and sub-action text.
        String name = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        navBar.setTitle(community.getAccentColor(), R.string.fragment_slug_title, name.toUpperCase());
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);
        // The close icon finishes the whole activity, not only this page.
        navBar.setIcon(R.drawable.ic_close_light, v -> {
            if (getActivity() != null) getActivity().finish();
        });
        inpSlug.setHint(R.string.fragment_slug_slug_hint, name.toLowerCase());
        inpSlug.setDetail(R.string.fragment_slug_slug_detail, name.toLowerCase());
        inpSlug.setInputType(HoneyInputView.Type.LOWERCASE);
        txtSubAction.setText(getString(R.string.fragment_slug_detail, name.toLowerCase()));

        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_slug_submit);
    }

    private void setUpValidators() {
        // Keeps the button enabled only while the text is non-empty: "" gives false and "abc"
        // gives true. distinctUntilChanged drops repeated identical text before the mapping.
        addDisposable(inpSlug.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .map(TextUtils::isEmpty)
                .map(e -> !e)
                .subscribe(enabled -> btnAction.setEnabled(enabled)));
    }

    private void setUpKeyboard() {
        root.setOnClickListener(v -> AndroidUtils.hideKeyboard(getActivity()));
        // Hides the footer while the keyboard opens and shows it again when the keyboard closes.
        root.setListener(isOpening -> footer.setVisibility(isOpening ? View.GONE : View.VISIBLE));
    }

    private String getFlowType() {
        // The stored flow_key value is cast to String, so the host must store a String or null
        // there. A host that is not a FlowParent, or an empty value, yields an empty result.
        String type = (getActivity() instanceof FlowParent)
                ? (String) ((FlowParent) getActivity()).getData("flow_key")
                : "";
        return !TextUtils.isEmpty(type) ? type : "";
    }
}
