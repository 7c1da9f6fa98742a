/*
 * Stand-in for the Android support library, written for this project: lays a RecyclerView's items
 * out in one scrolling row or column.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A scrolling row (HORIZONTAL) or column (VERTICAL) of items, optionally in reverse order. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;
    private final boolean reverseLayout;

    /** A vertical list. */
    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets HORIZONTAL or VERTICAL; takes effect when the items are next laid out. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    FrameLayout layoutItems(RecyclerView parent, int count) {
        Context context = parent.getContext();
        boolean horizontal = orientation == HORIZONTAL;
        FrameLayout scroll = horizontal ? new HorizontalScrollView(context) : new ScrollView(context);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroll.addView(line, horizontal
                ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < count; i++) {
            line.addView(parent.bindItem(line, reverseLayout ? count - 1 - i : i).itemView);
        }
        return scroll;
    }
}
