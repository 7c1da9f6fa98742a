/*
 * Handles a shape's opacity button. It hides the other panels, shows the opacity panel, and points
 * the seek bar at this shape.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.view.View;

class OpacityClickListener implements View.OnClickListener {
    final ShapeView view;

    OpacityClickListener(ShapeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (!this.view.frozen) {
            this.view.toolsPanel.setVisibility(View.GONE);
            this.view.shapePanel.setVisibility(View.GONE);
            this.view.framePanel.setVisibility(View.GONE);
            this.view.effectPanel.setVisibility(View.GONE);
            this.view.opacityPanel.setVisibility(View.VISIBLE);



            // A SeekBar keeps only one change listener, so a new one is installed on each click,
            // and the bar then drives the shape whose button was clicked last.
            this.view.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));


        }
    }
}
