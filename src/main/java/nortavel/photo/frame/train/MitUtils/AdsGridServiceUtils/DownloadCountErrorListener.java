/*
 * Receives failures of the GridAdsLoader download-count request and does nothing with them. The
 * count is not retried, and the install flag, already stored, stays set.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadCountErrorListener implements Response.ErrorListener {
          final GridAdsLoader loader;

          DownloadCountErrorListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
