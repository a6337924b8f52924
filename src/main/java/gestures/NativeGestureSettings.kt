package gestures

import android.widget.SearchView
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity

/** A search field's listener; kind 15 filters the phone contact list by the typed text. */
class NativeGestureSettings(private val target: Any, private val kind: Int) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

    override fun onQueryTextChange(text: String?): Boolean {
        if (kind != 15) return false
        val activity = target as PhoneContactsPickerActivity
        activity.query = text
        activity.applyFilter()
        return true
    }
}
