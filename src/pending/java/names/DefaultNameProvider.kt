package names

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R

/** The name a member gets until the user types one; the name-change prompt compares against it. */
object DefaultNameProvider {
    @JvmStatic
    fun getDefaultName(): String = App.instance.getString(R.string.default_member_name)
}
