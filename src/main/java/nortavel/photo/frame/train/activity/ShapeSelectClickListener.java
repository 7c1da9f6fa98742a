package nortavel.photo.frame.train.activity;

import android.view.View;

import app.util.ImageUtils;
import nortavel.photo.frame.train.ShapeUtils.ShapeItem;

//Listener to handle image selection on click
class ShapeSelectClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    ShapeSelectClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        // Set imageSelected flag to true
        editActivity.imageSelected = true;

        // Deselect all shapes currently selected
        editActivity.deselectAll();

        // Check the visibility of shape opacity layout and adjust if necessary
        int visibility = editActivity.layoutOpacityShape.getVisibility();

        // Leaving selection mode swaps the opacity panel back to the shape panel.
        if (visibility == View.VISIBLE) {
            editActivity.layoutOpacityShape.setVisibility(View.GONE);
            editActivity.shapeLayout.setVisibility(View.VISIBLE);
        }

        // Loop through the shapeItems to find the clicked shape
        for (int i = 0; i < ImageUtils.shapeItems.size(); i++) {
            // Shapes are matched by view id, so each ShapeItem id must equal its view's id. The
            // loop does not break, so with duplicate ids the last match wins.
            if (ImageUtils.shapeItems.get(i).getId() == v.getId()) {
                editActivity.setSelectedIndex(v.getId());

                ShapeItem shapeItem = ImageUtils.shapeItems.get(i);

                // Set the source bitmap and pending photo index for editing
                editActivity.sourceBitmap = shapeItem.getOriginalBitmap();
                // The source bitmap and layer are stored for a later effect to work from.
                editActivity.pendingPhotoIndex = shapeItem.getLayer();
            }
        }
    }
}
