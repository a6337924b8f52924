/*
 * Declares a concrete class with only an empty companion object.
 */
package com.brilabex.garvivo.android.utils

class EmptyCompanionHolder {
	companion object
}
