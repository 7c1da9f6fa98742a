/*
 * Drops failures of the trending screen's download-count request. The install flag is already
 * stored, so the count is not sent again.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingDownloadErrorListener implements Response.ErrorListener {
          final TrendingAppActivity activity;

          TrendingDownloadErrorListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
