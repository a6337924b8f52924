// Stand-in for Play services dynamic's IObjectWrapper (com.google.android.gms.dynamic) under a renamed package: an object handed across a binder.
package wrapper;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
