// Stand-in for CameraX image-capture internals (renamed): the request handler with its pipeline reference, and the capture pipeline with its take-picture state.
package capture

class CaptureRequestHandler(@JvmField val pipelineRef: pipeline.PipelineRef)

class CapturePipelineImpl(@JvmField var takePictureState: processing.ImagePipelineState?)
