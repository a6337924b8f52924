package avatars

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import api.ApiClient
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto
import com.brilabex.garvivo.android.utils.ImageUtils
import io.reactivex.functions.Consumer

/**
 * Results of the add-photo step's background work. Kind 0 receives the cropped picture (or null
 * when it could not be read) and puts it on the photo item; kind 1 receives the picture encoded
 * for upload and sends it as the member's image.
 */
class PhotoResultConsumer(private val fragment: LoginFragmentAddPhoto, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val activity = fragment.activity as? BaseActivity ?: return
        activity.setProgressVisible(false)
        if (kind == 0) {
            val bitmap = value as Bitmap?
            if (bitmap == null) {
                activity.showNotification(R.string.general_cantOpenImage)
                return
            }
            val size = (75 * fragment.resources.displayMetrics.density).toInt()
            val circle = ImageUtils.cropCircle(bitmap, size, size, false)
            fragment.pendingBitmap = circle
            val adapter = fragment.avatarAdapter
            val photo = adapter.items.indexOfFirst { it.type == "PHOTO" }
            if (photo >= 0) {
                adapter.items[photo].drawable = BitmapDrawable(fragment.resources, circle)
                adapter.notifyDataSetChanged()
            }
        } else {
            activity.setProgressVisible(true)
            ApiClient(activity, false).send(
                fragment,
                FamilyUpdateUserRequest(
                    fragment.session.getUser().UserHash, GroupManager.selectedGroupId, fragment.userId,
                    fragment.memberName, null, MemberRole.UNDEFINED, value as String?
                )
            )
        }
    }
}
