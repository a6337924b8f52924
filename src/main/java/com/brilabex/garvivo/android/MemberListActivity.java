/*
 * Shows one member group in a grid and lets the user rename or create it, delete it, leave it,
 * toggle and share its join code, and invite contacts. onCreate looks the group up from the intent
 * extra and either requests a sync (progress stays visible until onSyncComplete) or opens straight
 * into edit mode to name a new group. Menu actions and dialogs send server requests whose results
 * come back to onResponse, which passes them to the App and to GroupManager and then hands the
 * stored result to a MemberListUpdater on the main thread. Every Rx subscription is added to
 * disposables, and editing mode is switched only through setEditing.
 */
package com.brilabex.garvivo.android;

import app.dispatch2.CallbackDispatcher;
import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;
import app.invite2.InviteLinkGenerator;
import app.listeners.BackgroundTask;
import app.listeners.CheckedChangeListener;
import app.listeners.ClickDispatcher;
import app.listeners.FamilyMembershipClickListener;
import app.listeners.GroupRefreshTask;
import app.listeners.ItemClickListener2;
import app.listeners.MemberListUpdater;
import app.listeners.MemberZoneRefreshTask;
import app.logging.Logger;
import app.rx.RxCallbacks;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.p0_2;

import analytics.events.Analytics;
import analytics.events.GroupCreatedEvent;
import analytics.events.GroupDeletedEvent;
import analytics.events.InviteSource;

import api.ApiClient;
import api.ApiResponseListener;

import billing2.BillingManager;

