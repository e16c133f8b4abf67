/*
 * Confirmation step shown after a password reset. It displays the email address that the flow
 * parent stores under "email" and offers two ways to leave. The action button moves to nextPage
 * and the back icon moves to prevPage, and both clear the stored email first. Page numbers arrive
 * through newInstance and are read in onCreate. The presenter supplies the root community for
 * colours and receives the viewed event.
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
import com.pelbetra.base.contracts.ResetSuccessContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;

public class ResetSuccessFragment extends InjectedFragment<ResetSuccessContract.Presenter> implements ResetSuccessContract.View {

    public static final String EXTRA_PREV_PAGE  = "ResetSuccessFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE  = "ResetSuccessFragment.extra_next_page";

    private static final String TAG = "ResetSuccessFragment";

    private int prevPage;
    private int nextPage;

    @BindView(R.id.fragment_reset_success_nav)
    protected HoneyNavigationView navBar;

    @BindView(R.id.fragment_reset_success_info)
    protected TextView txtInfo;

    @BindView(R.id.fragment_reset_success_action)
    protected HoneyActionView btnAction;

    /**
     * Use this factory method to create a new instance of this fragment.
     */
    public static ResetSuccessFragment newInstance(int prevPage, int nextPage) {
        ResetSuccessFragment fragment = new ResetSuccessFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reset_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();

        if(getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both page indexes stay 0.
        Bundle args = getArguments();
        if(args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // presenter is null until onViewCreated injects it; once it exists, becoming visible logs
        // the viewed event and hides the keyboard.
        if(isVisibleToUser && presenter != null) {
            presenter.logEvent("password_reset_viewed");
            AndroidUtils.hideKeyboard(getActivity());
        }

        // txtInfo is only bound once the view has been created
        if(txtInfo != null) {
            // The info text is refreshed on every visibility change, including becoming hidden,
            // from whatever email the flow holds at that moment.
            if(getActivity() instanceof FlowParent) {
                String email = (String)((FlowParent)getActivity()).getData("email");
                txtInfo.setText(getString(R.string.fragment_reset_success_info, email));
            }
        }
    }

    @OnClick(R.id.fragment_reset_success_action)
    protected void onClickAction() {
        // The stored email is cleared before the page changes, so a later visit cannot show the
        // old address.
        if(getActivity() instanceof FlowParent) {
            ((FlowParent)getActivity()).setData("email", "");
            ((FlowParent)getActivity()).setPage(nextPage);
        }
    }

    private void setUpView() {
        Community community = presenter.getRootCommunity();

        navBar.setTitle(community.getAccentColor(), R.string.fragment_reset_success_title);
        // The back icon follows the same steps as onClickAction but goes to prevPage.
        navBar.setIcon(R.drawable.ic_arrow_back_light, view -> {
            if(getActivity() instanceof FlowParent) {
                ((FlowParent)getActivity()).setData("email", "");
                ((FlowParent)getActivity()).setPage(prevPage);
            }
        });

        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_reset_success_action);
    }
}
