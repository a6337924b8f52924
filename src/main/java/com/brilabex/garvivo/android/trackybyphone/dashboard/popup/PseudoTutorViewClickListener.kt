/*
 * User-action callbacks from tutorial prompt views, which PseudoTutorManager implements to forward
 * them to its view model.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard.popup

interface PseudoTutorViewClickListener {
    fun onClickAlreadyRegistered()
    fun addYourPhoto()
    fun close(type: app.tutorial.TutorialType)
}
