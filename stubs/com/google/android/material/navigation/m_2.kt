// Stand-in for Material Components' NavigationView.OnNavigationItemSelectedListener (com.google.android.material) under its short name.
package com.google.android.material.navigation

import android.view.MenuItem

interface m_2 {
    fun e(menuItem: MenuItem): Boolean
}
