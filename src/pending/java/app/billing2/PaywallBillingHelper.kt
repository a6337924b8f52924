/*
 * Many unrelated interface implementations share this class: billing setup, metadata decoder
 * creation, platform codec list access, preference summaries, a task continuation and no-op
 * defaults. The main path is onBillingSetupFinished, which on an OK result builds an in-app query
 * and a subscription query from fixed IDs, enum entries and remote config, sends both through
 * BillingManager's client to separate callbacks, then asks BillingManager for purchases.
 * createDecoder throws for any MIME type that supportsFormat rejects, so callers should check
 * supportsFormat first. The companion holds two shared instances that start as null.
 */
package app.billing2

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.text.TextUtils

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.y_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

import app.billing.BillingManager
import app.billing.SubscriptionProduct

import callbacks.ProductDetailsCallback

import ef.x_2

import el.o_2
import el.t_2

import app.functional.p_2
import app.functional.q_2

import g1.l_2

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import k0.d3_2

import m.k_2
import m.v_2

import app.ui2.u0_2

import se.d0_2
import se.e0_2

/**
 * Billing client setup listener that queries in-app and subscription product details;
 * [kind] selects the behaviour of the other callbacks.
 */
open class PaywallBillingHelper(@JvmField val kind: Int) :
    v_2,
    BillingClientStateListener,
    bf.h_2,
    cl.d_2,
    zj.a_2,
    x_2,
    Continuation<Any?, Any?>,
    ff.a_2,
    g0.b_2,
    l_2,
    q_2,
    Action,
    Consumer<Any?>,
    p_2<Any?> {

    /**
     * Secondary constructors set a fixed kind, 15 here and 11 below, whatever arguments are
     * passed.
     */
    constructor(context: Context) : this(15)

    constructor(values: IntArray, animator: ValueAnimator) : this(11)

    override fun a(target: k_2?, flag: Boolean) {
    }

    override fun accept(o: Any?) {
    }

    override fun b(sessionConfig: d3_2): Boolean {
        return false
    }

    override fun c(event: er.f_2?) {
    }

    override fun createSeekMap(): e0_2 {
        // Each call returns a new d0_2 built from the same constant.
        return d0_2(-9223372036854775807L)
    }

    override fun d(target: k_2?): Boolean {
        return false
    }

    override fun e() {
    }

    override fun f(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // True only for the pair secure-playback with video/avc; for example secure-playback with
        // video/hevc gives false, and null arguments give false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun g(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun getCodecCount(): Int {
        // Codec count and codec lookup go straight to the platform MediaCodecList, so valid
        // indexes run from 0 to getCodecCount() - 1.
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun h(value: xj.b_2?) {
    }

    override fun i(input: se.p_2?): Long {
        return -1
    }

    override fun j(value: g1.f_2?) {
    }

    override fun k(value: g1.h_2?) {
    }

    override fun l(source: o_2?, target: t_2?, flag: Boolean): t_2? {
        return null
    }

    fun scale(from: Float, to: Float): Float {
        return 1.0f
    }

    fun createDecoder(format: u0_2): ff.d_2 {
        // A null MIME type, or any type outside the five cases, falls through to the
        // IllegalArgumentException.
        val mimeType = format.l
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return gf.a_2()
                "application/x-icy" -> return kf.a_2()
                "application/id3" -> return lf.b_2()
                "application/x-emsg" -> return hf.a_2()
                "application/x-scte35" -> return nf.a_2()
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    fun provideSummary(preference: Preference): CharSequence? {
        // Kind 2 casts to EditTextPreference and every other kind to ListPreference; a preference
        // of the wrong type throws ClassCastException.
        when (kind) {
            2 -> {
                val editTextPreference = preference as EditTextPreference
                // Null or empty text C yields the y_2.not_set string, otherwise the text itself.
                return if (TextUtils.isEmpty(editTextPreference.C)) {
                    editTextPreference.a.getString(y_2.not_set)
                } else {
                    editTextPreference.C
                }
            }
            else -> {
                val listPreference = preference as ListPreference
                val entries = listPreference.C
                // The index comes from n(E); a negative index or null C counts as empty and gives
                // not_set. For example, index 2 with a non-empty C[2] returns C[2].
                val index = listPreference.n(listPreference.E)
                var summary: CharSequence? = null
                if (TextUtils.isEmpty(if (index >= 0 && entries != null) entries[index] else null)) {
                    summary = listPreference.a.getString(y_2.not_set)
                } else {
                    val currentIndex = listPreference.n(listPreference.E)
                    if (currentIndex >= 0 && entries != null) {
                        summary = entries[currentIndex]
                    }
                }
                return summary
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logs; no reconnect is started here.
        ow.c_2.a.h("[FL] Billing client was NOT connected")
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Any non-OK response code skips both queries and the purchase query without logging.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            ow.c_2.a.a("[FL] Billing client was connected")
            val billingClient = BillingManager.billingClient

            val productListSub: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
            // Copied into an ArrayList so remote config products can be appended; the list from
            // listOf is read-only.
            val productListID = ArrayList(
                listOf(
                    "com.fl.andr.inapp.alerts6.99nt",
                    "com.fl.andr.inapp.lochistory7.99nt",
                    "com.fl.andr.inapp.2features9.99nt"
                )
            )

            val inAppUpsellOnboardingConfig = RemoteConfigProvider.instance.inAppUpsellOnboardingConfig
            inAppUpsellOnboardingConfig.products?.let { products ->
                productListID.addAll(products)
            }

            // Nulls and empty IDs are dropped and duplicates removed by toSet, which keeps
            // first-seen order; for example a, b, a and an empty ID query a and b once each.
            productListID.filterNotNull()
                .filter { it.isNotEmpty() }
                .toSet()
                .forEach { prodId ->
                    productListSub.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(prodId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                }

            val paramsInChecked = QueryProductDetailsParams.newBuilder().setProductList(productListSub).build()
            // In-app results arrive asynchronously in ProductDetailsCallback(14); subscriptions
            // below go to a separate callback built with 13.
            billingClient.queryProductDetailsAsync(paramsInChecked, ProductDetailsCallback(14))
            ow.c_2.a.a("[FL] querySkuDetails")

            val productListSub2: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
            // Starts with every SubscriptionProduct productId, then appends IDs from each remote
            // config block that is present.
            val subsProductsList: ArrayList<String> = SubscriptionProduct.entries.mapTo(
                ArrayList<String>()
            ) { it.productId }

            val paywallConfig = RemoteConfigProvider.instance.otherPlansPaywall
            val newPaywall = RemoteConfigProvider.instance.inAppPaywallConfig

            val secondaryDiscountedPaywall = RemoteConfigProvider.instance.universalMonetizeConfig.secondaryPaywallTimer
            val twoPlansWithIntro = RemoteConfigProvider.instance.universalMonetizeConfig.twoPlansWithIntroAndOtherPlans

            // Each config is checked for null on its own, so any subset may contribute. Unlike the
            // in-app list, these IDs are neither filtered nor deduplicated, so an ID listed in two
            // configs becomes two Product entries.
            if (secondaryDiscountedPaywall != null) {
                ow.c_2.a.a("[FL] querySkuDetails secondaryPaywallTimer")
                subsProductsList.add(secondaryDiscountedPaywall.productId)
            }

            if (paywallConfig != null) {
                ow.c_2.a.a("[FL] querySkuDetails otherOptions")

                paywallConfig.pro.products.forEach {
                    subsProductsList.add(it.productId)
                }
                paywallConfig.base.products.forEach {
                    subsProductsList.add(it.productId)
                }
            }

            if (twoPlansWithIntro != null) {
                ow.c_2.a.a("[FL] querySkuDetails twoPlansWithIntro")

                // Each section and its product list may be null here; the ?. calls skip missing
                // ones.
                twoPlansWithIntro.welcome?.products?.forEach {
                    subsProductsList.add(it.productId)
                }
                twoPlansWithIntro.pro?.products?.forEach {
                    subsProductsList.add(it.productId)
                }
                twoPlansWithIntro.base?.products?.forEach {
                    subsProductsList.add(it.productId)
                }
            }
            if (newPaywall != null) {
                newPaywall.products.forEach {
                    subsProductsList.add(it.productId)
                }
                // offer.products is added as it stands, so it already holds ID strings rather than
                // objects with a productId.
                subsProductsList.addAll(newPaywall.offer.products)
            }

            subsProductsList.forEach { prodId ->
                productListSub2.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(prodId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

            val paramsSubsChecked =
                QueryProductDetailsParams.newBuilder().setProductList(productListSub2).build()

            billingClient.queryProductDetailsAsync(paramsSubsChecked, ProductDetailsCallback(13))

            // Purchases are queried right after both product queries are sent, without waiting for
            // their callbacks.
            BillingManager.queryPurchases()
        }
    }

    fun supportsFormat(format: u0_2): Boolean {
        val mimeType = format.l
        // Accepts the same five MIME types createDecoder handles; a null type returns false.
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
            "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
            "application/vnd.dvb.ait" == mimeType
    }

    override fun run() {
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun startSeek(position: Long) {
    }

    override fun test(o: Any?): Boolean {
        throw NullPointerException()
    }

    override fun then(task: Task<Any?>): Any? {
        // A failed task only logs its exception; the result is null whether or not the task
        // succeeded.
        if (!task.isSuccessful) {
            fk.f_2.b.c("Error fetching settings.", task.exception)
        }
        return null
    }

    override fun toString(): String {
        // Kinds 27 and 28 return fixed names; every other kind uses the default toString.
        return when (kind) {
            27 -> "EmptyAction"
            28 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Mutable static slots with no initializer value beyond null.
         */
        @JvmField
        var sharedInstance: PaywallBillingHelper? = null

        @JvmField
        var defaultInstance: PaywallBillingHelper? = null
    }
}
