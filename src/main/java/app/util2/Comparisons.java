/*
 * Compares two Comparable values, ordering null before any non-null value.
 */
package app.util2;

public class Comparisons {

    public static int compareNullSafe(Comparable o1, Comparable o2) {
        // The same reference, including both null, gives 0 before any null check.
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        return o1.compareTo(o2);
    }
}
