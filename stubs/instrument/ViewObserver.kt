// Stand-in for the Facebook SDK's view observer (renamed): keeps the text fields it was shown.
package instrument

import android.widget.EditText
import java.util.WeakHashMap

class ViewObserver {
    @JvmField
    val processedViews = WeakHashMap<EditText, Boolean>()

    fun processView(view: EditText) {
        processedViews[view] = true
    }
}
