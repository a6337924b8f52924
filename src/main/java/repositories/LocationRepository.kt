package repositories

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.database.FlRoomDatabase

/**
 * Reaches the member locations through the app's Room database.
 */
object LocationRepository {
    val database: FlRoomDatabase
        get() = FlRoomDatabase.getDatabase(App.getInstance())
}
