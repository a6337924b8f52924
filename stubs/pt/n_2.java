// Stand-in for RxJava 2 internals (renamed): SingleOnErrorReturn; an error becomes the mapper's value (b) or the fixed value (c).
package pt;

public class n_2 {
    public final et.o_2 b;
    public final Object c;

    public n_2(et.o_2 mapper, Object value) {
        b = mapper;
        c = value;
    }
}
