package photo

import android.content.Intent
import androidx.fragment.app.Fragment

/** The photo dialog's side of the add-photo step: a chosen source starts from [fragment], whose result arrives with request code 2. */
open class AddPhotoPrompt(@JvmField val fragment: Fragment) : app.ServiceAdapter {
    override fun launch(intent: Intent) {
        fragment.startActivityForResult(intent, 2)
    }
}
