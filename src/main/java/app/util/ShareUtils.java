package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import nortavel.photo.frame.train.MitUtils.AdsActions;

/**
 * Shares this app's store link through one social app; says so when that app is not installed.
 */
public class ShareUtils {

    public static void openFacebook(Activity activity) {
        share(activity, "com.facebook.katana", "Facebook");
    }

    public static void openTwitter(Activity activity) {
        share(activity, "com.twitter.android", "Twitter");
    }

    public static void openWhatsapp(Activity activity) {
        share(activity, "com.whatsapp", "WhatsApp");
    }

    public static void openInstagram(Activity activity) {
        share(activity, "com.instagram.android", "Instagram");
    }

    /**
     * Sends the store link as plain text to the given app's share screen.
     */
    private static void share(Activity activity, String appPackage, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(appPackage);
        intent.putExtra(Intent.EXTRA_TEXT, AdsActions.STORE_WEB_URL + activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MessageUtils.showMessage(activity, appName + " is not installed");
        }
    }
}
