/*
 * Resizes a shape symmetrically about its centre while the scale handle is dragged. On move, the
 * finger's displacement from the down point is rotated into the shape's own axes. Each axis then
 * grows by twice that amount and its margin shifts back by it, and an axis changes only while the
 * result stays above 250 px.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

//-----------------------------------------------scaling--------------------------------------
class ScaleTouchListener implements View.OnTouchListener {
    final ShapeView view;

    ScaleTouchListener(ShapeView view) {
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.view.frozen) {
            int x_cordinate = (int) event.getRawX();
            int y_cordinate = (int) event.getRawY();
            this.view.layoutParams = (RelativeLayout.LayoutParams) this.view.shapeLayout.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.view.shapeLayout.invalidate();
                    // setting whole session
                    this.view.touchDownX = x_cordinate;
                    this.view.touchDownY = y_cordinate;
                    this.view.originalWidth = this.view.shapeLayout.getWidth();
                    this.view.originalHeight = this.view.shapeLayout.getHeight();

                    int coordinates[] = new int[2];
                    this.view.shapeLayout.getLocationOnScreen(coordinates);

                    this.view.startLeftMargin = this.view.layoutParams.leftMargin;
                    this.view.startTopMargin = this.view.layoutParams.topMargin;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    int curX = x_cordinate - this.view.touchDownX;
                    int curY = y_cordinate - this.view.touchDownY;
                    float angle = (float) Math.toDegrees(Math.atan2(curY, curX));
                    if (angle < 0) angle += 360;
                    double length = Math.sqrt(curX * curX + curY * curY);
                    // The displacement is projected onto the rotated shape's axes. Example: at
                    // rotation 90, a 40 px drag to the right gives curX 0 and curY -40, so the
                    // height shrinks by 80 and the width stays the same.
                    curX = (int) (length * Math.cos(Math.toRadians(angle - this.view.shapeLayout.getRotation())));
                    curY = (int) (length * Math.sin(Math.toRadians(angle - this.view.shapeLayout.getRotation())));
                    // Example at rotation 0: on a 500x500 shape, a drag 40 right and 30 down gives
                    // about 580x560, with leftMargin reduced by 40 and topMargin by 30, so the
                    // centre stays put.
                    int newWidth = curX * 2 + this.view.originalWidth;
                    int newHeight = curY * 2 + this.view.originalHeight;
                    // An axis whose new size would be 250 or less keeps its old size and margin.
                    if (newWidth > 250) {
                        this.view.layoutParams.width = newWidth;
                        this.view.layoutParams.leftMargin = this.view.startLeftMargin - curX;
                    }
                    if (newHeight > 250) {
                        this.view.layoutParams.height = newHeight;
                        this.view.layoutParams.topMargin = this.view.startTopMargin - curY;
                    }
                    this.view.shapeLayout.setLayoutParams(this.view.layoutParams);
                    // Fires the shape's long-click handling on every move step.
                    this.view.shapeLayout.performLongClick();
                    break;
            }
        }
        return true;
    }
}
