package app.callback2

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.listeners.HistoryItem
import com.brilabex.garvivo.android.HistoryListActivity
import io.reactivex.functions.Consumer

/**
 * Kind 2: the looked-up address of a history row. It is stored on the row's entry and, while the
 * row view still shows that entry, the row is drawn again with it (the spinner hides).
 */
class CallbackDispatcher(
    val view: View,
    val item: HistoryItem,
    val progressBar: ProgressBar?,
    val context: Context,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        item.entry.address = value as String?
        progressBar?.visibility = View.GONE
        if (view.tag === item) HistoryListActivity.bindAddress(context, view)
    }
}
