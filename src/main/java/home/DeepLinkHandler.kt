package home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ui.logDebug

/** Follows the main screen's navigation: logs each destination reached and the arguments it was opened with. */
class DeepLinkHandler : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        logDebug("Main navigation: ${destination.label ?: destination.className} ${arguments?.keySet().orEmpty()}")
    }
}
