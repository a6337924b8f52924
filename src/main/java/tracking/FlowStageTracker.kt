package tracking

/** The first-run stage the user reached last. */
object FlowStageTracker {
    @JvmStatic
    var currentStage: FlowStage? = null
}
