/*
 * Registration step for an email account: collects a name, an optional password and a
 * data-collection checkbox, with click handling passed to LoginClickListener instances keyed by
 * index. The register reply arrives in onResponse. On success it schedules the data-cleaner work,
 * stores the response through App.onLoginSuccess and loads groups on the IO scheduler, handing
 * completion on the main thread to DispatchingCallback. Results for request code 1 send the host
 * WelcomeActivity to either the finish screen or the invite screen. Pending group loads are kept
 * in disposables and cleared together with the view.
 */
package com.brilabex.garvivo.android.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiResponseListener
import app.callback3.CallbackDispatcher
import app.login.LoginClickListener
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.ResponseBase.ResponseStatus
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.views.AnimationDialog
import com.brilabex.garvivo.android.workers.DataCleanerWorker
import app.dispatch3.DispatchingCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.dispatch5.GroupManager
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginFragmentRegister : Fragment(), ApiResponseListener {
    var email: String? = null
    var passwordField: EditText? = null
    var nameField: EditText? = null
    var allowCollectBox: CheckBox? = null
    var hasPassword = false
    var progressDialog: AnimationDialog? = null
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = arguments!!.getString("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_EMAIL")
        // Defaults to false; when true, onCreateView hides the password field.
        hasPassword = arguments!!.getBoolean("com.brilabex.garvivo.LoginFragmentRegister.EXTRA_PASSWORD", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.login_fragment_register, container, false)
        // The three listeners share one class and differ only by the index passed along with this
        // fragment.
        view.findViewById<View?>(R.id.textView_agreement)
            .setOnClickListener(LoginClickListener(this, 0))
        view.findViewById<View?>(R.id.button_register).setOnClickListener(LoginClickListener(this, 1))
        nameField = view.findViewById<EditText?>(R.id.editText_name)
        passwordField = view.findViewById<EditText?>(R.id.editText_password)
        allowCollectBox = view.findViewById<CheckBox?>(R.id.checkBox_allowCollect)
        val textViewEmail = view.findViewById<TextView?>(R.id.textView_email)
        textViewEmail.text = email
        view.findViewById<View?>(R.id.layout_checkAllowCollect)
            .setOnClickListener(LoginClickListener(this, 2))
        if (hasPassword) {
            // GONE rather than INVISIBLE, so the field also takes up no layout space.
            passwordField!!.visibility = View.GONE
        }
        progressDialog = AnimationDialog()
        progressDialog!!.setCancelable(false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here rather than in onDestroy drops pending group loads whenever the view is
        // torn down, including when the fragment moves to the back stack.
        disposables.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The host must be a WelcomeActivity or the cast throws; a null host skips the routing.
        val baseActivity = activity as WelcomeActivity?
        if (baseActivity != null && requestCode == 1) {
            // Result code 2 leads to the finish screen; any other result for request 1 shows the
            // invite screen, and getSelectedGroup()!! throws if no group is selected.
            if (resultCode == 2) {
                baseActivity.showFinishFragment()
                return
            }
            baseActivity.showInviteFragment(GroupManager.getSelectedGroup()!!.ID)
        }
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // The dialog is dismissed for every response, before the null-host and error checks.
        if (progressDialog != null) progressDialog!!.dismissAnimated()
        val activity = activity as BaseActivity?
        if (activity != null) {
            if (response.Status == ResponseStatus.ERROR) {
                activity.showNotificationText(response.Error)
                return
            }
            // Only a register response continues; any other successful response does nothing more.
            if (response is UserRegisterResponse) {
                HashMap<String, String>().put("Referer", "Email")

                //schedule Data cleaner task
                val constraintsBuilder = Constraints.Builder()
                constraintsBuilder.a = true
                val workConstraints = constraintsBuilder.build()
                val cleanerRequest =
                    OneTimeWorkRequest.Builder(DataCleanerWorker::class.java)
                        .addTag("data-cleaner")
                        .setConstraints(workConstraints)
                        .g(1, TimeUnit.SECONDS)
                        .build()
                // Same unique name and REPLACE policy as the password login, so whichever flow
                // enqueues last owns the pending cleaner.
                WorkManager.getInstance().enqueueUniqueWork(
                    "data-cleaner",
                    ExistingWorkPolicy.REPLACE,
                    cleanerRequest
                )


                //save login response
                val loginResponse: UserLoginResponse = response as UserRegisterResponse
                (activity.application as App).onLoginSuccess(loginResponse)

                // The earlier assignment compiles because UserRegisterResponse is a
                // UserLoginResponse, so registration goes through the same onLoginSuccess path as
                // a password login; groups then load on the IO scheduler and are observed on the
                // main thread.
                val groupsUpdate = GroupManager.loadGroups(loginResponse.Groups).subscribeOn(Schedulers.io())
                val scheduler = AndroidSchedulers.mainThread()
                val observedUpdate = CompletableObserveOn(groupsUpdate, scheduler)
                val observer = CallbackCompletableObserver(
                    CallbackDispatcher(0),
                    DispatchingCallback(
                        28,
                        this,
                        loginResponse
                    )
                )
                observedUpdate.subscribe(observer)
                // Tracked so onDestroyView can dispose the observer before its callback fires on a
                // torn-down view.
                disposables.add(observer)
            }
        }
    }

    /**
     * Nothing happens when a request finishes; all handling is in onResponse.
     */
    override fun onFinished() {}

    /** The fragment's view, once created. */
    val contentView: View
        get() = requireView()
}
