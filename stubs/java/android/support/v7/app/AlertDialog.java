/*
 * Stand-in for the Android support library, written for this project: the support AlertDialog's
 * Builder as the framework builder.
 */
package android.support.v7.app;

import android.content.Context;

/** Holder of the support dialog builder. */
public class AlertDialog {

    /** The framework alert dialog builder under the support library's name. */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
