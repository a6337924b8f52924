/*
 * Decides which tutorial prompt to show and publishes the choice on BehaviorSubjects, so a late
 * subscriber still receives the latest value. updateTutorialVisibility reads PromptConditions and
 * preferences. onTutorialDismissed stores a session flag, hides the prompt that was dismissed,
 * then recomputes visibility.
 */
package app.tutorial

import app.dispatch5.MemberManager
import app.dispatch5.PromptConditions
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import prefs.PreferenceWriter as MessageJoiner

class TutorialViewModel(
    val resourceProvider: ContextStrings,
    val navigator: Any?
)  {

    /**
     * A BehaviorSubject replays its latest item to each new subscriber.
     */
    val clickSubject: Subject<Boolean> = BehaviorSubject.create()
    val photoSubject: Subject<Boolean> = BehaviorSubject.create()
    val nameSubject: Subject<Boolean> = BehaviorSubject.create()

    fun updateTutorialVisibility() {
        val needName = PromptConditions.canShowNameChange();
        val showPhoto = nameSubject;
        val hideWizard = photoSubject;
        // The name prompt wins over the photo prompt. For example, when canShowNameChange is true,
        // photoSubject becomes true and nameSubject false, so the enter-name view shows and the
        // add-photo view hides, and no other condition is checked.
        if (needName) {
            hideWizard.onNext(true)
            showPhoto.onNext(false)
            return
        }
        val userPrefs = PromptConditions.appState;
        val showIfPhoneLogin = userPrefs.isLoginByPhone
        val prefs = userPrefs.prefs;
        // Every condition must hold: phone login, a photo never changed before or in this session,
        // a collapsed track view or no possible invite, and a new sign-up. If any fails, both
        // subjects keep their previous values.
        if (showIfPhoneLogin && !prefs.getBoolean("PHOTO_WAS_CHANGED", false) &&
            !prefs.getBoolean("PHOTO_WAS_CHANGED_THIS_SESSION", false) &&
            (prefs.getBoolean("START_TRACK_VIEW_COLLAPSED", false) || !PromptConditions.canShowInvite()) &&
            userPrefs.getLoginResponse().isNewSignUp()) {
            val hasName = MemberManager.getOwnMember();
            // A missing own member counts as having no custom avatar.
            if (hasName == null || !hasName.hasCustomAvatar()) {
                showPhoto.onNext(true)
                hideWizard.onNext(false)
            }
        }
    }

    fun onTutorialDismissed(type: TutorialType) {
        // The !! throws NullPointerException if the context is null.
        val appState = UserPreferences.getInstance(this.resourceProvider.getContext()!!);
        if (type == TutorialType.INPUT_NAME) {
            val prefs = appState.prefs;
            MessageJoiner.putBoolean(
                prefs,
                "NAME_WAS_CHANGED_THIS_SESSION",
                true
            )
            photoSubject.onNext(false)
        } else {
            val prefs = appState.prefs;
            MessageJoiner.putBoolean(
                prefs,
                "PHOTO_WAS_CHANGED_THIS_SESSION",
                true
            )
            nameSubject.onNext(false)
        }
        // After a photo dismissal the session flag is set, so the photo branch is skipped from now
        // on.
        updateTutorialVisibility()
    }

    /** The add-photo view follows nameSubject, the enter-name view photoSubject (see onTutorialDismissed). */
    val addPhotoVisibility get() = nameSubject
    val enterNameVisibility get() = photoSubject
}

enum class TutorialType(val value: Int) { ADD_YOUR_PHOTO(0), INPUT_NAME(1) }
