/*
 * Switches the given back-press callback on when the drawer finishes opening and off when it
 * finishes closing, so it only acts while the drawer is open.
 */
package app.dashboard

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

class DrawerStateListener(val backPressedCallback: OnBackPressedCallback): DrawerLayout.SimpleDrawerListener() {
  override fun onDrawerOpened(drawerView: View) {
    backPressedCallback.isEnabled = true
  }

  override fun onDrawerClosed(drawerView: View) {
    backPressedCallback.isEnabled = false
  }
}
