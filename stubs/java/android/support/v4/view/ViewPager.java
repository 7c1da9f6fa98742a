/*
 * Stand-in for the Android support library, written for this project: a pager that shows one page
 * of its adapter at a time, filling the pager, and turns pages on a horizontal swipe or
 * setCurrentItem. The current page and its neighbours are kept instantiated.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** One page at a time from a PagerAdapter, changed by swiping or setCurrentItem. */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Hears page changes and swipes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An instantiated page: the adapter's object and its position. */
    private static class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int currentItem;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Drops the old adapter's pages and shows the new adapter's first page. */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at the position (clamped to the pages there are). */
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /** Shows the page at the position; pages are turned at once, smooth or not. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll flag is ignored here: the page always changes at once, where the
        // support library animates the scroll when the flag is true.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            // Listeners get a single onPageScrolled call with zero offset after the page has
            // changed, where the support library reports changing offsets while the pages scroll.
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    /** Instantiates the current page and its neighbours and destroys the pages further away. */
    private void populate() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position >= count || Math.abs(ii.position - currentItem) > 1) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = Math.max(0, currentItem - 1); pos <= Math.min(count - 1, currentItem + 1); pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        adapter.finishUpdate(this);
        showCurrentPage();
        requestLayout();
        invalidate();
    }

    /** Re-reads the adapter: moves or re-instantiates changed pages and keeps the current item in range. */
    private void dataSetChanged() {
        int count = adapter.getCount();
        int newCurrent = currentItem;
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                if (ii.position == currentItem) {
                    newCurrent = newPos;
                }
                ii.position = newPos;
            }
        }
        adapter.finishUpdate(this);
        newCurrent = Math.max(0, Math.min(newCurrent, count - 1));
        boolean changed = newCurrent != currentItem;
        currentItem = newCurrent;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(newCurrent);
            }
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /** Returns the page a child view belongs to, or null when it is no page's view. */
    private ItemInfo infoForChild(View child) {
        if (adapter != null) {
            for (ItemInfo ii : items) {
                if (adapter.isViewFromObject(child, ii.object)) {
                    return ii;
                }
            }
        }
        return null;
    }

    /** Makes the current page's view the only visible child. */
    private void showCurrentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            // Pages other than the current one are made invisible here, where the support library
            // leaves them visible and scrolls them beside the current page.
            int visibility = ii != null && ii.position == currentItem ? VISIBLE : INVISIBLE;
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    /** Puts the current page over the pager and the others beside it, out of sight. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        showCurrentPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            int offset = ii != null ? (ii.position - currentItem) * width : -width;
            int left = getPaddingLeft() + offset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // Unlike the support library, the page does not follow the finger while dragging;
                // on release it turns at most one page, and only when the finger moved further
                // than both the touch slop and a fifth of the pager's width.
                if (Math.abs(dx) > Math.max(touchSlop, getWidth() / 5)) {
                    // No settle animation runs, so endDrag below reports SCROLL_STATE_IDLE
                    // straight after this state.
                    dispatchScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(dx < 0 ? currentItem + 1 : currentItem - 1);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a drag once the finger has moved further sideways than the touch slop. */
    private void checkStartDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            dispatchScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    private void endDrag() {
        dragging = false;
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
