// Stand-in for the crop library's CropImageActivity (com.standlib.crop); this project's own stand-in, not
// the real library. It crops without asking: the largest centred area of the asked aspect ratio.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the source image, cuts the largest centred area of the asked aspect ratio (the whole image when
 * none is asked), writes it to a new file in the cache folder and returns its Uri with RESULT_OK, or
 * {@link CropImage#CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} when the source can't be read.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        Uri result = null;
        try {
            result = crop(source, aspectX, aspectY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            Intent data = new Intent();
            data.setData(result);
            data.putExtra(CropImage.EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
        } else {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        }
        finish();
    }

    /** Crops the source image and writes the cut; null when the source can't be read or decoded. */
    Uri crop(Uri source, int aspectX, int aspectY) throws Exception {
        if (source == null) return null;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cutWidth = width;
        int cutHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            // widest cut of the ratio that fits, else the tallest
            if ((long) width * aspectY <= (long) height * aspectX) {
                cutHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
            } else {
                cutWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);

        boolean png = cut.hasAlpha();
        File file = File.createTempFile("cropped", png ? ".png" : ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens a file path, file:// or content:// Uri. */
    InputStream open(Uri source) throws Exception {
        if (source.getScheme() == null) return new FileInputStream(source.getPath());
        if ("file".equals(source.getScheme())) return new FileInputStream(source.getPath());
        return getContentResolver().openInputStream(source);
    }
}
