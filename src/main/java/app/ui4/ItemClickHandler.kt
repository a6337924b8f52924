/*
 * Handles list taps for two screens, with predicate choosing which one and how the payload and
 * activity are cast. With predicate 0 the payload is the about screen's SettingsAdapter, and the
 * tapped item's id picks a share or link action; ids outside 0 to 4 do nothing. Any other
 * predicate treats the activity as ContactPickerActivity and the payload as that contact's
 * addresses, sends an add-member request for the tapped address and closes the picker with
 * RESULT_OK.
 */
package app.ui4

import analytics.events.Analytics
import analytics.events.InviteScreenMessageEvent
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import api.ApiClient
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.AboutActivity
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.ContactPickerActivity
import com.brilabex.garvivo.android.ContactsPickerActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.utils.SettingsAdapter
import java.net.URLEncoder

class ItemClickHandler(
    val activity: BaseActivity,
    val payload: Any?,
    val predicate: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (predicate) {
            0 -> {
                val activity = this.activity as AboutActivity
                val settingsAdapter = payload as SettingsAdapter
                // A null item makes the tap a no-op.
                val settingsItem = settingsAdapter.getItem(position) as SettingsAdapter.SettingsItem?
                if (settingsItem != null) {
                    when (settingsItem.itemId) {
                        // Asking for message/rfc822 limits the share to mail apps; if none is
                        // installed, the exception is swallowed and the tap does nothing.
                        0 -> try {
                            activity.startActivity(
                                Intent(Intent.ACTION_SEND).setType("message/rfc822")
                                    .putExtra(Intent.EXTRA_SUBJECT,
                                        activity.getString(R.string.about_tellFriendSubject))
                                    .putExtra(Intent.EXTRA_TEXT,
                                        activity.getString(R.string.about_tellFriendMessage))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
                        } catch (e: ActivityNotFoundException) {
                            // no app can handle the mail intent
                        }
                        // Tries a share aimed at one app package first; when that package is
                        // absent, the catch opens the web share page with the encoded link
                        // instead.
                        1 -> try {
                            activity.startActivity(
                                Intent(Intent.ACTION_SEND).setPackage("com.facebook.katana")
                                    .setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT,
                                        activity.getString(R.string.about_share_facebook_text)).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
                        } catch (e: ActivityNotFoundException) {
                            var link = activity.getString(R.string.about_share_facebook_url)
                            try {
                                // Encoding keeps characters such as ? and & in the link from being
                                // read as parameters of the outer share URL.
                                link = URLEncoder.encode(link, "utf-8")
                            } catch (e2: Exception) {
                                // fall back to the unencoded link
                            }
                            val uri = Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + link)
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW, uri).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
                        }
                        // Same pattern as item 1: a targeted share first, and on failure the share
                        // text, encoded, goes into a web intent URL opened in a browser.
                        2 -> try {
                            activity.startActivity(
                                Intent(Intent.ACTION_SEND).setPackage("com.twitter.android")
                                    .setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT,
                                        activity.getString(R.string.about_share_twitter_text))
                                    .putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse(activity.getString(R.string.about_share_twitter_url)))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
                        } catch (e: ActivityNotFoundException) {
                            var text = activity.getString(R.string.about_share_twitter_text)
                            try {
                                text = URLEncoder.encode(text, "utf-8")
                            } catch (e2: Exception) {
                                // fall back to the unencoded text
                            }
                            val uri = Uri.parse("https://twitter.com/intent/tweet?text=" + text)
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW, uri).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
                        }
                        3 -> {
                            val uri = Uri.parse(activity.getString(R.string.privacy_policy_url))
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Checking for a resolving activity before starting means a device
                            // with nothing to open the URL ignores the tap instead of throwing
                            // ActivityNotFoundException.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)
                            }
                        }
                        4 -> {
                            val uri = Uri.parse(activity.getString(R.string.terms_of_use_url))
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
            else -> {
                val activity2 = this.activity as ContactPickerActivity
                val contactsMobileMail = payload as ArrayList<String>
                // Loading is switched on before the request and not switched off here, since the
                // activity finishes a few lines below.
                activity2.setLoading(true)

                // Exactly one of mobile and mail is set. Positions below contact.emails.size fill
                // mail, and the rest fill mobile.
                var mobile: String? = null
                // For example, with two emails, position 1 fills mail from list index 1 and
                // position 2 fills mobile from list index 2; the list index is always the raw
                // position.
                if (position >= activity2.contact.emails.size) {
                    mobile = contactsMobileMail[position]
                }
                var mail: String? = null
                if (position < activity2.contact.emails.size) {
                    mail = contactsMobileMail[position]
                }
                val ac = ApiClient(activity2, false)
                // The request adds one member to the currently selected group, with this contact's
                // name, the tapped address and the PARENT role, on behalf of the current user's
                // hash.
                ac.enqueue(activity2,
                    FamilyAddUserRequest(
                        activity2.preferences().currentUser().UserHash,
                        GroupManager.selectedGroupId,
                        mutableListOf(InviteMember(activity2.contact.name,
                            mail,
                            mobile,
                            MemberRole.PARENT,
                            null))))
                // Only mail picks send the invite mail and the analytics event; a phone pick
                // relies on the request alone.
                if (mail != null) {
                    ContactsPickerActivity.sendInviteMailTo(
                        activity2,
                        mail,
                        GroupManager.getSelectedGroup())
                    Analytics.track(InviteScreenMessageEvent("send"))
                }
                // The result is set and the screen is closed right after enqueue returns; nothing
                // in this method waits on the request's outcome.
                activity2.setResult(Activity.RESULT_OK)
                activity2.finish()
            }
        }
    }
}
