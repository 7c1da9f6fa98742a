/*
 * Ignores failures of the AdsGridService click-count request, so a lost click report is neither
 * logged nor retried.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class Type1UpdateCountErrorListener implements Response.ErrorListener {
          final AdsGridService loader;

          Type1UpdateCountErrorListener(AdsGridService loader) {
                    this.loader = loader;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
