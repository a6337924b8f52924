// Stand-in for Play services dynamic's IObjectWrapper.Stub.asInterface under a renamed package: the wrapper behind a binder.
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapperFactory {
    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private ObjectWrapperFactory() {
    }

    /** The binder's own wrapper when it lives in this process, else one that hands the binder on; null for none. */
    public static ObjectWrapper asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectWrapper) return (ObjectWrapper) local;
        return () -> binder;
    }
}
