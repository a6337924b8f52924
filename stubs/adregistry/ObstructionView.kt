// Stand-in for an ad SDK's Open Measurement friendly obstruction (renamed): a view held weakly with its purpose.
package adregistry

import android.view.View
import java.lang.ref.WeakReference

class ObstructionView(view: View?, @JvmField val purpose: String? = null) {
    @JvmField val viewRef = WeakReference(view)
}
