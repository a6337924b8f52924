// Stand-in for Moloco ad renderer internals (renamed): consumers of the phone-login screens' streams, also callable as functions.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer

/**
 * Kind 14 (the name is being saved) and kind 15 (the phone screen moves on): the soft keyboard of
 * the owner fragment closes.
 */
class n3_2(val owner: Fragment, val kind: Int) : Consumer<Any?>, (Any?) -> Any? {
    override fun accept(value: Any?) {
        val view = owner.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The same, called as a one-argument function (the dispatchers hand values on this way). */
    override fun invoke(value: Any?): Any? {
        accept(value)
        return Unit
    }
}
