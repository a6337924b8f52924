// Stand-in for RxJava 2 (renamed): Function, mapping one value to another.
package et;

public interface o_2 {
    Object apply_2(Object value);
}
