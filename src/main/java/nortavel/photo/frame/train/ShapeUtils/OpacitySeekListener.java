/*
 * Applies seek bar changes to the shape chosen through OpacityClickListener.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener{
    final OpacityClickListener opacityClick;

    OpacitySeekListener(OpacityClickListener opacityClick) {
        this.opacityClick = opacityClick;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is applied as the alpha of the clipart's background drawable, which expects 0
        // (transparent) to 255 (opaque), so the seek bar's range decides how far it goes. The same
        // value is also stored as the shape's progress value.
        this.opacityClick.view.opacity = progress;
        this.opacityClick.view.clipartView.getBackground().setAlpha(this.opacityClick.view.opacity);
        this.opacityClick.view.setShapeProgressValue(this.opacityClick.view.opacity);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
