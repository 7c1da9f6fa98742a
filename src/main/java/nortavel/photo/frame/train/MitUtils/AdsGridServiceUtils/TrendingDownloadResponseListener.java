/*
 * Saves the download-count reply, unparsed, into the activity's downloadResponse, replacing any
 * earlier value.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class TrendingDownloadResponseListener implements Response.Listener<String> {
          final TrendingAppActivity activity;

          TrendingDownloadResponseListener(TrendingAppActivity activity)  {
                    this.activity = activity;
          }

@Override
          public void onResponse(String response) {
                    activity.downloadResponse = response;
                    }}
