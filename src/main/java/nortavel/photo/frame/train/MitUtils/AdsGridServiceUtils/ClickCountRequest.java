package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST request that reports a click on a grid ad; it reads its form fields from the owning
 * service when the body is built, not when constructed.
 */
class ClickCountRequest extends StringRequest {
    final AdsGridService owner;

    ClickCountRequest(AdsGridService owner, int post, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(post, url, listener, errorListener);
        this.owner = owner;
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("frompackagename", owner.activity.getPackageName());
        // Read at send time, so a later recordClick call before this request is sent changes what
        // is posted.
        params.put("clickedpackagename", owner.clickedPackage);

        return params;
    }

    @Override
    public String getBodyContentType() {
        // Volley form-encodes the getParams map, so the declared content type must match that
        // encoding.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
