/*
 * Page listener for CreationViewActivity. Only onPageSelected reacts: it calls updatePageInfo when
 * the static pages array is non-empty. The other two methods are empty.
 */
package nortavel.photo.frame.train.activity;

import android.support.v4.view.ViewPager;

class CreationViewPageListener implements ViewPager.OnPageChangeListener {
    final CreationViewActivity activity;
    CreationViewPageListener(CreationViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Any exception, including one from a null pages array, is printed here rather than
        // escaping the callback.
        try {
            if (CreationViewActivity.pages.length > 0)
            {
                activity.updatePageInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
