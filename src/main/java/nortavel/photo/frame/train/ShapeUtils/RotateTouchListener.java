/*
 * Rotates a shape about its centre while the rotate handle is dragged. On down, it stores the
 * current rotation, the centre in parent coordinates and the finger's vector from that centre with
 * y pointing up. On move, the angle between the stored vector and the current one is added to the
 * start rotation.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

//------------------------------------rotating---------------------------
class RotateTouchListener implements View.OnTouchListener {
    final ShapeView view;

    RotateTouchListener(ShapeView view) {
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.view.frozen) {
            // Layout params are re-read because drag and scale may have changed the margins since
            // the last gesture.
            this.view.layoutParams = (RelativeLayout.LayoutParams) this.view.shapeLayout.getLayoutParams();
            this.view.parentLayout = (RelativeLayout) this.view.getParent();
            int location[] = new int[2];
            // Subtracting the parent's screen origin puts the finger in the same coordinate frame
            // as the margins.
            this.view.parentLayout.getLocationOnScreen(location);
            int x_cordi = (int) event.getRawX() - location[0];
            int y_cordi = (int) event.getRawY() - location[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.view.shapeLayout.invalidate();
                    this.view.startRotation = this.view.shapeLayout.getRotation();
                    // this.view is the shape itself, so this is the margin plus half the shape's
                    // width.
                    this.view.pivotX = this.view.layoutParams.leftMargin + this.view.getWidth() / 2;
                    this.view.pivotY = this.view.layoutParams.topMargin + this.view.getHeight() / 2;
                    this.view.touchDownX = x_cordi - this.view.pivotX;
                    // Y is flipped so that atan2 measures angles counterclockwise, like a math
                    // graph.
                    this.view.touchDownY = this.view.pivotY - y_cordi;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int pivotX = this.view.pivotX;
                    int pivotY = this.view.pivotY;
                    double th0 = Math.toDegrees(Math.atan2(this.view.touchDownY, this.view.touchDownX));
                    int fromCenterX = x_cordi - pivotX;
                    int fromCenterY = pivotY - y_cordi;
                    double th1 = Math.toDegrees(Math.atan2(fromCenterY, fromCenterX));
                    // th0 minus th1 turns the counterclockwise angle into clockwise degrees, which
                    // is the direction setRotation uses, truncated to an int. Example: the start
                    // vector points right (0°) and the finger moves straight below the centre
                    // (-90°), so rotationBy is 90 and the shape turns 90° clockwise.
                    int rotationBy = (int) (th0 - th1);
                    // Maps negative differences into 0 to 359, so -30 becomes 330.
                    if (rotationBy < 0) rotationBy += 360;
                    this.view.shapeLayout.setRotation((this.view.startRotation + rotationBy) % 360);
                    break;
                }
            }
        }
        return true;
    }
}
