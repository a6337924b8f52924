// Stand-in for CameraX's LifecycleCameraController: a camera controller bound to a lifecycle (binding does nothing).
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner owner;

    public LifecycleCameraController(Context context) {
        super(context);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
    }

    public void unbind() {
        owner = null;
    }
}
