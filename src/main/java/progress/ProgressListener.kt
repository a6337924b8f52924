package progress

/** Told how far a long task got, and which step it starts. */
interface ProgressListener {
    fun onProgressUpdate(progress: Int) {}

    fun onAction(action: Int) {}
}
