/*
 * Wraps a label, a switch and a progress bar into one toggle row and pushes the user's switch
 * changes through an Rx subject. A change is emitted only while the view is not pending. Each
 * subscriber's doOnNext then puts the view into pending: the switch is hidden, the progress bar is
 * shown and further emissions stop. Pending lasts until setChecked, setState or setPending(false)
 * ends it. setState differs from setChecked in that its own change is never emitted.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleView extends RelativeLayout {

    @BindView(R.id.view_toggle_label)
    protected TextView            labelView;
    @BindView(R.id.view_toggle_switch)
    protected SwitchCompat        toggleSwitch;
    @BindView(R.id.view_toggle_progress)
    protected ProgressBar progressBar;

    /**
     * True means switch changes are emitted; setPending keeps it as the inverse of the pending
     * flag, so it starts out publishing.
     */
    private AtomicBoolean publishing = new AtomicBoolean(true);

    private PublishSubject<Boolean> checkChangeSubject = PublishSubject.create();
    private String errorText;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.view_toggle, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            Resources.Theme theme = getContext().getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ToggleView, 0, 0);
            try {
                if (a.hasValue(3)) {
                    String label = a.getString(3);
                    setLabel(label);
                }
                boolean bold = a.getBoolean(2, false);
                setBold(bold);
                if (a.hasValue(1)) {
                    errorText = a.getString(1);
                } else {
                    errorText = getContext().getString(R.string.default_error);
                }
                // Styled attributes are applied before the change listener is attached at the end
                // of init, so this initial setChecked emits nothing.
                boolean checked = a.getBoolean(0, false);
                setChecked(checked);
            } finally {
                a.recycle();
            }
        } else {
            // With no attributes at all, the error text still falls back to the default string, so
            // getErrorText never depends on XML.
            errorText = getContext().getString(R.string.default_error);
        }

        toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (publishing.get()) {
                checkChangeSubject.onNext(isChecked);
            }
        });
    }

    /**
     * Pending is set on the emitting thread, before the value is handed to the main thread, so the
     * switch is locked as soon as the change happens. It stays pending until a later setChecked,
     * setState or setPending(false).
     */
    public Disposable subscribeToSubject(BaseObserver<Boolean> observer) {
        return checkChangeSubject.doOnNext(check -> setPending(true)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    }

    public void setLabel(int string) {
        setLabel(getContext().getString(string));
    }

    public void setLabel(String string) {
        labelView.setText(string);
    }

    public void setBold(boolean bold) {
        labelView.setTypeface(labelView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Called while not pending with a different value, the change is emitted to subscribers, which
     * sets pending; either way pending is cleared afterwards.
     */
    public void setChecked(boolean value) {
        toggleSwitch.setChecked(value);
        setPending(false);
    }

    /**
     * Pending is switched on first so this programmatic change is not emitted, then cleared to
     * show the switch again.
     */
    public void setState(boolean value) {
        setPending(true);
        toggleSwitch.setChecked(value);
        setPending(false);
    }

    public boolean isChecked() {
        return toggleSwitch.isChecked();
    }

    /**
     * While pending the switch goes INVISIBLE, keeping its space so the row does not jump; the
     * idle progress bar goes GONE.
     */
    public void setPending(boolean pending) {
        publishing.set(!pending);
        toggleSwitch.setVisibility(pending ? INVISIBLE : VISIBLE);
        progressBar.setVisibility(pending ? VISIBLE : GONE);
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Only the switch is enabled or disabled; super is not called, so the layout's own enabled
     * state is left untouched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        toggleSwitch.setEnabled(enabled);
    }
}
