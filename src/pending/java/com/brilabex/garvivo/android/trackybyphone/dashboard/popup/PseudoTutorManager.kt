/*
 * Connects two tutorial prompt views to a PseudoTutorViewModel: view clicks are passed to the view
 * model, and its visibility streams come back to show or hide each view. load must run before any
 * other method, since it creates the view model and subscribes to it; destroy clears the
 * subscriptions.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard.popup

import android.view.View
import com.brilabex.garvivo.android.BaseActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class PseudoTutorManager(private val activity: BaseActivity,
                         private val addYourPhotoView: PseudoTutorView,
                         private val enterYourNameView: PseudoTutorView) : PseudoTutorViewClickListener {

    /**
     * Assigned only in load; calling any method that reads it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PseudoTutorViewModel
    private val disposable = CompositeDisposable()

    fun load() {
        viewModel = PseudoTutorViewModel(activity, PseudoTutorNavigator())
        addYourPhotoView.setListener(this)
        enterYourNameView.setListener(this)
        bindViewModel()
    }

    private fun bindViewModel() {
        // Kept together so destroy can dispose both subscriptions at once.
        disposable.addAll(
                viewModel.showChangePhoto().subscribe({ show: Boolean -> showAddYourPhotoView(show) }),
                viewModel.showInputName().subscribe({ show: Boolean -> showEnterYourNameView(show) })
        )
    }

    private fun showAddYourPhotoView(show: Boolean) {
        addYourPhotoView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showEnterYourNameView(show: Boolean) {
        enterYourNameView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onClickAlreadyRegistered() {
        viewModel.clickAlreadyRegistered()
    }

    override fun addYourPhoto() {
        viewModel.addYourPhoto()
    }

    override fun close(type: PseudoTutorView.TutorType) {
        viewModel.close(type)
    }

    fun alreadyRegistered(): Observable<Boolean> = viewModel.alreadyRegistered()

    fun checkPopupVisibility() = viewModel.checkPopupVisibility()

    /**
     * Hides both prompts directly, without setting the session flags that the view model's close
     * sets.
     */
    fun closeAll(){
        showAddYourPhotoView(false)
        showEnterYourNameView(false)
    }

    /**
     * clear disposes the subscriptions but leaves the container usable for later additions.
     */
    fun destroy() {
        disposable.clear()
        viewModel.destroy()
    }
}
