package app.share

import android.os.Bundle
import com.facebook.share.model.ShareContent
import java.util.UUID

/**
 * Builds the parameters of a share dialog call.
 */
object ShareBundles {
    /**
     * The call id, the shared link when there is one, and whether bad data fails the call.
     */
    @JvmStatic
    fun create(callId: UUID, content: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("call_id", callId.toString())
        content.contentUrl?.let { bundle.putString("link", it.toString()) }
        bundle.putBoolean("fail_on_data_error", shouldFailOnDataError)
        return bundle
    }
}
