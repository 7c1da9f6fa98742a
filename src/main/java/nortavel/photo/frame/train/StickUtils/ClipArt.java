/*
 * ClipArt wraps one drawable in a StickerView. It inherits dragging, turn-handle scaling and
 * rotation, the delete handle and the opacity binding, and adds only the image content and its
 * starting size and place.
 */
package nortavel.photo.frame.train.StickUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * An image sticker: a 300 by 300 pixel StickerView, centered in the sticker layer, that shows
 * one drawable.
 */
public class ClipArt extends StickerView {

    ImageView imageView;

    /**
     * The parent constructor takes the opacity panel before the tools panel. So opacityLayout
     * becomes the panel the seek bar opens, and navigationMenu becomes the panel shown again after
     * delete.
     */
    public ClipArt(Activity activity, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navigationMenu, LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(activity, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
        setMainView(imageView);

        // The 300 by 300 box includes the handle margins. With HANDLE_SIZE 60, half a handle is
        // cut from each edge, so the image gets 300 - 60 = 240 pixels a side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Only the border and the handles are hidden. The image, its opacity, its size and its
     * rotation stay as they are.
     */
    public void hideControls() {
        setControlItemsHidden();
    }
}
