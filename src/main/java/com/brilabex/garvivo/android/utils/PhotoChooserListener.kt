package com.brilabex.garvivo.android.utils

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ServiceAdapter

/** A row of the photo dialog: starts the picture source listed at the same index. */
class PhotoChooserListener(private val intents: List<Intent>, private val activity: FragmentActivity, private val adapter: ServiceAdapter) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        adapter.launch(intents[which])
    }
}
