/*
 * Shows the welcome screen and offers sign-in paths chosen from the root community's settings.
 * onViewCreated binds views, injects the presenter, logs a view event and calls setUpButtons.
 * setUpButtons picks a SAML layout when the community has SAML data; otherwise it chooses open,
 * closed or multi by network type. Each button handler starts an activity from IntentFactory.
 * Joining with social providers available goes through a picker started for a result, and
 * onActivityResult turns the chosen provider into a join flow.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyButtonView;

public class WelcomeFragment
    extends InjectedFragment<WelcomeContract.Presenter>
        implements WelcomeContract.View
{
    private static final String            TAG = "WelcomeFragment";

    /**
     * Argument key. It only changes btn1's label in the open-network layout.
     */
    public static final String EXTRA_ACCOUNT_ADDING = "WelcomeFragment.extra_account_adding";

    /**
     * Matches the picker's result in onActivityResult to the request made in onJoin.
     */
    private static final int               REQUEST_CODE = 3000;

    @BindView(R.id.fragment_welcome_info)
    protected TextView txtInfo;
    @BindView(R.id.fragment_welcome_button_1)
    protected HoneyButtonView btn1;
    @BindView(R.id.fragment_welcome_button_2)
    protected HoneyButtonView btn2;
    @BindView(R.id.fragment_welcome_button_3)
    protected HoneyButtonView btn3;

    public static WelcomeFragment newInstance ()
    {
        return newInstance(false);
    }

    public static WelcomeFragment newInstance ( boolean isAddingAccount )
    {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_ACCOUNT_ADDING, isAddingAccount);
        fragment.setArguments(arguments);

        return fragment;
    }

    public WelcomeFragment () {}

    @Override
    public View onCreateView (
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated ( View view, Bundle savedInstanceState )
    {
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        presenter.logEvent("welcome_viewed");
        setUpButtons(presenter.getRootCommunity());
    }

    /**
     * The picker's action string maps to a mode: "facebook" 0, "twitter" 1, "email" 2, "cancel" 3.
     * For example, "twitter" gives mode 1, which starts openJoinFlow or closedJoinFlow with
     * "twitter" depending on whether the community is open. Cancel, unknown actions and other
     * request codes start nothing. An empty action returns before super.onActivityResult is
     * reached.
     */
    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data )
    {
        switch(requestCode)
        {
            case REQUEST_CODE:
                if(resultCode == Activity.RESULT_OK && data != null)
                {
                    String action = data.getStringExtra("SignInPickerSheetActivity.extra_action");

                    if(TextUtils.isEmpty(action)) return;

                    int mode = -1;

                    switch(action)
                    {
                        case "facebook": mode = 0;
                            break;
                        case "twitter": mode = 1;
                            break;
                        case "email": mode = 2;
                            break;
                        case "cancel": mode = 3;
                            break;
                        default:
                    }

                    switch(mode)
                    {
                        case 0:
                        case 1:
                        case 2: {
                            if(presenter.getRootCommunity().isOpen())
                            {
                                startActivity(IntentFactory.openJoinFlow(getContext(), action));
                            }
                            else
                            {
                                startActivity(IntentFactory.closedJoinFlow(getContext(), action));
                            }

                            break;
                        }
                        case 3:
                        default:
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With neither Facebook nor Twitter available, the email join flow starts directly. Otherwise
     * the picker opens with flags for the available providers, and the choice comes back through
     * onActivityResult. The context check skips everything when the fragment is detached.
     */
    protected void onJoin ()
    {
        if(getContext() == null) return;

        boolean hasFacebook = presenter.withFacebook();
        boolean hasTwitter = presenter.withTwitter();

        if(!hasFacebook && !hasTwitter)
        {
            if(presenter.getRootCommunity().isOpen())
            {
                startActivity(
                    IntentFactory.openJoinFlow(getContext(), "email")
                );
            }
            else
            {
                startActivity(
                    IntentFactory.closedJoinFlow(
                        getContext(), "email"
                    )
                );
            }
        }
        else
        {
            startActivityForResult(
                IntentFactory.signInPicker(
                    getContext(), getString(R.string.activity_sign_in_picker_sheet_title_register),
                    hasFacebook, hasTwitter
                ),
                REQUEST_CODE
            );
        }
    }

    protected void onLogin ()
    {
        if(getContext() == null) return;

        startActivity(IntentFactory.signIn(getContext()));
    }

    protected void onInvited ()
    {
        if(getContext() == null) return;

        startActivity(IntentFactory.inviteFlow(getContext(), null));
    }

    protected void onCreateNetwork ()
    {
        if(getContext() == null) return;

        startActivity(IntentFactory.registerCommunityFlow(getContext(), null));
    }

    /**
     * The community's "saml_auth_url" route gets force_authn=true appended as a query parameter,
     * after any parameters it already has, and opens in a browser. A route with query a=1 becomes
     * a=1&force_authn=true. An empty route or a missing context does nothing.
     */
    protected void onSSO ()
    {
        Community community = presenter.getRootCommunity();
        String url = community.getRoute("saml_auth_url");

        if(getContext() == null || TextUtils.isEmpty(url)) return;

        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("force_authn", "true");
        String ssoURL = builder.build().toString();

        startActivity(IntentFactory.browser(getContext(), ssoURL));
    }

    /**
     * SAML takes priority over the network type. A network type other than the three handled
     * leaves the buttons as the layout defines them.
     */
    protected void setUpButtons ( Community community )
    {
        if(!community.getSaml().isEmpty())
        {
            setUpButtonsSAML();
            return;
        }

        switch(community.getNetworkType())
        {
            case OPEN: setUpButtonsOpen();
                break;
            case CLOSED: setUpButtonsClosed();
                break;
            case MULTI: setUpButtonsMulti();
                break;
            default:
        }
    }

    /**
     * btn1 joins and btn2 logs in; btn3 is hidden. When adding an account, btn1 uses a fixed label
     * instead of one naming the community.
     */
    private void setUpButtonsOpen ()
    {
        Community community = presenter.getRootCommunity();

        if(getArguments() != null && getArguments().getBoolean(EXTRA_ACCOUNT_ADDING))
        {
            btn1.setText(R.string.fragment_welcome_join_account_adding);
        }
        else
        {
            btn1.setText(getString(R.string.fragment_welcome_join, community.getName()));
        }

        btn1.setOnClickListener(v -> onJoin());
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);

        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(v -> onLogin());

        btn3.setVisibility(View.GONE);
    }

    private void setUpButtonsClosed ()
    {
        Community community = presenter.getRootCommunity();

        btn1.setText(R.string.fragment_welcome_join_request);
        btn1.setOnClickListener(v -> onJoin());
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);

        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(v -> onLogin());

        btn3.setVisibility(View.GONE);
    }

    /**
     * btn1 handles invitations, btn2 logs in and btn3 creates a network named with the community
     * type for the current locale. btn3 is hidden only when the "micro_creation_disabled"
     * integration equals the String "true". Any other value, including a Boolean, leaves it
     * visible.
     */
    private void setUpButtonsMulti ()
    {
        Community community = presenter.getRootCommunity();

        btn1.setText(R.string.fragment_welcome_invited);
        btn1.setTint(community.getAccentColor());
        btn1.setOnClickListener(v -> onInvited());

        btn2.setText(R.string.fragment_welcome_login);
        btn2.setTint(community.getAccentColor());
        btn2.setOnClickListener(v -> onLogin());

        String microText = community.getTranslation(
                "micro_community_name", getResources().getConfiguration().locale
        );
        btn3.setText(String.format(getString(R.string.fragment_welcome_create_network), microText));
        btn3.setTint(community.getAccentColor());
        btn3.setHighlighted(true);
        btn3.setOnClickListener(v -> onCreateNetwork());

        Object creationDisabled = community.getIntegrations().get("micro_creation_disabled");
        btn3.setVisibility("true".equals(creationDisabled) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only btn1 stays visible, and it starts SSO. The info text names the identity provider, or
     * the community name when none is set. The string shown is what getTranslation returns for
     * "sso_login_description", which receives the formatted text as an argument.
     */
    private void setUpButtonsSAML ()
    {
        Community community = presenter.getRootCommunity();
        btn1.setText(R.string.fragment_welcome_sign_in);
        btn1.setTint(community.getAccentColor());
        btn1.setHighlighted(true);
        btn1.setOnClickListener(v -> onSSO());
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);

        String idpEntityName = community.getSaml().get("idp_entity_name");
        idpEntityName = TextUtils.isEmpty(idpEntityName) ? community.getName() : idpEntityName;
        String ssoText = getString(R.string.fragment_welcome_info_sso, idpEntityName, community.getName());
        ssoText = community.getTranslation(
                "sso_login_description", ssoText, getResources().getConfiguration().locale
        );
        txtInfo.setText(ssoText);
        txtInfo.setVisibility(View.VISIBLE);
    }
}
