package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST request that reports a click on a grid ad; the clicked package is taken from the
 * owning service when the request is constructed.
 */
class ClickCountRequest extends StringRequest {
    final AdsGridService owner;
    final String clickedPackage;

    ClickCountRequest(AdsGridService owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.clickedPackage = owner.clickedPackage;
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("frompackagename", owner.activity.getPackageName());
        params.put("clickedpackagename", clickedPackage);

        return params;
    }

    @Override
    public String getBodyContentType() {
        // Volley form-encodes the getParams map, so the declared content type must match that
        // encoding.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
