/*
 * Declares an abstract base class whose only member is an empty companion object.
 */
package com.brilabex.garvivo.android.utils

abstract class AbstractCompanionHolder {
	companion object
}
