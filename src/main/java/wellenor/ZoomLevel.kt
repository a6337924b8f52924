package wellenor

/** The steps of the pseudo-locating map zoom, in order. */
enum class ZoomLevel { STEP_START, STEP_2, STEP_3, STEP_4 }
