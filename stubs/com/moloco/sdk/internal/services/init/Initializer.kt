// Stand-in for the Moloco SDK's shared initializer (services.init.Initializer).
package com.moloco.sdk.internal.services.init

object Initializer
