// Stand-in for AndroidX Collection (androidx.collection:collection): LruCache is the platform LruCache.
package androidx.collection;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
