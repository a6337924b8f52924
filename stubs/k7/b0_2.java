// Stand-in for AndroidX emoji2 (renamed): an emoji's metadata; c holds its flags (bit 4: not to be replaced).
package k7;

public class b0_2 {
    public int c;

    public b0_2(int flags) {
        c = flags;
    }
}
