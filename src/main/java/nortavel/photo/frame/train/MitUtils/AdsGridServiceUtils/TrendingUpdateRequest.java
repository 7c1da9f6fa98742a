/*
 * Volley sends these two values as a form-encoded POST body. It asks getParams for them when it
 * builds the request body. Replies go to the listeners passed in, which on this screen are
 * TrendingUpdateSuccessListener and TrendingUpdateErrorListener.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST form request that reports a tap on the trending screen: the source package and the tapped
 * package.
 */
class TrendingUpdateRequest extends StringRequest {
          final TrendingAppActivity activity;
          final String clickedPackageName;

          TrendingUpdateRequest(TrendingAppActivity activity, int method, String url, Response.Listener s, Response.ErrorListener er) {
                    super(method,url,s,er);
                    this.activity = activity;
                    // The tapped package is copied here, so a later tap that changes
                    // activity.clickedPackageName does not alter a request already queued.
                    this.clickedPackageName = activity.clickedPackageName;
          }

          @Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // The source package, by contrast, is read through activity.activity only when
                    // Volley asks for the parameters.
                    params.put(AdsConstants.fromPackageNameParam, activity.activity.getPackageName());
                    params.put(AdsConstants.clickedPackageNameParam, clickedPackageName);

                    return params;
          }

          @Override
          public String getBodyContentType() {
                    // The declared content type has to match the form encoding that StringRequest
                    // gives to the getParams map.
                    return AdsConstants.formContentType;
          }
}
