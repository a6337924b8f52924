/*
 * Opens the location-permissions activity and closes the current one, passing on the current
 * intent's extras plus a flag marking the user as just registered.
 */
package invite2

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity

class LocationPermissionNavigator
{
    companion object
    {
        fun openPermissionsScreen(context: Context)
        {
            // The context must be a BaseActivity, or this cast throws; its extras are copied
            // before the registration flag is added, so that flag always ends up true.
            val baseActivity = context as BaseActivity
            val intent = Intent(baseActivity, LocationPermissionsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            baseActivity.intent.extras?.let {
                intent.putExtras(it)
            }
            intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
            context.startActivity(intent)
            context.finish()
        }
    }
}
