/*
 * Ignores failures of the GridAdsLoader click-count request. The click is not retried, and
 * lastResponse keeps its earlier value.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateCountErrorListener implements Response.ErrorListener {
          final GridAdsLoader loader;

          UpdateCountErrorListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
