package app.callbacks2

/**
 * Merged no-argument lambdas; kind 15 is the optional-caption dialog's dismiss request (AppUtils.ShowOptionalText), which
 * changes nothing: the dialog stays while its caller shows the caption.
 */
class n2_2(@JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {}
}
