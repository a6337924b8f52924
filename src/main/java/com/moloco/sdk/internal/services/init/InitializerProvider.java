/*
 * Re-exposes Initializer.INSTANCE as DEFAULT to code that holds this interface.
 */
package com.moloco.sdk.internal.services.init;

public interface InitializerProvider {
   Initializer DEFAULT = Initializer.INSTANCE;
}
