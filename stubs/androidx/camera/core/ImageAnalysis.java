// Stand-in for CameraX's ImageAnalysis: the use case that hands camera frames to an analyzer.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
