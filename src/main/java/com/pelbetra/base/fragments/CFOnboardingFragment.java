/*
 * Shows one onboarding page that collects values for a community's custom fields and moves the
 * flow on once they are saved. Page numbers and indicator counts arrive as arguments, which
 * onCreate reads. When the page becomes visible, setUserVisibleHint pushes the community and
 * access token held by the FlowParent activity into the presenter and asks it for fields.
 * onCustomFieldsLoaded builds one view per field and ties the action button's enabled state to
 * their combined validity, and a click sends store-key/value pairs to presenter.save. The
 * onSuccess callback starts migration through the presenter, and onSuccessfulMigration advances
 * the parent to nextPage.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CFOnboardingContract;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.CustomFieldView;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;
import com.pelbetra.base.views.StringCustomFieldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CFOnboardingFragment extends InjectedFragment<CFOnboardingContract.Presenter> implements CFOnboardingContract.View {

    private static final String TAG = "CFOnboardingFragment";
    /**
     * Argument keys are prefixed with TAG so they stay distinct from keys other fragments put in a
     * Bundle.
     */
    public static final String EXTRA_PREV_PAGE = TAG + ".extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = TAG + ".extra_next_page";
    public static final String EXTRA_NAV_TOTAL = TAG + ".extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = TAG + ".extra_nav_current";

    @BindView(R.id.fragment_cf_onboarding_root)
    protected KeyboardRelativeLayout root;
    @BindView(R.id.fragment_cf_onboarding_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_cf_onboarding_fields)
    protected LinearLayout containerFields;
    @BindView(R.id.fragment_cf_onboarding_footer)
    protected RelativeLayout footer;
    @BindView(R.id.fragment_cf_onboarding_sub_action)
    protected TextView txtSubAction;
    @BindView(R.id.fragment_cf_onboarding_action)
    protected HoneyActionView btnAction;

    /**
     * setUpView passes navActive and navTotal to the navigation bar's indicators. All four ints
     * stay 0 when no arguments were set.
     */
    private int navActive;
    private int navTotal;
    /**
     * prevPage is only read from the arguments. nextPage is the page FlowParent is moved to after
     * a successful migration.
     */
    private int prevPage;
    private int nextPage;

    /**
     * Holds the field views now on screen, in the same order as containerFields. onClickAction
     * reads values from them, and onActivityResult offers results to each.
     */
    private List<CustomFieldView> customFieldViews = new LinkedList<>();
    /**
     * Subscription to the combined validity of the field views. onCommunityReloaded disposes it
     * before the fields are rebuilt.
     */
    private Disposable validityDisposable;

    /**
     * Stores the page numbers and indicator values as arguments so they survive fragment
     * recreation. onCreate reads them back.
     */
    public static CFOnboardingFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        CFOnboardingFragment fragment = new CFOnboardingFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PREV_PAGE, prevPage);
        args.putInt(EXTRA_NEXT_PAGE, nextPage);
        args.putInt(EXTRA_NAV_TOTAL, navTotal);
        args.putInt(EXTRA_NAV_ACTIVE, navActive);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cf_onboarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views must be bound and the presenter injected and attached before setUpView runs,
        // because it reads the root community from the presenter and configures the bound views.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpView();
        setUpKeyboard();

        // The hosting activity is notified only if it implements FragmentViewAttachedListener.
        if (getActivity() instanceof FragmentViewAttachedListener) {
            ((FragmentViewAttachedListener) getActivity()).onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the four ints keep their default of 0.
        Bundle args = getArguments();
        if (args != null) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each field view may consume the result. The first one returning true ends the search,
        // and the super call is then skipped.
        for (CustomFieldView view : customFieldViews) {
            if (view.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fields are fetched each time the page is marked visible, not when it is created.
        // presenter is null until onViewCreated injects it, so an earlier call only updates the
        // hint.
        if (isVisibleToUser && presenter != null && getActivity() instanceof FlowParent) {
            FlowParent parent = (FlowParent) getActivity();

            // The community and token are re-read from the parent on every showing, so a community
            // stored by onCommunityReloaded is picked up.
            presenter.setTargetCommunity((Community) parent.getData("community"));
            presenter.setAccessToken((AccessToken) parent.getData("access_token"));
            presenter.getCustomFields();

            // The analytics event carries the parent's flow key, or an empty string when none is
            // set.
            Map<String, Object> properties = new HashMap<>();
            properties.put("flow_type", getFlowType());
            presenter.logEvent("cf_onboarding_viewed", properties);
        }
    }

    @Override
    public void onPrecommunityLoaded(Precommunity precommunity) {
        // Nothing to do.
    }

    @Override
    public void onPreuserLoaded(Preuser preuser) {
        // Nothing to do.
    }

    @Override
    public void onSuccess() {
        // Saving does not move to the next page by itself. The parent activity is handed to the
        // presenter for migration, whose outcome arrives in onSuccessfulMigration.
        if (getActivity() instanceof FlowParent) {
            presenter.migrate((FlowParent) getActivity());
        }
    }

    @Override
    public void onSuccessfulMigration(boolean preapproved) {
        // Moves the flow to nextPage and records on the parent whether the migration came back
        // preapproved.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setPage(nextPage);
            ((FlowParent) getActivity()).setData("preapproved", preapproved);
        }
    }

    @Override
    public void onCustomFieldsLoaded(List<CustomField> customFields, Map<String, String> defaultValues) {
        // With no fields there is nothing to fill in, so the migration step starts right away. The
        // loop below then builds an empty form.
        if (customFields.isEmpty()) {
            onSuccess();
        }

        List<Observable<?>> results = new LinkedList<>();

        // Both the layout and the tracked list are cleared, so a repeat load, such as one after a
        // community reload, does not duplicate views.
        containerFields.removeAllViews();
        customFieldViews.clear();
        int customFieldCount = customFields.size();
        CustomField field;
        for (int i = 0; i < customFieldCount; i++) {
            field = customFields.get(i);
            // Each view is prefilled from defaultValues by the field's store key. A field for
            // which the factory returns null gets no view, so it counts neither for validity nor
            // for the saved values.
            CustomFieldView view = CustomFieldUtils.generateCustomFieldView(getContext(), field, defaultValues.get(field.getStoreKey()));
            if (view != null) {
                results.add(view.getValidityObservable());
                // The index refers to customFields, not to the views actually added. The done
                // action is therefore set only when the final field both yields a view and is a
                // string field.
                if (i == customFieldCount - 1 && view instanceof StringCustomFieldView) {
                    // If it is the very last field, make sure the "submit" option is selected
                    ((StringCustomFieldView) view).setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                view.setActivity(getActivity());
                // Each field spans the container's width and takes its own height.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                containerFields.addView(view);
                customFieldViews.add(view);
            }
        }

        // combineLatest emits only after every field's validity observable has emitted at least
        // once, and again on each change after that. checkValidationResults reduces the latest
        // values to one boolean, which enables or disables the button on the main thread.
        validityDisposable = Observable.combineLatest(results, CustomFieldUtils::checkValidationResults)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(valid -> btnAction.setEnabled(valid));
    }

    @Override
    public void onCustomFieldsChanged() {
        // The dialog is tinted with the root community's accent color. One action reloads the
        // community, and the other disables the action button.
        int color = presenter.getRootCommunity().getAccentColor();

        CustomFieldUtils.showFieldsChangedDialog(getContext(),
                color,
                __ -> presenter.reloadCommunity(),
                __ -> btnAction.setEnabled(false));
    }

    @Override
    public void onCommunityReloaded(Community community) {
        // The old validity subscription is disposed first so it stops toggling the button for
        // views that are about to be removed.
        if (validityDisposable != null) {
            validityDisposable.dispose();
            validityDisposable = null;
        }

        // The reloaded community is stored on the parent, where setUserVisibleHint reads it the
        // next time this page is shown.
        if (getActivity() instanceof FlowParent) {
            ((FlowParent) getActivity()).setData("community", community);
        }

        containerFields.removeAllViews();
        // The new field list comes back through onCustomFieldsLoaded, which rebuilds the views and
        // a new validity subscription.
        presenter.getCustomFields();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // onClickAction disables the button while saving, so an error turns it back on to allow
        // another attempt.
        btnAction.setEnabled(true);
    }

    // region Interactions

    @OnClick(R.id.fragment_cf_onboarding_action)
    protected void onClickAction() {
        // Disabling the button first blocks a second submission while this save is pending.
        btnAction.setEnabled(false);
        List<Pair<String, Object>> values = new ArrayList<>();
        for (CustomFieldView view : customFieldViews) {
            CustomField field = view.getCustomField();
            // A view without a CustomField contributes no pair. Each pair is the field's store key
            // and the view's current value, in on-screen order.
            if (field != null) {
                values.add(new Pair<>(field.getStoreKey(), view.getValue()));
            }
        }
        presenter.save(values);
    }

    // endregion

    // region Helpers

    private void setUpView() {
        // Needs the presenter injected and attached. The same accent color tints the title, the
        // indicators and the action button.
        Community community = presenter.getRootCommunity();

        navBar.setTitle(community.getAccentColor(), R.string.fragment_cf_onboarding_title);
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);

        txtSubAction.setText(R.string.fragment_cf_onboarding_detail);

        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_cf_onboarding_action);
        // The button stays disabled until the validity subscription reports the fields valid.
        btnAction.setEnabled(false);
    }

    private void setUpKeyboard() {
        // Tapping the root hides the keyboard. The footer is hidden while the keyboard opens and
        // shown again when it closes.
        root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(opening -> footer.setVisibility(opening ? View.GONE : View.VISIBLE));
    }

    /**
     * Returns the parent's "flow_key" value. It returns "" when the activity is not a FlowParent
     * or when TextUtils.isEmpty reports the key empty.
     */
    private String getFlowType() {
        String type = "";

        if (getActivity() instanceof FlowParent) {
            type = (String) ((FlowParent) getActivity()).getData("flow_key");
        }

        return !TextUtils.isEmpty(type)
                ? type
                : "";
    }

    // endregion
}
