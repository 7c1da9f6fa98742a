package nortavel.photo.frame.train.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

/**
 * Store links: rate this app, open a promoted app's page, and the more-apps screen.
 */
public class AdsActions {

    /** A package's store page on the web, less the package name. */
    public static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens this app's own store page.
     */
    public static void rateApp(Activity activity) {
        openApp(activity, activity.getPackageName());
    }

    /**
     * Opens the store page of the given package, in the store app or else in the browser.
     */
    public static void openApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)));
        }
    }

    /**
     * Opens the promoted-apps screen.
     */
    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(activity, TrendingAppActivity.class));
    }
}
