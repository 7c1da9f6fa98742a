/*
 * Builds the first-run download-count POST for TrendingAppActivity, sending only the app's package
 * name as a URL-encoded form body.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TrendingDownloadRequest extends StringRequest
{
          final TrendingAppActivity activity;

          TrendingDownloadRequest(TrendingAppActivity activity,int method, String url, Response.Listener s , Response.ErrorListener er)
          {
                    super(method,url,s,er);
                    this.activity = activity;
          }

@Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The package name comes from the activity's activity field at send time, when
                    // Volley builds the body.
                    params.put(AdsConstants.packageNameParam, activity.activity.getPackageName());
                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
