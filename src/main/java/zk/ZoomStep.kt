package zk

import sk.GeoCoordinates

/** The steps of the phone number page's map animation: the start, a number entered, searching. */
enum class ZoomStep { STEP_0, STEP_1, STEP_2 }

/** Where the map is and at which step, reached over duration milliseconds. */
class AnimationPosition(val position: GeoCoordinates, val zoomStep: ZoomStep, val duration: Int)
