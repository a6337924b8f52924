/*
 * Pairs a handled Class with a method that maps an SdkConfig to an Object.
 */
package com.moloco.sdk.internal.services.config.handlers;

import com.moloco.sdk.SdkConfig;

public interface ConfigHandler {
   Class getHandledClass();

   Object handle(SdkConfig config);
}
