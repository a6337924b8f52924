package clicklisteners

import android.view.View
import com.brilabex.garvivo.android.permission.critical.AllowAllTimeLocationFragment

/** Clicks of the all-the-time location screen: [kind] 0 closes it to the map, 1 (the button) and 2 (the allowed area) ask again. */
class AllowAllTimeClickListener(private val fragment: AllowAllTimeLocationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.openMainActivity() else fragment.requestAllTimeLocation()
    }
}
