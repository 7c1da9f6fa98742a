/*
 * Stand-in for the Android support library, written for this project: a pager adapter whose
 * pages are fragments, added to and removed from the pager through the fragment manager.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pager adapter that shows the fragment getItem gives for each page. */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** Returns the fragment of the page at the given position. */
    public abstract android.app.Fragment getItem(int position);

    /** Adds the page's fragment to the container at once and returns it. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        android.app.Fragment fragment = getItem(position);
        fragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Removes the page's fragment at once. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    /** True when the view is the fragment's own view. */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
