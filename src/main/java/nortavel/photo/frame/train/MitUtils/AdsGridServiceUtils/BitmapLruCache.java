/*
 * Gives Volley's ImageLoader an in-memory LRU cache of bitmaps keyed by URL, with all sizes
 * counted in kilobytes.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
          ImageLoader.ImageCache {
          public BitmapLruCache() {
                    this(getDefaultCacheSize());
          }

          public BitmapLruCache(int maxSize) {
                    super(maxSize);
          }

          public static int getDefaultCacheSize() {
                    // Example: a 256 MB heap limit is 262144 KB, which gives a cache of 32768 KB.
                    // Sizes here and in sizeOf must use the same KB unit.
                    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                    final int cacheSize = maxMemory / 8;

                    return cacheSize;
          }

          @Override
          protected int sizeOf(String key, Bitmap bitmap) {
                    // A 100 by 100 ARGB_8888 bitmap has 400 row bytes, so 40000 / 1024 counts as
                    // 39 KB. A bitmap under 1 KB counts as 0.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
          }

          @Override
          public Bitmap getBitmap(String url) {
                    return get(url);
          }

          @Override
          public void putBitmap(String url, Bitmap bitmap) {
                    put(url, bitmap);
          }
}
