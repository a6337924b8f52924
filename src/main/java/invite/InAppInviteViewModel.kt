package invite

import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.invites.qr.InviteViaQrViewModel
import common.ResourceProvider
import io.reactivex.Observable

/**
 * The in-app invite screen's state: the selected group's invite code and its QR code. The work is the invite QR
 * screen's (InviteViaQrViewModel: the code is enabled on the server when the group has none, then the QR of the
 * invite link is drawn); the code shows once its QR is ready.
 */
class InAppInviteViewModel(resources: ResourceProvider) {
    private val qr = InviteViaQrViewModel(resources, null)

    val qrCode = qr.qrCodeSubject
    val notification = qr.notificationSubject
    val loading = qr.loadingSubject
    val disposables = qr.disposables
    val code: Observable<String> = qrCode.flatMap { Observable.fromIterable(listOfNotNull(GroupManager.getSelectedGroup()?.code)) }
}
