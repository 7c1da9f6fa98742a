/*
 * Applies a picked effect to the photo of the selected shape. It first checks that the edit layout
 * has more than one child and that an image is selected, then finds the shape item whose id
 * matches the selected index. For that item the working bitmap is refreshed from sourceBitmap,
 * which ShapeSelectClickListener sets when a shape is tapped, and passed to the effect library.
 * The result is stored as the thumbnail, masked with the item's layer, and set as the shape's
 * background. State is shared through EditActivity fields and ImageUtils.shapeItems.
 */
package nortavel.photo.frame.train.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import app.util.ImageUtils;
import nortavel.photo.frame.train.ShapeUtils.ShapeItem;

//Applies the chosen effect to the selected shape's image
class EffectApplyListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {
    final EditActivity editActivity;

    EffectApplyListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void a(int effectId) {
        int selectedIndex = editActivity.getSelectedIndex();
        int photoCount = editActivity.editLayout.getChildCount();

        // A single child counts as having no extra shape, so only the add-shape toast is shown.
        if (photoCount == 1) {
            Toast.makeText(editActivity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
        } else if (!editActivity.imageSelected) {
            Toast.makeText(editActivity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
        } else if (selectedIndex != -1) {
            // Every item whose id equals selectedIndex is handled, so items that share an id all
            // get the effect.
            for (int i = 0; i < ImageUtils.shapeItems.size(); i++) {
                if (ImageUtils.shapeItems.get(i).getId() == selectedIndex) {
                    ShapeItem shapeItem = ImageUtils.shapeItems.get(i);
                    if (editActivity.effectSourceBitmap != null) {
                        editActivity.effectSourceBitmap = editActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // Effect ids above 33 skip the library call, but the bitmap is still stored
                    // and shown.
                    if (effectId <= 33) {
                        EffectFragment.a(effectId, editActivity.effectSourceBitmap);
                    }
                    ImageUtils.shapeItems.get(i).setThumbnail(editActivity.effectSourceBitmap);
                    // The thumbnail is masked with the shape's layer before it becomes the view
                    // background.
                    editActivity.originalBitmap = editActivity.maskWithShape(shapeItem.getLayer(), shapeItem.getThumbnail());

                    BitmapDrawable db = new BitmapDrawable(editActivity.getResources(), editActivity.originalBitmap);
                    ImageView photoImageView = shapeItem.getImageView();
                    photoImageView.setBackground(null);
                    photoImageView.setBackground(db);
                    // The background alpha follows the opacity seek bar's current progress.
                    photoImageView.getBackground().setAlpha(editActivity.seekbarOpacityShape.getProgress());
                    photoImageView.invalidate();
                    // Intermediate bitmaps are dropped once the drawable holds the masked result.
                    if (editActivity.originalBitmap != null) {
                        editActivity.originalBitmap = null;
                        editActivity.maskedBitmap = null;
                        editActivity.shapeMaskBitmap = null;
                    }
                }
            }
        }
    }
}
