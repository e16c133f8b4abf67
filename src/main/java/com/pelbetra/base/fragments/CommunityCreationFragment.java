/*
 * Drives the page of a multi-page flow where the user names a new community, picks its web address
 * (slug) and may upload an icon. Page indexes passed to newInstance travel through the fragment
 * arguments into fields in onCreate; onViewCreated then binds views, injects and attaches the
 * presenter, and wires the view, validators and keyboard in that order. Typing a name copies it
 * into the domain input, whose text is normalised into a slug, shown with the community domain in
 * a read-only mask and checked with presenter.validateSlug. A non-empty name plus an available
 * slug enables the action, which sends both to presenter.createPrecommunity; onSuccess moves the
 * host to nextPage, and onError unlocks the inputs again.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.contracts.CommunityCreationContract;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.models.Available;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Precommunity;
import com.pelbetra.base.models.Preuser;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyActionView;
import com.pelbetra.base.views.HoneyInputImageView;
import com.pelbetra.base.views.HoneyInputView;
import com.pelbetra.base.views.HoneyNavigationView;
import com.pelbetra.base.views.KeyboardRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommunityCreationFragment extends InjectedFragment<CommunityCreationContract.Presenter>
        implements CommunityCreationContract.View {
    private static final String TAG = CommunityCreationFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in onCreate; each key is prefixed with
     * the class name so it cannot clash with the display page's keys.
     */
    public static final String EXTRA_PREV_PAGE = "CommunityCreationFragment.extra_prev_page";
    public static final String EXTRA_NEXT_PAGE = "CommunityCreationFragment.extra_next_page";
    public static final String EXTRA_NAV_TOTAL = "CommunityCreationFragment.extra_nav_total";
    public static final String EXTRA_NAV_ACTIVE = "CommunityCreationFragment.extra_nav_current";

    /**
     * Copied from the arguments in onCreate; each stays 0 when the fragment has no arguments,
     * because the fields are then never assigned.
     */
    private int prevPage;
    private int nextPage;
    private int navTotal;
    private int navActive;

    @BindView(R.id.fragment_community_creation_root)
    protected KeyboardRelativeLayout root;
    @BindView(R.id.fragment_community_creation_nav)
    protected HoneyNavigationView navBar;
    @BindView(R.id.fragment_community_creation_image)
    protected HoneyInputImageView inpImage;
    @BindView(R.id.fragment_community_creation_name)
    protected HoneyInputView inpName;
    /**
     * Read-only mask that shows the full address, slug plus community domain; only the slug
     * pipeline in setUpValidators writes to it.
     */
    @BindView(R.id.fragment_community_creation_domain_mask)
    protected HoneyInputView inpCover;
    @BindView(R.id.fragment_community_creation_domain)
    protected HoneyInputView inpDomain;
    @BindView(R.id.fragment_community_creation_footer)
    protected RelativeLayout footer;
    @BindView(R.id.fragment_community_creation_action)
    protected HoneyActionView btnAction;

    /**
     * Created anew on each image tap and kept so onActivityResult can pass camera and gallery
     * results back to it; it is null until onClickImage has run in this instance.
     */
    private ImageChooserDialog imageChooserDialog;

    public static CommunityCreationFragment newInstance(int prevPage, int nextPage, int navTotal, int navActive) {
        CommunityCreationFragment fragment = new CommunityCreationFragment();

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
        return inflater.inflate(R.layout.fragment_community_creation, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The order matters: views must be bound and the presenter injected before the setUp
        // methods run, since they read presenter.getCommunity and write to the bound views.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();
        setUpValidators();
        setUpKeyboard();


        if (getActivity() instanceof FragmentViewAttachedListener) {
            FragmentViewAttachedListener activity = (FragmentViewAttachedListener) getActivity();
            activity.onFragmentViewAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the page fields keep 0, so onSuccess would send the host to page 0.
        if (null != args) {
            prevPage = args.getInt(EXTRA_PREV_PAGE);
            nextPage = args.getInt(EXTRA_NEXT_PAGE);
            navTotal = args.getInt(EXTRA_NAV_TOTAL);
            navActive = args.getInt(EXTRA_NAV_ACTIVE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip the image dialog and go straight to the default
        // handling.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Image chooser request codes
        switch (requestCode) {
            case ImageChooserDialog.REQUEST_CODE_GALLERY: //fallthrough
            case ImageChooserDialog.REQUEST_CODE_CAMERA:
                if (null != imageChooserDialog) {
                    imageChooserDialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The visibility hint can arrive before onViewCreated has injected the presenter, so
            // nothing is loaded, logged or focused until it exists.
            if (null != presenter) {
                presenter.loadSession();

                // Log
                Map<String, Object> eventParams = new HashMap<>();
                // getFlowType gives "" when the host is not a FlowParent or holds no flow key, so
                // the event always carries the parameter.
                eventParams.put("flow_type", getFlowType());
                presenter.logEvent("micro_network_creation_viewed", eventParams);

                // Open keyboard
                AndroidUtils.showKeyboard(inpName);
            }
        }
    }

    /**
     * Fills the inputs from a previously saved precommunity; a missing icon or an empty name or
     * slug leaves the matching input as it was.
     */
    public void onPrecommunityLoaded(Precommunity precommunity) {
        // Update image
        if (null != precommunity.getIcon()) {
            inpImage.setImage(precommunity.getIcon().getLowResolution());
        }
        // Update name
        if (!TextUtils.isEmpty(precommunity.getName())) {
            inpName.setText(precommunity.getName());
        }
        // Update domain
        if (!TextUtils.isEmpty(precommunity.getSlug())) {
            inpDomain.setText(precommunity.getSlug());
        }
    }

    /**
     * Called once the precommunity is created; nothing happens when the host is not a FlowParent.
     */
    public void onSuccess() {
        // Advance to next page
        if (getActivity() instanceof FlowParent) {
            FlowParent activity = (FlowParent) getActivity();
            activity.setPage(nextPage);
        }
    }

    @Override
    public void onPreuserLoaded(Preuser preuser) {
    }

    @Override
    public void onImageUploaded(String url) {
        inpImage.setImage(url);
    }

    @Override
    public void onImageError(Throwable error) {
        // Toggled a second time, pairing with the toggle made in onClickImage when the file was
        // chosen.
        inpImage.toggleAnimation();
        showToast(R.string.fragment_community_creation_detail_image_error);
    }

    @Override
    public void onError(Throwable error) {
        // Undoes the locking done in onClickAction so the user can correct the input and submit
        // again.
        super.onError(error);
        btnAction.setEnabled(true);
        inpName.setEnabled(true);
        inpDomain.setEnabled(true);
    }

    @OnClick(R.id.fragment_community_creation_action)
    protected void onClickAction() {
        // The button and both inputs are locked while the request runs so a second tap cannot
        // submit twice; only onError unlocks them.
        btnAction.setEnabled(false);
        inpName.setEnabled(false);
        inpDomain.setEnabled(false);

        // Set domain info
        Map<String, String> data = new HashMap<>();
        // The slug is read from the domain input, which the validator pipeline has already
        // normalised, so the presenter receives the cleaned form.
        data.put("name", inpName.getText());
        data.put("slug", inpDomain.getText());
        presenter.createPrecommunity(data);
    }

    @OnClick(R.id.fragment_community_creation_image)
    protected void onClickImage() {
        if (null != getActivity()) {
            // Show dialog
            imageChooserDialog = new ImageChooserDialog(getActivity());
            // Each chosen file starts the image animation on the main thread and is then uploaded
            // by the presenter; a failure from the dialog goes to onError, which also unlocks the
            // name and domain inputs.
            addDisposable(imageChooserDialog.show()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((file) -> inpImage.toggleAnimation())
                    .subscribe(presenter::uploadImage, this::onError));
        }
    }

    private void setUpView() {
        Community community = presenter.getCommunity();
        String networkName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

        // Setup navigation
        navBar.setTitle(community.getAccentColor(),
                getString(R.string.fragment_community_creation_title, networkName));
        // Indicator count and position come from the arguments read in onCreate.
        navBar.setIndicators(community.getAccentColor(), navTotal, navActive);

        // Setup image
        inpImage.setImagePlaceholder(R.drawable.ic_upload_pic);
        inpImage.setTextPlaceHolder(R.string.fragment_community_creation_detail_image);

        // Name input
        inpName.setHint(R.string.fragment_community_creation_name_hint, networkName);
        inpName.setDetail(R.string.fragment_community_creation_name_detail, networkName);

        // Domain input
        inpCover.setHint(R.string.fragment_community_creation_domain_hint, community.getDomain());
        inpCover.setTextColor(Color.GRAY);
        // Disabled and grey because the user never edits it; setUpValidators fills it from the
        // slug.
        inpCover.setEnabled(false);

        // Setup action
        btnAction.setTint(community.getAccentColor());
        btnAction.setText(R.string.fragment_community_creation_action);
        // Stays disabled until the combined validation stream in setUpValidators first emits true.
        btnAction.setEnabled(false);
    }

    /**
     * Builds the reactive checks: the name stream feeds the domain input, the slug stream
     * normalises it and fills the mask, and a combined stream enables the action and writes the
     * availability message.
     */
    private void setUpValidators() {
        Community community = presenter.getCommunity();
        String domain = community.getDomain();

        // On name change, update domain
        Observable<Boolean> name = inpName.getObservable()
                .distinctUntilChanged()
                .doOnNext((text) -> inpDomain.setText(text))
                .map((text) -> !TextUtils.isEmpty(text))
                .share();
        // Example: "My Club!" becomes "my club!" after lowercase and trim, "my-club!" after spaces
        // turn into hyphens, and "my-club" once every character outside letters, digits and hyphen
        // is removed.
        Observable<String> slug = inpDomain.getObservable()
                .distinctUntilChanged()
                .map((text) -> text.toLowerCase(Locale.US).trim())
                .map((text) -> text.replaceAll(" ", "-"))
                .map((text) -> text.replaceAll("[^a-zA-Z0-9-]", ""))
                .doOnNext((text) -> {
                    String avail = text;
                    // Format domain
                    if (!avail.equals(inpDomain.getText())) {
                        inpDomain.setText(avail);
                    }
                    // An empty slug leaves the mask empty rather than showing the domain with a
                    // leading dot.
                    if (!TextUtils.isEmpty(avail)) {
                        avail = String.format(Locale.US, "%s.%s", avail, domain);
                    }
                    // Set domain mask
                    inpCover.setText(avail);
                });
        // switchMap drops the result of an earlier availability check once a newer slug arrives,
        // so only the latest slug decides. The slug side effects above run only through this
        // subscription.
        Observable<Boolean> validate = slug
                .switchMap((text) -> presenter.validateSlug(text).toObservable())
                .map(Available::isAvailable)
                .share();
        // combineLatest emits only after both the name and availability streams have emitted once;
        // until then the button keeps the disabled state set in setUpView.
        addDisposable(Observable.combineLatest(name, validate, (isName, isValid) -> isName && isValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isValid) -> {

                    String networkName = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);

                    String domainDetail = getString(R.string.fragment_community_creation_domain_detail, networkName);
                    String info = "";
                    // With an empty domain no availability text is added, only the plain detail
                    // line.
                    if (!TextUtils.isEmpty(inpDomain.getText())) {
                        info = getString((isValid)
                                ? R.string.fragment_community_creation_domain_detail_available
                                : R.string.fragment_community_creation_domain_detail_taken);
                    }
                    // The colour depends on the combined result, so a taken slug and an empty name
                    // both show red.
                    int color = getResources().getColor((isValid)
                            ? R.color.online_color : android.R.color.holo_red_dark);
                    // Detail
                    SpannableString detail = new SpannableString(String.format(Locale.US, "%s %s", domainDetail, info));
                    // The span runs from the end of the fixed detail text to the end of the
                    // string, so only the space and the availability text are coloured; with a
                    // 10-character detail and "taken", characters 10 to 16 are red.
                    detail.setSpan(new ForegroundColorSpan(color), domainDetail.length(), detail.length(), 0);
                    inpDomain.setDetail(detail);

                    btnAction.setEnabled(isValid);
                }));
    }

    private void setUpKeyboard() {
        // A tap outside the inputs closes the keyboard, and the footer is hidden while the
        // keyboard is open.
        root.setOnClickListener(view -> AndroidUtils.hideKeyboard(getActivity()));
        root.setListener(isVisible -> footer.setVisibility((isVisible) ? View.GONE : View.VISIBLE));
    }

    /**
     * Returns the host's "flow_key" value, or "" when the host is not a FlowParent or the value is
     * empty.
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
