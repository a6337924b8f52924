package app.callback

import app.callback.m_2
import app.callback.p_2
import analytics.events.AppsFlyerAnalytics
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.State
import app.ui.logDebugInfo
import app.ui.logFlError
import app.ui.logInfo
import callbacks.ResultCallback
import com.applovin.impl.m5_2
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.internal.FeatureManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.storage.StorageRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.brilabex.garvivo.android.ContactPickerActivity
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.workers.UpdateCheckWorker
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import app.transport.a0_2
import app.transport.j2_2
import app.transport.p0_2
import java.lang.reflect.Constructor
import java.util.concurrent.atomic.AtomicBoolean
import k0.m0_2
import k0.z2_2
import login.GroupsInsertTask
import login.LoginDataListener
import o6.t1_2
import scheduling.WorkScheduler

/**
 * Shared callback implementation: [kind] selects which callback body runs for [owner].
 */
class CallbackAdapter : m5.i, o0.a_2, st.a_2, st.g_2, o6.z_2, p.a_2,
    com.applovin.impl.sdk.d_2.b_2, FeatureManager.Callback, gk.f_2, ObjectConstructor<Any?>,
    com.mbridge.msdk.config.activity.backdispatcher.b_2, f.a_2, st.o_2, st.b_2, DeepLinkListener, p0_2 {

    /**
     * Each method switches on this value, and any kind it does not list falls into that method's
     * else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    // The middle argument is not stored.
    constructor(kind: Int, extra: Any?, owner: Any?) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * The arguments are in the reverse order from the three-argument constructor.
     */
    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun a() {
        VCCpt.i(owner as VCCpt)
    }

    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val activity = owner as ImageCropActivity
                val bitmap = value as Bitmap?
                activity.setProgressVisible(false)
                if (bitmap == null) {
                    // A null bitmap means loading failed, and the current crop bitmap is kept.
                    activity.showNotification(R.string.general_cantOpenImage)
                } else {
                    val oldBitmap = activity.cropBitmap
                    activity.cropBitmap = bitmap
                    activity.cropView.setImageBitmap(bitmap)
                    // The old bitmap is recycled only after the view holds the new one, so the
                    // view never draws a recycled bitmap.
                    oldBitmap?.recycle()
                }
            }
            4 -> {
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

    override fun apply_2(value: Any?): Any? {
        when (kind) {
            8 -> return com.applovin.impl.sdk.ad.b_2.A(owner as com.applovin.impl.sdk.ad.d_2, value as m5_2)
            else -> {
                val countdown =
                    owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2
                return countdown.invoke(value) as nt.u_2
            }
        }
    }

    override fun a(event: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(owner as com.applovin.impl.sdk.e_2, event)
    }

    override fun a(request: j2_2) {
        (owner as p0_2).a(request)
    }

    override fun apply(value: Any?): sj.b_2 {
        return (owner as a1.d_2).invoke(value) as sj.b_2
    }

    override fun accept(first: Any?, second: Any?) {
        (owner as q1_2).invoke(first, second)
    }

    override fun attachCompleter(completer: m5.h_2): Any? {
        when (kind) {
            0 -> {
                val listener = owner as p_2
                // The completer is stored on the listener before the description string is
                // returned.
                listener.c = completer
                return "RequestCompleteListener[$listener]"
            }
            6 -> {
                val capture = owner as z2_2
                val hash: Int = completer.hashCode()
                // The completer's hash is stored under this key, and the same hash appears in the
                // returned description.
                capture.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", hash)
                // The same flag goes to both the stream callback and the completion listener, so
                // both see one cancellation state.
                val cancelled = AtomicBoolean(false)
                val streamCallback = b1.z_2(cancelled, completer, capture)
                completer.a(m_2(cancelled, capture, streamCallback, 2), xc.g_2.n())
                capture.b.b(streamCallback)
                return String.format(
                    "%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
            26 -> {
                val worker = owner as UpdateCheckWorker
                val manager = AppUpdateManagerFactory.create(worker.applicationContext)
                val appUpdateInfo = manager.appUpdateInfo
                val onSuccess = ResultCallback(15, worker, completer)
                appUpdateInfo.addOnSuccessListener(com.google.firebase.storage.o_2(onSuccess, 3))
                // On failure the completer receives the error directly, with no success callback
                // involved.
                manager.appUpdateInfo.addOnFailureListener(com.google.firebase.storage.j_2(completer, 1))
                val applicationContext = worker.applicationContext
                // Rescheduling happens right away, before the update info arrives, whether the
                // check later succeeds or fails.
                WorkScheduler.scheduleUpdateCheck(applicationContext)
                return Unit
            }
            else -> {
                val cameraX = owner as a0_2
                cameraX.n.e()
                val repository = cameraX.a
                val lock = repository.a
                val future: sj.b_2
                // All reads and writes of the repository's maps and release future happen under
                // this lock.
                synchronized(lock) {
                    if (repository.b.isEmpty()) {
                        // With no cameras registered, any pending release future is reused rather
                        // than starting a new one.
                        future = repository.d ?: o0.l_2.c
                    } else {
                        var releaseFuture = repository.d
                        if (releaseFuture == null) {
                            // The release future is created once and cached, so repeated shutdowns
                            // wait on the same future.
                            releaseFuture = com.facebook.applinks.b_2.y(gq.b_2(repository, 18))
                            repository.d = releaseFuture
                        }
                        // Cameras move into the second collection before the map is cleared, so
                        // they stay tracked while their release runs.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values as Collection<m0_2>) {
                            camera.release().addListener(hk.k_2(12, repository, camera), xc.g_2.n())
                        }
                        // The map is cleared only after the loop, because removing entries while
                        // iterating its values would fail.
                        repository.b.clear()
                        future = releaseFuture
                    }
                }
                // The completer is notified only after every camera release finishes, and the
                // listener runs on cameraX.d.
                future.addListener(com.mbridge.msdk.setting.n_2(8, cameraX, completer), cameraX.d)
                return "CameraX shutdownInternal"
            }
        }
    }

    override fun construct(): Any? {
        when (kind) {
            // Kind 14 builds instances through a Constructor, and all other kinds build them from
            // a Class.
            14 -> return ConstructorConstructor.e(owner as Constructor<*>)
            else -> return ConstructorConstructor.a(owner as Class<*>)
        }
    }

    override fun e(container: gk.y_2): Any? {
        return StorageRegistrar.a(owner as StorageRegistrar, container)
    }

    override fun h(view: View, insets: t1_2): t1_2 {
        when (kind) {
            7 -> {
                val activity = owner as LoginByPhoneActivity
                val bottomInsets = insets.a.g(8)
                // The bottom inset becomes the view's bottom padding, and all other sides are set
                // to zero.
                view.setPadding(0, 0, 0, bottomInsets.d)
                val contentView = activity.contentView
                if (contentView != null) {
                    val paddingLeft = contentView.paddingLeft
                    val paddingRight = activity.contentView?.paddingRight ?: 0
                    // Top padding is forced to zero, while left, right and bottom padding are
                    // kept.
                    contentView.setPadding(paddingLeft, 0, paddingRight, activity.contentView?.paddingBottom ?: 0)
                }
                return insets
            }
            else -> return AndroidWebViewContainer.b(owner as AndroidWebViewContainer, view, insets)
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            17 -> {
                val activity = owner as MraidActivity
                activity.storeInstallerImpl.a()
            }
            18 -> {
                val activity = owner as VastActivity
                // Only this branch treats the result as an ActivityResult, while kind 17 ignores
                // it.
                val activityResult = result as ActivityResult
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + activityResult.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + activityResult.data)
                activity.storeInstallerImpl.a()
            }
            else -> {
                ((owner as State<*>).value as (Any?) -> Any?).invoke(result)
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        val json = owner as String?
        if (enabled) {
            try {
                val report = sd.a_2(json)
                // A report is stored only when both of these fields are present.
                if (report.b != null && report.c != null) {
                    od.e_2.g(report.a, report.toString())
                }
            } catch (e: Exception) {
                // A report that cannot be parsed is skipped.
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val analytics = owner as AppsFlyerAnalytics
        logInfo("AppsFlyer parseDeepLink: $result")
        val code = result.deepLink.clickEvent.optString("deep_link_value")
        val userId = result.deepLink.clickEvent.optString("deep_link_sub1")
        val userName = result.deepLink.clickEvent.optString("deep_link_sub2")
        val webToAppKey = result.deepLink.clickEvent.optString("af_sub1")
        logDebugInfo("AppsFlyer code: $code")
        logDebugInfo("AppsFlyer userId: $userId")
        logDebugInfo("AppsFlyer userName: $userName")
        logDebugInfo("AppsFlyer webToAppKey: $webToAppKey")
        // A LinkedHashMap keeps the keys in insertion order when they are passed to logDeepLinks.
        val deepLinks = LinkedHashMap<String, String>()
        deepLinks["deep_link_value"] = code
        deepLinks["deep_link_sub1"] = userId
        deepLinks["deep_link_sub2"] = userName
        deepLinks["af_sub1"] = webToAppKey
        analytics.logDeepLinks(deepLinks)
        logInfo("AppsFlyer parseWebToApp")
        val value = deepLinks["deep_link_value"] ?: return
        analytics.parseWebToApp(value)
    }

    override fun run() {
        when (kind) {
            2 -> {
                val activity: Activity = owner as ContactPickerActivity
                // The result is set before finish() so that the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            5 -> {
                val task = owner as GroupsInsertTask
                logDebugInfo("insertGroups processSuccessfulLoginData success!")
                (task.processor.listener as LoginDataListener).onLoginDataProcessed()
            }
            else -> {
                (owner as m5.h_2).b(androidx.work.s_2())
            }
        }
    }
}
