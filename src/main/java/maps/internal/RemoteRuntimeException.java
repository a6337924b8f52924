/*
 * Unchecked exception that carries a RemoteException as its cause, for methods that cannot declare
 * checked exceptions.
 */
package maps.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(@NonNull RemoteException e) {
        super(e);
    }
}
