/*
 * Drives a bottom panel that shows one selected group member on the map. The panel opens with a
 * slide-and-fade animation when a map pin is clicked, shows location, battery and
 * real-time-tracking status, and closes the same way. Button clicks go through one onClick switch,
 * which starts activities, toggles tracking or visibility, or sends API requests whose replies
 * arrive in onApiResponse. Map events come in through MsgHub, and the panel posts its own messages
 * about opening, closing and how much of the map's bottom it covers. The host activity must
 * forward onActivityResult so that a finished subscription purchase replays the locked button.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilabex.garvivo.android.analylics.Events;
import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.permission.data.PermissionsUtils;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.DeviceUtils;
import com.brilabex.garvivo.android.utils.Http;
import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.android.utils.RealTimeTracking;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Utils;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.SigLocRequestRequest;
import com.brilabex.garvivo.common.api.SigLocRequestResponse;
import com.brilabex.garvivo.common.api.UserVisibleRequest;
import com.brilabex.garvivo.common.api.UserVisibleResponse;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberRole;
import com.brilabex.garvivo.common.model.MemberState;

public class MapActivityMemberDetail implements View.OnClickListener, Api.Listener, MsgHub.Listener {

	/**
	 * Length in milliseconds shared by the open and close animations.
	 */
	private static final long	ANIM_DURATION			= 500;

	private View				root;

	private Member				member;
	/**
	 * Holds the id captured when the movement request is sent, because close() may clear member
	 * before the reply arrives; onApiResponse marks this id as requested.
	 */
	private long				movnotMemberId;
	/**
	 * Taken from the root view and cast to BaseActivity, Activity or MapActivity in several
	 * places, so the panel must be hosted by such an activity.
	 */
	private Context				context;

	private View				layout_panel;
	private TextView			textView_location;
	private ProgressBar			progressBar_status;
	private TextView			textView_status;
	private View				layout_details;
	private View				button_history;
	private View				button_navigate;
	private View				button_movnot;
	private View				button_inflight;
	private Button				button_help, button_rtt, button_visible;
	private View				button_checkin;
	private Button				button_location_permission;
	private TextView			member_details_location_permission_title;

	/**
	 * These request codes tell onActivityResult which locked feature opened the premium screen, so
	 * the matching click can be replayed.
	 */
	private static final int	REQUEST_SUBSCRIPTION	= 19501;
	private static final int	REQUEST_SUBSCRIPTION_RTT= 19502;

	/**
	 * Binds the views, routes clicks on them and on the root to onClick, and subscribes to three
	 * MsgHub message types. The movement-notification button is wired only when a current group
	 * exists and the user's role in it isn't CHILD. Otherwise the button is disabled and never
	 * reaches onClick.
	 */
	public MapActivityMemberDetail(View root) {
		context = root.getContext();
		this.root = root;
		this.root.setOnClickListener(this);

		layout_panel = root.findViewById(R.id.layout_panel);
		layout_details = root.findViewById(R.id.layout_details);
		textView_location = (TextView) root.findViewById(R.id.textView_location);
		progressBar_status = (ProgressBar) root.findViewById(R.id.progressBar_status);
		textView_status = (TextView) root.findViewById(R.id.textView_status);
		button_history = root.findViewById(R.id.button_history);
		button_help = (Button) root.findViewById(R.id.button_help);
		button_rtt = (Button) root.findViewById(R.id.button_rtt);
		button_navigate = root.findViewById(R.id.button_navigate);
		button_movnot = root.findViewById(R.id.button_movnot);
		button_inflight = root.findViewById(R.id.button_inflight);
		button_visible = (Button) root.findViewById(R.id.button_visible);
		button_checkin = root.findViewById(R.id.button_checkin);
		button_location_permission = (Button) root.findViewById(R.id.button_location_permission);
		member_details_location_permission_title = (TextView) root.findViewById(R.id.member_details_location_permission_title);

		button_history.setOnClickListener(this);
		button_help.setOnClickListener(this);
		button_rtt.setOnClickListener(this);
		button_navigate.setOnClickListener(this);
		if(DAO.get(context).getCurrentGroup() != null && DAO.get(context).getCurrentGroup().Role != MemberRole.CHILD)
			button_movnot.setOnClickListener(this);
		else
			button_movnot.setEnabled(false);
		button_inflight.setOnClickListener(this);
		button_visible.setOnClickListener(this);
		button_checkin.setOnClickListener(this);
		button_location_permission.setOnClickListener(this);

		MsgHub.getInstance().addListener(this, MsgType.MapPinClicked, MsgType.MemberLocationChanged,
				MsgType.MemberRttStatusChanged);
	}

	@Override
	public void onClick(View v) {
		// With no member selected (panel closed or closing), every click is ignored, including
		// taps on the root and replays from onActivityResult.
		if(member == null)
			return;

		switch(v.getId()) {
			case R.id.button_help:
				context.startActivity(new Intent(context, HelpToReconnectActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", member.getId()));
				break;

			case R.id.button_history:
				// Without a subscription the premium screen opens under REQUEST_SUBSCRIPTION. A
				// successful purchase brings control back here through onActivityResult.
				if(Storage.get(context).isSubscribed()) {
					context.startActivity(new Intent(context, HistoryActivity.class));
					close();
				} else {
					((Activity)context).startActivityForResult(PremiumActivity.getLaunchFromInApp(context, Events.PremiumReferer.LOCK), REQUEST_SUBSCRIPTION);
				}
				break;

			case R.id.button_inflight:
				FlightDetailActivity.launchFlightDetails(context, member.getId());
				break;

			case R.id.button_navigate:
				Utils.navigateTo(context, member.getName(), member.getLat(false), member.getLng(false));
				break;

			case R.id.button_rtt:
				if (Storage.get(context).isSubscribed()) {
					// 2 = tracking
					if (RealTimeTracking.getInstance().getTrackStatus(member.getId()) == 2) {
						RealTimeTracking.getInstance().stopTracking(member.getId());
					} else {
						// The id is copied to a final local, so tapping Yes later starts tracking
						// the member shown at click time, even if the panel has changed or closed
						// by then.
						final long memberId = member.getId();
						new AlertDialog.Builder(context).setTitle(R.string.map_member_rtt).setMessage(R.string.map_member_rtt_batteryWarning).setPositiveButton(
								R.string.general_yes, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										RealTimeTracking.getInstance().startTracking(memberId, false);
									}
								}).setNegativeButton(R.string.general_no, null).show();

					}
				} else {
					((Activity)context).startActivityForResult(PremiumActivity.getLaunchFromInApp(context, Events.PremiumReferer.LOCK), REQUEST_SUBSCRIPTION_RTT);
				}
				break;

			case R.id.button_movnot:
				((BaseActivity)context).showProgress(true);
				// The id is saved before sending. The progress shown just above is hidden again in
				// onApiResponse.
				movnotMemberId = member.getId();
				new Api(context, false).send(this, new SigLocRequestRequest(Storage.get(context).getUserHash(), DAO.get(context).getCurrentGroupId(), member.getId()));
				break;

			case R.id.button_checkin:
				// Check-in only works when the host is a MapActivity; in any other host this
				// button does nothing.
				if(context instanceof MapActivity)
					((MapActivity)context).checkIn(false, true);
				break;

			case R.id.button_visible: {
				Storage storage = Storage.get(context);
				// bgGps is the state before the toggle. Example: if it was true, false is stored,
				// the invisible-mode event is logged, the location service is stopped, and the
				// request carries false, the new visibility.
				boolean bgGps = storage.isBackgroundGpsEnabled();
				storage.setBackgroundGpsEnabled(!bgGps);

				if(bgGps) {
					((BaseActivity)context).getApp().logEvent(App.Event.InvisibleMode);
					context.stopService(new Intent(context, GmsLocationService.class));
				} else {
					GmsLocationService.startLocationService(context, "coming back from invisible mode", null);
				}

				// The icon follows the newly stored state, not the previous bgGps value.
				button_visible.setCompoundDrawablesWithIntrinsicBounds(0, storage.isBackgroundGpsEnabled() ? R.drawable.btn_visible : R.drawable.btn_invisible,
						0, 0);

				((BaseActivity)context).showProgress(true);
				Api api = new Api(context, false);
				api.send(this, new UserVisibleRequest(storage.getUserHash(), !bgGps));
				break;
			}

			case R.id.button_location_permission:
				clickLocationPermissionButton();
				break;

			// Clicks on the root view land here and close the panel.
			default:
				close();
				break;
		}

	}

	@Override
	public void onApiFinished() {
	}

	@Override
	public void onApiResponse(RequestBase request, ResponseBase response) {
		// Every reply hides the progress shown by either request. An error reply shows the
		// server's message and skips the success handling.
		BaseActivity a = (BaseActivity)context;
		a.showProgress(false);
		if(response.Status == ResponseBase.ResponseStatus.ERROR) {
			a.showNotification(response.Error);
			return;
		}

		if(response instanceof SigLocRequestResponse) {
			a.showNotification(context.getString(R.string.map_member_locationRequestSent));
			Storage.get(context).setMemberRequested(movnotMemberId, true);
			a.getApp().logEvent(App.Event.MovementNotify);
		} else if(response instanceof UserVisibleResponse) {
			// The message is chosen from the stored state, which onClick already toggled before
			// sending.
			a.showNotification(context
					.getString(a.getStorage().isBackgroundGpsEnabled() ? R.string.map_invisibleOff : R.string.map_invisibleOn));
		}
	}

	@Override
	public void onMsg(MsgHub.Msg msg) {
		Storage storage = Storage.get(context);
		// The message parameter is used as a member id in the current group. The lookup can return
		// null for ids not found there.
		Member member = DAO.get(context).getCurrentGroup().getMember(msg.getParam());

		// A pin click opens the panel only for a known member who has no flight, or whose flight
		// this user can't see. open() itself ignores the call if the panel is already open or
		// animating.
		if(msg.getType() == MsgType.MapPinClicked && member != null && (member.getFlight() == null || !storage.canSeeFlight(member.getId()))) {
			open(DAO.get(context).getCurrentGroup().getMember(msg.getParam()));
		} else if(isOpened() && msg.getType() == MsgType.MemberLocationChanged && this.member != null && msg.getParam() == this.member.getId()) {
			updateStatusBar();
		} else if(isOpened() && msg.getType() == MsgType.MemberRttStatusChanged && this.member != null && msg.getParam() == this.member.getId()) {
			updateStatusBar();
		}
	}

	// rtt status: 0 = not tracking, 1 = requesting, 2 = tracking
	private void updateStatusBar() {
		int rttStatus = member.getRttStatus();
		// Offline takes precedence over tracking status for the colour. Otherwise statuses 1 and 2
		// each get their own colour, and any other value gets the default.
		layout_details.setBackgroundColor(member.isOffline(Http.getServerTimeOffset()) ? 0xFFF24927 : rttStatus == 1 ? 0xFFFFA319 : rttStatus == 2 ? 0xFF7DB34C : 0xFF0EAEF3);

		// The "%1$@" placeholder receives the elapsed time since the last fix. When offline, the
		// offline label is inserted before each "<br/>" in the text.
		String text = context.getString(R.string.map_member_location).replace("%1$@", Utils.formatDeltaTime(context, member.getReceived()));
		if(member.isOffline(Http.getServerTimeOffset()))
			text = text.replace("<br/>", context.getString(R.string.general_offline) + "<br/>");

		// A battery level below 0.2 appends the low-battery warning after the location text.
		if(member.getBatteryLevel() < 0.2)
			text += (" " + context.getString(R.string.general_batteryLow));

		// Html.fromHtml is needed because the string carries <br/> markup.
		textView_location.setText(Html.fromHtml(text));

		if(rttStatus == 0) {
			progressBar_status.setVisibility(View.GONE);
			textView_status.setVisibility(View.GONE);
			button_rtt.setText(R.string.map_member_rtt);
		} else {
			// The spinner shows only while requesting (1). At 2 it becomes INVISIBLE, so it keeps
			// its space beside the status text.
			progressBar_status.setVisibility(rttStatus == 2 ? View.INVISIBLE : View.VISIBLE);
			textView_status.setVisibility(View.VISIBLE);

			String statusText = context.getString(R.string.map_member_rtt).replace('\n', ' ');
			statusText += ("\n" + context.getString(
					rttStatus == 2 ? R.string.map_member_status_tracking : R.string.map_member_status_searching));
			textView_status.setText(statusText);
			textView_status.setCompoundDrawablesWithIntrinsicBounds(rttStatus == 2 ? R.drawable.map_member_status_ok : 0, 0,
					0, 0);

			button_rtt.setText(
					rttStatus == 2 ? R.string.map_member_rtt_stop : R.string.map_member_rtt_sending);
		}
		// The button is disabled while requesting, so no start or stop can be sent until the
		// status leaves 1.
		button_rtt.setEnabled(rttStatus != 1);
	}

	public boolean isOpened() {
		// Visibility changes only when the close animation ends, so this still returns true while
		// closing.
		return root.getVisibility() == View.VISIBLE;
	}

	public void open(Member member) {
		// The call is ignored for a null member, an already open panel, or a panel whose animation
		// hasn't finished.
		if(member != null && !isOpened() && layout_panel.getAnimation() == null) {
			this.member = member;

			Storage storage = Storage.get(context);
			DAO dao = DAO.get(context);

			// For the user's own entry, peer actions and the status area are hidden. The
			// visibility toggle is shown only to a group ADMIN, and check-in is shown.
			if(member.getId() == storage.getUserID()) // my member
			{
				layout_details.setVisibility(View.GONE);
				button_help.setVisibility(View.GONE);
				button_rtt.setVisibility(View.GONE);
				button_movnot.setVisibility(View.GONE);
				button_navigate.setVisibility(View.GONE);
				button_visible.setVisibility(dao.getCurrentGroup().Role == MemberRole.ADMIN ? View.VISIBLE : View.GONE);
				button_visible.setCompoundDrawablesWithIntrinsicBounds(0, storage.isBackgroundGpsEnabled() ? R.drawable.btn_visible : R.drawable.btn_invisible,
						0, 0);
				button_checkin.setVisibility(View.VISIBLE);
			} else {
				layout_details.setVisibility(View.VISIBLE);
				updateStatusBar();
				button_help.setVisibility(member.isOffline(Http.getServerTimeOffset()) ? View.VISIBLE : View.GONE);
				button_rtt.setVisibility(View.VISIBLE);

				// History and movement notification appear only when the viewer isn't a CHILD and
				// the member has CONFIRMED state.
				boolean confirmed = dao.getCurrentGroup().Role != MemberRole.CHILD && member.getState() == MemberState.CONFIRMED;
				button_history.setVisibility(confirmed ? View.VISIBLE : View.GONE);
				button_movnot.setVisibility(confirmed ? View.VISIBLE : View.GONE);

				button_navigate.setVisibility(View.VISIBLE);
				button_visible.setVisibility(View.GONE);
				button_checkin.setVisibility(View.GONE);
			}
			updateLocationPermissionInfo();

			AnimationSet animations = new AnimationSet(true);
			animations.setDuration(ANIM_DURATION);
			animations.setInterpolator(new DecelerateInterpolator());
			animations.addAnimation(new AlphaAnimation(0, 1));
			// The translate starts one measured panel height below, so the panel slides up into
			// place while fading in.
			animations.addAnimation(new TranslateAnimation(0, 0, layout_panel.getMeasuredHeight(), 0));
			animations.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation anim) {
					// Sends MemberDetailOpening with the member id as the animation begins.
					MsgHub.getInstance().queueMsg(MsgType.MemberDetailOpening, MapActivityMemberDetail.this.member.getId());
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationEnd(Animation anim) {
					// Clearing the animation marks the panel idle, which the guards in open() and
					// close() check.
					layout_panel.setAnimation(null);
				}
			});

			root.setVisibility(View.VISIBLE);
			layout_panel.startAnimation(animations);
			// This is posted so that it runs after layout, when the measured height reflects the
			// buttons just shown or hidden.
			layout_panel.post(
					() -> MsgHub.getInstance().queueMsg(MsgType.MapBottomOverlapChanged, layout_panel.getMeasuredHeight()));
		}
	}

	/**
	 * Reads member, so call it only after member is set. The prompt shows only for the user's own
	 * entry when DeviceUtils.isBuildSDKVersionAfter29 is true and background location hasn't been
	 * granted. After "never ask again", the button switches to opening settings.
	 */
	void updateLocationPermissionInfo () {
		member_details_location_permission_title.setVisibility(View.VISIBLE);
		button_location_permission.setVisibility(View.VISIBLE);
		button_location_permission.setText(R.string.allow_all_the_time);

		boolean isMyselfMember = member.getId() == Storage.get(context).getUserID();

		if ((!isMyselfMember || !DeviceUtils.isBuildSDKVersionAfter29() ||
				PermissionsUtils.hasBackgroundLocationPermission(context))) {
			member_details_location_permission_title.setVisibility(View.GONE);
			button_location_permission.setVisibility(View.GONE);
		} else if (Storage.get(context).getNeverAskAgainLocationPermission()) {
			button_location_permission.setText(R.string.go_to_settings);
		}
	}

	private void clickLocationPermissionButton () {
		BaseActivity activity = (BaseActivity) context;

		// After "never ask again" a request would not show a dialog, so the app settings open
		// instead. Both paths use request code 1.
		if (Storage.get(context).getNeverAskAgainLocationPermission()) {
			activity.startActivityForResult(
					DeviceUtils.getAppSettingsIntent(context), 1);
		} else {
			PermissionsUtils.requestLocationPermission(
					(Activity) context, 1);
		}
	}

	public void close() {
		if(isOpened() && layout_panel.getAnimation() == null) {
			// member is cleared at once, so clicks and status messages during the animation are
			// ignored.
			member = null;

			AnimationSet animations = new AnimationSet(true);
			animations.addAnimation(new AlphaAnimation(1, 0));
			// This mirrors the opening animation: it fades out and slides down by the panel's
			// measured height.
			animations.addAnimation(new TranslateAnimation(0, 0, 0, layout_panel.getMeasuredHeight()));
			animations.setDuration(ANIM_DURATION);
			animations.setInterpolator(new AccelerateInterpolator());
			animations.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation anim) {
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationEnd(Animation anim) {
					layout_panel.setAnimation(null);
					// The root is hidden only here, so isOpened() stays true until the animation
					// ends. Then MemberDetailClosed is sent.
					root.setVisibility(View.INVISIBLE);
					MsgHub.getInstance().queueMsg(MsgType.MemberDetailClosed);
				}
			});
			layout_panel.startAnimation(animations);
			// The overlap is reported at once as a fixed 50 dp converted to pixels. For example,
			// density 2.0 gives 100.
			MsgHub.getInstance().queueMsg(MsgType.MapBottomOverlapChanged,
					(int)(50 * context.getResources().getDisplayMetrics().density));
		}
	}

	/**
	 * Uses the same labels as updateStatusBar but touches only the button. Any status other than 0
	 * or 1 is shown as "stop".
	 */
	public void updateRttButton(int status) {
		button_rtt.setText(status == 0 ? R.string.map_member_rtt :
				status == 1 ? R.string.map_member_rtt_sending : R.string.map_member_rtt_stop);
		button_rtt.setEnabled(status != 1);
	}

	public Member getMember() {
		return member;
	}

	/**
	 * Returns true when the result belongs to this panel. The click is replayed only on RESULT_OK,
	 * and the replay does nothing if the panel closed in the meantime, because member is then
	 * null.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SUBSCRIPTION && resultCode == android.app.Activity.RESULT_OK) {
			onClick(button_history);
			return true;
		}
		if (requestCode == REQUEST_SUBSCRIPTION_RTT && resultCode == android.app.Activity.RESULT_OK) {
			onClick(button_rtt);
			return true;
		}
		return false;
	}
}
