/*
 * Stand-in for the Android support library, written for this project: the support Fragment type
 * that Glide's signatures name, here a plain framework fragment.
 */
package android.support.v4.app;

/** A framework fragment under the support library's name. */
public class Fragment extends android.app.Fragment {
}
