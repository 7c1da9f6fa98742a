package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import nortavel.photo.frame.train.ShapeUtils.ShapeItem;
import nortavel.photo.frame.train.ShapeUtils.ShapeProgress;

/**
 * Shared editor state and bitmap helpers.
 */
public class ImageUtils {

    /** The photos placed in the editor; the add button caps them at three. */
    public static ArrayList<ShapeItem> shapeItems = new ArrayList<ShapeItem>();

    /** The composition captured on save, read by FinalActivity. */
    public static Bitmap cachedBitmap;

    /** Pattern drawables for text, filled by AddtextActivity. */
    public static ArrayList<ShapeProgress> patterns = new ArrayList<ShapeProgress>();

    /** Font files under assets/style/. */
    public static String[] fontFiles = {"DejaVuSans.ttf", "DejaVuSans-Bold.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    /** Draws the photo layer and the sticker layer over it into one bitmap of the photo layer's size. */
    public static Bitmap createBitmapFromViews(View editLayout, View stickerLayout) {
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        canvas.translate(stickerLayout.getLeft() - editLayout.getLeft(), stickerLayout.getTop() - editLayout.getTop());
        stickerLayout.draw(canvas);
        return bitmap;
    }

    /** Decodes a drawable resource, sampled down by powers of two while both sides stay at least the asked size. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
