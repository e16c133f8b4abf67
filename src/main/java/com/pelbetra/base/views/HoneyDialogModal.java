/*
 * A modal dialog is built by chaining with* calls that only store text, colors, listeners and the
 * background-dismiss flag in fields; nothing reaches the views until display(). display() then
 * applies them in order (text with default button labels, colors, then button visibility and click
 * handlers) before giving the window a half-transparent gray background and showing it. Both
 * constructors inflate the layout and bind the views at once, so the resource-based setters can
 * resolve strings through getContext() straight away.
 */
package com.pelbetra.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.ColorUtils;

public class HoneyDialogModal extends Dialog {

    private String headerText;
    private String bodyText;
    private String posBtnText;
    private String negBtnText;
    private int headerTextColor = Color.BLACK;
    private int bodyTextColor = Color.GRAY;
    private int accentColor = Color.GRAY;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean backgroundDismiss = true;

    // Setup View
    @BindView(R.id.view_honey_dialog_container)
    protected LinearLayout container;
    @BindView(R.id.view_honey_dialog_bg)
    protected RelativeLayout background;
    @BindView(R.id.view_honey_dialog_header_text)
    protected AppCompatTextView headerTextView;
    @BindView(R.id.view_honey_dialog_body_text)
    protected AppCompatTextView textBodyView;
    @BindView(R.id.view_honey_dialog_button_container)
    protected LinearLayout containerBtns;
    @BindView(R.id.view_honey_dialog_button_negative)
    protected AppCompatButton negativeBtn;
    @BindView(R.id.view_honey_dialog_button_positive)
    protected AppCompatButton positiveBtn;

    // Construction

    public HoneyDialogModal(Context context, int accentColor) {
        // Theme 0 gives the default dialog theme, and the layout must be set before
        // ButterKnife.bind so the annotated fields can be found.
        super(context, 0);
        setContentView(R.layout.view_honey_dialog);
        ButterKnife.bind(this);
        this.accentColor = accentColor;
    }

    public HoneyDialogModal(@NonNull Context context) {
        super(context, 0);
        setContentView(R.layout.view_honey_dialog);
        ButterKnife.bind(this);
    }

    /**
     * @param context to create on.
     * @return a new dialog.
     */
    @CheckResult
    public static HoneyDialogModal make(Context context, int accentColor) {
        return new HoneyDialogModal(context, accentColor);
    }

    public static HoneyDialogModal make(Context context) {
        return new HoneyDialogModal(context);
    }

