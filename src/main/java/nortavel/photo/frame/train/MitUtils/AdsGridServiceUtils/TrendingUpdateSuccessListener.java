package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Keeps the click-count reply on the screen, replacing any earlier reply.
 */
class TrendingUpdateSuccessListener implements Response.Listener<String> {
          final TrendingAppActivity activity;

          TrendingUpdateSuccessListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onResponse(String response) {
                    activity.downloadResponse = response;
          }
}
