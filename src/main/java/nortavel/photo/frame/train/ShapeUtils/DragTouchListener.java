/*
 * Drags a whole shape by rewriting its left and top margins inside its RelativeLayout parent. On
 * down, it raises the shape and records the offset between the finger and the current margins. On
 * move, it applies finger minus offset, per axis, only while at least a third of the shape stays
 * inside the parent.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import nortavel.photo.frame.train.R;

class DragTouchListener implements View.OnTouchListener {
    final ShapeView view;
    final GestureDetector gestureDetector;

    // whole listener
    DragTouchListener(ShapeView view) {
        this.view = view;
        // The detector is fed from onTouch; GestureListener's double-tap callback returns false.
        gestureDetector = new GestureDetector(this.view.context, new GestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This runs before the frozen check, so touching a frozen shape still shows its handles.
        this.view.showControls();
        if (!this.view.frozen) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.view.shapeLayout.invalidate();
                    gestureDetector.onTouchEvent(event);  // double tap
                    // click to bring to front
                    this.view.shapeLayout.bringToFront();
                    this.view.shapeLayout.performClick();
                    // setting onTouch session
                    this.view.touchDownX = (int) (event.getRawX() - this.view.layoutParams.leftMargin);
                    this.view.touchDownY = (int) (event.getRawY() - this.view.layoutParams.topMargin);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();

                    // The parent's current size bounds the drag on each move.
                    this.view.parentLayout = (RelativeLayout) this.view.getParent();
                    // moving left and right
                    if (x_cord - this.view.touchDownX > -(this.view.shapeLayout.getWidth() * 2 / 3) && (x_cord - this.view.touchDownX < this.view.parentLayout.getWidth() - this.view.shapeLayout.getWidth() / 3)) {
                        this.view.layoutParams.leftMargin = (x_cord - this.view.touchDownX);
                    }
                    // moving up and down
                    if (y_cord - this.view.touchDownY > -(this.view.shapeLayout.getHeight() * 2 / 3) && (y_cord - this.view.touchDownY < this.view.parentLayout.getHeight() - this.view.shapeLayout.getHeight() / 3)) {
                        this.view.layoutParams.topMargin = (y_cord - this.view.touchDownY);
                    }
                    // Right and bottom margins are reset to a resource value on every move step.
                    this.view.layoutParams.rightMargin = this.view.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.view.layoutParams.bottomMargin = this.view.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.view.shapeLayout.setLayoutParams(this.view.layoutParams);
                    break;
            }
        }
        // Returning true consumes the down event, which Android requires before it delivers the
        // following move events.
        return true;
    }
}
