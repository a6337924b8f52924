/*
 * Shows the current group's invitation code, with a button that opens that group's member list and
 * one that closes the dialog.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import h.g.b.a;
import h.g.b.i1;

public class InviteDialog extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);

        TextView codeText = (TextView) findViewById(R.id.textView_invitationCode);
        codeText.setText(((App) getApplicationContext()).groupManager.getGroup().Code);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same a.j() and i1.a(...) pair runs in both onStart and onStop, after the superclass
        // call.
        a.j();
        i1.a(3, "FlurryAgentImpl", "Activity's session is controlled by Flurry SDK");
    }

    @Override
    public void onStop() {
        super.onStop();
        a.j();
        i1.a(3, "FlurryAgentImpl", "Activity's session is controlled by Flurry SDK");
    }

    public void onButtonSendNow(View v) {
        // Uses whatever group groupManager returns at click time; this dialog itself is not
        // finished here.
        MemberListActivity.start(this, ((App) getApplicationContext()).groupManager.getGroup());
    }

    public void onButtonClose(View v) {
        finish();
    }
}
