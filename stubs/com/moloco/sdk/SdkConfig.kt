// Stand-in for the Moloco SDK's configuration type (com.moloco.sdk.SdkConfig) that config handlers read.
package com.moloco.sdk

class SdkConfig
