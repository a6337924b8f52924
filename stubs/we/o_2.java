// Stand-in for ExoPlayer's media Extractor (androidx.media3 extractor) under its shortened name: no media parsing here.
package we;

public interface o_2 {
}
