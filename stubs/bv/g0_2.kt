// Stand-in for a shortened-package helper of Ktor (bv.g0_2): a() makes a parameters builder (ParametersBuilder()), O encodes
// a text in a charset (String.toByteArray); another build's field a holds the invitation scanned last (the pending
// invite, as com.facebook.appevents.h_2.a).
package bv

object g0_2 {
    @JvmField var a: Any? = null

    @JvmStatic
    fun a(): ks.f0_2 = ks.f0_2()

    @JvmStatic
    fun O(text: String, charset: java.nio.charset.Charset): ByteArray = text.toByteArray(charset)
}
