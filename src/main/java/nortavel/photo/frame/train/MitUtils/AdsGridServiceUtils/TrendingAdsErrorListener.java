/*
 * Logs the Volley error message when the trending screen's ad fetch fails. parseAds is not called,
 * so showGrid never runs for that fetch.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingAdsErrorListener implements Response.ErrorListener {
          final TrendingAppActivity activity;

          TrendingAdsErrorListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
          }
}
