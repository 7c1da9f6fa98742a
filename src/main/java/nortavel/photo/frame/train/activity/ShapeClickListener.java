package nortavel.photo.frame.train.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.util.ImageUtils;
import nortavel.photo.frame.train.ShapeUtils.ShapeItem;

/**
 * Click handler for one shape of the shape list: re-masks the selected photo with the tapped
 * mask, keeping its opacity, and makes that mask the one later photos get.
 */
class ShapeClickListener implements View.OnClickListener {

    final EditActivity.ShapeAdapter adapter;
    final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    ShapeClickListener(EditActivity.ShapeAdapter shapeAdapter, EditActivity.ShapeAdapter.ShapeViewHolder viewHolder) {
        this.adapter = shapeAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        EditActivity editActivity = this.adapter.editActivity;
        int position = this.holder.getAdapterPosition();
        editActivity.shapeIndex = position;
        for (int i = 0; i < ImageUtils.shapeItems.size(); i++) {
            ShapeItem shapeItem = ImageUtils.shapeItems.get(i);
            // The selected index holds the selected photo's view id, as EffectApplyListener reads it.
            if (shapeItem.getId() == editActivity.getSelectedIndex()) {
                shapeItem.setLayer(position);
                Bitmap masked = editActivity.maskWithShape(position, shapeItem.getThumbnail());
                shapeItem.setFilteredBitmap(masked);

                ImageView photoImageView = shapeItem.getImageView();
                int alpha = photoImageView.getBackground().getAlpha();
                photoImageView.setBackground(new BitmapDrawable(editActivity.getResources(), masked));
                photoImageView.getBackground().setAlpha(alpha);
                photoImageView.invalidate();
            }
        }
    }
}
