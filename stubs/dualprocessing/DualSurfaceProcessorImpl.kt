// Stand-in for CameraX's dual surface processor (renamed): runs its work on the GL executor like the single one.
package dualprocessing

import java.util.concurrent.Executor

class DualSurfaceProcessorImpl(executor: Executor, renderer: processing.GlRendererImpl) :
    processing.SurfaceProcessorImpl(executor, renderer)
