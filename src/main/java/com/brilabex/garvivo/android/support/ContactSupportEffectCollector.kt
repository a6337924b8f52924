/*
 * Maps each view-model effect onto the dialog: a close effect dismisses it, and an error shows a
 * long toast.
 */
package com.brilabex.garvivo.android.support

import android.widget.Toast
import com.brilabex.garvivo.android.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the dialog so that every effect it receives acts on that one instance.
 */
class ContactSupportEffectCollector(private val dialog: ContactSupportDialog) : FlowCollector<ContactSupportViewModel.Effect> {

    override suspend fun emit(value: ContactSupportViewModel.Effect) {
        when (value) {
            is CloseDialog -> {
                dialog.dismiss()
            }
            ShowError -> {
                Toast.makeText(dialog.context, dialog.getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show()
            }
        }
    }

}
