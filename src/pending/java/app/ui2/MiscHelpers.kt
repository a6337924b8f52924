/*
 * Gathers small stateless helpers: builder appenders, steps that fold one value into a running
 * hash, locale formatting, map bookkeeping, reflection and span setup, logging and int-to-name
 * lookups. Each works only on its arguments, and the appenders and span setter change the builder
 * they are given.
 */
package app.ui2

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import androidx.compose.runtime.u_2
import app.node.NodeUpdater
import app.text.TextStyle2
import app.util.Logger
import java.util.Locale
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

/**
 * Returns everything the builder now holds, not only the two new pieces; the two overloads below
 * differ only in the first value's type.
 */
fun StringBuilder.appendFloatAndChar(f: Float, c: Char): String {
    append(f)
    append(c)
    return toString()
}

fun StringBuilder.appendLongAndChar(l: Long, c: Char): String {
    append(l)
    append(c)
    return toString()
}

fun StringBuilder.appendMapAndChar(m: Map<*, *>, c: Char): String {
    append(m)
    append(c)
    return toString()
}

fun appendMessage(e: Throwable, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

fun Array<out Any?>.formatLocalized(size: Int, locale: Locale, format: String, end: String): String {
    // copyOf(size) keeps the first size arguments, or pads with nulls when size is larger than the
    // array, so extra format specifiers get null.
    return java.lang.String.format(locale, format, *copyOf(size))
}

fun putAndCreateList(
    event: Int,
    map: HashMap<Int, ArrayList<String>>,
    list: ArrayList<String>,
    size: Int,
    element: String
): ArrayList<String> {
    // Replaces any list already mapped to event; the new list returned below is not put in the
    // map.
    map.put(event, list)
    return ArrayList<String>(size).apply { add(element) }
}

fun hashFloat(value: Float, hash: Int, multiplier: Int): Int {
    // Folds one value into a running hash, with Int overflow wrapping. Example: hashInt(5, 7, 31)
    // gives (5 + 7) * 31 = 372. The functions below repeat this for other value types.
    return ((value.hashCode() + hash) * multiplier)
}

fun hashDouble(hash: Int, multiplier: Int, value: Double): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashInt(value: Int, hash: Int, multiplier: Int): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashLong(hash: Int, multiplier: Int, value: Long): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashString(hash: Int, multiplier: Int, value: String): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashObject(hash: Int, multiplier: Int, value: TextStyle2): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashBoolean(hash: Int, multiplier: Int, value: Boolean): Int {
    return ((value.hashCode() + hash) * multiplier)
}

fun hashList(list: List<*>, hash: Int, multiplier: Int): Int {
    return ((list.hashCode() + hash) * multiplier)
}

fun castExceptionAfterNext(iterator: Iterator<*>): ClassCastException {
    // Advances the iterator once, and a null element throws here; the exception is returned, not
    // thrown.
    iterator.next()!!.javaClass
    return ClassCastException()
}

fun mutablePropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory
): KMutableProperty1<*, *> {
    return factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}

fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(StyleSpan(style), start, end, flags)
}

fun setKeyAndContent(
    key: Int,
    composer: u_2,
    value: Int,
    content: NodeUpdater
) {
    composer.m0(key)
    composer.b(value, content)
}

fun reportError(id: Int, message: String, tag: String) {
    // Message and id are joined with no separator, so message Error and id 4 log Error4.
    Logger.log(tag, "$message$id")
}

fun StringBuilder.appendAll(p1: String, p2: String, p3: String, p4: String) {
    append(p1)
    append(p2)
    append(p3)
    append(p4)
}

fun Int.logWarning(message: String, tag: String) {
    Log.w(tag, "$message$this")
}

fun mediaTypeName(type: Int): String {
    return when (type) {
        // Any type other than 1 or 2 throws NullPointerException.
        1 -> "PHOTO"
        2 -> "VIDEO"
        else -> throw NullPointerException()
    }
}

fun phoneNumberFormatName(source: Int): String {
    return when (source) {
        1 -> "FROM_NUMBER_WITH_PLUS_SIGN"
        2 -> "FROM_NUMBER_WITH_IDD"
        3 -> "FROM_NUMBER_WITHOUT_PLUS_SIGN"
        4 -> "FROM_DEFAULT_COUNTRY"
        5 -> "UNSPECIFIED"
        else -> "null"
    }
}
