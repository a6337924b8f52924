/*
 * Actions a dashboard UI reports to its host, such as tracking a phone.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard

interface LanmeRenClickListener {
  fun close()
  fun showChooseCountry()
  fun expand()
  fun addFromContacts()
  fun later()
  fun startTracking(phone:String)
}
