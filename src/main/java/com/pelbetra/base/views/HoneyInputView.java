/*
 * Builds a labelled text field from an inflated layout, with setters for the hint, the detail line
 * and the text, and an Rx stream of what is typed. setInputType picks the keyboard, masking or
 * filtering for one of three modes. For PASSWORD it also resets the flag that togglePassword
 * flips, so a field switched to PASSWORD always starts masked. The icon button stays hidden until
 * setImage gives it an icon and a listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.databinding.ViewHoneyInputBinding;

import java.util.Locale;
import java.util.regex.Pattern;

import io.reactivex.Observable;

/**
 * Text field of the sign-in and creation flows: the input with its hint, a detail line below it
 * and an optional icon button.
 */
public class HoneyInputView extends LinearLayout {

    /**
     * Public so callers can check getText() against it; the view itself only collects the text.
     */
    public static final Pattern VALIDATOR_EMAIL = Patterns.EMAIL_ADDRESS;
    /**
     * Letters, spaces, dots, apostrophes and dashes only.
     */
    public static final Pattern VALIDATOR_NAME = Pattern.compile("^[\\p{L} .'-]+$");
    /**
     * At least 8 characters.
     */
    public static final Pattern VALIDATOR_PASSWORD = Pattern.compile("^.{8,}$");

    public enum Type {
        EMAIL,
        PASSWORD,
        /**
         * Everything typed is turned to lower case, e.g. for slugs.
         */
        LOWERCASE
    }

    private final ViewHoneyInputBinding binding;
    /**
     * True while the typed password is shown in plain text. Only togglePassword and the PASSWORD
     * branch of setInputType change it.
     */
    private boolean passwordVisible;

    public HoneyInputView(Context context) {
        this(context, null);
    }

    public HoneyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoneyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewHoneyInputBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewHoneyInputDrawable.setVisibility(GONE);
    }

    public void setHint(@StringRes int hint) {
        binding.viewHoneyInputInput.setHint(hint);
    }

    public void setHint(@StringRes int hint, String argument) {
        // The argument fills the format placeholder of the string resource through
        // Context.getString.
        binding.viewHoneyInputInput.setHint(getContext().getString(hint, argument));
    }

    public void setDetail(@StringRes int detail) {
        binding.viewHoneyInputDetail.setText(detail);
    }

    public void setDetail(@StringRes int detail, String argument) {
        binding.viewHoneyInputDetail.setText(getContext().getString(detail, argument));
    }

    public void setDetail(CharSequence detail) {
        binding.viewHoneyInputDetail.setText(detail);
    }

    public String getText() {
        // Never returns null: a missing Editable reads as an empty string, so callers can take
        // length() or match a pattern without a check.
        return binding.viewHoneyInputInput.getText() == null ? "" : binding.viewHoneyInputInput.getText().toString();
    }

    public void setText(String text) {
        binding.viewHoneyInputInput.setText(text);
    }

    public void setTextColor(int color) {
        binding.viewHoneyInputInput.setTextColor(color);
    }

    /**
     * Emits the current text at once and then every change.
     */
    public Observable<String> getObservable() {
        // Mapping to String gives subscribers a copy of each value instead of the EditText's live,
        // mutable text.
        return RxTextView.textChanges(binding.viewHoneyInputInput).map(CharSequence::toString);
    }

    public void setInputType(Type type) {
        switch (type) {
            case EMAIL:
                binding.viewHoneyInputInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PASSWORD:
                binding.viewHoneyInputInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Sets the mask explicitly and clears passwordVisible, so the flag matches what is
                // shown whatever an earlier togglePassword left.
                binding.viewHoneyInputInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
                break;
            case LOWERCASE:
                binding.viewHoneyInputInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                // setFilters replaces any filters the field already had. The single filter returns
                // the lower-cased span as the replacement for what was typed or pasted.
                // Locale.ROOT keeps the mapping the same on every device, so "ABC" always becomes
                // "abc".
                binding.viewHoneyInputInput.setFilters(new InputFilter[]{
                        (source, start, end, dest, dstart, dend) ->
                                source.subSequence(start, end).toString().toLowerCase(Locale.ROOT)
                });
                break;
        }
    }

    /**
     * Shows the icon button at the end of the field.
     */
    public void setImage(@DrawableRes int image, View.OnClickListener listener) {
        binding.viewHoneyInputDrawable.setImageResource(image);
        binding.viewHoneyInputDrawable.setVisibility(VISIBLE);
        // The click listener belongs to the caller; the view itself does nothing on a tap.
        binding.viewHoneyInputDrawable.setOnClickListener(listener);
    }

    /**
     * Shows or hides the typed password; the icon takes the color while the password is shown and
     * is grey otherwise. The cursor stays at the end.
     */
    public void togglePassword(int color) {
        // The flag starts false, so the first call shows the password.
        passwordVisible = !passwordVisible;
        binding.viewHoneyInputInput.setTransformationMethod(passwordVisible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        binding.viewHoneyInputInput.setSelection(getText().length());
        binding.viewHoneyInputDrawable.setColorFilter(passwordVisible ? color : Color.GRAY);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout does not pass its enabled state on to its children, so the field and the
        // icon are switched here as well.
        binding.viewHoneyInputInput.setEnabled(enabled);
        binding.viewHoneyInputDrawable.setEnabled(enabled);
    }
}
