/*
 * Hosts InviteViaQrFragment in the container layout under an action bar with an up arrow and the
 * QR code title. Permission results are passed on to whatever fragment sits in the container, so
 * the fragment's camera request gets its answer.
 */
package com.brilabex.garvivo.android.invites.qr

import c.n_2
import android.os.Bundle
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import qh.e_2

class InviteViaQrCodeActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        n_2.b(this)
        super.onCreate(savedInstanceState)

        e_2.t(window, false)
        setContentView(R.layout.activity_container)

        // The !! throws if this activity's theme provides no support action bar.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.qr_code)
        }

        supportFragmentManager.beginTransaction().apply {
            val fragment = InviteViaQrFragment()
            l(R.id.fragment_container, fragment, null)
            c(null)
            e()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Throws if the container is empty; onCreate places the QR fragment there.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

   override fun isNotAboutScreen() = false

   /**
    * Up navigation goes through the back dispatcher, so it behaves exactly like pressing back.
    */
   override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