import com.brilabex.garvivo.android.data.api.FamilyCreateRequest;
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse;
import com.brilabex.garvivo.android.data.api.FamilyDeleteResponse;
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse;
import com.brilabex.garvivo.android.data.api.FamilyLeaveResponse;
import com.brilabex.garvivo.android.data.api.FamilyRemoveUserResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.AppInfo;
import com.brilabex.garvivo.android.utils.RemoteConfigProvider;
import com.brilabex.garvivo.android.utils.SyncCallback;
import com.brilabex.garvivo.android.utils.SyncManager;
import com.brilabex.garvivo.android.views.HttpImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberListActivity extends BaseActivity implements ApiResponseListener, SyncCallback {
	/**
	 * Zero is the value of View.VISIBLE, so refreshMembers passes this constant to show the
	 * empty-info view.
	 */
	public static final int defaultValue = 0;
	/**
	 * Null while a new group is being created; refreshMembers, the adapter's getView and the add,
	 * delete and leave actions read it without a null check, so a group must be set before they
	 * run.
	 */
	public MemberGroup currentGroup;

	public View codeLayout;
	public CheckBox codeCheckBox;
	public TextView codeHintView;
	public Button shareCodeButton;

	public View nameLayout;
	public EditText nameEdit;
	public GridView membersGrid;
	public TextView noneInfoView;
	public MemberAdapter membersAdapter;

	/**
	 * setEditing enables this callback only while editing, so the back press is intercepted only
	 * in edit mode.
	 */
	public p0_2 backCallback;
	/**
	 * True while the name field and the per-member delete buttons are shown; onPrepareOptionsMenu
	 * reads it to choose which actions to show.
	 */
	public boolean editing;

	/** Opens the member list of the group; without a group the screen opens to create one. */
	public static void start(Context context, MemberGroup group) {
		Intent intent = new Intent(context, MemberListActivity.class);
		// Without a group the extra is left out, so onCreate reads the default 0L and looks up
		// group ID 0.
		if (group != null)
			intent.putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", group.getID());
		context.startActivity(intent);
	}

	/**
	 * Does nothing unless the group has a join code; otherwise it sends a plain-text share intent
	 * and then marks an invite as sent on the user session.
	 */
	public static void shareGroupCode(Context context, MemberGroup group) {
		if (group == null || group.getCode() == null) {
			return;
		}
		// The literal placeholders "%1$@" and "%2$@" are swapped for the invite link and the group
		// code with String.replace, not with format().
		String text = context.getString(R.string.invitation_by_phone_text)
				.replace("%1$@", InviteLinkGenerator.inviteLink)
				.replace("%2$@", group.getCode());
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		context.startActivity(intent);
		((App) context.getApplicationContext()).userSession.setInviteSent();
	}

	public static boolean canInvite() {
		InAppPaywallConfig config = RemoteConfigProvider.getInstance().getInAppPaywallConfig();
		// Inviting is blocked only when a paywall config exists, is enabled, locks invites and the
		// user is not premium; for example, enabled with lockInvite set and no premium gives
		// false, and clearing any one of these gives true.
		return config == null || !config.getEnabled() || !config.getLockInvite() || BillingManager.isPremium();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.memberlist, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are addressed by position, so the order in R.menu.memberlist must match: items 0
		// and 1 are for admins outside edit mode, 2 shows only while editing, 3 is for non-child
		// members outside edit mode, and 4 is for admins while editing.
		menu.getItem(0).setVisible(currentGroup != null && currentGroup.getRole() == MemberRole.ADMIN && !editing);
		menu.getItem(1).setVisible(currentGroup != null && currentGroup.getRole() == MemberRole.ADMIN && !editing);
		menu.getItem(2).setVisible(editing);
		menu.getItem(3).setVisible(currentGroup != null && currentGroup.getRole() != MemberRole.CHILD && !editing);
		menu.getItem(4).setVisible(currentGroup != null && currentGroup.getRole() == MemberRole.ADMIN && editing);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While a request is in progress, every action is passed to super only, so a second
		// request cannot start before onResponse hides the progress.
		if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
			return super.onOptionsItemSelected(item);
		}
		switch (item.getItemId()) {
			case R.id.action_add:
				if (canInvite()) {
					Intent intent = new Intent(this, ContactsPickerActivity.class)
							.putExtra("com.brilabex.garvivo.android.ContactsPickerActivity.EXTRA_GROUPID", currentGroup.getID())
							.putExtra("com.brilabex.garvivo.android.EXTRA_SINGLESELECT", true);
					startActivity(intent);
				}
				else {
					InviteSource inviteSource = InviteSource.INVITE;
					// The request code 19518 must match the check in onActivityResult, which opens
					// the contacts picker once the paywall returns RESULT_OK.
					startActivityForResult(PremiumActivity.Companion.createIntent(this, inviteSource), 19518);
				}
				break;
			case R.id.action_done:
			case R.id.action_edit:
				// action_edit enters edit mode; action_done leaves it, and leaving may send the
				// rename or create request inside setEditing.
				setEditing(item.getItemId() == R.id.action_edit);
				break;
			case android.R.id.home:
				finish();
				break;
			case R.id.action_delete:
				// The Yes button runs FamilyMembershipClickListener with 1; the null listener on
				// No just dismisses the dialog.
				new AlertDialog.Builder(this)
						.setTitle(currentGroup.getName())
						.setMessage(R.string.memberList_deleteConfirm)
						.setPositiveButton(R.string.general_yes, new FamilyMembershipClickListener(this, 1))
						.setNegativeButton(R.string.general_no, (DialogInterface.OnClickListener) null)
						.show();
				break;
			case R.id.action_leave:
				boolean isSafe = true;
				// An admin may leave only if another admin remains. Admins are counted among the
				// members of GroupManager.getSelectedGroup(): with two admins the count is 2 and
				// leaving goes ahead, with one the cant-leave dialog is shown instead.
				if (currentGroup.getRole() == MemberRole.ADMIN) {
					int count = 0;
					for (Member member : GroupManager.getSelectedGroup().getMembers()) {
						count += member.getRole() == MemberRole.ADMIN ? 1 : 0;
					}
					if (count <= 1) {
						isSafe = false;
						new AlertDialog.Builder(this)
								.setTitle(currentGroup.getName())
								.setMessage(R.string.memberList_cantLeave)
								.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null)
								.show();
					}
				}
				if (isSafe) {
					// When this is the user's only group, a different message and OK/Cancel labels
					// are used; both cases confirm through FamilyMembershipClickListener with 0.
					boolean isMoreGroups = GroupManager.getGroups().size() > 1;
					new AlertDialog.Builder(this)
							.setTitle(currentGroup.getName())
							.setMessage(isMoreGroups ? R.string.memberList_leaveConfirm : R.string.memberList_leaveConfirm2)
							.setPositiveButton(isMoreGroups ? R.string.general_yes : android.R.string.ok, new FamilyMembershipClickListener(this, 0))
							.setNegativeButton(isMoreGroups ? R.string.general_no : R.string.general_cancel, (DialogInterface.OnClickListener) null)
							.show();
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("InlinedApi")
	public void onButtonShareCode(View view) {
		// Does nothing until the group has a join code, matching the share button, which
		// refreshHeader hides when there is no code.
		if (currentGroup != null && currentGroup.getCode() != null) {
			shareGroupCode(this, currentGroup);
		}
	}

	@Override
	public void setProgressVisible(boolean visible) {
		super.setProgressVisible(visible);
		// The grid is disabled while a request runs, so members cannot be tapped during it.
		membersGrid.setEnabled(!visible);
	}

	public void setEditing(boolean editing) {
		MemberGroup memberGroup;
		// A request is sent only when leaving edit mode with no group yet, or with a name that
		// differs from the group's. For example, leaving with the unchanged name "Home" sends
		// nothing.
		if (!editing && ((memberGroup = currentGroup) == null || !memberGroup.getName().equals(nameEdit.getText().toString()))) {
			setProgressVisible(true);
			ApiClient apiClient = new ApiClient(this, false);
			MemberGroup memberGroup2 = currentGroup;
			// The text is read here, before the last line of this method clears the field. A new
			// group is sent with ID 0L, and the reply arrives in onResponse as a
			// FamilyCreateResponse.
			apiClient.send(this, new FamilyCreateRequest(getSession().getLoginResponse().UserHash, nameEdit.getText().toString(), memberGroup2 != null ? memberGroup2.getID() : 0L, null));
		}
		this.editing = editing;
		p0_2 onBackPressedCallback = backCallback;
		if (onBackPressedCallback != null) {
			onBackPressedCallback.setEnabled(editing);
		}
		// Rebuilds the menu so onPrepareOptionsMenu applies the new editing flag.
		supportInvalidateOptionsMenu();
		membersAdapter.deleteVisible = editing;
		// deleteVisible mirrors editing; notifyDataSetChanged makes getView redraw every row's
		// delete button.
		membersAdapter.notifyDataSetChanged();
		nameLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
		// Entering edit mode fills the field with the current name; leaving it empties the field.
		nameEdit.setText(editing && currentGroup != null ? currentGroup.getName() : "");
	}

	@Override
	public void onResponse(RequestBase request, ResponseBase response) {
		// Progress is hidden for every response, errors included.
		setProgressVisible(false);
		if (response.Status == ResponseBase.ResponseStatus.ERROR) {
			// On an error only the message is shown; no group state changes.
			showNotificationText(response.Error);
		}
		else if (response instanceof FamilyEnableCodeResponse) {
			FamilyEnableCodeResponse r = (FamilyEnableCodeResponse) response;
			((App) getApplication()).onLoginSuccess(r);
			disposables.add(GroupManager.saveGroups(r.Groups)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 2), new RxCallbacks(16)));
		}
		else if (response instanceof FamilyCreateResponse) {
			FamilyCreateResponse r = (FamilyCreateResponse) response;
			Analytics.track(GroupCreatedEvent.INSTANCE);
			((App) getApplication()).onLoginSuccess(r);
			// A newly created group is stored with initGroups and the returned group ID; a renamed
			// group only has the group list saved.
			if (currentGroup == null) {
				disposables.add(GroupManager.initGroups(r.Groups, r.getGroupId(), getSession().getLoginResponse())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new MemberListUpdater(this, 7), new RxCallbacks(21)));
			}
			else {
				disposables.add(GroupManager.saveGroups(r.Groups)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new MemberListUpdater(this, 0), new RxCallbacks(15)));
			}
		}
		else if (response instanceof FamilyDeleteResponse) {
			FamilyDeleteResponse r = (FamilyDeleteResponse) response;
			Analytics.track(GroupDeletedEvent.INSTANCE);
			getSession().setInviteSent();
			((App) getApplication()).onLoginSuccess(r);
			// After a delete, groups are re-initialised around the ID of GroupManager's selected
			// group.
			disposables.add(GroupManager.initGroups(r.Groups, GroupManager.getSelectedGroup().getID(), getSession().getLoginResponse())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 6), new RxCallbacks(20)));
		}
		else if (response instanceof FamilyLeaveResponse) {
			FamilyLeaveResponse r = (FamilyLeaveResponse) response;
			getSession().setInviteSent();
			((App) getApplication()).onLoginSuccess(r);
			// The screen switches to the first returned group before re-initialising around it, so
			// the response's group list must not be empty.
			currentGroup = r.Groups.get(0);
			disposables.add(GroupManager.initGroups(r.Groups, r.Groups.get(0).getID(), getSession().getLoginResponse())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 3), new RxCallbacks(17)));
		}
		else if (response instanceof FamilyRemoveUserResponse) {
			FamilyRemoveUserResponse r = (FamilyRemoveUserResponse) response;
			// The member list of currentGroup is updated in place from the response, together with
			// its last-members list, and then persisted with updateGroup.
			MemberManager.updateGroupMembers(currentGroup, r.getFamilyMembers(), false, getSession().getLoginResponse().ID);
			currentGroup.setLastFamilyMembers(r.getLastFamilyMembers());
			disposables.add(GroupManager.updateGroup(currentGroup)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 1), new RxCallbacks(10)));
		}
	}

	@Override
	public void onGroupUpdated(MemberGroup group, ArrayList members, boolean push, long userId) {
		// MemberZoneRefreshTask and then GroupRefreshTask run on the io scheduler, and
		// CallbackDispatcher is called on the main thread when they complete.
		disposables.add(Single.fromCallable(new MemberZoneRefreshTask(group, members, push, userId, 0)).flatMapCompletable(new GroupRefreshTask(group, 0)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallbackDispatcher(1, this, group), new RxCallbacks(10)));
		if (!push) {
			// Only when push is false, the members also go through BackgroundTask, and the result
			// reaches MemberListUpdater on the main thread.
			disposables.add(Single.fromCallable(new BackgroundTask(1, this, members)).flatMap(new RxCallbacks(18)).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 4), new RxCallbacks(10)));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, ComponentCaller caller) {
		super.onActivityResult(requestCode, resultCode, data, caller);
		// returning from the paywall opened by the add action
		if (requestCode == 19518 && resultCode == RESULT_OK) {
			// Builds the same single-select contacts picker intent as the add action, for the
			// current group.
			Intent intent = new Intent(this, ContactsPickerActivity.class)
					.putExtra("com.brilabex.garvivo.android.ContactsPickerActivity.EXTRA_GROUPID", currentGroup.getID())
					.putExtra("com.brilabex.garvivo.android.EXTRA_SINGLESELECT", true);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0L, which is the case start() uses for creating a new group.
		currentGroup = GroupManager.findGroupById(getIntent().getLongExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", 0L));
		setContentView(R.layout.activity_editablelist);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		codeLayout = findViewById(R.id.layout_code);
		codeCheckBox = (CheckBox) findViewById(R.id.checkBox_code);
		codeHintView = (TextView) findViewById(R.id.textView_codeHint);
		shareCodeButton = (Button) findViewById(R.id.button_shareCode);

		nameLayout = findViewById(R.id.layout_name);
		nameEdit = (EditText) findViewById(R.id.editText_name);
		findViewById(R.id.textView_header).setVisibility(View.VISIBLE);

		membersAdapter = new MemberAdapter(this, new ArrayList<>());
		membersGrid = (GridView) findViewById(R.id.gridView);
		membersGrid.setAdapter(membersAdapter);
		noneInfoView = (TextView) findViewById(R.id.textView_noneInfo);

		backCallback = new p0_2(this, 2);
		// The callback is registered with this activity as its lifecycle owner.
		getOnBackPressedDispatcher().addCallback(this, backCallback);
		// The header is drawn before the sync, so the title and code controls show the stored
		// state at once.
		refreshHeader();
		if (currentGroup != null) {
			// Progress stays visible until onSyncComplete; with no group the screen opens in edit
			// mode to name the new group.
			setProgressVisible(true);
			new SyncManager(this).requestSync(this);
		}
		else {
			setEditing(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (currentGroup != null) {
			// Watches stored changes to this group while the screen is resumed; the subscription
			// goes into disposables with the others.
			disposables.add(GroupManager.observeGroup(currentGroup.getID())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new MemberListUpdater(this, 5), new RxCallbacks(19)));
		}
	}

	@Override
	public boolean isNotAboutScreen() {
		return false;
	}

	@Override
	public void onSyncComplete() {
		// A finished sync hides the progress started in onCreate.
		setProgressVisible(false);
	}

	@Override
	public void onFinished() {}

	@Override
	public void onError(ResponseBase.ResponseError errorCode, String error) {
		// Sync errors are only logged; nothing is shown to the user.
		Logger.log("MemberListActivity onSyncError errorCode = " + errorCode + ", error = " + error);
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		Insets padding = insets.getInsets(519);
		// Top padding is set to 0 while the left, right and bottom insets become padding, and
		// CONSUMED stops the insets from reaching child views.
		v.setPadding(padding.left, 0, padding.right, padding.bottom);
		return WindowInsetsCompat.CONSUMED;
	}

	public void refreshHeader() {
		// Without a group the title falls back to the add-group text.
		getSupportActionBar().setTitle(currentGroup != null ? currentGroup.getName() : getString(R.string.map_addGroup));
		// The join-code section is shown only to admins who are allowed to invite.
		codeLayout.setVisibility((currentGroup != null && currentGroup.getRole() == MemberRole.ADMIN && canInvite()) ? View.VISIBLE : View.GONE);
		if (currentGroup != null && canInvite()) {
			// The listener is removed before setChecked so the update made here does not fire
			// CheckedChangeListener, and it is attached again afterwards.
			codeCheckBox.setOnCheckedChangeListener(null);
			codeCheckBox.setChecked(currentGroup.getCode() != null);
			codeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
			// With a code, "%1\$@" is a regex in which the dollar sign is escaped, so the code
			// replaces the literal "%1$@".
			codeCheckBox.setText(Html.fromHtml(currentGroup.getCode() == null
					? getString(R.string.memberList_joinCode)
					: getString(R.string.memberList_joinCodeSelected).replaceAll("%1\\$@", currentGroup.getCode())));
			codeHintView.setText(currentGroup.getCode() == null ? R.string.memberList_joinCode_hint : R.string.memberList_joinCode_hintSelected);
			shareCodeButton.setVisibility(currentGroup.getCode() == null ? View.GONE : View.VISIBLE);
		}
		// Only admins get an item click listener on the grid; for other roles taps do nothing.
		membersGrid.setOnItemClickListener((currentGroup != null && currentGroup.getRole() == MemberRole.ADMIN) ? new ItemClickListener2(this, 1) : null);
        if (currentGroup == null) {
            // With no group the empty-info view is hidden; refreshMembers sets its visibility
            // again whenever members are loaded.
            noneInfoView.setVisibility(View.GONE);
		}
        else if (currentGroup.getCode() != null) {
            noneInfoView.setText(R.string.map_menu_tempCircle_add);
		}
	}

	/** The group the list shows. */
	public MemberGroup getSelectedGroup() {
		return currentGroup;
	}

	public void setSelectedGroup(MemberGroup group) {
		currentGroup = group;
	}

	/** Rebuilds the member list from the current group. */
	public void reloadMembers() {
		refreshMembers();
	}

	public void refreshMembers() {
		membersAdapter.clear();
		// The current user's entry is moved to position 0 and the others keep group order. For
		// example, members [B, Me, C] with 2 anonymous invites become [Me, B, C, placeholder].
		Iterator<Member> it = currentGroup.getMembers().iterator();
		while (it.hasNext()) {
			Member listItem = it.next();
			if (listItem.getID() == getSession().getLoginResponse().ID) {
				membersAdapter.insert(listItem, 0);
			}
			else {
				membersAdapter.add(listItem);
			}
		}
		if (currentGroup.getAnonymousInvites() > 0) {
			// A blank Member is added last as the placeholder row for anonymous invites; getView
			// recognises it by its position only.
			membersAdapter.add(new Member());
		}
		membersAdapter.notifyDataSetChanged();
		// Because && binds tighter than ||, the view is hidden when the user is not an admin or
		// the group has more than one member; otherwise it is shown.
		noneInfoView.setVisibility(currentGroup != null && currentGroup.getRole() != MemberRole.ADMIN || currentGroup.getMembers().size() > 1 ? View.GONE : defaultValue);
	}

	/** The group shown, under the name the list's click listener reads. */
	public MemberGroup getGroup() {
		return currentGroup;
	}

	/**
	 * Shows each member in view_rounditem, with ArrayAdapter binding textView_name; the
	 * deleteVisible flag is set from setEditing.
	 */
	public class MemberAdapter extends ArrayAdapter<Member> {
		public boolean deleteVisible;

		public MemberAdapter(Context context, List<Member> list) {
			super(context, R.layout.view_rounditem, R.id.textView_name, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Member item = getItem(position);
			// super.getView reuses convertView, so every branch below resets the views it changes
			// on a recycled row.
			View view = super.getView(position, convertView, parent);

			TextView textViewName = (TextView) view.findViewById(R.id.textView_name);
			String badge = "";
			// When the group has anonymous invites, the last row is the placeholder; this must
			// stay in step with refreshMembers appending it last.
			if (position == getCount() - 1 && currentGroup.getAnonymousInvites() > 0) {
				// ANONYMOUS INVITATION
				view.findViewById(R.id.view_frame).setBackgroundResource(R.drawable.frame_member);
				((TextView) view.findViewById(R.id.textView_anonymousInvites)).setText(Integer.toString(currentGroup.getAnonymousInvites()));
				view.findViewById(R.id.textView_anonymousInvites).setVisibility(View.VISIBLE);
				((HttpImageView) view.findViewById(R.id.imageView_avatar)).setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_default, null));
				textViewName.setText(getString(R.string.memberList_unconfirmed));
				((TextView) view.findViewById(R.id.textView_note)).setText(badge);
				view.findViewById(R.id.button_delete).setVisibility(View.GONE);
			}
			else {
				view.findViewById(R.id.textView_anonymousInvites).setVisibility(View.GONE);
				// frame background differs for the current user, admins and other members
				view.findViewById(R.id.view_frame).setBackgroundResource(item.getID() == getSession().getLoginResponse().ID ? R.drawable.frame_member_self : (item.getRole() == MemberRole.ADMIN ? R.drawable.frame_member_admin : R.drawable.frame_member));
				((HttpImageView) view.findViewById(R.id.imageView_avatar)).load(item.getImageURL() + "?circle&64dp", item.getImageUpdated(), null);
				textViewName.setText(item.getName());
				if (item.getState() == MemberState.CONFIRMED) {
					if (item.getID() == getSession().getLoginResponse().ID) {
						// The user's own confirmed entry shows their role label instead of an age.
						badge = getString(item.getRole() == MemberRole.ADMIN ? R.string.memberList_admin : (item.getRole() == MemberRole.PARENT ? R.string.memberList_parent : R.string.memberList_child));
					}
					else if (item.getReceived() != 0) {
						// Other confirmed members show the formatted age with each unit in
						// superscript: every digit run followed by a non-digit run becomes a pair,
						// so "1h20m" gives
						// 1<sup><small>h</small></sup>20<sup><small>m</small></sup>.
						Matcher matcher = Pattern.compile("([0-9]+)([^0-9]+)").matcher(AppInfo.formatAge(MemberListActivity.this, item.getReceived()));
						while (matcher.find()) {
							badge = badge + matcher.group(1) + "<sup><small>" + matcher.group(2) + "</small></sup>";
						}
					}
				}
				else {
					// Unconfirmed members get the unconfirmed label in small text.
					badge = "<small>" + getString(R.string.memberList_unconfirmed) + "</small>";
				}
				((TextView) view.findViewById(R.id.textView_note)).setText(Html.fromHtml(badge));
				View deleteButton = view.findViewById(R.id.button_delete);
				// The delete button never shows on the user's own row; the click listener is
				// attached whenever deleteVisible is set and is bound to this row's member.
				deleteButton.setVisibility(deleteVisible && item.getID() != getSession().getLoginResponse().ID ? View.VISIBLE : View.GONE);
				if (deleteVisible) {
					deleteButton.setOnClickListener(new ClickDispatcher(0, this, item));
				}
			}
			return view;
		}
	}
}
