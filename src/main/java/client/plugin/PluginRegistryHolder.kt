/*
 * Builds a top-level key named "ApplicationPluginRegistry" from bt.b_2's class and, when typeOf
 * succeeds, its reflected type.
 */
package client.plugin

import kotlin.reflect.typeOf

val applicationPluginKey = bt.a_2<bt.b_2>(
    "ApplicationPluginRegistry",
    ht.a_2(
        bt.b_2::class,
        try {
            typeOf<bt.b_2>()
        } catch (e: Throwable) {
            null
        }
    )
)
