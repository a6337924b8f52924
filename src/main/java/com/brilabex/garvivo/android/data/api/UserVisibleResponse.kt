/*
 * Adds nothing to ResponseBase, so only the inherited fields are read.
 */
package com.brilabex.garvivo.android.data.api

class UserVisibleResponse : ResponseBase() {
}
