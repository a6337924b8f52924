package com.brilabex.garvivo.android.support

/** The form's two screens: the input form, then the thank-you screen once it is sent. */
enum class SupportInputMode { Input, SentSuccessfully }

/** Closes the dialog. */
object CloseDialog : ContactSupportViewModel.Effect()

/** Sending failed: a toast, the dialog stays open. */
object ShowError : ContactSupportViewModel.Effect()
