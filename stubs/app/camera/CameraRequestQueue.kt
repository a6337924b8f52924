// Stand-in for CameraX camera2 internals (renamed): the queue of camera requests and the executor they run on.
package app.camera

import java.util.concurrent.Executor

class CameraRequestQueue(@JvmField val executor: Executor)
