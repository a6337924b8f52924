package app

import android.content.Intent

/** Starts the picture source the user chose in the photo dialog. */
interface ServiceAdapter {
    fun launch(intent: Intent)
}
