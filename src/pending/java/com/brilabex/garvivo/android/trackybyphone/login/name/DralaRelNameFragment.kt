package com.brilabex.garvivo.android.trackybyphone.login.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.e2_2
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import disposables.DisposableContainer
import app.dispatch5.GroupManager
import app.listeners.EditorActionHandler
import loginflow.LoginMethod
import namestep.NameClickListener
import namestep.NameRepository
import namestep.NameViewModel
import threading.SchedulerProvider

class DralaRelNameFragment : Fragment() {

    private lateinit var viewModel: NameViewModel
    private val disposables = DisposableContainer()
    var screen: LoginMethod = LoginMethod.NAME

    lateinit var nameView: EditText
    lateinit var nameLayout: TextInputLayout
    lateinit var titleView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the host to be a BaseActivity; the cast throws otherwise. The member is looked
        // up by the session user's ID.
        val member = BaseActivity.findMember((activity as BaseActivity).session.user.ID)
        val group = GroupManager.getSelectedGroup()
        // A missing or null "SCREEN" argument keeps the current value, NAME by default.
        arguments?.let { screen = it.getSerializable("SCREEN") as LoginMethod? ?: screen }
        // Built here so it exists before onViewCreated subscribes to its streams.
        viewModel = NameViewModel(requireContext(), NameRepository(), member, group)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_signup_name, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        nameView = rootView.findViewById(R.id.name)
        nameLayout = rootView.findViewById(R.id.nameEditLayout)
        titleView = rootView.findViewById(R.id.title)
        rootView.findViewById<View>(R.id.btn_next).setOnClickListener(NameClickListener(this, 0))
        rootView.findViewById<View>(R.id.already_registered).apply {
            // Hidden, but it still gets a listener, with code 1.
            setVisibility(View.GONE)
            setOnClickListener(NameClickListener(this@DralaRelNameFragment, 1))
        }

        (nameView as EditText).setOnEditorActionListener( EditorActionHandler(this@DralaRelNameFragment, 2))
        nameView.addTextChangedListener(e2_2(this, 6))

        // Each stream is observed on the main thread because its subscriber updates views or the
        // host activity.
        disposables.addAll(
            viewModel.progress.observeOn( SchedulerProvider.mainThread() ).subscribe( (activity as BaseActivity)::showProgress ),
            viewModel.errors.observeOn( SchedulerProvider.mainThread() ).subscribe( ::showErrorInput ),
            viewModel.events.observeOn( SchedulerProvider.mainThread() ).subscribe( n3_2(this, 14) ),
            viewModel.notifications.observeOn( SchedulerProvider.mainThread() ).subscribe( (activity as BaseActivity)::showNotification )
        )

    }

    /**
     * An empty string clears the field error; any other text is shown on the layout.
     */
    private fun showErrorInput(error: String) {
        if (error.isNotEmpty() ) {
            nameLayout.error =  error
        } else {
            nameLayout.error =  null
        }
    }

    companion object {
        val defaultCode = 0
    }
}
