package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns the path part of a picked image's Uri into a file path.
 */
public class PathResolver {

    /**
     * An existing file path is returned as it is; a media-store path (such as
     * "/external/images/media/12") resolves to the file the media store records for it. A path
     * that resolves to nothing is returned unchanged.
     */
    public static String getRealPath(Context context, String path) {
        if (new File(path).exists()) {
            return path;
        }
        Uri contentUri = Uri.parse("content://" + MediaStore.AUTHORITY + path);
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
