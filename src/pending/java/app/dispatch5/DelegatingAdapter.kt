package app.dispatch5

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.Display
import android.view.View
import b1.f0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.messaging.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.onboarding.permissions.join.LoginCompleted
import com.brilabex.garvivo.android.onboarding.permissions.join.ScanQrInviteViewModel
import diagnostics.DebugLog
import e4.h0_2
import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Deferred
import lambdas.RxLambda
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import app.invites.b2_2
import app.invites.l1_2

/** Forwards each implemented callback to [target]; [kind] selects which behaviour applies. */
class DelegatingAdapter(private val target: Any, kind: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any>, Action, androidx.compose.ui.platform.i, ne.b_2, p6.n_2, Continuation<Any?, Any?>, m5.i, EventListener.Factory, pj.f_2, kg.o_2 {
    /**
     * Fixed at construction. Each method uses kind only where its own branches need it.
     */
    private val kind = kind

    /**
     * Completes the handler when the deferred finishes. The returned string is only a label.
     */
    override fun attachCompleter(h: m5.h_2): Any {
        val deferred = target as Deferred<*>
        deferred.invokeOnCompletion(h0_2(12, h, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Kinds 0–3, 5 and 11–13 return a CompletableSource from the target, and kind 4 returns a
     * MemberGroup. Any other kind returns the target itself, which must then be a re.a_2.
     */
    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            1 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            2 -> {
                return (target as n3_2).invoke(obj) as CompletableSource
            }
            3 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            4 -> {
                return (target as GroupCallback).invoke(obj) as MemberGroup
            }
            5 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            11 -> return (target as SyncCompletableLambda).invoke(obj) as CompletableSource
            12 -> {
                return (target as UpdateCompletableLambda).invoke(obj) as CompletableSource
            }
            13 -> {
                val fun22 = target as RxLambda
                return fun22.invoke(obj) as CompletableSource
            }
            else -> {}
        }
        return target as re.a_2
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 18 reads the dropped-event counts inside a transaction. The builder fields are
            // reset before the rows are added.
            18 -> {
                val store = target as me.q_2
                val builder = z_2()
                builder.b = null
                builder.c = ArrayList<Any?>()
                builder.d = null
                builder.a = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.h()
                database.beginTransaction()
                val result: ie.a_2
                try {
                    result = me.q_2.r(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        f0_2(store, map, builder, 16)
                    ) as ie.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return result
            }
            19 -> {
                val store = target as me.q_2
                // Example: if store.b.a() is 10_000 and store.d.d is 3_000, events stamped below
                // 7_000 are counted and then deleted.
                val cutoffMs = store.b.a() - store.d.d
                val database: SQLiteDatabase = store.h()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoffMs.toString())
                    // Counting and deleting use the same predicate and argument in one
                    // transaction, so the reported drops match the deleted rows.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.n(count, ie.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closed even if store.n throws, before the delete runs.
                        cursor.close()
                    }
                    // Returns the number of deleted rows.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            20 -> {
                val store = (target as le.h_2).i as me.q_2
                val readableDatabase = store.h()
                readableDatabase.beginTransaction()
                try {
                    // The clear and the timestamp update commit together or not at all.
                    readableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    readableDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute()
                    readableDatabase.setTransactionSuccessful()
                } finally {
                    readableDatabase.endTransaction()
                }
                return null
            }
            else -> {
                val aVar = target as le.j_2
                val readableDatabase2 = (aVar.b as me.q_2).h()
                readableDatabase2.beginTransaction()
                val ys: List<*>
                try {
                    // Only contexts that still have events are returned, each once.
                    val query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM " + "transport_contexts AS t, events AS e WHERE e.context_id = t._id"
                    ys = me.q_2.r(readableDatabase2.rawQuery(query, arrayOf<String>()), lw.a_2(2)) as List<*>
                    readableDatabase2.setTransactionSuccessful()
                } finally {
                    readableDatabase2.endTransaction()
                }
                // The callback runs after the transaction has ended.
                for (w_22 in ys) {
                    aVar.c.a(w_22 as fe.w_2, 1)
                }
                return null
            }
        }
    }

    override fun invoke(obj: Any?) {
        val listener = target as l1_2
        (obj as b2_2).w(listener)
    }

    override fun run() {
        val viewModel = target as ScanQrInviteViewModel
        DebugLog.write("ScanQrInviteActivity setGroupsAndSwitch processSuccessfulLoginData success!")
        viewModel.events.f(LoginCompleted)
    }

    override fun test(obj: Any): Boolean {
        return when (kind) {
            8 -> {
                (target as RxLambda).invoke(obj) as Boolean
            }
            else -> {
                (target as RxLambda).invoke(obj) as Boolean
            }
        }
    }

    /**
     * Counts down whether the task succeeded or failed.
     */
    override fun then(
        task: Task<Any?>
    ): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun g(view: View): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun a(display: Display?) {
        val exoVideoFrameReleaseHelper = target as lg.n_2
        if (display != null) {
            // Frame period in ns. Example: at 60 Hz k = 16_666_666 and l = 80 % of that,
            // 13_333_333.
            val j = (1.0E9 / display.refreshRate).toLong()
            exoVideoFrameReleaseHelper.k = j
            exoVideoFrameReleaseHelper.l = j * 80 / 100
        } else {
            kg.a_2.F("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Long.MIN_VALUE + 1 is written to both fields when the refresh rate cannot be read.
            exoVideoFrameReleaseHelper.k = -9223372036854775807L
            exoVideoFrameReleaseHelper.l = -9223372036854775807L
        }
    }

    /**
     * Kinds 6 and 9 invoke an RxLambda. Every other kind, including 7 and 15, invokes a
     * GroupCallback.
     */
    override fun accept(obj: Any) {
        when (kind) {
            6, 9 -> {
                (target as RxLambda).invoke(obj)
                return
            }
            7, 15 -> {
                (target as GroupCallback).invoke(obj)
                return
            }
            else -> {}
        }
        (target as GroupCallback).invoke(obj)
    }
}
