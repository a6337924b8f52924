// Stand-in for RxJava 2 (renamed): BiFunction, combining two values into one.
package et;

public interface c_2 {
    Object apply(Object first, Object second);
}
