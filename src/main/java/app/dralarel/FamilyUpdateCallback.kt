/*
 * Deals with the server's answer to a family-member phone update. On success it refreshes the
 * selected group's members, copies the member's image, name and phone into the stored login
 * response, and saves the group on a background thread. It then sends a hash-validation request
 * whose reply goes to CallbackDispatcher with index 7. On any other status it ends the loading
 * state and emits a connection error through the view model's subjects.
 */
package app.dralarel

import android.content.Context
import api.ApiResponseListener
import api.ApiClient
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.callbacks3.CallbackDispatcher
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyMembersResponseBase
import com.brilabex.garvivo.android.data.api.FamilyUpdateUserResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserValidateHashRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.schedulers.Schedulers

/**
 * Handles the reply to the phone update sent by DralaRelViewModel.submitPhone.
 */
class FamilyUpdateCallback(val viewModel: DralaRelViewModel) : ApiResponseListener {
    /**
     * Left empty; all the work happens in onResponse.
     */
    override fun onFinished() {
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val context: Context = viewModel.context
        if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
            val extras: HashMap<String, String> = hashMapOf<String, String>()
            extras.put("Referer", "Pseudo")
            // A successful reply must be a FamilyUpdateUserResponse or this cast throws. The same
            // object is later cast to FamilyMembersResponseBase to read the member lists.
            val response: FamilyUpdateUserResponse = (response as FamilyUpdateUserResponse)
            val member: Member? = viewModel.member
            val activity: BaseActivity = context as BaseActivity
            // With no selected group, the member and login updates are skipped, but the validation
            // request below is still sent.
            val currentGroup: MemberGroup? = GroupManager.getSelectedGroup()
            if (currentGroup != null) {
                MemberManager.updateGroupMembers(currentGroup, (response as FamilyMembersResponseBase).FamilyMembers, false, activity.getAppPreferences().getLoginResponse().ID)
                currentGroup.setLastFamilyMembers((response as FamilyMembersResponseBase).LastFamilyMembers)
                // Mirror the updated member into the stored login data.
                val authenticationReceiver: UserLoginResponse = activity.getAppPreferences().getLoginResponse()
                // The !! cannot fail on this path, because submitPhone only creates this callback
                // when member is non-null. A null image URL or phone is stored as an empty string.
                authenticationReceiver.ImageUrl = member!!.getImageURL() ?: ""
                authenticationReceiver.ImageUpdated = member.getImageUpdated()
                authenticationReceiver.Name = member.getNameFixed()
                val phone: String? = member.getPhone()
                authenticationReceiver.Phone = phone ?: ""
                activity.getAppPreferences().saveLoginResponse(authenticationReceiver)
                // The group save runs on RxJava's IO scheduler. Since subscribe is given no
                // handlers, any error goes to RxJava's global error handler.
                GroupManager.updateGroup(currentGroup).subscribeOn(Schedulers.io()).subscribe()
            }
            // Sent after any successful reply. It uses the saved "AirportsTimestamp" preference,
            // or the fallback given here if that key is missing.
            ApiClient(context, false).enqueue(CallbackDispatcher(viewModel, 7), UserValidateHashRequest(activity.getAppPreferences().getLoginResponse().UserHash, activity.getAppPreferences().sharedPreferences.getString("AirportsTimestamp", "")))
        } else {
            // A failed status only ends the loading state and shows the error; no stored data is
            // touched.
            viewModel.loadingStateSubject.onNext(false)
            viewModel.connectionErrorSubject.onNext(context.getString(R.string.general_connectionError))
        }
    }
}
