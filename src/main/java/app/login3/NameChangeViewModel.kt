/*
 * Checks a new name and sends it to the server. Outcomes are reported through subjects:
 * nameErrorSubject for an empty name, connectionErrorSubject when member or group is missing, and
 * savingSubject and progressSubject when a request starts. FamilyUpdateCallback receives the reply
 * and turns progress off.
 */
package app.login3

import android.content.Context
import android.text.TextUtils
import api.ApiClient
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.AppPreferences
import io.reactivex.subjects.PublishSubject

class NameChangeViewModel(
    val context: Context,
    val navigator: Navigator,
    val member: Member?,
    val memberGroup: MemberGroup?,
) {
    val progressSubject = PublishSubject.create<Boolean>()
    val nameErrorSubject = PublishSubject.create<String>()
    val connectionErrorSubject = PublishSubject.create<String>()
    val savingSubject = PublishSubject.create<Boolean>()

    /**
     * One callback instance, holding this view model, is reused for every request.
     */
    val updateCallback = FamilyUpdateCallback(this)

    fun updateName(name: String) {
        // Only an empty string fails here, because the click listener has already trimmed the
        // text.
        if (TextUtils.isEmpty(name)) {
            val error: String = context.getString(R.string.name_empty_message)
            nameErrorSubject.onNext(error)
        } else if (member != null && memberGroup != null) {
            savingSubject.onNext(true)
            progressSubject.onNext(true)
            // The name is stored locally before the reply arrives, so it stays set even if the
            // request fails.
            AppPreferences.getInstance(context).setByPhoneRegistrationName(name)
            // send the new name to the server
            val request = ApiClient(context, false)
            request.enqueue(
                updateCallback,
                FamilyUpdateUserRequest(
                    (context.applicationContext as App).loginStore.getLogin().UserHash,
                    memberGroup.ID,
                    (context.applicationContext as App).loginStore.getLogin().ID,
                    name,
                    member.role,
                    null
                )
            )
        } else {
            // A missing member or group is reported as a connection error, not as a name error.
            val error: String = context.getString(R.string.general_connectionError)
            connectionErrorSubject.onNext(error)
        }
    }
}
