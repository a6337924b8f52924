/*
 * Holds the two tutorial views and the view model that drives them. Each view switches between
 * VISIBLE and GONE. viewModel is lateinit, so it must be assigned before any click listener reads
 * it.
 */
package app.tutorial

import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView
import com.brilabex.garvivo.android.utils.ContextStrings
import io.reactivex.disposables.CompositeDisposable

class TutorialContext(
    val resourceProvider: ContextStrings,
    val addYourPhotoView: PseudoTutorView,
    val enterYourNameView: PseudoTutorView
) : TutorPresenter {

    lateinit var viewModel: TutorialViewModel
    val disposables = CompositeDisposable()
    /**
     * GONE, rather than INVISIBLE, also removes the view from layout.
     */
    fun showAddYourPhotoView(visible: Boolean) { addYourPhotoView.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE }
    fun showEnterYourNameView(visible: Boolean) { enterYourNameView.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE }
}
