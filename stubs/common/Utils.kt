// Stand-in for two lowered helpers the first commit calls under this name: Compose's sp unit (packed as TextUnit's Long, low bits the float) and the analytics debug log line.
package common

object Utils {
    @JvmStatic
    fun sp(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun logAnalytic(message: String) {
        android.util.Log.d("Analytic", message)
    }
}
