/*
 * Runs the sign-in flow as a four-page pager: sign-in, forgot password, reset success and pending.
 * Touch swiping is disabled, so pages change only through setPage. Pages share values through a
 * session map via setData and getData. The activity owns the Twitter and Facebook auth clients and
 * forwards activity results to them and to the sign-in fragment. It slides up on entry and down on
 * exit.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.PendingFragment;
import com.pelbetra.base.fragments.ResetSuccessFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.listeners.FragmentViewAttachedListener;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.ActivityTransitions;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInFlowActivity extends LanteniaActivity implements SocialFlowParent, FragmentViewAttachedListener, ActivityTransitioner
{
    @BindView(R.id.activity_sign_in_flow_view_pager)
    protected
    ViewPager viewPager;

    private TwitterAuthClient authTT;
    private CallbackManager authFB;

    /**
     * Page indexes double as adapter positions; PAGE_COUNT must stay one past the last index.
     */
    public static final int PAGE_SIGN_IN = 0;
    public static final int PAGE_FORGOT_PASSWORD = 1;
    public static final int PAGE_RESET_SUCCESS = 2;
    public static final int PAGE_PENDING = 3;
    private static final int PAGE_COUNT = 4;

    /**
     * Holds values shared between pages for the life of this activity; a later setData call
     * overwrites an earlier one under the same key.
     */
    private Map<String, Object> sessionMap = new HashMap<>();

    private FragmentStatePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_flow);
        ButterKnife.bind(this);

        // Created once per activity instance; getAuthTT and getAuthFB hand out these same objects.
        authTT = new TwitterAuthClient();
        authFB = CallbackManager.Factory.create();

        setUpViewPager();
    }

    /**
     * Marks a fragment visible only if it is the pager's current page; the equality check works
     * because getItem returns the cached instance for each position.
     */
    @Override
    public void onFragmentViewAttached(Fragment fragment)
    {

        // Note that the following line breaks down when you create multiple instances of the fragment.
        // If you need to differentiate between multiple instances, you'll need to compare string tags.
        fragment.setUserVisibleHint(adapter.getItem(viewPager.getCurrentItem()).equals(fragment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results are forwarded only while a SignInFragment is attached: first to the Twitter and
        // Facebook clients, then to that fragment.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for(Fragment curFragment : fragmentList)
        {
            if(curFragment instanceof SignInFragment)
            {
                authTT.onActivityResult(requestCode, resultCode, intent);
                authFB.onActivityResult(requestCode, resultCode, intent);
                curFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        switch(viewPager.getCurrentItem())
        {
            case PAGE_SIGN_IN:
                super.onBackPressed();
            // From the forgot-password page, back returns to the sign-in page instead of closing
            // the activity.
            case PAGE_FORGOT_PASSWORD:
                setPage(PAGE_SIGN_IN);
                break;
            case PAGE_RESET_SUCCESS:
                setPage(PAGE_FORGOT_PASSWORD);
                break;
        }
    }

    @Override
    public List<Modal> getModals()
    {
        return Collections.emptyList();
    }

    @Override
    public void setPage(int i)
    {
        viewPager.setCurrentItem(i, true);
    }

    @Override
    public void setData(String key, Object data)
    {
        sessionMap.put(key, data);
    }

    @Override
    public <T> T getData(String key)
    {
        // Unchecked cast: asking for the wrong type gives a ClassCastException where the value is
        // used, and an unknown key gives null.
        return (T) sessionMap.get(key);
    }

    @Override
    public CallbackManager getAuthFB()
    {
        return authFB;
    }

    @Override
    public TwitterAuthClient getAuthTT()
    {
        return authTT;
    }

    private void setUpViewPager()
    {
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
        {
            // Each position's fragment is created on first request and then reused, so the pager
            // and onFragmentViewAttached see the same instances.
            private Fragment[] fragments = new Fragment[PAGE_COUNT];

            @Override
            public Fragment getItem(int position)
            {
                if(fragments[position] != null)
                {
                    return fragments[position];
                }
                else
                {
                    switch(position)
                    {
                        case PAGE_SIGN_IN:
                            fragments[position] = SignInFragment.newInstance(-1, 1);
                            break;
                        case PAGE_FORGOT_PASSWORD:
                            fragments[position] = ForgotPasswordFragment.newInstance(0, 2);
                            break;
                        case PAGE_RESET_SUCCESS:
                            fragments[position] = ResetSuccessFragment.newInstance(1, 0);
                            break;
                        case PAGE_PENDING:
                            fragments[position] = PendingFragment.newInstance(0, 0);
                            break;
                    }

                    return fragments[position];
                }
            }

            @Override
            public int getCount()
            {
                return PAGE_COUNT;
            }
        };

        // Disable swiping between pages by touch
        viewPager.setOnTouchListener((view, motionEvent) -> true);
        // Keeps all four pages alive, so a setPage jump across several positions does not recreate
        // them.
        viewPager.setOffscreenPageLimit(PAGE_COUNT);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean shouldAssertLogin()
    {
        return false;
    }

    @Override
    public CustomTransition onTransitionIn()
    {
        return ActivityTransitions.slideUpEnter();
    }

    @Override
    public CustomTransition onTransitionOut()
    {
        return ActivityTransitions.slideDownExit();
    }
}
