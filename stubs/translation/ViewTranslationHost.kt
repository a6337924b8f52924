// Stand-in for Compose UI's view-translation host (renamed): the owning view and its current semantics nodes by id.
package translation

import android.view.View

interface ViewTranslationHost {
    val view: View

    fun currentNodes(): Map<Int, Any?>
}
