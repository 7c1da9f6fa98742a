/*
 * Stand-in for the Android support library, written for this project: AppCompatActivity over the
 * framework action bar, with a toolbar set as the bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/** An activity whose support action bar is the framework action bar. */
public class AppCompatActivity extends FragmentActivity {

    /** Makes the toolbar this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Returns the framework action bar (the toolbar's, once set). */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
