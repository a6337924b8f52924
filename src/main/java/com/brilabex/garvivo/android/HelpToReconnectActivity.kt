package com.brilabex.garvivo.android

import android.os.Bundle
import android.widget.TextView

/** Tells how an offline member gets back online: from the member card, the map and push 25 (EXTRA_MEMBER_ID). */
class HelpToReconnectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_to_reconnect)
        val member = findMember(intent.getLongExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", 0))
        findViewById<TextView>(R.id.textView_title).text =
            getString(R.string.helpToReconnect_title, member?.nameFixed ?: "")
        findViewById<TextView>(R.id.button_close).setOnClickListener { finish() }
    }
}
