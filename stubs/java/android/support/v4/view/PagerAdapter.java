/*
 * Stand-in for the Android support library, written for this project: the adapter that supplies a
 * ViewPager's pages.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** Supplies a pager's pages: a page object per position, whose view the pager shows. */
public abstract class PagerAdapter {
    /** getItemPosition: the page keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** getItemPosition: the page is gone; the pager destroys it and instantiates its position again. */
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    /** Returns the number of pages. */
    public abstract int getCount();

    /** True when the view is the one shown for the page object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Creates the page at the position, adds its view to the container and returns its object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem was not overridden");
    }

    /** Removes the page object at the position from the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem was not overridden");
    }

    /** Called before the pager instantiates or destroys pages; nothing to do by default. */
    public void startUpdate(ViewGroup container) {
    }

    /** Called after the pager instantiated or destroyed pages; nothing to do by default. */
    public void finishUpdate(ViewGroup container) {
    }

    /** Returns the page object's new position, POSITION_UNCHANGED or POSITION_NONE. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Tells the pagers showing this adapter that the pages changed. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
