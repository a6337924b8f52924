// Stand-in for Jetpack Compose UI platform's AndroidUriHandler under a shortened name (i4.u0_2): opens links with the context (a).
package i4

import android.content.Context

class u0_2(@JvmField val a: Context)
