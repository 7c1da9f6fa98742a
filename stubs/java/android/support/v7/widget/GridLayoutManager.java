/*
 * Stand-in for the Android support library, written for this project: lays a RecyclerView's items
 * out in a vertically scrolling grid.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A scrolling grid of rows, each of spanCount equally wide cells. */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    FrameLayout layoutItems(RecyclerView parent, int count) {
        Context context = parent.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A spanCount below 1 is not rejected in the constructor here, where the library
            // throws IllegalArgumentException; a zero span count fails on this modulo instead.
            if (i % spanCount == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Every item is created and bound here at once, where the library binds only the items
            // in view.
            View cell = parent.bindItem(row, i).itemView;
            LayoutParams given = cell.getLayoutParams();
            int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1f);
            if (given instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) given;
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            row.addView(cell, params);
        }
        return scroll;
    }
}
