package nm

/** The progress bar animation that reports each value, under the name the quiz pages use. */
typealias ProgressBarAnimation = com.brilabex.garvivo.android.trackybyphone.pseudo_locating.ProgressBarAnimation
