package app.callback

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.lazy.layout.q1_2
import app.ui.logDebugInfo
import app.ui.logFlError
import app.dispatch.DispatchLambda
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.ContactPickerActivity
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.workers.UpdateCheckWorker
import app.listeners.LoginResponseHandler
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import login.LoginDataListener
import scheduling.WorkScheduler

/**
 * Shared callback implementation: [kind] selects which callback body runs for [owner].
 */
class CallbackAdapter : m5.i, Action, Consumer<Any?>, Function<Any, Any?>, BiConsumer<Any?, Any?> {

    /**
     * Chooses the branch each override takes, and with it the type owner is cast to, so pairing a
     * kind with the wrong owner type throws ClassCastException only when the callback fires.
     */
    @JvmField
    val kind: Int

    /**
     * The receiver of the callback; its expected type depends on kind, for example an
     * ImageCropActivity for kind 3 in the one-argument accept.
     */
    @JvmField
    val owner: Any?

    // The middle argument is not stored.
    constructor(kind: Int, extra: Any?, owner: Any?) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Same result as the three-argument form with owner given first; both set only kind and owner.
     */
    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Kind 3 installs a loaded bitmap, kind 4 logs a load failure for a Uri, and every other kind
     * hands the value to owner.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val activity = owner as ImageCropActivity
                val bitmap = value as Bitmap?
                activity.setProgressVisible(false)
                // A null bitmap means loading produced nothing, so the user gets a message and the
                // current crop bitmap stays in place.
                if (bitmap == null) {
                    activity.showNotification(R.string.general_cantOpenImage)
                } else {
                    // The old bitmap is recycled only after the view has been given the new one,
                    // so the view is never left showing a recycled bitmap.
                    val oldBitmap = activity.cropBitmap
                    activity.cropBitmap = bitmap
                    activity.cropView.setImageBitmap(bitmap)
                    oldBitmap?.recycle()
                }
            }
            4 -> {
                // In this branch owner holds the image Uri and the value is the failure, so the
                // log names which image failed to load.
                val uri = owner as Uri?
                val error = value as Throwable?
                logFlError("An exception occurred while loading image: $uri", error)
            }
            23 -> {
                val callback = owner as n3_2
                callback.invoke(value)
            }
            else -> {
                (owner as n3_2).invoke(value)
            }
        }
    }

    /**
     * Every kind takes the same branch: owner's result is cast to ObservableSource, so owner must
     * return one or the cast throws.
     */
    override fun apply(value: Any): Any? {
        when (kind) {
            else -> {
                val countdown =
                    owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2
                return countdown.invoke(value) as ObservableSource<Any?>
            }
        }
    }

    /**
     * Both values go to owner unchanged, whatever the kind.
     */
    override fun accept(first: Any?, second: Any?) {
        (owner as q1_2).invoke(first, second)
    }

    /**
     * Every kind starts an app-update lookup for the worker: success is routed through a
     * DispatchLambda built from the worker and completer, and failure goes to completer; the next
     * update check is scheduled before returning, regardless of how the lookup ends.
     */
    override fun attachCompleter(completer: m5.h_2): Any? {
        when (kind) {
            else -> {
                val worker = owner as UpdateCheckWorker
                val manager = AppUpdateManagerFactory.create(worker.applicationContext)
                val appUpdateInfo = manager.appUpdateInfo
                val onSuccess = DispatchLambda(15, worker, completer)
                appUpdateInfo.addOnSuccessListener(com.google.firebase.storage.TaskResultForwarder(onSuccess, 3))
                appUpdateInfo.addOnFailureListener(com.google.firebase.storage.TaskFailureForwarder(completer, 1))
                val applicationContext = worker.applicationContext
                WorkScheduler.scheduleUpdateCheck(applicationContext)
                return Unit
            }
        }
    }

    /**
     * Kind 2 closes the contact picker, kind 5 reports finished login processing, and other kinds
     * pass a newly created object to the owner's b method.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val activity: Activity = owner as ContactPickerActivity
                // The result is set before finish so the calling activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            5 -> {
                // The handler's source payload must implement LoginDataListener, or the cast fails
                // after the debug line is already logged.
                val task = owner as LoginResponseHandler
                logDebugInfo("insertGroups processSuccessfulLoginData success!")
                (task.source.payload as LoginDataListener).onLoginDataProcessed()
            }
            else -> {
                (owner as m5.h_2).b(androidx.work.s_2())
            }
        }
    }
}
