// Stand-in for CameraX's CameraController: holds the chosen camera, the analyzer and the torch state; with no camera
// device here, no frames arrive.
package androidx.camera.view;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class CameraController {
    final Context context;
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private ImageAnalysis.Analyzer analyzer;
    private boolean torchOn;

    CameraController(Context context) {
        this.context = context;
    }

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public void setCameraSelector(CameraSelector selector) {
        cameraSelector = selector;
    }

    /**
     * The executor is ignored and the analyzer is only stored, never called, unlike CameraX, which
     * feeds it frames.
     */
    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void clearImageAnalysisAnalyzer() {
        analyzer = null;
    }

    public ListenableFuture<Void> enableTorch(boolean torchEnabled) {
        torchOn = torchEnabled;
        return Futures.immediateFuture(null);
    }

    public boolean isTorchOn() {
        return torchOn;
    }
}
