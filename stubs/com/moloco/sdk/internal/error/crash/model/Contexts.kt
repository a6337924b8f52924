// Stand-in for the Moloco SDK's crash-report contexts block (crash.model.Contexts): the device, OS, runtime and trace
// contexts (the model classes beside it) that a report carries, each left out while unknown.
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class Contexts(
    val device: DeviceContext? = null,
    val os: OsContext? = null,
    val runtime: RuntimeContext? = null,
    val trace: TraceContext? = null
)
