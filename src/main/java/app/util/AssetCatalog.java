package app.util;

import nortavel.photo.frame.train.R;

/**
 * The editor's shape masks: the drawables that cut a photo to shape, and one thumbnail address
 * per mask for the shape list.
 */
public class AssetCatalog {

    /** Mask drawables: only their opaque area of a photo stays when masked. */
    public static Integer[] shapeResIds = {
            R.drawable.mask_square, R.drawable.mask_circle, R.drawable.mask_triangle,
            R.drawable.mask_heart, R.drawable.mask_star
    };

    /** Addresses of the same drawables, in the same order, that Glide loads as thumbnails. */
    public static String[] shapeUrls = {
            "android.resource://nortavel.photo.frame.train/drawable/mask_square",
            "android.resource://nortavel.photo.frame.train/drawable/mask_circle",
            "android.resource://nortavel.photo.frame.train/drawable/mask_triangle",
            "android.resource://nortavel.photo.frame.train/drawable/mask_heart",
            "android.resource://nortavel.photo.frame.train/drawable/mask_star"
    };
}
