// Stand-in for kotlin-stdlib's CollectionsKt.addAll under its minified name (kotlin.collections.d0_2.s): adds every element of source to destination.
package kotlin.collections;

import java.util.Collection;

public final class d0_2 {
    private d0_2() {}

    @SuppressWarnings("unchecked")
    public static boolean s(Iterable<?> source, Collection<?> destination) {
        boolean changed = false;
        for (Object element : source) {
            changed |= ((Collection<Object>) destination).add(element);
        }
        return changed;
    }
}
