// Stand-in for kotlinx-coroutines' internal NULL marker under a shortened name (sv.v_2.a).
package sv;

public final class v_2 {
    public static final Object a = new Object();
}
