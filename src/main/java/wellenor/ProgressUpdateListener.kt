package wellenor

/** A view that follows the progress of a ProgressBarAnimation. */
typealias ProgressUpdateListener = com.brilabex.garvivo.android.trackybyphone.pseudo_locating.ProgressBarAnimation.ProgressBarUpdateListener
