/*
 * Stand-in for the Android support library, written for this project: the support Toolbar as the
 * framework toolbar, inflatable from layouts.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A framework toolbar under the support library's name. */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
