/*
 * Shows a screen where the user enters a name. onCreate builds a NameChangeViewModel from the
 * current session user's member record, the selected group and a new Navigator. It also reads an
 * optional LoginMethod from the arguments. onViewCreated binds the views, attaches the click,
 * editor-action and text-change listeners, and subscribes on the main thread to four view-model
 * subjects. Progress and connection errors go to the host BaseActivity, and name errors go to the
 * input layout. The fragment lifecycle runs onCreate before onViewCreated, so the lateinit
 * viewModel is set before anything subscribes to it.
 */
package com.brilabex.garvivo.android.trackybyphone.login.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.FieldErrorClearingWatcher
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import io.reactivex.disposables.CompositeDisposable
import app.dispatch5.GroupManager
import app.listeners.EditorActionHandler
import br.LoginMethod
import app.login3.ButtonClickListener
import app.login3.NameChangeViewModel
import app.login3.Navigator
import io.reactivex.android.schedulers.AndroidSchedulers

class DralaRelNameFragment : Fragment() {

    lateinit var viewModel: NameChangeViewModel
    private val disposables = CompositeDisposable()
    /**
     * Defaults to NAME and is replaced in onCreate only when the arguments hold a non-null
     * "SCREEN" value.
     */
    var screen: LoginMethod = LoginMethod.NAME

    lateinit var nameView: EditText
    lateinit var nameLayout: TextInputLayout
    lateinit var titleView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        val member = BaseActivity.findMember((activity as BaseActivity).session.user.ID)
        val group = GroupManager.getSelectedGroup()
        // The nullable cast plus the elvis keeps the current value when the key is absent, but a
        // stored value of another type makes the cast throw.
        arguments?.let { screen = it.getSerializable("SCREEN") as LoginMethod? ?: screen }
        viewModel = NameChangeViewModel(requireContext(), Navigator(), member, group)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_signup_name, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        nameView = rootView.findViewById(R.id.name)
        nameLayout = rootView.findViewById(R.id.nameEditLayout)
        titleView = rootView.findViewById(R.id.title)
        rootView.findViewById<View>(R.id.btn_next).setOnClickListener(ButtonClickListener(this, 0))
        // The already-registered view is hidden, yet it still gets a listener, so showing it later
        // needs no extra wiring.
        rootView.findViewById<View>(R.id.already_registered).apply {
            setVisibility(View.GONE)
            setOnClickListener(ButtonClickListener(this@DralaRelNameFragment, 1))
        }

        (nameView as EditText).setOnEditorActionListener( EditorActionHandler(this@DralaRelNameFragment, 2))
        nameView.addTextChangedListener(FieldErrorClearingWatcher(this, 6))

        // Every handler touches views or activity UI, so each stream is observed on the main
        // thread.
        disposables.addAll(
            viewModel.progressSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( (activity as BaseActivity)::setProgressVisible ),
            viewModel.nameErrorSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( ::showErrorInput ),
            viewModel.savingSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( n3_2(this, 14) ),
            viewModel.connectionErrorSubject.observeOn( AndroidSchedulers.mainThread() ).subscribe( (activity as BaseActivity)::showNotificationText )
        )

    }

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the container usable, so a recreated view can add
        // fresh subscriptions to the same CompositeDisposable.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * An empty string removes the error from the layout, and any other text is shown as the error.
     */
    private fun showErrorInput(error: String) {
        if (error.isNotEmpty() ) {
            nameLayout.error =  error
        } else {
            nameLayout.error =  null
        }
    }

    companion object {
        /**
         * DEFAULT_VALUE copies this value when the companion is initialised, so both read 0.
         */
        val defaultCode = 0
        /** The same default under the name the Java dispatcher reads. */
        @JvmField val DEFAULT_VALUE = defaultCode
    }
}
