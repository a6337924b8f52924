// Stand-in for ExoPlayer's ExtractorsFactory (androidx.media3 extractor) under its shortened name.
package we;

public interface r_2 {
    o_2[] createExtractors();
}
