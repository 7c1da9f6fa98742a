/*
 * Handles a failed GridAdsLoader ad fetch by logging the Volley error message. parseAds is not
 * called, so nothing is delivered to the listener.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
          final GridAdsLoader loader;

          AdsErrorListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
          }
}
