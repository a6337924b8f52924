// Stand-in for one of ExoPlayer's container extractors under its shortened name: no media parsing here.
package ze;

public final class b_2 implements we.o_2 {
}
