/*
 * Wraps a non-null zzap delegate so that handle equality and hashing come from calls on it: zzD
 * for equals and zzh for hashCode. A RemoteException from either call is rethrown as the unchecked
 * RemoteRuntimeException, because equals and hashCode cannot declare checked exceptions.
 */
package maps.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzap;

public final class OverlayHandle {
    public final zzap delegate;

    public OverlayHandle(zzap delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object o) {
        // Null or any non-OverlayHandle is unequal without calling the delegate.
        if (!(o instanceof OverlayHandle)) {
            return false;
        }
        try {
            return this.delegate.zzD(((OverlayHandle) o).delegate);
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.zzh();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }
}
