package app.memberstatus

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dashboard.MapViewModel

/**
 * The member card's own-device and screen actions: 0 and 5 open the location history, 6 checks in,
 * 1 opens the location settings, 2 the app's settings, 3 asks for location all the time and 4 for
 * the precise location.
 */
class PresenterAction(val presenter: MemberStatusPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = (presenter.actionListener as MapViewModel.MemberActionListener).viewModel
        val context = presenter.resources.getContext() ?: return
        when (kind) {
            0, 5 -> {
                viewModel.cardState.post(CardState.HIDDEN)
                viewModel.historyEvent.post(true)
            }
            6 -> {
                viewModel.cardState.post(CardState.HIDDEN)
                viewModel.checkInEvent.post(true)
            }
            1 -> context.startActivity(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            2 -> context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            3 -> viewModel.permissionRequest.post(Pair(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 19500))
            else -> viewModel.permissionRequest.post(Pair(Manifest.permission.ACCESS_FINE_LOCATION, 19500))
        }
    }
}
