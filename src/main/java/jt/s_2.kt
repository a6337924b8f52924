package jt

/** The lowered entry of the screens' action button: g(flags, mask, composer, modifier, _, text, onClick, enabled). */
object s_2 {
    @JvmStatic fun g(flags: Int, mask: Int, composer: Any?, modifier: Any?, unused: Any?, text: String, onClick: Function0<Any?>, enabled: Boolean) =
        components.ActionButton(text, modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier, { onClick() }, enabled)
}
