/*
 * Last onboarding step, which shows a message chosen by the invite code and finishes the flow on a
 * button click. Without a code the click opens MainActivity directly. With a code it sends a join
 * request. A successful FamilyJoinResponse stores and selects the new group, logs analytics and
 * then opens MainActivity. Errors are shown to the user.
 */
package com.brilabex.garvivo.android;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilabex.garvivo.common.api.FamilyJoinRequest;
import com.brilabex.garvivo.common.api.FamilyJoinResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.SubscribeResponse;

import app.family.locator.client.analytics.AnalyticsTracker;
import app.family.locator.client.utils.FamilyRequestSender;

/**
 * Last onboarding step. "UNDEF_CODE" means no invite code was given; any other code joins that
 * group first.
 */
public class LoginFragmentFinish extends Fragment implements View.OnClickListener, FamilyRequestSender.ResponseListener {
    public String groupCode;

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);

        // Read once from the fragment arguments. It picks both the text shown in onCreateView and
        // the branch taken in onClick.
        groupCode = m.getString("com.brilabex.garvivo.android.LoginFragmentFinish.GROUP_CODE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.login_fragment_finish, container, false);
        ((TextView) v.findViewById(R.id.textView_text)).setText(
                        "UNDEF_CODE".equals(groupCode)
                        ?R.string.regNew_scrn7_txt
                        :R.string.regInvCode_scrn4_txt
        );
        v.findViewById(R.id.btn_finish).setOnClickListener(this);

        return v;
    }


    @Override
    public void onClick(View v) {
        ((BaseActivity) i()).setProgressVisible(true);

        // Unlike the check in onCreateView, this calls equals on groupCode, so it must not be
        // null.
        if (groupCode.equals("UNDEF_CODE")) {
            // The extra marks registration as just done. Finishing the host activity afterwards
            // means Back does not return to onboarding.
            startActivity(new Intent(i(), MainActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true));
            i().finish();
        } else {
            ((BaseActivity) i()).setProgressVisible(true);
            FamilyRequestSender frs = new FamilyRequestSender(i(), false);
            // The reply arrives in onResponse, which hides the progress shown above.
            frs.send(this, new FamilyJoinRequest(((BaseActivity) i()).getStorage().getUserHash(), groupCode));
        }
    }

    @Override
    public void onResponse(RequestBase currentRequest, ResponseBase rb) {
        // The reply can arrive after the fragment has left its activity. In that case it is
        // dropped and nothing is updated.
        if (i() == null) return;
        ((BaseActivity) i()).setProgressVisible(false);
        // Errors are shown and the user stays on this step.
        if (rb.Status == ResponseBase.ResponseStatus.ERROR) {
            ((BaseActivity) i()).showError(rb.Error);
        } else if (rb instanceof FamilyJoinResponse) {
            FamilyJoinResponse response = (FamilyJoinResponse) rb;
            ((BaseActivity) i()).getGroupStore().addGroup(response);
            ((BaseActivity) i()).getGroupManager().selectGroup(response.GroupID, ((BaseActivity) i()).getStorage().getLoginResponse());
            AnalyticsTracker.logAppEvent(App.AnalyticsEvent.GroupJoined.toString());
            AnalyticsTracker.logEvent("Circle Joined");
            startActivity(new Intent(i(), MainActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true));
            i().finish();
        } else if (rb instanceof SubscribeResponse) {
            ((BaseActivity) i()).getStorage().setSubscriptionExpires(((SubscribeResponse) rb).SubscriptionExpires * 1000L);
        }
    }

    @Override
    public void onRequestStarted() {

    }
}
