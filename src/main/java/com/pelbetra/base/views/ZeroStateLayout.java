/*
 * Wraps a recycler list with an overlay that shows a loading placeholder (text or a shimmer grid),
 * an empty message or an error message. The constructor inflates and binds the views and reads XML
 * attributes into fields. It then styles the text, configures the shimmer animation and starts in
 * INITIAL_LOADING. After loading, callers use drawEmptyIfApplicable or drawErrorIfApplicable,
 * which check the adapter's item count and either show the message or hide the overlay. The
 * shimmer grid's cells are built only when setShimmerConfiguration is called, using the column and
 * cell counts read from the attributes.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

import java.lang.reflect.InvocationTargetException;

public class ZeroStateLayout extends RelativeLayout {
    /**
     * LOADING has no case in setState, so choosing it hides both overlays and leaves only the list
     * showing.
     */
    public enum State { INITIAL_LOADING, LOADING, EMPTY, ERROR }
    @BindView(R.id.view_zero_state_text) protected TextView textView;
    @BindView(R.id.view_zero_state_shimmer_parent) protected FrameLayout shimmerParent;
    @BindView(R.id.view_zero_state_shimmer_container) protected LinearLayout shimmerContainer;
    @BindView(R.id.view_zero_state_shimmer_view) protected ShimmerFrameLayout shimmerView;
    @BindView(R.id.view_zero_state_recycler) protected EndlessRecyclerView recyclerView;
    private State state;
    private String loadingText, emptyText, errorText;
    private boolean isUsingShimmer;
    /**
     * textSize defaults to 14dp converted to pixels; the cell fields stay 0 unless their
     * attributes are present.
     */
    private int textColor = 0, textSize = AndroidUtils.dpToPx(14), cellCount = 0, columnCount = 0;
    private int cellPadding = 0, cellCornerRadius = 0, cellMinHeight, cellMaxHeight;
    public ZeroStateLayout(Context context) {
        this(context, null);
    }

    public ZeroStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZeroStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View layout = LayoutInflater.from(context).inflate(R.layout.view_zero_state, this, true);
        ButterKnife.bind(this, layout);

        // The numeric indexes below are positions in the R.styleable.ZeroStateLayout array; each
        // hasValue check keeps the field default when the attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZeroStateLayout, 0, 0);

        try {
            if (typedArray.hasValue(10))
                setLoadingText(typedArray.getString(10));

            if (typedArray.hasValue(8))
                setEmptyMessage(typedArray.getString(8));

            if (typedArray.hasValue(9))
                setErrorMessage(typedArray.getString(9));

            if (typedArray.hasValue(11))
                isUsingShimmer = typedArray.getBoolean(11, false);

            // The colour attribute is read as a string, for example "#FF0000", and
            // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
            if (typedArray.hasValue(6))
                textColor = Color.parseColor(typedArray.getString(6));

            if (typedArray.hasValue(14))
                textSize = typedArray.getDimensionPixelSize(14, textSize);

            if (typedArray.hasValue(12))
                textView.setGravity(typedArray.getInteger(12, Gravity.NO_GRAVITY));

            // The top padding comes from the attribute; the other sides are taken from this
            // layout's own padding.
            if (typedArray.hasValue(13))
                textView.setPadding(getPaddingLeft(), typedArray.getDimensionPixelOffset(13, 0), getPaddingRight(), getPaddingLeft());

            // Only the recycler's bottom padding is replaced; its other sides are kept.
            if (typedArray.hasValue(0))
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), typedArray.getDimensionPixelOffset(0, recyclerView.getPaddingBottom()));

            if (typedArray.hasValue(2))
                cellCount = typedArray.getInteger(2, 0);

            if (typedArray.hasValue(7))
                columnCount = typedArray.getInteger(7, 0);

            if (typedArray.hasValue(5))
                cellPadding = typedArray.getDimensionPixelOffset(5, 0);

            if (typedArray.hasValue(1))
                cellCornerRadius = typedArray.getDimensionPixelOffset(1, 0);

            if (typedArray.hasValue(4))
                cellMinHeight = typedArray.getDimensionPixelOffset(4, 0);

            if (typedArray.hasValue(3))
                cellMaxHeight = typedArray.getDimensionPixelOffset(3, 0);
        } finally {
            // Recycling in finally returns the array even when an attribute read such as
            // parseColor throws.
            typedArray.recycle();
        }

        // The order matters: the styling needs the attribute values, and setState must come last
        // so that loadingText is already set when INITIAL_LOADING shows it.
        setUpText();
        setUpShimmer();
        setState(State.INITIAL_LOADING);
    }

    /**
     * Returns true and shows emptyText when there is no adapter or it has no items; otherwise it
     * switches to LOADING, which hides the overlay so the list is visible.
     */
    public boolean drawEmptyIfApplicable() {
        if (isEmpty()) {
            setState(State.EMPTY);
            return true;
        } else {
            setState(State.LOADING);
            return false;
        }
    }

    /**
     * Same check as drawEmptyIfApplicable, but it shows errorText when the list is empty.
     */
    public boolean drawErrorIfApplicable() {
        if (isEmpty()) {
            setState(State.ERROR);
            return true;
        } else {
            setState(State.LOADING);
            return false;
        }
    }

    /**
     * Having no adapter at all counts as empty.
     */
    public boolean isEmpty() {
        if (recyclerView.getAdapter() == null)
            return true;

        return recyclerView.getAdapter().getItemCount() == 0;
    }

    public void setState(State state) {
        this.state = state;

        // Both overlays are hidden first, so each state shows at most one of them.
        textView.setVisibility(GONE);
        shimmerParent.setVisibility(GONE);

        switch (getState()) {
            case INITIAL_LOADING:
                if (isUsingShimmer) {
                    // Only the parent is shown here; its grid cells exist only after
                    // setShimmerConfiguration has filled shimmerContainer.
                    shimmerParent.setVisibility(VISIBLE);
                } else {
                    textView.setText(loadingText);
                    textView.setVisibility(VISIBLE);
                }

                break;
            case EMPTY:
                textView.setText(emptyText);
                textView.setVisibility(VISIBLE);
                break;
            case ERROR:
                textView.setText(errorText);
                textView.setVisibility(VISIBLE);
                break;
        }
    }

    public State getState() {
        return state;
    }

    /**
     * Replaces only the reference that isEmpty and getRecyclerView use; the given view is not
     * added to this layout.
     */
    public void setRecyclerView(EndlessRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public EndlessRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setEmptyMessage(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setErrorMessage(String errorText) {
        this.errorText = errorText;
    }

    public void setShimmerConfiguration() {
        // Uses background colour 0 and DefaultShimmerView cells.
        setShimmerConfiguration(0, DefaultShimmerView.class);
    }

    public <T extends ShimmerView> void setShimmerConfiguration(int backgroundColor, Class<T> view) {
        shimmerParent.setBackgroundColor(backgroundColor);
        shimmerContainer.removeAllViews();
        // A weight sum equal to columnCount, with weight 1 per column, splits the width equally
        // among the columns.
        shimmerContainer.setWeightSum(columnCount);

        // Outer edges get the full cellPadding and inner edges get half from each side, so the gap
        // between neighbours also comes to cellPadding. For example, with cellPadding 16 and 2
        // columns, column 0 has margins 16 left and 8 right, column 1 has 8 left and 16 right, and
        // the gap is 8+8=16. Integer division makes an odd value such as 5 give 2, so the gap
        // becomes 4.
        int cellPadding2 = cellPadding / 2;

        // If columnCount or cellCount is 0, the container is left empty.
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            LinearLayout column = new LinearLayout(getContext());
            column.setLayoutParams(params);
            column.setOrientation(LinearLayout.VERTICAL);
            shimmerContainer.addView(column);

            for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
                ShimmerView shimmerCell = createCell(view, cellMinHeight, cellMaxHeight);
                shimmerCell.setCornerRadius(cellCornerRadius);

                // Each cell's height comes from the cell itself; only DefaultShimmerView receives
                // the min and max heights read from the attributes.
                FrameLayout.LayoutParams paramsCell = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, shimmerCell.getCellHeight());
                paramsCell.setMargins(
                        columnIndex == 0 ? cellPadding : cellPadding2,
                        cellIndex == 0 ? cellPadding : cellPadding2,
                        columnIndex == (columnCount - 1) ? cellPadding : cellPadding2,
                        cellPadding2
                );
                shimmerCell.setLayoutParams(paramsCell);
                column.addView(shimmerCell);
            }
        }
    }

    private <T extends ShimmerView> ShimmerView createCell(Class<T> view, int cellMinHeight, int cellMaxHeight) {
        // if it's our default type, use the constructor to set the min/max height
        if (view.equals(DefaultShimmerView.class))
            return new DefaultShimmerView(getContext(), cellMinHeight, cellMaxHeight);

        // if any other type, make sure that there's a constructor that accepts only a Context, and use it.
        try {
            // Any other type needs a declared constructor taking only a Context; every reflection
            // failure is rethrown as IllegalArgumentException.
            return view.getDeclaredConstructor(Context.class).newInstance(getContext());
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new IllegalArgumentException("Subclass of ShimmerView must have a context constructor");
        }
    }

    private void setUpText() {
        textView.setTextColor(textColor);

        // The size is applied in pixels, because both the attribute and the default are already
        // pixel values; a size of 0 or less leaves the TextView's own size unchanged.
        if (textSize > 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setUpShimmer() {
        Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
                .setBaseAlpha(1f)
                .setWidthRatio(1.5f)
                .setBaseColor(Color.parseColor("#D2D4D6"))
                .setHighlightColor(Color.parseColor("#E2E4E6"))
                .build();

        // Only the animation settings are applied here; whether the shimmer shows depends on
        // shimmerParent's visibility in setState.
        shimmerView.setShimmer(shimmer);
    }
}