    /**
     * Show the dialog.
     */
    public void display() {
        // constructListeners can throw, and it runs before show(), so a dialog with no buttons is
        // never shown.
        constructText();
        constructStyling();
        constructListeners();
        ColorDrawable modalOverlay = new ColorDrawable(Color.GRAY);
        // 128 out of 255 makes the gray overlay about half transparent.
        modalOverlay.setAlpha(128);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(modalOverlay);
            getWindow().getAttributes().windowAnimations = R.anim.view_honey_modal_in;
        }
        show();
    }

    // View Construction - Text

    private void constructText() {
        // Header and body are set as stored, even when null; only the button labels get defaults
        // below, and those defaults are written back into the fields so later display() calls
        // reuse them.
        headerTextView.setText(headerText);
        textBodyView.setText(bodyText);

        // Set default button texts.
        if (posBtnText == null || posBtnText.length() == 0)
            posBtnText = getContext().getString(R.string.honey_modal_positive_text);
        if (negBtnText == null || negBtnText.length() == 0)
            negBtnText = getContext().getString(R.string.honey_modal_negative_text);

        // Apply text.
        positiveBtn.setText(posBtnText);
        negativeBtn.setText(negBtnText);
        positiveBtn.requestLayout();
        negativeBtn.requestLayout();
    }

    // View Construction - Styling

    private void constructStyling() {
        // Only the positive button is tinted with the accent, and its text color is picked from
        // that accent by ColorUtils; the negative button keeps its layout styling.
        ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(accentColor));
        positiveBtn.setTextColor(ColorUtils.getTextColorForBackground(accentColor));
        headerTextView.setTextColor(headerTextColor);
        textBodyView.setTextColor(bodyTextColor);
    }

    // View Construction - Listeners

    @SuppressWarnings("ConstantConditions")
    private void constructListeners() {
        // Only a true flag installs the dismissing listener on the background; a false flag leaves
        // whatever listener the background already has.
        if (backgroundDismiss)
            background.setOnClickListener(view -> dismiss());

        // Setup up listeners for click events.
        float weight = containerBtns.getWeightSum();
        // Buttons hidden by an earlier display() are shown again and their weight restored first.
        if (positiveBtn.getVisibility() == View.GONE) weight++;
        if (negativeBtn.getVisibility() == View.GONE) weight++;
        positiveBtn.setVisibility(View.VISIBLE);
        negativeBtn.setVisibility(View.VISIBLE);
        // Worked through with a layout weight sum of 2: if only a positive listener was set, the
        // sum drops to 1 and the negative button is hidden; on the next display() that hidden
        // button adds 1 back to reach 2 before the same step lowers it to 1 again.
        containerBtns.setWeightSum(weight);
        if (positiveListener == null) {
            // Hiding lowers the weight sum from the restored value, so repeated calls give the
            // same result.
            containerBtns.setWeightSum(--weight);
            positiveBtn.setVisibility(View.GONE);
        }
        if (negativeListener == null) {
            containerBtns.setWeightSum(--weight);
            negativeBtn.setVisibility(View.GONE);
        }
        // With both listeners null, a starting sum of 2 falls to 0 and this throws; the check
        // reads the running weight sum, not a count of visible buttons.
        if (weight == 0) throw new IllegalStateException("HoneyDialogModal must be created with " +
                "at least one button");

        // An empty listener makes the content container clickable, so taps on it are consumed
        // there instead of passing to the views behind it.
        container.setOnClickListener(v -> {});
        positiveBtn.setOnClickListener(positiveListener);
        negativeBtn.setOnClickListener(negativeListener);
    }

    @CheckResult
    public HoneyDialogModal withHeaderText(@StringRes int text) {
        // The cast passes a null varargs array rather than an array holding one null element.
        return withHeaderText(text, (Object[])null);
    }

    @CheckResult
    public HoneyDialogModal withHeaderText(@StringRes int text, Object...args) {
        // The string is resolved and formatted now with the dialog's context, not at display time.
        return withHeaderText(getContext().getString(text, args));
    }

    @CheckResult
    public HoneyDialogModal withHeaderText(String headerText) {
        this.headerText = headerText;
        return this;
    }

    @CheckResult
    public HoneyDialogModal withBodyText(@StringRes int text) {
        return withBodyText(text, (Object[])null);
    }

    @CheckResult
    public HoneyDialogModal withBodyText(@StringRes int text, Object...args) {
        return withBodyText(getContext().getString(text, args));
    }

    @CheckResult
    public HoneyDialogModal withBodyText(String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    @CheckResult
    public HoneyDialogModal withHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
        return this;
    }

    @CheckResult
    public HoneyDialogModal withBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
        return this;
    }

    @CheckResult
    public HoneyDialogModal withOnBackgroundDismiss(boolean dismiss) {
        this.backgroundDismiss = dismiss;
        return this;
    }

    @CheckResult
    public HoneyDialogModal withPositiveOnClick(@StringRes int text, View.OnClickListener listener) {
        return withPositiveOnClick(getContext().getString(text), listener);
    }

    @CheckResult
    public HoneyDialogModal withPositiveOnClick(String text, View.OnClickListener listener) {
        this.posBtnText = text;
        // The wrapper always dismisses the dialog after the caller's listener runs; a null
        // listener still yields a non-null wrapper, so the button is shown and only dismisses.
        this.positiveListener = view -> {
            if (listener != null)
                listener.onClick(view);
            dismiss();
        };
        return this;
    }

    @CheckResult
    public HoneyDialogModal withNegativeOnClick(@StringRes int text, View.OnClickListener listener) {
        return withNegativeOnClick(getContext().getString(text), listener);
    }

    @CheckResult
    public HoneyDialogModal withNegativeOnClick(String text, View.OnClickListener listener) {
        this.negBtnText = text;
        // Same wrapping as the positive button: the caller's listener, if any, runs first, then
        // the dialog is dismissed.
        this.negativeListener = view -> {
            if (listener != null)
                listener.onClick(view);
            dismiss();
        };
        return this;
    }
}
