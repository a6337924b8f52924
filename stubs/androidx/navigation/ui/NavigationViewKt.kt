// Stand-in for AndroidX Navigation UI (androidx.navigation:navigation-ui-ktx): a NavigationView item opens the destination with its id.
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView

fun NavigationView.setupWithNavController(navController: NavController) {
    setNavigationItemSelectedListener { item ->
        navController.navigate(item.itemId)
        true
    }
}
