// Stand-in for the image task library's MessageUtils (com.standlib.imagetasklib.bitmaputils); this
// project's own stand-in, not the real library.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public class MessageUtils {

    /** Shows the string resource as a short Toast. */
    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text as a short Toast. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
