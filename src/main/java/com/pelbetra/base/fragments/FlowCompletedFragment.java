/*
 * Shows the closing page of a multi-page flow and sends the user onward. Page numbers and
 * navigation-indicator settings arrive as arguments and are read in onCreate. The views are bound
 * and the presenter is attached in onViewCreated. The texts are filled only when a FlowParent host
 * makes the page visible, after the presenter has been given the host's "flow_key" and
 * "preapproved" data. The action button logs the sign-up, then either posts a main-navigation
 * reset on the application stream or finishes the host activity.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.contracts.FlowCompletedContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

import java.util.HashMap;

/**
 * Fragment to show the flow completion
 */

public class FlowCompletedFragment extends InjectedFragment<FlowCompletedContract.Presenter> implements FlowCompletedContract.View {
    private static final String TAG = "FlowCompletedFragment";

	/**
	 * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back
	 * with getInt.
	 */
	public static final String EXTRA_PREV_PAGE = "FlowCompletedFragment.extra_prev_page";
	public static final String EXTRA_NEXT_PAGE = "FlowCompletedFragment.extra_next_page";
	public static final String EXTRA_NAV_TOTAL = "FlowCompletedFragment.extra_nav_total";
	public static final String EXTRA_NAV_ACTIVE = "FlowCompletedFragment.extra_nav_current";

	@BindView(R.id.fragment_flow_completed_nav)
	protected HoneyNavigationView navBar;
	@BindView(R.id.fragment_flow_completed_header)
	protected TextView txtHeader;
	@BindView(R.id.fragment_flow_completed_info)
	protected TextView txtInfo;
	@BindView(R.id.fragment_flow_completed_sub_action)
	protected TextView btnSubAction;
	@BindView(R.id.fragment_flow_completed_action)
	protected HoneyActionView btnAction;

	private int prevPage;
	private int nextPage;
	/**
	 * navTotal and navActive go unchanged to navBar.setIndicators in setUpView; newInstance(a, b,
	 * 4, 2) passes 4 and 2.
	 */
	private int navTotal;
	private int navActive;

	/**
	 * Create a completion flow given a few formatting options
	 *
	 * @param prevPage   Integer
	 * @param nextPage   Integer
	 * @param navTotal   Integer
	 * @param navCurrent Integer
	 * @return Fragment
	 */
	public static FlowCompletedFragment newInstance(int prevPage, int nextPage, int navTotal, int navCurrent) {
		// Values travel in the arguments bundle rather than constructor fields, so the framework
		// hands them back when it re-creates the fragment.
		FlowCompletedFragment fragment = new FlowCompletedFragment();

		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_PREV_PAGE, prevPage);
		bundle.putInt(EXTRA_NEXT_PAGE, nextPage);
		bundle.putInt(EXTRA_NAV_TOTAL, navTotal);
		bundle.putInt(EXTRA_NAV_ACTIVE, navCurrent);
		fragment.setArguments(bundle);

		return fragment;
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound and the presenter injected before onViewAttached, and before any
        // later setUpView call touches them.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
		presenter.onViewAttached(this);

		// The host is told of the attached view only when it implements the listener; other hosts
		// are skipped.
		if(getActivity() instanceof FragmentViewAttachedListener) {
			((FragmentViewAttachedListener)getActivity()).onFragmentViewAttached(this);
		}
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments all four fields stay 0, and missing keys also read as 0.
        if(bundle != null) {
			prevPage = bundle.getInt(EXTRA_PREV_PAGE);
			nextPage = bundle.getInt(EXTRA_NEXT_PAGE);
			navTotal = bundle.getInt(EXTRA_NAV_TOTAL);
			navActive = bundle.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    /**
     * setUserVisibleHint
     *
     * When the page of the FlowParent containing this fragment becomes active,
     * then we update the flow type (whether we are logging in or registering) and
     * whether the user is preapproved, and set up the view.
     *
     * @param isVisibleToUser Boolean
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Nothing is set up until the presenter exists and the host is a FlowParent, so a
        // visibility change seen before injection is ignored.
        if(isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            String flowKey = (String) ((FlowParent) getActivity()).getData("flow_key");
	        // The parent's data may lack "preapproved"; a null is turned into false below, while a
	        // missing flow key reaches the presenter as null.
	        Boolean isPreApproved = (Boolean) ((FlowParent) getActivity()).getData("preapproved");

            presenter.setFlowType(flowKey);
	        presenter.setPreapproved(isPreApproved != null ? isPreApproved : false);

            // Runs only after the flow type and preapproval are set, so the presenter's texts are
            // read with the current values.
            setUpView();

            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    @OnClick(R.id.fragment_flow_completed_action)
    public void onClickAction() {
    	// The attribution event and the "signed_up" log fire on every click, before either branch
    	// is taken.
    	IntegrationsManager.getInstance().trackAttributionEvent(IntegrationsManager.AttributionIntegration.Event.REGISTRATION, new HashMap<>());
    	presenter.logEvent("signed_up");

        // When canEnter is true, a NAVIGATION_RESET_MAIN event goes to the shared stream;
        // otherwise the host activity is closed, if it is still attached.
        if(presenter.canEnter()) {
            PotatoApplication.stream.accept(new ApplicationEvent<>(ApplicationEvent.Key.NAVIGATION_RESET_MAIN));
        }
        else {
            if(getActivity() != null) {
                getActivity().finish();
            }
        }
    }

	/**
	 * setUpView
	 *
	 * Fill the view with the presenter's texts, tinted with the root community's accent color.
	 */
	private void setUpView() {
    	// One accent colour from the root community tints the title, the indicators and the action
    	// button alike.
    	int accentColor = presenter.getRootCommunity().getAccentColor();

    	navBar.setTitle(accentColor, presenter.getNavTitle(getContext()));
    	navBar.setIndicators(accentColor, navTotal, navActive);

		txtHeader.setText(presenter.getHeader(getContext()));
		txtInfo.setText(presenter.getInfo(getContext()));

    	btnSubAction.setText(presenter.getFooter(getContext()));

		btnAction.setTint(accentColor);
		btnAction.setText(presenter.getAction(getContext()));
		// The button is enabled unconditionally each time the page becomes visible.
		btnAction.setEnabled(true);
	}

}
