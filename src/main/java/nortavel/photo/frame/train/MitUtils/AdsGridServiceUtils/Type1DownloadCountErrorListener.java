/*
 * Receives failures of the AdsGridService download-count request and ignores them; no log, retry
 * or state change follows.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class Type1DownloadCountErrorListener implements Response.ErrorListener {
          final AdsGridService loader;

          Type1DownloadCountErrorListener(AdsGridService loader) {
                    this.loader = loader;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
