/*
 * Binds each listed screen, view holder and view to real inflated layouts under Robolectric. It
 * then walks each class chain and records every @BindView field left null, plus any exception
 * thrown while building or binding. Failures from all classes go into one list rather than
 * stopping at the first, so one run reports every broken binding. An INFLATED row is a class name
 * relative to the base package followed by one or more layouts. SELF_BINDING classes are built
 * from the context alone.
 */
package com.pelbetra.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The classes whose Butterknife bindings were added after the first commit: each is bound to the
 * layout it inflates the way the program binds it (views and view holders bind themselves in their
 * constructors; screens through ButterKnife.bind, which finds X_ViewBinding by name), and every
 * {@code @BindView} field must then hold its view. A missing binding class leaves fields null; a
 * missing id or wrong type throws.
 */
@RunWith(RobolectricTestRunner.class)
public class ButterknifeBindingsTest {

    /** Screens and view holders with the layouts they inflate. */
    private static final Object[][] INFLATED = {
            {"activities.AccountActionsActivity", R.layout.activity_account_actions},
            {"activities.CommunityCreationFlowActivity", R.layout.activity_community_creation_flow_community},
            {"activities.DataPolicyActivity", R.layout.activity_data_policy},
            {"activities.GroupViewActivity", R.layout.activity_group_view},
            {"activities.JoinClosedFlowActivity", R.layout.activity_join_closed_flow},
            {"activities.JoinOpenFlowActivity", R.layout.activity_join_open_flow},
            {"activities.MainActivity", R.layout.activity_main},
            {"activities.SearchActivity", R.layout.activity_search},
            {"activities.SignInFlowActivity", R.layout.activity_sign_in_flow},
            // a HoneySheet: its content and footer layouts go into one sheet
            {"activities.UserBioExpandedActivity", R.layout.activity_user_bio_expanded,
                    R.layout.view_user_bio_expanded_footer},
            {"fragments.LikesFragment", R.layout.fragment_likes},
            {"adapters.GroupSearchAdapter$ViewHolder", R.layout.adapter_search_group_view},
            {"adapters.delegates.ActivityFollowDelegate$ActivityFollowViewHolder", R.layout.delegate_activity_follow},
            {"adapters.delegates.CreateBodyDelegate$ViewHolder", R.layout.delegate_create_body},
            {"adapters.delegates.FeedBannerDelegate$BannerViewHolder", R.layout.delegate_feed_banner},
            {"adapters.delegates.HalfHashtagDelegate$ViewHolder", R.layout.delegate_half_hashtag},
            {"adapters.delegates.HalfUserDelegate$ViewHolder", R.layout.delegate_half_user},
            {"adapters.delegates.LoadMoreDelegate$ViewHolder", R.layout.delegate_load_more},
            {"adapters.delegates.PostCommentDelegate$ViewHolder", R.layout.delegate_post_comment},
            {"adapters.delegates.PostHeaderVideoDelegate$PostHeaderVideoViewHolder", R.layout.delegate_post_header_video},
            {"adapters.delegates.PostImageDelegate$PostImageViewHolder", R.layout.delegate_post_image},
            {"adapters.delegates.PostTextDelegate$PostTextViewHolder", R.layout.delegate_post_text},
            {"adapters.delegates.PostVideoDelegate$PostVideoViewHolder", R.layout.delegate_post_video},
    };

    /** Views and the dialog, which inflate their own layout and bind in their constructors. */
    private static final String[] SELF_BINDING = {
            "views.PostReplyView", "views.PostCommentView", // AbstractChildPostView's two layouts
            "views.ChatUserView", "views.CreatePickerView", "views.GroupViewBottomBar", "views.HalfUserView",
            "views.HoneyDialogModal", "views.PlaceholderTextView", "views.PostTextView", "views.PostUserView",
            "views.PostVideoThumbnailView", "views.PostVideoView", "views.ToggleView", "views.UrlView",
            "views.UserActivityFollowView", "views.UserFollowButtonView", "views.ViewPagerIndicator",
            "views.ZeroStateLayout",
    };

