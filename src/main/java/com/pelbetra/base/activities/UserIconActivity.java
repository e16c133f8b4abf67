/*
 * Shows a user's icon full screen, loaded from a high-resolution URL passed in EXTRA_HIGH_RES. On
 * Lollipop and later, the shared-element enter transition is postponed until Glide reports success
 * or failure to this activity, which acts as its own RequestListener. This lets the icon animate
 * into place once an image is present. An empty URL or a failed load finishes the activity, and a
 * tap anywhere on the root view dismisses it.
 */
package com.pelbetra.base.activities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserIconActivity extends LanteniaActivity implements RequestListener<Drawable> {

    private static final String TAG = "UserIconActivity";
    public static final String EXTRA_HIGH_RES = "UserIconActivity.extra_high_res";

    @BindView(R.id.activity_user_icon_root_view) protected RelativeLayout rootView;
    @BindView(R.id.activity_user_icon_image) protected AppCompatRoundedImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_icon);
        ButterKnife.bind(this, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Postponing holds the shared-element animation until one of the Glide callbacks
            // releases it.
            postponeEnterTransition();

            ChangeBounds changeBounds = new ChangeBounds();
            // The shared icon's position and size animate over 200 ms.
            changeBounds.setDuration(200);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }

        String highResUrl = getIntent().getStringExtra(EXTRA_HIGH_RES);
        // TextUtils.isEmpty treats both null and "" as missing, and the screen closes without
        // starting a load.
        if(TextUtils.isEmpty(highResUrl)) {
            finish();
        } else {
            // Glide.with(this) ties the request to this activity's lifecycle, and this activity
            // receives the load callbacks.
            Glide.with(this).load(highResUrl).listener(this).into(image);
        }
    }

    @OnClick(R.id.activity_user_icon_root_view)
    protected void onTouch() {
        // Dismisses through the superclass's back handling.
        super.onBackPressed();
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The postponed transition is released even on failure, so the window is not left
            // waiting before it finishes.
            startPostponedEnterTransition();
        }
        finish();
        // Returning false leaves Glide to carry on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition();
        }
        // Returning false lets Glide put the drawable into the image view itself.
        return false;
    }
}
