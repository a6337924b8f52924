package com.brilabex.garvivo.android.ui.deleteaccount

import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.UiState
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.ViewEvent

/** The delete-account composables as their restart lambda calls them: deleteAccountContent is DeleteAccountContent. */
object DeleteAccountEntries {
    @JvmStatic
    fun deleteAccountContent(state: UiState, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) =
        DeleteAccountContent(state, onEvent as (ViewEvent) -> Unit)
}

/** The bullet item (an HTML string resource) under the name its restart lambda calls. */
object DeleteAccountComposables {
    @JvmStatic
    fun HtmlBulletList(textRes: Int, composer: Any?, changed: Int) = BulletItem(textRes)
}
