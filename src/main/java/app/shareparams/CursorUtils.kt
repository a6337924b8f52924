package app.shareparams

import android.os.Bundle
import app.share.ShareBundles
import com.facebook.share.model.ShareContent
import java.util.UUID

/**
 * The share dialog parameters under another name; see ShareBundles.
 */
object CursorUtils {
    @JvmStatic
    fun create(callId: UUID, content: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle =
        ShareBundles.create(callId, content, shouldFailOnDataError)
}
