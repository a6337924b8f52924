// Stand-in for Jetpack Compose UI text input (androidx.compose.ui.text.input): keyboard kinds and transformations as plain values.
package androidx.compose.ui.text.input

@JvmInline
value class KeyboardType(val value: Int) {
    companion object {
        val Text = KeyboardType(1); val Ascii = KeyboardType(2); val Number = KeyboardType(3); val Phone = KeyboardType(4)
        val Uri = KeyboardType(5); val Email = KeyboardType(6); val Password = KeyboardType(7); val NumberPassword = KeyboardType(8)
    }
}

@JvmInline
value class ImeAction(val value: Int) {
    companion object { val Default = ImeAction(1); val None = ImeAction(0); val Go = ImeAction(2); val Search = ImeAction(3); val Send = ImeAction(4); val Next = ImeAction(6); val Done = ImeAction(7) }
}

@JvmInline
value class KeyboardCapitalization(val value: Int) { companion object { val None = KeyboardCapitalization(0); val Sentences = KeyboardCapitalization(3) } }

/**
 * Declares no filter method, unlike Compose, where each transformation rewrites the shown text
 * through filter.
 */
interface VisualTransformation { companion object { val None: VisualTransformation = object : VisualTransformation {} } }
class PasswordVisualTransformation : VisualTransformation
