/*
 * Stores the chosen product id in a private, lazily opened preferences file and exposes the
 * current time.
 */
package app.promo

import android.content.SharedPreferences
import androidx.core.content.edit
import android.content.Context
import com.brilabex.garvivo.android.App
import java.time.Instant

object PurchasePrefs {
    /**
     * The preferences object is created lazily, on first use.
     */
    val prefs: SharedPreferences by lazy { App.instance.getSharedPreferences("purchase_prefs", Context.MODE_PRIVATE) }

    fun saveProductId(productId: String?) {
        // Trims surrounding whitespace before saving. A null id puts null, which removes the key,
        // and the change is applied in the background.
        prefs.edit { putString("product_id", productId?.trim()) }
    }

    fun now(): Instant = Instant.now().plusMillis(0L)
}
