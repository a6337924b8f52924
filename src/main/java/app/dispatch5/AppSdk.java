package app.dispatch5;

import com.moloco.sdk.internal.publisher.r0_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds a single CoroutineScope, built once at class load from Dispatchers.IO.
 */
public abstract class AppSdk {
    public static final CoroutineScope sdk;

    static {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        sdk = r0_2.b(Dispatchers.getIO());
    }
}
