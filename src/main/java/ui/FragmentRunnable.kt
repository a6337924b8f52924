package ui

import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto

/** Work posted to a fragment's views; kind 12 centres the add-photo carousel once it is laid out. */
class FragmentRunnable(private val fragment: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 12) (fragment as LoginFragmentAddPhoto).centerSelectedAvatar()
    }
}
