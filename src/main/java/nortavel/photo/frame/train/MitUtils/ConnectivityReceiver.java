package nortavel.photo.frame.train.MitUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AppController;

/**
 * Tells whether the device is online, asked before every ads request and link.
 */
public class ConnectivityReceiver {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
