/*
 * Builds an AppsFlyer invite link tagged with a group code, user id and user name. The result
 * arrives asynchronously and is stored in a shared mutable field.
 */
package com.brilabex.garvivo.android.trackybyphone

import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.Log
import timber.log.Timber

object AppsFlyerInviteLinkGenerator {

  /**
   * Keeps its initial URL until a generateURl response succeeds. A failed request leaves the
   * previous value unchanged.
   */
  var INVITE_LINK = "https://app.example/"

  @JvmStatic
  fun generateURl(group: String, userId: Long, userName: String) {
    Log.d("generateURl group = $group, userId = $userId,  userName = $userName")
    val generator = ShareInviteHelper.generateInviteUrl(App.getInstance())
    generator.setChannel("User invite")
    generator.addParameter("code", group)
    generator.addParameter("user_id", userId.toString())
    generator.addParameter("user_name", userName)
    val listener = object : CreateOneLinkHttpTask.ResponseListener {
      override fun onResponse(link: String) {
        Timber.d(" Invite Link = $link")
        INVITE_LINK = link
      }

      override fun onResponseError(error: String) {
        Timber.d(" Invite Link ERROR = $error")
      }
    }
    generator.generateLink(App.getInstance(), listener)
  }
}
