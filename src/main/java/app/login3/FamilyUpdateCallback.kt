/*
 * Handles the server's reply to a name update sent by NameChangeViewModel. It always turns off the
 * view model's progress first. On success it marks the name as confirmed and changed in
 * preferences. For a FamilyUpdateUserResponse it then refreshes the selected group and the login
 * session, and either opens the phone fragment or finishes the activity. Any other status
 * publishes a connection-error message.
 */
package app.login3

import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import api.ApiResponseListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.FamilyMembersResponseBase
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.utils.AppPreferences
import io.reactivex.schedulers.Schedulers

class FamilyUpdateCallback(val viewModel: NameChangeViewModel) : ApiResponseListener {

    override fun onFinished() {
        // noop
    }

    override fun onResponse(
        request: RequestBase,
        response: ResponseBase,
    ) {

        val context = viewModel.context
        // Progress is turned off before branching, so the indicator stops on both success and
        // failure.
        viewModel.progressSubject.onNext(false)
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            AppPreferences.getInstance(context).setNameConfirmed(true)

            // remember that the name was changed
            AppPreferences.getInstance(context).preferences.edit().putBoolean("NAME_WAS_CHANGED", true)
                .apply()

            // A successful reply of any other type only updates the preferences and does not
            // navigate.
            if (response is FamilyUpdateUserResponse) {
                val familyResponse = (response as FamilyMembersResponseBase?)!!
                val member = viewModel.member
                val activity = viewModel.context as BaseActivity

                // find actual selected group
                val selectedGroup = GroupManager.getSelectedGroup()

                // When no group is selected, the member repository and session are left unchanged,
                // but the phone check below still runs.
                selectedGroup?.let {

                    //update members repository
                    MemberManager.updateGroupMembers(
                            selectedGroup,
                            familyResponse.FamilyMembers,
                            false,
                            activity.session.getLogin().ID
                    )

                    // keep the last family members of the group
                    selectedGroup.LastFamilyMembers = familyResponse.LastFamilyMembers

                    val userSelf = activity.session.getLogin()

                    // data for our UserSelf session
                    userSelf.ImageUrl = member?.imageURL ?: ""
                    // After this line the compiler treats member as non-null, so the next two
                    // lines use plain dot access.
                    userSelf.ImageUpdated = member?.imageUpdated!!
                    userSelf.Name = member.nameFixed ?: ""
                    userSelf.Phone = member.phone ?: ""
                    activity.session.setLoginResponse(userSelf)

                    // save the group in the background
                    GroupManager.updateGroup(selectedGroup).subscribeOn(Schedulers.io()).subscribe()
                }

                //send user to Phone Login if he does not have a phone number yet
                val self = familyResponse.FamilyMembers?.first {
                    // Picks the family member whose ID matches the stored login's ID.
                    it.ID == (context.applicationContext as App).loginStore.getLogin().ID
                }
                // True when the member list was null or the matching member has no phone, so a
                // missing list also leads to the phone screen.
                if (self?.phone.isNullOrEmpty()) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.l(
                        R.id.container,
                        DralaRelPhoneFragment(),
                        DralaRelPhoneFragment::class.simpleName
                    )
                    transaction.d()
                } else {
                    activity.finish()
                }
            }
        } else {
            // No preferences or session data are changed on a failed status.
            viewModel.connectionErrorSubject.onNext(
                context.getString(com.brilabex.garvivo.android.R.string.general_connectionError)
            )
        }
    }
}
