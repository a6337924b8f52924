// Stand-in for a shortened Compose UI holder (q2.k_2): a holds the value, a() the target it is applied to on API 34.
package q2;

public class k_2 {
    public Object a;
    public Object target;

    public Object a() {
        return target;
    }
}
