// Stand-in for the Facebook SDK's LoginButton (com.facebook.login.widget): a plain button; c_2 is its log-out confirmation listener class.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    /** The log-out confirmation listener. */
    class c_2
}
