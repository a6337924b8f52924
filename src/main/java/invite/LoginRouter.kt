package invite

import android.app.Activity
import br.LoginMethod
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity

/** Opens the login-by-phone screens from the dashboard's invite card. */
class LoginRouter {
    /** The screen where the user enters their own phone number. */
    fun openEnterPhoneScreen(activity: Activity) {
        activity.startActivity(LoginByPhoneActivity.createIntent(activity, LoginMethod.PHONE_NUMBER))
    }
}

/** The dashboard screen that hosts the invite card; its overlays follow the card's state. */
typealias PositionViewContainer = androidx.fragment.app.Fragment
