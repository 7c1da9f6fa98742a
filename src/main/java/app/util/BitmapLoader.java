package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes photos from files.
 */
public class BitmapLoader {

    /** Longest side a decoded photo keeps at most, halved from the file's size until it fits. */
    private static final int MAX_SIZE = 1024;

    /** Decodes the file at the Uri's path, sampled down by powers of two when a side exceeds MAX_SIZE; null when unreadable. */
    public static Bitmap decodeUri(Uri uri) {
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
