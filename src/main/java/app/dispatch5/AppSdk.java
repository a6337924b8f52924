package app.dispatch5;

import com.moloco.sdk.internal.publisher.r0_2;

import coroutines.IoDispatcherHolder;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

import scopes.DispatcherScope;

/**
 * Holds a single DispatcherScope, built once at class load from IoDispatcher.INSTANCE.
 */
public abstract class AppSdk {
    public static final DispatcherScope sdk;

    static {
        DefaultDispatcher defaultDispatcher = IoDispatcherHolder.defaultDispatcher;
        sdk = r0_2.b(IoDispatcher.INSTANCE);
    }
}
