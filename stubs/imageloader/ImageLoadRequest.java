// Stand-in for Picasso internals (renamed): one image request (address, placeholder, size, transformations) and setting its result into a view.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ImageLoadRequest {
    public final ImageLoader loader;
    public final Uri uri;
    public final int resourceId;
    public int placeholderResId;
    public final PreviewSurfaceProvider builder = new PreviewSurfaceProvider();
    private final List<Transformation> transformations = new ArrayList<>();

    public ImageLoadRequest(ImageLoader loader, Uri uri, int resourceId) {
        this.loader = loader;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public ImageLoadRequest transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    private String key() {
        StringBuilder key = new StringBuilder(String.valueOf(uri)).append('|').append(builder.key());
        for (Transformation t : transformations) key.append('|').append(t.key());
        return key.toString();
    }

    /**
     * Unlike Picasso, which throws when into is called off the main thread, this stub makes no
     * thread check.
     */
    public void into(final ImageView target, final Callback callback) {
        loader.cancelRequest(target);
        if (uri == null && resourceId == 0) {
            if (placeholderResId != 0) target.setImageResource(placeholderResId);
            return;
        }
        final String key = key();
        Bitmap cached = loader.cache.get(key);
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) callback.onSuccess();
            return;
        }
        if (placeholderResId != 0) target.setImageResource(placeholderResId);
        synchronized (loader.pending) {
            loader.pending.put(target, this);
        }
        loader.executor.execute(() -> {
            try {
                Bitmap bitmap;
                if (uri != null) {
                    // Every uri is opened as a java.net.URL here, so a scheme URL has no handler
                    // for, such as content, ends in onError; Picasso reads content uris through
                    // its own request handlers.
                    try (InputStream in = new URL(uri.toString()).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(target.getResources(), resourceId);
                }
                if (bitmap == null) throw new IllegalStateException("Cannot decode image: " + uri);
                bitmap = builder.apply(bitmap);
                for (Transformation t : transformations) bitmap = t.transform(bitmap);
                loader.cache.put(key, bitmap);
                final Bitmap result = bitmap;
                loader.mainHandler.post(() -> {
                    if (!loader.isCurrent(target, this)) return;
                    loader.cancelRequest(target);
                    target.setImageBitmap(result);
                    if (callback != null) callback.onSuccess();
                });
            } catch (final Exception e) {
                loader.mainHandler.post(() -> {
                    if (!loader.isCurrent(target, this)) return;
                    loader.cancelRequest(target);
                    if (callback != null) callback.onError(e);
                });
            }
        });
    }
}
