/*
 * A single Function1 type serves many unrelated callbacks, and the id fixed at construction
 * chooses the action for each invoke. Each branch casts p to the type it expects, so pairing an id
 * with the wrong argument throws ClassCastException. Some ids return values: a step result, a set
 * of ints, config entries or keys, or assembled crash-report objects. Others configure a JSON
 * builder, client, request or semantics scope and return Unit, and ids 3 to 7 and 22 to 24 do
 * nothing. Any id not listed, including negatives and values above 28, takes the final semantics
 * branch.
 */
package app.ads

import android.content.Context
import app.flow.HttpClientConfig
import app.navigation.LambdaDispatcher
import client.plugin.ClientFeature
import client.plugin.ClientPlugin
import client.plugin.InstallConfig
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.ortb.model.B
import com.moloco.sdk.internal.services.m0_2
import com.moloco.sdk.internal.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import config.ConfigEntry
import config.ConfigKey
import json.JsonBuilder
import request.OutgoingRequest
import semantics.SemanticsHelper
import semantics.SemanticsScope
import sqlite.SqlStatement
import util.ContextProvider

/**
 * Single function object whose behaviour is selected by [id].
 */
class LambdaSwitch(val id: Int) : Function1<Any?, Any?> {
    /**
     * The unchecked casts are the Map.Entry casts in ids 8 and 9.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (id) {
        0 -> CameraBinder.instance
        // Advances the statement once and returns the result of step() without reading any column.
        1 -> (p as SqlStatement).step()
        2 -> {
            val stmt = p as SqlStatement
            // Steps until step() returns false and adds column 0 of each row, narrowed by toInt.
            // Because the result is a set, rows 5, 5 and 7 give {5, 7}, and no rows give an empty
            // set.
            buildSet { while (stmt.step()) add(stmt.getLong(0).toInt()) }
        }
        // p is ignored here and in ids 4 to 7.
        3 -> Unit
        4 -> Unit
        5 -> Unit
        6 -> Unit
        7 -> Unit
        // Ids 8 and 9 convert keys in opposite directions: 8 turns a ConfigKey into its wireName,
        // 9 passes a String through ContextProvider.toKey. Values pass through unchanged.
        8 -> { val e = p as Map.Entry<ConfigKey, Any?>; ConfigEntry(e.key.wireName, e.value) }
        9 -> { val e = p as Map.Entry<String, Any?>; ConfigEntry(ContextProvider.toKey(e.key), e.value) }
        // Ids 10 and 11 perform the same key conversions as 8 and 9, but on a bare key.
        10 -> (p as ConfigKey).wireName
        11 -> ContextProvider.toKey(p as String)
        12 -> { (p as HttpClientConfig).install(ClientPlugin.plugin, LambdaDispatcher(21)); (p as HttpClientConfig).install(ClientFeature.plugin, LambdaDispatcher(21)); Unit }
        13 -> { (p as OutgoingRequest).append("Content-Encoding", "gzip"); Unit }
        // Assembles a crash-report delivery object from a local repository over the database DAO,
        // a network source, context and services suppliers, and a recorder supplier.
        14 -> run {
            val context = p as Context
            val dao = CrashReportDb.a.a(context).b()
            val localDataSource = com.moloco.sdk.internal.error.crash.data.local.l_2(dao)
            val repository = com.moloco.sdk.internal.error.crash.data.c_2(
                localDataSource, com.moloco.sdk.service_locator.a_2.d_2.d
            )
            // On failure, initialize with the application context and ask again.
            val httpClient = runCatching { com.moloco.sdk.service_locator.a_2.i.a() }.getOrElse {
                ContextProvider.initialize(context.applicationContext)
                com.moloco.sdk.service_locator.a_2.i.a()
            }
            // The safe call lets endpoint be null, and a null endpoint is passed as is to the
            // network source.
            val endpoint = com.moloco.sdk.internal.error.crash.data.network.j_2.a_2.a()?.b
            val networkDataSource = com.moloco.sdk.internal.error.crash.data.network.b_2(httpClient, endpoint)
            val contextSupplier = com.moloco.sdk.internal.error.crash.delivery.c_2(context, 0)
            val servicesSupplier = com.moloco.sdk.internal.error.crash.delivery.d_2.a(m0_2(context))
            // The same d_2.d object is given both to the repository and as bidTokenService.
            val bidTokenService = com.moloco.sdk.service_locator.a_2.d_2.d
            val recorder = com.moloco.sdk.acm.recorder.a_2.b()
            val recorderSupplier = com.moloco.sdk.internal.error.crash.delivery.d_2.b(
                com.moloco.sdk.internal.error.crash.i(recorder)
            )
            com.moloco.sdk.internal.error.crash.delivery.m_2(
                repository, networkDataSource, contextSupplier,
                servicesSupplier = servicesSupplier,
                bidTokenService = bidTokenService,
                recorderSupplier = recorderSupplier
            )
        }
        // Builds the repository in the same way as id 14, but pairs it with a persistent transport
        // instead of a network source.
        15 -> run {
            val context = p as Context
            val persistentTransport = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.s_2(context)
            val dao = CrashReportDb.a.a(context).b()
            val localDataSource = com.moloco.sdk.internal.error.crash.data.local.l_2(dao)
            val repository = com.moloco.sdk.internal.error.crash.data.c_2(
                localDataSource, com.moloco.sdk.service_locator.a_2.d_2.d
            )
            com.moloco.sdk.internal.error.crash.delivery.e_2(persistentTransport, repository)
        }
        // The last statement is an assignment, so this branch returns Unit.
        16 -> run {
            val builder = p as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.explicitNulls = false
            builder.coerceInputValues = true
        }
        17 -> {
            (p as InstallConfig).value = com.moloco.sdk.xenoss.sdkdevkit.android.core.a_2.a.value.a.value
            Unit
        }
        // Ids 18 and 19 are identical: a null p falls back to x_2.a.value, while a non-null p that
        // is not a B throws.
        18 -> x_2.b(p as B? ?: x_2.a.value)
        19 -> x_2.b(p as B? ?: x_2.a.value)
        // Unlike id 16, this enables lenient parsing and leaves ignoreUnknownKeys and
        // explicitNulls untouched.
        20 -> { (p as JsonBuilder).isLenient = true; (p as JsonBuilder).coerceInputValues = true; Unit }
        // Each semantics branch sets the description and the tag to the same string.
        21 -> { SemanticsHelper.setDescription((p as SemanticsScope), "Watermark Overlay"); SemanticsHelper.setTag((p as SemanticsScope), "Watermark Overlay"); Unit }
        22 -> Unit
        23 -> Unit
        24 -> Unit
        // p is ignored; the back press is only logged.
        25 -> { MolocoLogger.debug(FullscreenWebviewActivity.d, "Back press detected, but disabled"); Unit }
        26 -> { SemanticsHelper.setDescription((p as SemanticsScope), "Ad Badge"); SemanticsHelper.setTag((p as SemanticsScope), "Ad Badge"); Unit }
        27 -> { SemanticsHelper.setDescription((p as SemanticsScope), "rewarded_countdown_timer"); SemanticsHelper.setTag((p as SemanticsScope), "rewarded_countdown_timer"); Unit }
        28 -> { SemanticsHelper.setDescription((p as SemanticsScope), "rewarded_countdown_timer_custom"); SemanticsHelper.setTag((p as SemanticsScope), "rewarded_countdown_timer_custom"); Unit }
        else -> { SemanticsHelper.setDescription((p as SemanticsScope), "custom_countdown_timer_text"); SemanticsHelper.setTag((p as SemanticsScope), "custom_countdown_timer_text"); Unit }
    }

}
