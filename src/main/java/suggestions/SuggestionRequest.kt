package suggestions

/**
 * The support screen's composable entries of another build (kinds 11 and 12), kept as the lambdas
 * SupportComposables holds; the screen itself is drawn by supportScreen, so they emit nothing.
 */
class SuggestionRequest(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
