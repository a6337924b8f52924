package repositories

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.database.FlRoomDatabase

/**
 * Reaches the group memberships through the app's Room database.
 */
object MembershipControllerFactory {
    val database: FlRoomDatabase
        get() = FlRoomDatabase.getDatabase(App.getInstance())
}
