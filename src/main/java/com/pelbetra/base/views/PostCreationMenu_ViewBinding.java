/*
 * Binds PostCreationMenu's overlay, menu bar and button list. It routes clicks on the overlay and
 * the five type buttons to the menu's handler methods. Each clickable view is also kept in a field
 * of its own. That way unbind can remove the click listeners as well as clearing the menu's
 * fields.
 */
package com.pelbetra.base.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class PostCreationMenu_ViewBinding implements Unbinder {
    private PostCreationMenu target;

    /**
     * These references exist only so unbind can detach the click listeners it installed.
     */
    private View overlayView;
    private View textView;
    private View imageView;
    private View videoView;
    private View galleryView;
    private View liveView;

    public PostCreationMenu_ViewBinding(PostCreationMenu target) {
        this(target, target);
    }

    /**
     * Each required lookup throws, naming the quoted field or method, if its id is missing. A
     * completed constructor therefore means every view was found.
     */
    public PostCreationMenu_ViewBinding(final PostCreationMenu target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_overlay, "field 'overlay' and method 'onOverlayClicked'");
        target.overlay = view;
        overlayView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverlayClicked();
            }
        });
        // The menu bar is only a field and gets no click handler.
        target.menuBar = Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_bar, "field 'menuBar'",  LinearLayout.class);
        // The type buttons are found here for their click handlers. They are looked up again below
        // to fill the list.
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_text, "method 'onMenuTypeTextClicked'");
        textView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTypeTextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_image, "method 'onMenuTypeImageClicked'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTypeImageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_video, "method 'onMenuTypeVideoClicked'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTypeVideoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_gallery, "method 'onMenuTypeGalleryClicked'");
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTypeGalleryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_post_creation_menu_live, "method 'onMenuTypeLiveClicked'");
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTypeLiveClicked();
            }
        });
        // The list is built in the annotation's order, with live last, as PostCreationMenu.setUp
        // expects. All five lookups are required, so the null filtering removes nothing, and the
        // list holds five buttons.
        target.menuItems = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_text, "field 'menuItems'", AppCompatImageButton.class),
                Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_image, "field 'menuItems'", AppCompatImageButton.class),
                Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_video, "field 'menuItems'", AppCompatImageButton.class),
                Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_gallery, "field 'menuItems'", AppCompatImageButton.class),
                Utils.findRequiredViewAsType(source, R.id.view_post_creation_menu_live, "field 'menuItems'", AppCompatImageButton.class)
        );
    }

    /**
     * target is cleared first, so a second call throws. Removing the listeners stops the buttons
     * from calling into a menu that has been unbound.
     */
    @Override
    public void unbind() {
        PostCreationMenu target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overlay = null;
        target.menuBar = null;

        target.menuItems = null;

        overlayView.setOnClickListener(null);
        overlayView = null;
        textView.setOnClickListener(null);
        textView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        liveView.setOnClickListener(null);
        liveView = null;
    }
}
