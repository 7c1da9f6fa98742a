/*
 * Click listener bound to one TrendingAppActivity. A click calls finish on that activity, so the
 * screen closes and the screen below it shows again.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.view.View;

/**
 * The back button of the trending screen: closes it.
 */
class TrendingBackClickListener implements View.OnClickListener {
          final TrendingAppActivity activity;

          TrendingBackClickListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onClick(View v) {
                    activity.finish();
          }
}