    /**
     * Layouts are inflated under the app theme, so the theme attributes they reference resolve.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyAddedBindingFindsAllItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Object[] row : INFLATED) {
            // The whole row is passed so that bindToLayout can inflate every layout listed after
            // the class name.
            check(failures, (String) row[0], () -> bindToLayout(cls((String) row[0]), row));
        }
        for (String name : SELF_BINDING) {
            // Passing no attributes builds each view with its default layout.
            check(failures, name, () -> construct(cls(name), null));
        }
        // UrlView picks its other layout from useSmallLayout, so it is built a second time with
        // that attribute set, which covers those bindings too.
        AttributeSet small = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useSmallLayout, "true").build();
        check(failures, "views.UrlView (small)", () -> construct(cls("views.UrlView"), small));
        // The message joins all failures, one per line, and is shown only when the list is not
        // empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Lets each case throw the checked exceptions that reflection and constructors declare.
     */
    private interface Binder {
        Object bind() throws Exception;
    }

    /**
     * Names in the tables are relative to the base package, with $ marking a nested class, as
     * Class.forName expects.
     */
    private static Class<?> cls(String name) throws ClassNotFoundException {
        return Class.forName("com.pelbetra.base." + name);
    }

    /**
     * Records failures instead of throwing, so one broken class does not hide the others.
     */
    private void check(List<String> failures, String name, Binder binder) {
        try {
            Object target = binder.bind();
            // Walks up to Object because annotated fields may be declared in a superclass rather
            // than in the class itself.
            for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(BindView.class)) {
                        field.setAccessible(true);
                        // A field that is still null after binding was never set by any binding.
                        if (field.get(target) == null) {
                            failures.add(name + ": " + field.getName() + " not bound");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Reflective constructor calls wrap the real error, and unwrapping it shows the
            // binding's own message, such as a missing id.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            failures.add(name + ": " + cause);
        }
    }

    /** View holders bind in their constructor; screens are bound by ButterKnife as onCreate does. */
    private Object bindToLayout(Class<?> cls, Object[] row) throws Exception {
        // Anything that is not a view holder is treated as a screen and handled below.
        if (RecyclerView.ViewHolder.class.isAssignableFrom(cls)) {
            // The item is inflated against a list with a layout manager, so it gets RecyclerView
            // layout params as it would in an adapter.
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            View item = inflater.inflate((Integer) row[1], list, false);
            // getDeclaredConstructors has no fixed order, so taking index 0 relies on each holder
            // declaring exactly one constructor.
            Constructor<?> constructor = cls.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            // inner holders take their delegate first; their constructors only bind
            return constructor.getParameterCount() == 2
                    ? constructor.newInstance(null, item) : constructor.newInstance(item);
        }
        // All layouts of a row go into one FrameLayout. A screen whose views come from two
        // layouts, such as the sheet with a footer, therefore finds them all under one root.
        ViewGroup root = new FrameLayout(context);
        for (int i = 1; i < row.length; i++) {
            inflater.inflate((Integer) row[i], root, true);
        }
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        // The screen is created with its no-argument constructor and never started; only its
        // fields are bound.
        Object target = constructor.newInstance();
        // Binds against the inflated root rather than a window, since the screen was never
        // created.
        ButterKnife.bind(target, root);
        return target;
    }

    /**
     * Views are built with the (Context, AttributeSet) constructor, as layout inflation would
     * build them. A class without one, such as the dialog, falls back to the context-only
     * constructor and never sees attrs.
     */
    private Object construct(Class<?> cls, AttributeSet attrs) throws Exception {
        try {
            return cls.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (NoSuchMethodException dialog) {
            return cls.getConstructor(Context.class).newInstance(context);
        }
    }
}
