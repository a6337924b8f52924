package app.util2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Looper
import android.text.TextUtils
import android.util.Size

import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.dispatch2.l0

import app.promo.PurchasePrefs
import app.ui.logBilling

import billing.ResultCallback
import billing2.BillingManager
import billing2.PremiumPlan

import bu.e7_2
import bu.l7_2
import bu.z6_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

import app.transport.i1_2

import il.o_2
import il.t_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer

import jf.w_2

import k0.a0_2
import k0.e3_2
import k0.z_2

import m.k_2
import m.v_2

import we.d0_2
import we.e0_2
import we.p_2

/**
 * Most interface methods return fixed values; evaluate and getSummary change behaviour with kind.
 */
open class DeviceHelper(@JvmField val kind: Int) : dl.l_2, v_2, bb.b_2,
    z6_2, dk.a_2, BillingClientStateListener, ff.h_2,
    gl.d_2, g0.b_2, g1.l_2,
    Continuation<Any?, Any?>, w_2 {

    companion object {
        @JvmField
        var sharedInstance: DeviceHelper? = null

        @JvmField
        var alternateInstance: DeviceHelper? = null

        /**
         * A thread with no Looper gets null from myLooper, so this returns false there.
         */
        @JvmStatic
        fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    constructor(context: Context) : this(14) {}

    constructor(ints: IntArray, animator: ValueAnimator) : this(10) {}

    override fun a(request: k_2, z: Boolean) {}

    override fun b(callback: ResultCallback) {}

    override fun c(sessionConfig: e3_2): Boolean {
        return false
    }

    override fun call(): e7_2 {
        return l7_2(
            16
        )
    }

    override fun createSeekMap(): e0_2 {
        return d0_2(-9223372036854775807L)
    }

    override fun d(request: k_2): Boolean {
        return false
    }

    override fun e(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun evaluate(param: Any?): Boolean {
        // With kind 1 the param must be an l0, or the cast throws; any other kind accepts
        // everything.
        return when (kind) {
            1 -> (param as l0).e
            else -> true
        }
    }

    override fun f(): nb.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun g() {}

    override fun getCodecCount() = MediaCodecList.getCodecCount()

    override fun getCodecInfoAt(i: Int) = MediaCodecList.getCodecInfoAt(i)

    override fun h(f: Float): Boolean {
        return false
    }

    /**
     * Capabilities are ignored. Putting the literals first makes a null profile or MIME type give
     * false.
     */
    override fun i(
        requestedProfile: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ) = "secure-playback" == requestedProfile && "video/avc" == mimeType

    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(input: p_2?): Long {
        return -1L
    }

    override fun k(
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    override fun l(): Float {
        return 0.0f
    }

    override fun m(b: bk.b_2?) {}

    override fun n(f: g1.f_2?) {}

    override fun o(h: g1.h_2?) {}

    /**
     * Only logs; nothing here reconnects.
     */
    override fun onBillingServiceDisconnected() {
        logBilling("Billing client was NOT connected")
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Product queries start only on OK; any other response code does nothing here.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            logBilling("Billing client was connected")

            val billingClient = BillingManager.billingClient

            // SKU
            val skuList = ArrayList<QueryProductDetailsParams.Product>()
            val codes = arrayListOf<String?>(
                "com.fl.andr.inapp.alerts6.99nt",
                "com.fl.andr.inapp.lochistory7.99nt",
                "com.fl.andr.inapp.2features9.99nt"
            )

            // Remote product IDs are added after the hard-coded ones. toSet then drops duplicates
            // and keeps first-seen order.
            RemoteConfigProvider.instance.inAppUpsellOnboardingConfig.products?.let { codes.addAll(it) }

            // Null and empty IDs are dropped before building products.
            codes
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .toSet()
                .forEach { code ->
                    skuList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(code)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(skuList).build()

            // Each query holds products of one type only, so in-app and subscription products are
            // queried separately.
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams, ResultCallback(9)
            )
            logBilling("querySkuDetails")

            // SUBS
            val subsList = ArrayList<String?>()
            // Subscription IDs come from every PremiumPlan plus each remote config section. A
            // section that is null is skipped.
            subsList.addAll(PremiumPlan.entries.map { it.code })

            val remoteConfigProvider = RemoteConfigProvider.instance
            val newPaywall = remoteConfigProvider.otherPlansPaywall
            val myPlansPaywall = remoteConfigProvider.inAppPaywallConfig
            val timer = remoteConfigProvider.universalMonetizeConfig.secondaryPaywallTimer
            val planWithIntroAndOtherPlans = remoteConfigProvider.universalMonetizeConfig.twoPlansWithIntroAndOtherPlans

            timer?.let { subsList.add(it.productId) }

            newPaywall?.let { paywall ->
                subsList.addAll(paywall.pro.products.map { it.productId })
                subsList.addAll(paywall.base.products.map { it.productId })
            }

            planWithIntroAndOtherPlans?.let {
                it.welcome?.let { welcome ->
                    subsList.addAll(welcome.products.map { product -> product.productId })
                }
                it.pro?.let { pro ->
                    subsList.addAll(pro.products.map { product -> product.productId })
                }
                it.base?.let { base ->
                    subsList.addAll(base.products.map { product -> product.productId })
                }
            }

            myPlansPaywall?.let {
                subsList.addAll(it.products.map { product -> product.productId })
                subsList.addAll(it.offer.products)
            }

            val blackFridayPaywall = remoteConfigProvider.universalMonetizeConfig.blackFridayPaywall
            blackFridayPaywall?.let { subsList.add(it.productId) }

            val prefs = PurchasePrefs.prefs

            val subsProductList = ArrayList<QueryProductDetailsParams.Product>()
            // Blank IDs, including whitespace-only ones, are removed. distinct keeps the first
            // occurrence of each ID.
            subsList
                .filterNotNull()
                .filterNot { it.isBlank() }
                .distinct().forEach { code ->
                    subsProductList.add(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(code).setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                }

            val queryProductDetailsParamsSubs =
                QueryProductDetailsParams.newBuilder().setProductList(subsProductList).build()
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParamsSubs,
                ResultCallback(8)
            )

            // Both product detail queries are only started at this point, not finished.
            BillingManager.queryExistingPurchases()
        }
    }

    override fun p(value: o_2?, current: t_2?, flag: Boolean): t_2? {
        return null
    }

    override fun q(): Float {
        return 1.0f
    }

    @Throws(i1_2::class)
    fun toCapturedImage(imageProxy: Any?): Any {
        // The argument must be a j0.e_2, or this throws ClassCastException.
        val output = imageProxy as j0.e_2
        val image = output.b
        val imageProxyInfo = output.a

        // EXIF is parsed only for formats J accepts; for any other format jpegExif stays null.
        val jpegExif: m0.e_2? = if (com.facebook.appevents.f_2.J(image.format)) {
            // Extract JPEG EXIF data.
            try {
                // Rewinding first copies the whole buffer from position 0.
                val buffer = image.D()[0].buffer
                (buffer as Buffer).rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val exif = m0.e_2(q7.g_2(ByteArrayInputStream(bytes)))
                (image.D()[0].buffer as Buffer).rewind()
                exif
            } catch (e: IOException) {
                // An IOException is rethrown as i1_2 with code 1, as declared by @Throws.
                throw i1_2(1, "Failed to extract EXIF data.", e)
            }
        } else {
            null
        }

        // Without the rotation quirk, a JPEG is rotated by the difference between the requested and the EXIF rotation.
        if (r0.a_2.a.b(ImageCaptureRotationOptionQuirk::class.java) == null &&
            com.facebook.appevents.f_2.J(image.format)
        ) {
            r0_2.n(jpegExif, "JPEG image must have exif.")
            val size = Size(image.width, image.height)
            // Example: requested 90 with EXIF 90 gives 0, so nothing turns. Requested 90 with EXIF
            // 0 gives 90.
            val rotationDegrees = imageProxyInfo.d - jpegExif!!.a()
            // When the check on the normalized rotation passes, width and height swap, e.g.
            // 4000x3000 becomes 3000x4000.
            val processedSize = if (m0.q_2.c(m0.q_2.h(rotationDegrees))) {
                Size(size.height, size.width)
            } else {
                size
            }
            val matrix = m0.q_2.a(
                RectF(0f, 0f, size.width.toFloat(), size.height.toFloat()),
                RectF(0f, 0f, processedSize.width.toFloat(), processedSize.height.toFloat()),
                rotationDegrees,
                false
            )

            // Transform the crop rect.
            val cropRect = RectF(imageProxyInfo.c)
            matrix.mapRect(cropRect)
            // Sort the mapped rect so left ≤ right and top ≤ bottom, then round each edge to whole
            // pixels.
            cropRect.sort()
            val croppedRect = Rect()
            cropRect.round(croppedRect)

            // This branch reports the EXIF rotation, not imageProxyInfo.d.
            val exifRotation = jpegExif.a()

            // Get new sensor->buffer transformation matrix.
            val resultSensorToBufferTransform = Matrix(imageProxyInfo.f)
            // postConcat applies the rotation matrix after the existing sensor-to-buffer
            // transform.
            resultSensorToBufferTransform.postConcat(matrix)

            // Extras are taken from b0() only when it is a p0.c_2; otherwise a new z_2 is used.
            val extras: a0_2 =
                if (image.b0() is p0.c_2) (image.b0() as p0.c_2).a
                else z_2()

            return u0.b_2(
                image,
                jpegExif,
                image.format,
                processedSize,
                croppedRect,
                exifRotation,
                resultSensorToBufferTransform,
                extras
            )
        }

        // Without rotation, the crop rect, rotation and transform pass through unchanged.
        val newCropRect = imageProxyInfo.c
        val rotationDegrees = imageProxyInfo.d
        val newSensorToBufferTransform = imageProxyInfo.f
        val extras: a0_2 =
            if (image.b0() is p0.c_2) (image.b0() as p0.c_2).a
            else z_2()
        val size = Size(image.width, image.height)
        if (com.facebook.appevents.f_2.J(image.format)) {
            r0_2.n(jpegExif, "JPEG image must have Exif.")
        }
        return u0.b_2(
            image, jpegExif, image.format, size, newCropRect, rotationDegrees, newSensorToBufferTransform, extras
        )
    }

    fun getDefaultScale(first: Float, second: Float): Float {
        return 1f
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun startSeek(target: Long) {}

    fun getSummary(preference: Preference): CharSequence? {
        // With kind 3 the preference must be an EditTextPreference; every other kind casts it to
        // ListPreference.
        return when (kind) {
            3 -> {
                val pref = preference as EditTextPreference
                // Empty or null text shows the "not set" string.
                if (TextUtils.isEmpty(pref.C)) {
                    pref.a.getString(androidx.preference.R.string.not_set)
                } else {
                    pref.C
                }
            }
            else -> {
                val pref = preference as ListPreference
                val entries = pref.C
                // A negative index or null entries shows "not set", e.g. an index of -1.
                val index = pref.p(pref.E)
                val entry = if (
                    TextUtils.isEmpty(
                        if (index >= 0 && entries != null) entries[index] else null
                    )
                ) {
                    pref.a.getString(androidx.preference.R.string.not_set)
                } else {
                    val entryIndex = pref.p(pref.E)
                    if (entryIndex >= 0 && entries != null) entries[entryIndex] else null
                }
                entry
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // A failed task is only logged. The result is always null, so a continuation always
        // receives null.
        if (!task.isSuccessful) {
            jk.f_2.b.c("Error fetching settings.", task.exception)
        }
        return null
    }
}
