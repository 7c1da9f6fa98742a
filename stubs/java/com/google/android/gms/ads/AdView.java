// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads); this project's own stand-in,
// not the real library. A banner view for layouts whose loads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner ad view usable in XML layouts. It never holds an ad, so it takes no room unless its size
 * is given exactly; a load reports {@link AdRequest#ERROR_CODE_NO_FILL} to the listener already set.
 */
public class AdView extends View {
    String adUnitId;
    AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for a banner; the stand-in service has none, so the listener hears the no-fill failure. */
    public void loadAd(AdRequest request) {
        if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** With no ad to show, a wrap_content banner measures empty. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
