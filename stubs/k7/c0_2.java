// Stand-in for AndroidX emoji2 (renamed): the span that marks one emoji with its metadata.
package k7;

public class c0_2 {
    public final b0_2 a;

    public c0_2(b0_2 metadata) {
        a = metadata;
    }
}
