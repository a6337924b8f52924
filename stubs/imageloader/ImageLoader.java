// Stand-in for Picasso internals (renamed): the loader singleton; fetches images off the main thread, keeps a memory cache, one request per view.
package imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private static ImageLoader instance;

    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> cache = new LruCache<>(64);
    /** The request each view waits for; a newer request or a cancel replaces it. */
    final Map<ImageView, ImageLoadRequest> pending = new WeakHashMap<>();

    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void cancelRequest(ImageView view) {
        synchronized (pending) {
            pending.remove(view);
        }
    }

    boolean isCurrent(ImageView view, ImageLoadRequest request) {
        synchronized (pending) {
            return pending.get(view) == request;
        }
    }
}
