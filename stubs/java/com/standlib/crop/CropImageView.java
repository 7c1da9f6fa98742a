// Stand-in for the crop library's CropImageView (com.standlib.crop); this project's own stand-in, not the
// real library. Only its Guidelines option and CropResult are used.
package com.standlib.crop;

import android.net.Uri;

/**
 * Holds the crop option types and the crop result.
 */
public class CropImageView {

    /** When the crop screen shows its guide lines. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * The outcome of a crop: the cropped image's Uri, or null when the crop failed.
     */
    public static class CropResult {
        final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image's Uri. */
        public Uri g() {
            return uri;
        }
    }
}
