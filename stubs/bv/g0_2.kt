// Stand-in for a shortened-package helper of Ktor (bv.g0_2): a() makes a parameters builder (ParametersBuilder()), O encodes
// a text in a charset (String.toByteArray).
package bv

object g0_2 {
    @JvmStatic
    fun a(): ks.f0_2 = ks.f0_2()

    @JvmStatic
    fun O(text: String, charset: java.nio.charset.Charset): ByteArray = text.toByteArray(charset)
}
