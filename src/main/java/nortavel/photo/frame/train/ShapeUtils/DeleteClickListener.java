/*
 * Handles a shape's delete button. It detaches the ShapeView from its parent, drops the matching
 * ShapeItem from the shared ImageUtils.shapeItems list, and restores the tools panel when that was
 * the last shape.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.util.ImageUtils;

class DeleteClickListener implements View.OnClickListener {
    final ShapeView view;

    DeleteClickListener(ShapeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Frozen shapes ignore the delete button.
        if (!this.view.frozen) {
            this.view.parentLayout = (RelativeLayout) this.view.getParent();
            // The parent's click handling runs before the view is removed from it.
            this.view.parentLayout.performClick();
            this.view.parentLayout.removeView(this.view.shapeLayout);
            ArrayList<ShapeItem> shapeItems = ImageUtils.shapeItems;
            // The size is checked before the removal below, so a size of 1 means the shape being
            // deleted is the last one. The frame and opacity panels are left as they are.
            if (shapeItems.size() == 1) {
                this.view.toolsPanel.setVisibility(View.VISIBLE);
                this.view.shapePanel.setVisibility(View.GONE);
                this.view.effectPanel.setVisibility(View.GONE);
            }

            if(shapeItems.size() != 0){
                for (int i = 0; i < shapeItems.size(); i++) {

                    // Entries are matched by the ShapeView's own view id, since shapeLayout is the
                    // view itself.
                    if (shapeItems.get(i).getId() == this.view.shapeLayout.getId()) {
                        shapeItems.remove(i);
                    }
                }

            }else {
                shapeItems.clear();
                Log.e(" ShapeView Else Size", "0");
            }
        }
    }
}
