/*
 * Builds the POST for type-4 ads shown on TrendingAppActivity, sending the app's package name and
 * the ad type as a URL-encoded form body.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TrendingAdsRequest extends StringRequest
{
          final TrendingAppActivity activity;

          TrendingAdsRequest(TrendingAppActivity activity,int method, String url,Response.Listener s,Response.ErrorListener er)
          {
                    super(method,url,s,er);
                    this.activity = activity;
          }

          @Override
          protected Map<String, String> getParams()  {
                    Map<String, String>  params = new HashMap<String, String>();
                    // Reads the activity's activity field, which onCreate sets before any request
                    // is queued. Volley calls this method when it encodes the body.
                    params.put(AdsConstants.packageNameParam, activity.activity.getPackageName());
                    params.put(AdsConstants.adTypeParam, AdsConstants.adType4);
                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
