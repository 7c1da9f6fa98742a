/*
 * Double-tap callback for the drag listener's detector; returning false leaves the double tap
 * marked as not handled.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener{
    final DragTouchListener outer;

    // double tap listener
    GestureListener(DragTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }
}
