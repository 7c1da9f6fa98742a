/*
 * Handles a tap on a grid cell by looking up that position's package, reporting the click, then
 * passing the package to AdsActions.openApp.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.train.MitUtils.AdsActions;

class TrendingItemClickListener implements AdapterView.OnItemClickListener
{
          final TrendingAppActivity activity;

          TrendingItemClickListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onItemClick(AdapterView<?> adapterView, View view,
                                  int position, long ids) {

                    // The position indexes activity.adsItems, the same list object the adapter
                    // displays, so the cell and the item match.
                    String packName = activity.adsItems.get(position).getPackageName();
                    activity.sendClickCount(packName);
                    AdsActions.openApp(activity.activity, packName);
          }
}
