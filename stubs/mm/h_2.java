// Stand-in for a keyed registry's entry (renamed): the value stored under the key its extractor gives.
package mm;

public class h_2 {
    public final Object a;

    public h_2(Object value) {
        a = value;
    }
}
