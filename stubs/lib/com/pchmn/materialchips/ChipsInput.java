/*
 * Stand-in for MaterialChipsInput's ChipsInput (com.github.pchmn:MaterialChipsInput is served by
 * no registry): a wrapping row of chips followed by a text field. Tapping a chip removes it;
 * listeners hear of added and removed chips and of text changes.
 */
package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays chips and the text field out itself as one wrapping ViewGroup, unlike the library's
 * ChipsInput, which is a scrolling view that holds its chips in a RecyclerView.
 */
public class ChipsInput extends ViewGroup {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    private static final int CHIP_BACKGROUND_COLOR = 0xFFE0E0E0;
    private static final int CHIP_TEXT_COLOR = 0xDE000000;

    private final List<ChipInterface> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private final EditText editText;
    private final int spacing;
    private final int chipHeight;
    private final int avatarSize;
    private final int editTextMinWidth;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(4);
        chipHeight = dp(32);
        avatarSize = dp(24);
        editTextMinWidth = dp(80);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setMinHeight(chipHeight);
        editText.setPadding(dp(4), 0, dp(4), 0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(listeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public EditText getEditText() {
        return editText;
    }

    public void addChip(ChipInterface chip) {
        chips.add(chip);
        addView(createChipView(chip), chips.size() - 1,
                new LayoutParams(LayoutParams.WRAP_CONTENT, chipHeight));
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipAdded(chip, chips.size());
        }
    }

    /**
     * Removes the first chip whose id equals the given id.
     */
    public void removeChipById(Object id) {
        for (int i = 0; i < chips.size(); i++) {
            if (chips.get(i).getId().equals(id)) {
                removeChipAt(i);
                return;
            }
        }
    }

    private void removeChipAt(int index) {
        final ChipInterface chip = chips.remove(index);
        removeViewAt(index);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipRemoved(chip, chips.size());
        }
    }

    private View createChipView(final ChipInterface chip) {
        final TextView chipView = new TextView(getContext());
        chipView.setText(chip.getLabel());
        chipView.setTextColor(CHIP_TEXT_COLOR);
        chipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chipView.setSingleLine(true);
        chipView.setEllipsize(TextUtils.TruncateAt.END);
        chipView.setGravity(Gravity.CENTER_VERTICAL);
        chipView.setPadding(dp(12), 0, dp(12), 0);

        final GradientDrawable background = new GradientDrawable();
        background.setColor(CHIP_BACKGROUND_COLOR);
        background.setCornerRadius(chipHeight / 2f);
        chipView.setBackground(background);

        final Drawable avatar = chip.getAvatarDrawable();
        if (avatar != null) {
            avatar.setBounds(0, 0, avatarSize, avatarSize);
            chipView.setCompoundDrawables(avatar, null, null, null);
            chipView.setCompoundDrawablePadding(dp(8));
        }

        // Tapping a chip removes it at once in this stub; in the library, a tap can instead open
        // the chip's detailed view, and removal goes through that view's delete button.
        chipView.setOnClickListener(v -> {
            final int index = chips.indexOf(chip);
            if (index >= 0) removeChipAt(index);
        });
        return chipView;
    }

    /**
     * Chips flow left to right and wrap; the text field fills the rest of the last line, or takes
     * a new line when less than its minimum width is left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        final int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == editText) {
                final int left = contentWidth - lineWidth;
                int fieldWidth = left >= editTextMinWidth ? left : contentWidth;
                if (widthMode == MeasureSpec.UNSPECIFIED) fieldWidth = editTextMinWidth;
                if (left < editTextMinWidth && lineWidth > 0) {
                    height += lineHeight + spacing;
                    lineWidth = 0;
                    lineHeight = 0;
                }
                child.measure(MeasureSpec.makeMeasureSpec(fieldWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(widthMode == MeasureSpec.UNSPECIFIED
                                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(chipHeight, MeasureSpec.EXACTLY));
                if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > contentWidth) {
                    height += lineHeight + spacing;
                    lineWidth = 0;
                    lineHeight = 0;
                }
            }
            lineWidth += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth - spacing);
        }
        height += lineHeight;

        final int width = widthMode == MeasureSpec.EXACTLY
                ? maxWidth : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int width = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + width > contentRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + width, y + child.getMeasuredHeight());
            x += width + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
