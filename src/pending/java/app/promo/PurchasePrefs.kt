package app.promo

import android.content.SharedPreferences
import androidx.core.content.edit
import com.unity3d.services.core.di.i
import java.time.Instant

object PurchasePrefs {
    /**
     * The preferences object is created lazily, on first use, from the supplier that i(21)
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    private val prefs: SharedPreferences by lazy(i(21) as () -> SharedPreferences)

    fun saveProductId(productId: String?) {
        // The id is stored trimmed, and a null id clears the key.
        prefs.edit { putString("product_id", productId?.trim()) }
    }

    fun now(): Instant = Instant.now().plusMillis(0L)
}
