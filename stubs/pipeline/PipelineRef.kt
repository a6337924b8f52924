// Stand-in for a renamed CameraX holder: the current pipeline (value).
package pipeline

class PipelineRef(@JvmField var value: Any?)
