package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application object: holds the one Volley request queue that every ads request goes
 * through, and the image loader that fills the grid icons from a memory cache.
 */
public class AppController extends Application {
          public static final String TAG = AppController.class.getSimpleName();

          private static AppController mInstance;
          private RequestQueue mRequestQueue;
          private ImageLoader mImageLoader;

          @Override
          public void onCreate() {
                    super.onCreate();
                    mInstance = this;
          }

          public static synchronized AppController getInstance() {
                    return mInstance;
          }

          /**
           * Made on first use, so an app run that never asks the ads service starts no threads.
           */
          private RequestQueue getRequestQueue() {
                    if (mRequestQueue == null)
                              mRequestQueue = Volley.newRequestQueue(getApplicationContext());
                    return mRequestQueue;
          }

          public ImageLoader getImageLoader() {
                    if (mImageLoader == null)
                              mImageLoader = new ImageLoader(getRequestQueue(), new BitmapLruCache());
                    return mImageLoader;
          }

          public <T> void addToRequestQueue(Request<T> req) {
                    req.setTag(TAG);
                    getRequestQueue().add(req);
          }
}
