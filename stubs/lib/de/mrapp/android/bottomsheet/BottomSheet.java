/*
 * Stand-in for de.mrapp's android-bottom-sheet BottomSheet: the served
 * com.github.michael-rapp:android-bottom-sheet is built on the old support library, which no
 * registry serves. Own code: a dialog at the bottom of the screen with an optional custom title
 * and a list of items and dividers. Tapping an item closes the sheet and reports the item's id to
 * the OnItemClickListener (as the id argument; dividers take positions too).
 */
package de.mrapp.android.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {
    private static final int DEFAULT_ITEM_COLOR = 0xDE000000;
    private static final int DEFAULT_DIVIDER_COLOR = 0x1F000000;
    private static final float DEFAULT_DIM_AMOUNT = 0.5f;

    private final View customTitle;
    private final List<Item> items;
    private final int itemColor;
    private final int dividerColor;
    private final float dimAmount;
    private final AdapterView.OnItemClickListener onItemClickListener;

    private BottomSheet(Builder builder) {
        super(builder.context);
        this.customTitle = builder.customTitle;
        this.items = new ArrayList<>(builder.items);
        this.itemColor = builder.itemColor;
        this.dividerColor = builder.dividerColor;
        this.dimAmount = builder.dimAmount;
        this.onItemClickListener = builder.onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Context context = getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (customTitle != null) {
            if (customTitle.getParent() instanceof ViewGroup) {
                ((ViewGroup) customTitle.getParent()).removeView(customTitle);
            }
            root.addView(customTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        // Besides an item tap, only a tap outside or back closes the sheet: unlike the library's
        // sheet, it cannot be dragged down to dismiss.
        setCanceledOnTouchOutside(true);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    private static class Item {
        final int id;
        final CharSequence title;

        Item(int id, CharSequence title) {
            this.id = id;
            this.title = title;
        }

        boolean isDivider() {
            return title == null;
        }
    }

    private class ItemAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_DIVIDER = 1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).isDivider() ? TYPE_DIVIDER : TYPE_ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return !getItem(position).isDivider();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item item = getItem(position);
            if (item.isDivider()) {
                final View divider = convertView != null ? convertView : new View(parent.getContext());
                divider.setBackgroundColor(dividerColor);
                divider.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
                return divider;
            }
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setMinHeight(dp(48));
                text.setPadding(dp(16), 0, dp(16), 0);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                final TypedArray a = parent.getContext().obtainStyledAttributes(
                        new int[]{android.R.attr.selectableItemBackground});
                text.setBackground(a.getDrawable(0));
                a.recycle();
            }
            text.setText(item.title);
            text.setTextColor(itemColor);
            return text;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Item> items = new ArrayList<>();
        private View customTitle;
        private int itemColor = DEFAULT_ITEM_COLOR;
        private int dividerColor = DEFAULT_DIVIDER_COLOR;
        private float dimAmount = DEFAULT_DIM_AMOUNT;
        private AdapterView.OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomTitle(View view) {
            this.customTitle = view;
            return this;
        }

        public Builder setItemColor(int color) {
            this.itemColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder addItem(int id, CharSequence title) {
            items.add(new Item(id, title));
            return this;
        }

        public Builder addItem(int id, int titleId) {
            return addItem(id, context.getText(titleId));
        }

        public Builder addDivider() {
            items.add(new Item(-1, null));
            return this;
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(this);
        }
    }
}
