/*
 * Abstract base for ContextView subclasses that passes the Context straight to ContextView.
 */
package app.ui2

import android.content.Context

abstract class ContextBase(context: Context) : ContextView(context) {

	companion object
}
