/*
 * Final onboarding step. With the group code "UNDEF_CODE", the finish button goes straight to
 * MainActivity as a fresh task. With any other code, it sends a FamilyJoinRequest. A successful
 * join marks login success in App, loads the returned groups through GroupManager.initGroups, and
 * waits for that to complete. A SubscribeResponse stores the subscription expiry in the session.
 */
package com.brilabex.garvivo.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.events.Analytics;
import analytics.events.FinishClickedEvent;
import analytics.events.GroupJoinedEvent;

import api.ApiClient;
import api.ApiResponseListener;

import app.scan.CallbackAdapter;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest;
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.api.SubscribeResponse;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import app.dispatch5.GroupManager;

import handlers.ErrorHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import pt.b_2;
import pt.e_2;

import xt.j_2;
import xt.m_2;

public class LoginFragmentFinish extends Fragment implements View.OnClickListener, ApiResponseListener {

    // Join code
    public String groupCode;
    // Disposable container
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onResponse(RequestBase request, ResponseBase response) {
        // The reply is dropped when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).setProgressVisible(false);

        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            ((BaseActivity) getActivity()).showNotificationText(response.Error);
        } else {
            // The join reply is handled and the method returns, so the SubscribeResponse check
            // below never sees it.
            if (response instanceof FamilyJoinResponse) {
                Analytics.track(GroupJoinedEvent.Companion.getInstance());
                ((App) ((BaseActivity) getActivity()).getApplication()).onLoginSuccess((FamilyJoinResponse) response);

                m_2 groupsSource = GroupManager.initGroups(((FamilyJoinResponse) response).getGroups(), ((FamilyJoinResponse) response).getGroupId(), ((BaseActivity) getActivity()).getSession().getLoginResponse());
                e_2 mainScheduler = b_2.a();
                nt.b_2 completable = new j_2(groupsSource, mainScheduler);
                // Errors from the group initialisation go to ErrorHandler, and completion goes to
                // CallbackAdapter with this fragment.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(new ErrorHandler(27), new CallbackAdapter(this, 19));
                completable.c(observer);
                this.disposables.add(observer);
                return;
            }

            // The expiry is multiplied by 1000 as a long before it is stored. For example, 5
            // becomes 5000.
            if (response instanceof SubscribeResponse) {
                ((BaseActivity) getActivity()).getSession().setSubscriptionExpires(((SubscribeResponse) response).getSubscriptionExpires() * 1000L);
            }
        }
    }

    @Override
    public final void onFinished() { }

    @Override
    public final void onClick(View v) {
        ((BaseActivity) getActivity()).setProgressVisible(true);
        // The code comes from the fragment arguments in onCreate. "UNDEF_CODE" means there is no
        // group to join.
        if (this.groupCode.equals("UNDEF_CODE")) {
            startActivity(new Intent(getActivity(), MainActivity.class)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            // Clearing the task and finishing this activity leaves MainActivity as the only
            // screen.
            getActivity().finish();
        } else {
            ((BaseActivity) getActivity()).setProgressVisible(true);
            // The result arrives in onResponse, which hides the progress indicator again.
            final ApiClient apiClient = new ApiClient(getActivity(), false);
            apiClient.send(this, new FamilyJoinRequest(((BaseActivity) getActivity()).getSession().getLoginResponse().getUserHash(), this.groupCode));
        }

        Analytics.track(FinishClickedEvent.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present; both the text shown and the click behaviour depend on
        // this value.
        this.groupCode = getArguments().getString("com.brilabex.garvivo.android.login.LoginFragmentFinish.GROUP_CODE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.login_fragment_finish, container, false);

        final TextView textView = ((TextView) view.findViewById(R.id.textView_text));
        // The text depends on whether there is a real group code.
        textView.setText("UNDEF_CODE".equals(this.groupCode) ? R.string.regNew_scrn7_txt : R.string.regInvCode_scrn4_txt);

        // Connect the button listener
        view.findViewById(R.id.btn_finish).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending work but keeps the container usable if the view is created again.
        this.disposables.clear();
    }
}
