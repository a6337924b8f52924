/*
 * Shows one member's history as a list with day headers and coloured entry text. onCreate titles
 * the screen with the selected member's name. It then either uses entries already held by
 * HistoryActivity or shows progress and requests them from the server through HistoryListCallback.
 * HistoryAdapter reverses the list order, adds a header where the day changes, tags each row with
 * its item and calls bindAddress. bindAddress formats the entry and, when the entry has no
 * address, starts an asynchronous lookup from its coordinates. The lookup's observer is kept in
 * pendingLookup so that onDestroy can dispose it.
 */
package com.brilabex.garvivo.android

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import api.ApiClient
import app.callback2.CallbackDispatcher
import com.brilabex.garvivo.android.data.api.UserHistoryRequest
import com.brilabex.garvivo.android.data.model.HistoryEntry.HistoryType.ALERT
import com.brilabex.garvivo.android.data.model.HistoryEntry.HistoryType.CHECK_IN
import com.brilabex.garvivo.android.data.model.HistoryEntry.HistoryType.ENTER_SAFE
import com.brilabex.garvivo.android.data.model.HistoryEntry.HistoryType.ENTER_UNSAFE
import app.listeners.CallableDispatcher
import app.listeners.HistoryItem
import common.HistoryItemClickListener
import app.listeners.HistoryListCallback
import cu.i
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import app.dispatch5.GroupManager
import pt.b_2
import app.callback.DelayedTask
import io.reactivex.internal.disposables.DisposableHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class HistoryListActivity : BaseActivity() {

    companion object {
        /**
         * Holds only the most recently started lookup; each address-less row bound replaces it.
         */
        var pendingLookup: ConsumerSingleObserver<Any?>? = null
        @JvmStatic
        fun formatEntry(context: Context, historyItem: HistoryItem): Spanned {
            val entry = historyItem.entry
            // CHECK_IN and ENTER_SAFE share one colour, ALERT and ENTER_UNSAFE another, and every
            // other type a third.
            val colorHex = if (entry.type == CHECK_IN || entry.type == ENTER_SAFE) {
                "#48cfad"
            } else if (entry.type == ALERT || entry.type == ENTER_UNSAFE) {
                "#ed5565"
            } else {
                "#aab2bd"
            }

            // One string resource per history type, in the order of the enum
            var entryString = context.getString(entry.type!!.ordinal + R.string.history_type_location)
                .replace(Regex("%1\\$@"), Regex.escapeReplacement(entry.address ?: context.getString(R.string.general_unknownLocation)))

            // The %1$@ placeholder has already been replaced by the address or the
            // unknown-location text, escaped so a $ or backslash in the address is copied
            // literally. The first two '|' mark the span to colour: "Arrived at |Home|." gives b1
            // = 11 and b2 = 16 and becomes "Arrived at <font ...>Home</font>.". With fewer than
            // two pipes the string is left unchanged.
            val b1 = entryString.indexOf('|')
            val b2 = entryString.indexOf('|', b1 + 1)
            if (b1 != -1 && b2 != -1) {
                entryString = entryString.substring(0, b1) + "<font color=\"$colorHex\">" + entryString.substring(b1 + 1, b2) + "</font>" + entryString.substring(b2 + 1)
            }

            // fromHtml turns the font tag into a colour span, and it also parses any other markup
            // in the string resource.
            return Html.fromHtml(entryString)
        }

        fun bindAddress(context: Context, view: View) {
            val item = view.tag as HistoryItem
            val tv = view.findViewById<TextView>(R.id.textView_address)
            tv.text = formatEntry(context, item)

            val entry = item.entry

            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            if (progressBar != null) {
                progressBar.visibility = View.GONE
            }

            // An entry that already has an address keeps the formatted text with the progress bar
            // hidden; only address-less entries go on to a lookup.
            if (!entry.address.isNullOrEmpty()) {
                return
            }

            // The address text is emptied while the lookup runs, and CallbackDispatcher is handed
            // the view, item, progress bar and context for this row.
            view.findViewById<TextView>(R.id.textView_address).text = ""
            progressBar?.visibility = View.VISIBLE

            val location = Location("")
            location.latitude = entry.lat
            location.longitude = entry.lng
            val request = i(CallableDispatcher(location, 10))
                .b(b_2.a())
                .e(Schedulers.io())
            val lookup = ConsumerSingleObserver(CallbackDispatcher(view, item, progressBar, context, 2), DelayedTask(10))
            request.c(lookup)
            pendingLookup = lookup
        }
    }

    lateinit var adapter: HistoryAdapter

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This goes through BaseActivity's final setContentView, so the list is found inside the
        // base frame afterwards.
        setContentView(R.layout.activity_historylist)

        historyList = findViewById(R.id.listView_history)

        supportActionBar!!.n(true)

        val selectedMember = GroupManager.getSelectedGroup()!!.selectedMember

        // With no selected member the title is empty; otherwise %1$@ in history_title becomes the
        // member's name, or nothing when the name is null.
        val title = if (selectedMember == null) {
            ""
        } else {
            this.getString(R.string.history_title).replace(
                Regex("%1\\$@"), Regex.escapeReplacement(selectedMember.name ?: "")
            )
        }
        supportActionBar!!.t(title)

        // Entries already held by HistoryActivity are shown at once with no request; the cast
        // assumes they are HistoryItem objects.
        HistoryActivity.sharedEntries?.let {
            @Suppress("UNCHECKED_CAST") adapter = HistoryAdapter(this, it as List<HistoryItem>)
            historyList.adapter = adapter
            historyList.onItemClickListener =
                HistoryItemClickListener(this, 0)
        } ?: run {
            // Progress disables the screen until a response arrives; this branch needs a session
            // login response and a selected member, both dereferenced with !!.
            setProgressVisible(true)

            ApiClient(this, false).send(
                HistoryListCallback(this),
                UserHistoryRequest(
                    getSession()!!.loginResponse.UserHash,
                    GroupManager.selectedGroupId,
                    selectedMember!!.id
                )
            )
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onDestroy() {
        super.onDestroy()

        // Detaching the adapter and listener removes the list's references to this activity.
        historyList.adapter = null
        historyList.onItemClickListener = null

        pendingLookup?.let {
            // A lookup is disposed and forgotten only if it is not already disposed; an already
            // disposed observer stays in pendingLookup.
            if (it.get() !== DisposableHelper.DISPOSED) {
                DisposableHelper.dispose(it)
                pendingLookup = null
            }
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The map action finishes this screen, and the item is still passed to super.
        if (item.itemId == R.id.action_map) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    lateinit var historyList: ListView

    /**
     * Adapter showing item timeline grouped by day
     */
    open class HistoryAdapter(
        context: Context,
        items: List<HistoryItem>
    ) : ArrayAdapter<HistoryItem>(context, R.layout.listitem_history, R.id.textView_address, items) {

        final override fun getItem(position: Int): HistoryItem? {
            // Positions are mirrored: with 5 items, position 0 reads index 4 and position 4 reads
            // index 0, so the list's last element appears at the top.
            return super.getItem(count - position - 1)
        }

        final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            val historyItem = getItem(position)!!
            // pi is the item shown just above this row; the first row has none.
            val pi = if (position == 0) null else getItem(position - 1)

            val entry = historyItem.entry

            // currentDay and entryDay are single Calendar objects in the companion, reused for
            // every row of every adapter and overwritten on each call.
            val currentDay = currentDay
            // Entry times are in seconds and are scaled to milliseconds for Calendar.
            currentDay.timeInMillis = entry.time * 1000L

            val entryDay = entryDay
            // Without a row above, entryDay is set to time 0, so the first row's day differs from
            // it and the row gets a header.
            entryDay.timeInMillis = pi?.let {
                pi.entry.time * 1000L
            } ?: 0L

            val header = view.findViewById<TextView>(R.id.textView_header)
            // A day header appears only where the year or the day of year differs from the row above.
            header.visibility =
                if (currentDay[Calendar.DAY_OF_YEAR] != entryDay[Calendar.DAY_OF_YEAR] || currentDay[Calendar.YEAR] != entryDay[Calendar.YEAR]) View.VISIBLE else View.GONE

            if (header.visibility == View.VISIBLE) {
                val today = Calendar.getInstance()
                // Year and day of year are both compared with now to choose the today label.
                if (today[Calendar.YEAR] == currentDay[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == currentDay[Calendar.DAY_OF_YEAR]) {
                    header.text = view.context.getString(R.string.history_today).uppercase(
                        Locale.getDefault()
                    )
                } else if (today.apply { add(Calendar.DAY_OF_YEAR, -1) }[Calendar.YEAR] == currentDay[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == currentDay[Calendar.DAY_OF_YEAR]) {
                    // The condition above moves today back one day before comparing, so on 1
                    // January a row from 31 December of the previous year matches on both year and
                    // day of year and is labelled yesterday.
                    header.text = view.context.getString(R.string.history_yesterday).uppercase(
                        Locale.getDefault()
                    )
                } else {
                    // Older days show the full weekday name in the default locale, upper-cased,
                    // for example MONDAY in English.
                    val formatter = SimpleDateFormat("EEEE", Locale.getDefault())
                    header.text = formatter.format(Date(entry.time * 1000L)).uppercase(
                        Locale.getDefault()
                    )
                }
            }

            // formatTimestamp receives the raw seconds value, not the millisecond form used above.
            view.findViewById<TextView>(R.id.textView_time).text =
                (view.context.applicationContext as App).formatTimestamp(entry.time)

            // The tag must be set before bindAddress, which reads the item back from it.
            view.tag = historyItem
            bindAddress(view.context, view)

            return view
        }

        companion object {
            val todayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            val currentDay = Calendar.getInstance()
            val entryDay = Calendar.getInstance()
        }
    }
}
