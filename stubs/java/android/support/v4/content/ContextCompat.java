/*
 * Stand-in for the Android support library, written for this project: ContextCompat over the
 * framework's own Context calls.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource look-ups through the context. */
public class ContextCompat {

    /** Returns the drawable with the given id. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /** Returns the colour with the given id. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
