// Stand-in for the Moloco SDK's persistent-transport HTTP client type (persistenttransport.HttpClient).
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface HttpClient
