// Stand-in for AndroidX Activity's ComponentDialog under its shortened name (c.m_2): a plain Android dialog.
package c

import android.app.Dialog
import android.content.Context

open class m_2(context: Context, themeResId: Int) : Dialog(context, themeResId)
