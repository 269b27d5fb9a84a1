package group.flowbird.mpp.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.runner.ObjectRunnable;

/**
 * A vertical wheel picker: a scroll view of {@link WheelObject} labels that snaps to one item.
 * {@link #setOffset(int)} items stay visible above and below the selected one, which sits in the
 * middle and is drawn in the strong colour.
 */
public class WheelView extends ScrollView {

    /**
     * Hears the item the wheel settles on after the user scrolls it.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, WheelObject item) {
        }
    }

    private static final int SELECTED_COLOR = Color.parseColor("#0288CE");
    private static final int UNSELECTED_COLOR = Color.parseColor("#BBBBBB");
    private static final int ITEM_PADDING_DP = 15;
    private static final int ITEM_TEXT_SIZE_SP = 20;
    private static final long SCROLL_CHECK_DELAY_MILLIS = 50;

    private LinearLayout views;
    private final List<WheelObject> items = new ArrayList<>();

    /** Number of items shown above and below the selected one. */
    private int offset = 1;
    private int itemHeight = 0;
    /** Index in the padded list (offset blank items first). */
    private int selectedIndex = 1;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY - newY != 0) {
                // Still moving: check again shortly.
                initialY = getScrollY();
                postDelayed(this, SCROLL_CHECK_DELAY_MILLIS);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            final int remainder = initialY % itemHeight;
            final int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(0, initialY - remainder + itemHeight);
                        selectedIndex = divided + offset + 1;
                        onSelectedCallBack();
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(0, initialY - remainder);
                        selectedIndex = divided + offset;
                        onSelectedCallBack();
                    }
                });
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Replaces the items; the first one becomes selected.
     */
    public void setItems(List<WheelObject> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = offset;
        refreshItemViews();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Sets how many items show above and below the selected one; call before {@link #setItems}.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Selects the item equal to the given one (value and label) and scrolls to it; an item not in
     * the list leaves the selection as it is.
     */
    public void setSeletion(WheelObject item) {
        int position = items.indexOf(item);
        if (position < 0) {
            return;
        }
        selectedIndex = position + offset;
        post(new ObjectRunnable(this, 1));
    }

    /**
     * The selected item, or null when the wheel has no items.
     */
    public WheelObject getSeletion() {
        int position = selectedIndex - offset;
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Index of the selected item in the list given to {@link #setItems}.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * The action {@link #setSeletion} posts: scrolls to the selected item once laid out.
     */
    public static void runPostedAction(WheelView wheelView) {
        wheelView.smoothScrollTo(0, (wheelView.selectedIndex - wheelView.offset) * wheelView.itemHeight);
        wheelView.refreshItemColors(wheelView.selectedIndex);
    }

    private void refreshItemViews() {
        views.removeAllViews();
        int count = items.size() + offset * 2;
        for (int i = 0; i < count; i++) {
            int position = i - offset;
            String label = position >= 0 && position < items.size() ? items.get(position).getString() : "";
            views.addView(createItemView(label));
        }
        refreshItemColors(selectedIndex);
    }

    private TextView createItemView(String label) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ITEM_TEXT_SIZE_SP);
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = textView.getMeasuredHeight();
            // Shows offset items above and below the selected one.
            if (getLayoutParams() != null) {
                setLayoutParams(withHeight(getLayoutParams()));
            }
        }
        return textView;
    }

    private android.view.ViewGroup.LayoutParams withHeight(android.view.ViewGroup.LayoutParams params) {
        params.height = itemHeight * (offset * 2 + 1);
        return params;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (itemHeight != 0 && getLayoutParams() != null
                && getLayoutParams().height != itemHeight * (offset * 2 + 1)) {
            setLayoutParams(withHeight(getLayoutParams()));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0) {
            return;
        }
        // The item nearest to the middle row is highlighted while scrolling.
        int remainder = t % itemHeight;
        int divided = t / itemHeight;
        refreshItemColors(remainder > itemHeight / 2 ? divided + offset + 1 : divided + offset);
    }

    private void refreshItemColors(int highlighted) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == highlighted ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private void onSelectedCallBack() {
        refreshItemColors(selectedIndex);
        WheelObject item = getSeletion();
        if (onWheelViewListener != null && item != null) {
            onWheelViewListener.onSelected(selectedIndex - offset, item);
        }
    }

    @Override
    public void fling(int velocityY) {
        // A third of the speed keeps the wheel from spinning past many items.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, SCROLL_CHECK_DELAY_MILLIS);
        }
        return super.onTouchEvent(ev);
    }
}
