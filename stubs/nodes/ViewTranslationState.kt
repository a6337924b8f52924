// Stand-in for Compose UI's semantics node state (renamed): a node with its id and configuration, and the translation keys.
package nodes

class SemanticsNode2(@JvmField val id: Long, @JvmField val config: Map<Any, Any?>)

class ViewTranslationState(@JvmField val node: SemanticsNode2?)

/** An accessibility action: its label and the function it runs. */
class TranslationCallbackHolder(@JvmField val label: String?, @JvmField val action: Function<*>?)

object TranslationKeys {
    @JvmField val SET_TRANSLATED_TEXT: Any = "SetTextSubstitution"
}

object ViewTextKeys {
    @JvmField val TEXT: Any = "Text"
}
