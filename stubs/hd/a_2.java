// Stand-in for the Facebook SDK's model tensor (MTensor) under its shortened name: a float array with a shape.
package hd;

public final class a_2 {
    /** The companion that a_3.a is called with. */
    public static final a_3 d = new a_3();

    /** The shape. */
    public int[] a;
    /** The element count (the product of the shape). */
    public int b;
    /** The elements, row-major. */
    public float[] c;

    public a_2(int[] shape) {
        a = shape;
        b = a_3.a(d, shape);
        c = new float[b];
    }

    public static final class a_3 {
        /** The element count of a shape. */
        public static int a(a_3 companion, int[] shape) {
            int size = 1;
            for (int dim : shape) size *= dim;
            return size;
        }
    }
}
