/*
 * Drives the QR invite flow as an RxJava Action in two steps chosen by mode. In any mode other
 * than 0, it clears the loading flag and schedules a mode-0 task one second later on the main
 * thread. Mode 0 makes sure the current member has a name and then builds a QR bitmap of the
 * invite link for the current group. It publishes the bitmap to the view model.
 */
package invites

import android.graphics.Bitmap
import android.graphics.Color
import app.background.GroupManager
import app.background.MemberRepository
import app.invite.InviteLinkHelper
import app.profile.DefaultNames
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.brilabex.garvivo.android.invites.qr.QrInviteViewModel
import debuglog.DebugLogger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class QrCodeTask(private val target: QrInviteViewModel, private val mode: Int) : Action {

  override fun run() {
    when (mode) {
      0 -> {
        // The repository is refreshed first so the member and group read below reflect the latest
        // stored data.
        MemberRepository.refresh()
        val member = MemberRepository.getCurrentMember()
        if (member == null || member.name == null) {
          DefaultNames.assignDefaultName()
        }
        val group = GroupManager.getCurrentGroup()
        // Without a current group that has a code, no bitmap and no loading update are emitted.
        if (group != null && group.code != null) {
          val content = InviteLinkHelper.inviteLink
          val bitmap: Bitmap? = try {
            // The matrix is requested at 600 by 600, and each of its cells becomes one pixel
            // below, so this runs about 360,000 setPixel calls on the main thread that the timer
            // uses.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 600, 600, null)
            val width = matrix.width
            val height = matrix.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
              for (y in 0 until height) {
                result.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
              }
            }
            result
          } catch (e: WriterException) {
            e.printStackTrace()
            null
          }
          if (bitmap != null) {
            target.qrCode.onNext(bitmap)
            target.loading.onNext(false)
          }
        }
      }
      else -> {
        // Loading is cleared before the QR step runs, and mode 0 clears it again once the bitmap
        // is ready.
        target.loading.onNext(false)
        DebugLogger.log("insertGroups processSuccessfulLoginData success!")
        // Generate the QR code one second after the groups were stored
        target.disposables.add(
          Completable.timer(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(QrCodeTask(target, 0))
        )
      }
    }
  }
}
