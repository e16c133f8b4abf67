/*
 * Shows a titled animation between flow pages and, once the animation finishes, moves a FlowParent
 * host to the page given in the arguments. The title is a string resource formatted with the
 * community's translated name. The animation's "Fill 1" content is tinted with the community
 * accent color. Playback starts only when the fragment becomes visible to the user, and that also
 * hides the keyboard.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.FlowParent;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.TransitionContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;

public class TransitionFragment extends InjectedFragment<TransitionContract.Presenter> implements TransitionContract.View {

    private static final String TAG = "TransitionFragment";

    /**
     * Holds a string resource id rather than text; the resource is formatted with the community
     * name as its argument.
     */
    private static final String EXTRA_TEXT = "TransitionFragment.extra_text";
    /**
     * Page index handed to FlowParent.setPage when the animation ends.
     */
    private static final String EXTRA_PAGE = "TransitionFragment.extra_page";

    // Bound views
    @BindView(R.id.fragment_transition_text)         protected TextView txtTitle;
    @BindView(R.id.fragment_transition_animation)    protected LottieAnimationView animationView;

    public static TransitionFragment newInstance(int text, int page) {
        TransitionFragment fragment = new TransitionFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TEXT, text);
        args.putInt(EXTRA_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and injection must come before setUpView, which reads the presenter's community
        // and writes to the bound views.
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            animationView.playAnimation();
            // The end listener reads the target page from the arguments only when the animation
            // finishes; without arguments or a FlowParent host, the flow stays on this page.
            animationView.addAnimatorListener(new BaseAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the animation is done, go to the next page in the parent
                    if (getArguments() != null && getActivity() instanceof FlowParent) {
                        ((FlowParent) getActivity()).setPage(getArguments().getInt(EXTRA_PAGE));
                    }
                }
            });

            AndroidUtils.hideKeyboard(getActivity());
        }
    }

    private void setUpView() {
        Community community = presenter.getCommunity();
        String name = community.getTranslation("micro_community_name", getResources().getConfiguration().locale);
        // Without arguments, neither the title nor the tint is applied.
        if (getArguments() != null) {
            txtTitle.setText(getString(getArguments().getInt(EXTRA_TEXT), name));

            SimpleColorFilter filter = new SimpleColorFilter(community.getAccentColor());
            // "**" matches layers at any depth, so every content named "Fill 1" in the animation
            // gets the accent color filter.
            KeyPath keyPath = new KeyPath("**", "Fill 1");
            LottieValueCallback<ColorFilter> colorFilterLottieValueCallback = new LottieValueCallback<>(filter);
            animationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, colorFilterLottieValueCallback);
        }
    }
}
