// Stand-in for CameraX view (renamed, j1): the lifecycle camera controller (f_2) and PreviewView's implementation modes (l_2) and scale types (m_2).
package j1

typealias f_2 = androidx.camera.view.LifecycleCameraController
typealias l_2 = androidx.camera.view.PreviewView.ImplementationMode
typealias m_2 = androidx.camera.view.PreviewView.ScaleType
