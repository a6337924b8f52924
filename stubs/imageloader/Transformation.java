// Stand-in for Picasso internals (renamed): changes a loaded bitmap before it is shown; the key tells results apart in the cache.
package imageloader;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
