// Stand-in for the Moloco SDK's init/fetch result type (com.moloco.sdk.internal.SdkInitResult).
package com.moloco.sdk.internal

sealed class SdkInitResult
