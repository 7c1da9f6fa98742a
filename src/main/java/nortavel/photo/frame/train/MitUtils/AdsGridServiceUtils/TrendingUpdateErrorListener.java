/*
 * Volley error callback for the trending screen's click-count request. Because its body is empty,
 * a failure leaves downloadResponse holding whatever earlier reply it had.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Click-count failures are ignored.
 */
class TrendingUpdateErrorListener implements Response.ErrorListener {
          final TrendingAppActivity activity;

          TrendingUpdateErrorListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }
}
