// Stand-in for a renamed Compose text helper (f_2.a under a Facebook SDK package): shows a text in the given style, colour, alignment and line limit.
// Also Play services basement's SafeParcelReader under the same short name (the upper-case members): reads the safe-parcel
// format that the app's parcel creators (fido.parcel) walk: a header int per field (id in the low 16 bits, size in the high
// 16 bits, or 0xFFFF and the size in the next int), an object header with id 0x4F45 and the object's size.
package com.facebook.appevents

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.packedColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import android.os.Parcel
import android.os.Parcelable

object f_2 {
    /**
     * The text in style and colour (a Color or a packed one); the alignment is a TextAlign or its lowered holder
     * (g5.x_2); flag is a style switch of the helper that the plain-view renderer does not draw.
     */
    @JvmStatic
    fun a(modifier: Any? = Modifier, text: String, style: TextStyle? = null, color: Any? = null, flag: Boolean = false,
          textAlign: Any? = null, maxLines: Int = Int.MAX_VALUE, composer: Any? = null, flags: Int = 0, mask: Int = 0) {
        val shownColor = when (color) {
            is Color -> color
            is Long -> packedColor(color)
            else -> Color.Unspecified
        }
        Text(text, modifier as? Modifier ?: Modifier, shownColor, textAlign = textAlign as? TextAlign,
            style = style ?: TextStyle.Default, maxLines = maxLines)
    }

    /** The same for an annotated text (links keep their click handlers). */
    @JvmStatic
    fun b(modifier: Any? = Modifier, text: androidx.compose.ui.text.AnnotatedString, style: TextStyle? = null, color: Any? = null,
          textAlign: Any? = null) {
        val shownColor = when (color) {
            is Color -> color
            is Long -> packedColor(color)
            else -> Color.Unspecified
        }
        Text(text, modifier as? Modifier ?: Modifier, shownColor, textAlign = textAlign as? TextAlign, style = style ?: TextStyle.Default)
    }

    /** Size of the field whose header is given (the data follows). */
    @JvmStatic
    fun Y(header: Int, parcel: Parcel): Int = if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

    /** Reads the object header and returns the position where the object ends. */
    @JvmStatic
    fun f0(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = Y(header, parcel)
        val start = parcel.dataPosition()
        if (header and 0xFFFF != 0x4F45) throw IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header))
        val end = start + size
        if (end < start || end > parcel.dataSize()) throw IllegalArgumentException("Size read is invalid start=$start end=$end")
        return end
    }

    /** Fails unless the reading stopped exactly at the object's end. */
    @JvmStatic
    fun A(end: Int, parcel: Parcel) {
        if (parcel.dataPosition() != end) throw IllegalArgumentException("Overread allowed size end=$end")
    }

    /** Skips a field that the creator does not know. */
    @JvmStatic
    fun c0(header: Int, parcel: Parcel) {
        val size = Y(header, parcel)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    /** Fails unless the field holds exactly the expected number of bytes. */
    @JvmStatic
    fun i0(parcel: Parcel, header: Int, expected: Int) {
        val size = Y(header, parcel)
        if (size != expected) throw IllegalArgumentException("Expected size $expected got $size (0x" + Integer.toHexString(size) + ")")
    }

    private fun <T> field(header: Int, parcel: Parcel, read: () -> T): T? {
        val size = Y(header, parcel)
        val start = parcel.dataPosition()
        if (size == 0) return null
        val value = read()
        parcel.setDataPosition(start + size)
        return value
    }

    @JvmStatic
    fun U(header: Int, parcel: Parcel): Int { i0(parcel, header, 4); return parcel.readInt() }

    @JvmStatic
    fun L(header: Int, parcel: Parcel): Boolean = U(header, parcel) != 0

    @JvmStatic
    fun W(header: Int, parcel: Parcel): Long { i0(parcel, header, 8); return parcel.readLong() }

    @JvmStatic
    fun M(header: Int, parcel: Parcel): Boolean? = field(header, parcel) { parcel.readInt() != 0 }

    @JvmStatic
    fun V(header: Int, parcel: Parcel): Int? = field(header, parcel) { parcel.readInt() }

    @JvmStatic
    fun X(header: Int, parcel: Parcel): Long? = field(header, parcel) { parcel.readLong() }

    @JvmStatic
    fun Q(header: Int, parcel: Parcel): Double? = field(header, parcel) { parcel.readDouble() }

    @JvmStatic
    fun u(header: Int, parcel: Parcel): String? = field(header, parcel) { parcel.readString() }

    @JvmStatic
    fun r(header: Int, parcel: Parcel): ByteArray? = field(header, parcel) { parcel.createByteArray() }

    @JvmStatic
    fun v(header: Int, parcel: Parcel): Array<String>? = field(header, parcel) { parcel.createStringArray() }

    @JvmStatic
    fun <T> t(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? = field(header, parcel) { creator.createFromParcel(parcel) }

    @JvmStatic
    fun <T> y(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        field(header, parcel) { parcel.createTypedArrayList(creator) }
}
