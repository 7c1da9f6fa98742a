/*
 * Declares an empty package-private class with no fields or methods.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

class AdsGridPlaceholder {
}
