/*
 * Suspends while it hands each effect from the view model's flow to a collector bound to this
 * dialog.
 */
package com.brilabex.garvivo.android.support

suspend fun ContactSupportDialog.collectEffects() {
    viewModel.eventFlow.collect(ContactSupportEffectCollector(this))
}
