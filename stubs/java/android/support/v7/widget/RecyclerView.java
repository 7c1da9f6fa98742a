/*
 * Stand-in for the Android support library, written for this project: a RecyclerView that creates
 * and binds every item through its adapter and lays them out in a scrolling row, column or grid
 * given by its layout manager. Nothing is recycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/** A list of adapter items laid out by a layout manager inside a scrolling container. */
public class RecyclerView extends FrameLayout {
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private FrameLayout container;
    private final List<ViewHolder> holders = new ArrayList<>();
    private int pendingPosition = NO_POSITION;
    private int pendingScrollX = -1;
    private int pendingScrollY = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets how the items are laid out and lays them out again. */
    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        rebuild(false);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Shows the adapter's items (none for null). */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            ((Adapter<?>) this.adapter).attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            ((Adapter<?>) adapter).attached.add(this);
        }
        rebuild(false);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Scrolls so that the item at the position comes first in view. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    /** Returns the adapter position of the item whose view this is, or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    /** Creates the holder of one item with parent as its parent, binds it and returns it. */
    @SuppressWarnings("unchecked")
    ViewHolder bindItem(ViewGroup parent, int position) {
        ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        holders.add(holder);
        return holder;
    }

    /** Drops the items shown and, with an adapter and a layout manager, creates and binds them all again. */
    private void rebuild(boolean keepScroll) {
        if (keepScroll && container != null) {
            pendingScrollX = container.getScrollX();
            pendingScrollY = container.getScrollY();
        }
        removeAllViews();
        holders.clear();
        container = null;
        if (adapter == null || layoutManager == null) {
            return;
        }
        container = layoutManager.layoutItems(this, adapter.getItemCount());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyPendingScroll();
    }

    /** Moves the container to the asked item or back to the scroll kept over a rebuild. */
    private void applyPendingScroll() {
        if (container == null) {
            return;
        }
        if (pendingScrollX >= 0) {
            container.scrollTo(pendingScrollX, pendingScrollY);
            pendingScrollX = pendingScrollY = -1;
        }
        if (pendingPosition != NO_POSITION) {
            for (ViewHolder holder : holders) {
                if (holder.position == pendingPosition) {
                    int x = 0;
                    int y = 0;
                    for (View v = holder.itemView; v != container && v != null; v = (View) v.getParent()) {
                        x += v.getLeft();
                        y += v.getTop();
                    }
                    container.scrollTo(x, y);
                }
            }
            pendingPosition = NO_POSITION;
        }
    }

    /** Supplies the item views: creates a holder per item and binds it to its position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Makes every recycler view showing this adapter create and bind its items again. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.rebuild(true);
            }
        }
    }

    /** One item's view and the position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Returns the position this holder is bound to. */
        public final int getPosition() {
            return position;
        }

        /** Returns the adapter position this holder is bound to. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Lays the items out inside a scrolling container. */
    public abstract static class LayoutManager {
        /** Builds the scrolling container holding all count items, each created through parent.bindItem. */
        abstract FrameLayout layoutItems(RecyclerView parent, int count);
    }
}
