// Stand-in for the crop library's CropImage (com.standlib.crop); this project's own stand-in, not the real
// library. Builder names e(...), d(...), a(x, y) and the result's g() are kept as the app calls them.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result.
 */
public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "com.standlib.crop.SOURCE";
    static final String EXTRA_ASPECT_X = "com.standlib.crop.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.standlib.crop.ASPECT_Y";
    static final String EXTRA_GUIDELINES = "com.standlib.crop.GUIDELINES";
    static final String EXTRA_OPTION_E = "com.standlib.crop.OPTION_E";
    static final String EXTRA_OPTION_D = "com.standlib.crop.OPTION_D";
    static final String EXTRA_RESULT = "com.standlib.crop.RESULT";

    /** Begins a crop of the image at source. */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result the crop screen returned, or null when there is no result intent. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    /**
     * Collects the crop options and starts {@link CropImageActivity} for a result.
     */
    public static class ActivityBuilder {
        final Uri source;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        boolean optionE;
        boolean optionD;
        int aspectX;
        int aspectY;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** A crop option known only by this name; stored and passed on. */
        public ActivityBuilder e(boolean value) {
            optionE = value;
            return this;
        }

        /** A crop option known only by this name; stored and passed on. */
        public ActivityBuilder d(boolean value) {
            optionD = value;
            return this;
        }

        /** The aspect ratio x:y of the area to cut. */
        public ActivityBuilder a(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /** Starts the crop screen with request code {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(EXTRA_OPTION_E, optionE);
            intent.putExtra(EXTRA_OPTION_D, optionD);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
