package nortavel.photo.frame.train.activity;

import android.view.View;

//Listener to handle deselection on click
class DeselectClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    DeselectClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View view) {
        // Set imageSelected flag to false
        editActivity.imageSelected = false;

        // Check the visibility of shape opacity layout and adjust if necessary
        int visibility = editActivity.layoutOpacityShape.getVisibility();

        // Tapping outside a shape also closes the opacity panel and shows the shape panel again,
        // as selecting does.
        if (visibility == View.VISIBLE) {
            editActivity.layoutOpacityShape.setVisibility(View.GONE);
            editActivity.shapeLayout.setVisibility(View.VISIBLE);
        }

        // Deselect all selected shapes
        editActivity.deselectAll();
    }
}
