/*
 * Runs one of two steps of building the invite QR code, chosen by kind. Kind 1 runs after groups
 * were stored: it clears the owner's loading flag and starts a one-second timer whose completion
 * runs a new QrCodeTask of kind 0. Its observer is added to the owner's disposables. Kind 0 loads
 * members, reports a missing own name and takes the selected group's code to request an invite
 * link. That link is encoded as a QR matrix, drawn into a bitmap and pushed to qrCodeSubject.
 */
package app.login

import android.graphics.Bitmap
import android.graphics.Color
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.invite2.InviteLinkGenerator
import app.profile.MissingNameHandler
import app.ui.logDebugInfo
import com.brilabex.garvivo.android.invites.qr.InviteViaQrViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.functions.Action
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.concurrent.TimeUnit

class QrCodeTask(val owner: InviteViaQrViewModel, val kind: Int) : Action {
    override fun run() {
        when (this.kind) {
            0 -> {
                MemberManager.load()
                val member = MemberManager.getOwnMember()
                // A missing member or name is only reported; the link is still requested, with a
                // null name passed on.
                if (member == null || member.name == null) {
                    MissingNameHandler.onMissingName()
                }
                val group = GroupManager.getSelectedGroup()
                // Without a selected group or a group code there is nothing to encode, so no QR
                // code is emitted and loading is not cleared here.
                if (group == null || group.code == null) {
                    return
                }
                // The link of this group's code (the last one generated may be another group's, or none).
                InviteLinkGenerator.generateInviteLink(group.code, MemberManager.ownMemberId, member?.name) { inviteLink ->
                try {
                    // Requests a 600 by 600 code, but the bitmap takes the matrix's own width and
                    // height rather than assuming 600.
                    val matrix = QRCodeWriter().encode(inviteLink, BarcodeFormat.QR_CODE, 600, 600, null)
                    val matrixWidth = matrix.width
                    val matrixHeight = matrix.height
                    // RGB_565 is enough because only black and white pixels are drawn.
                    val bitmap = Bitmap.createBitmap(
                        matrixWidth, matrixHeight, Bitmap.Config.RGB_565
                    )
                    // Each matrix cell becomes one pixel: black where matrix.get(x, y) is true,
                    // white otherwise.
                    for (x in 0 until matrixWidth) {
                        for (y in 0 until matrixHeight) {
                            bitmap.setPixel(
                                x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                            )
                        }
                    }
                    owner.qrCodeSubject.onNext(bitmap)
                    // Loading is cleared only after the bitmap is published. On WriterException neither
                    // subject gets a value.
                    owner.loadingSubject.onNext(false)
                } catch (writerException: WriterException) {
                    writerException.printStackTrace()
                }
                }
            }
            else -> {
                owner.loadingSubject.onNext(false)
                logDebugInfo("insertGroups processSuccessfulLoginData success!")
                val compositeDisposable = owner.disposables
                val timeUnit = TimeUnit.MILLISECONDS
                val scheduler = pt.b_2.a()
                ObjectHelper.requireNonNull(timeUnit, "unit is null")
                // Build the QR code one second after the groups were stored.
                val timer: nt.b_2 = xt.o_2(1000L, timeUnit, scheduler)
                val observer = CallbackCompletableObserver(QrCodeTask(owner, 0))
                timer.c(observer)
                compositeDisposable.add(observer)
            }
        }
    }
}
