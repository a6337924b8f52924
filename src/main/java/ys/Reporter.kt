package ys

/** The onboarding pages' error reporting: errors go to the app's log (logging.Logger). */
object Reporter {
    val logger = logging.Logger
}
