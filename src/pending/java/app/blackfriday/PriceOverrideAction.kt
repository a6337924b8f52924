/*
 * Reads the debug text field's current value at each invoke and turns it into either a clock
 * target or a saved product id. Clearing resets both the field and the stored id.
 */
package app.blackfriday

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.y1
import app.promo.PurchasePrefs
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Actions on the debug text field. [kind] 0 sets the clock to the entered date and time,
 * 1 saves the entered product id, anything else clears the override.
 */
class PriceOverrideAction(
    val inputText: y1,
    val status: w1_2,
    val context: Context,
    val kind: Int,
) : () -> Unit {
    /**
     * The three-argument form always builds kind 0, the date-time action.
     */
    constructor(context: Context, inputText: y1, status: w1_2) : this(inputText, status, context, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Trimming and parsing share one runCatching, so any failure inside it yields null
                // and the "Wrong format" toast.
                val time = runCatching {
                    LocalDateTime.parse((inputText.value as String).trim(), dateTimeFormat)
                }.getOrNull()
                if (time == null) {
                    Toast.makeText(context, "Wrong format", Toast.LENGTH_SHORT).show()
                } else {
                    // Reads the time in the device's default zone; in a daylight-saving gap
                    // java.time moves it forward by the gap length.
                    val instant = time.atZone(ZoneId.systemDefault()).toInstant()
                    setTimeOffset(status, context, instant, inputText.value as String)
                }
            }

            1 -> {
                // The text is stored as typed, without the trim applied to dates.
                PurchasePrefs.saveProductId(inputText.value as String)
                bumpAndToast(status, context, "Saved. Restart the app if the price doesn't load")
            }

            else -> {
                inputText.value = ""
                PurchasePrefs.saveProductId(null)
                bumpAndToast(status, context, null)
            }
        }
    }
}
