// Stand-in for a position in a stream (renamed): a is its offset; a range runs from one position to a later one.
package ki;

public class j_2 {
    public final long a;

    public j_2(long offset) {
        a = offset;
    }
}
