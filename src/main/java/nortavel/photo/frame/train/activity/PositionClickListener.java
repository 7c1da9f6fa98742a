/*
 * Click handler tied to one frame item: it records its fixed position as the editing activity's
 * frameIndex, then asks that activity to show the frame at that position.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final EditActivity.FrameAdapter adapter;
    final int position;

    PositionClickListener(EditActivity.FrameAdapter frameAdapter, int i) {
        this.adapter = frameAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.editActivity.frameIndex = this.position;
        this.adapter.editActivity.showFrame(this.position);
    }
}
