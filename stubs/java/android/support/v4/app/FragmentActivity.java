/*
 * Stand-in for the Android support library, written for this project: the support
 * FragmentActivity over the framework activity and its fragment manager.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

/** A framework activity whose support fragment manager is the framework one. */
public class FragmentActivity extends Activity {

    /** Returns the framework fragment manager of this activity. */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
