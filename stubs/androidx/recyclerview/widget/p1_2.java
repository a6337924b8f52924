// Stand-in for a short-named class R8 placed in androidx.recyclerview.widget: a row entry with two numbers, as TaggedHolder reads it.
package androidx.recyclerview.widget;

public class p1_2 {
    public int e;
    public int f;
}
