/*
 * Holds an SDK init result together with a fetch type string.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.internal.SdkInitResult

data class FetchState(val sdkInitResult: SdkInitResult, val fetchType: String)
