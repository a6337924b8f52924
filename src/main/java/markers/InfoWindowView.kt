package markers

import android.content.Context
import android.view.Gravity
import android.widget.TextView

/** The label of a flight's start ("A") or end ("B") marker. */
class InfoWindowView(context: Context, label: String) : TextView(context) {
    init {
        text = label
        gravity = Gravity.CENTER
    }
}
