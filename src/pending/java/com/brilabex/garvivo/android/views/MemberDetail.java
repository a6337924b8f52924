/*
 * Shows a sliding panel of one family member's details; open adds it to the container the Callback
 * supplies, and close removes it once its exit animation ends. Which actions appear depends on
 * whether the member is the signed-in user and on the stored user role: history, challenges or
 * subscription screens, navigation, dialing, a location request, a background-GPS toggle and a
 * check-in handed to the callback. Location requests and visibility changes go through Api, and
 * the two methods named after those requests read the JSON replies and report through the
 * callback. Screens started for a result need the host activity to pass its results to
 * onActivityResult_2.
 */
package com.brilabex.garvivo.android.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.ChallengesActivity_;
import com.brilabex.garvivo.android.GpsService;
import com.brilabex.garvivo.android.HistoryActivity_;
import com.brilabex.garvivo.android.MemberEditActivity_;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SubscriptionActivity_;
import com.brilabex.garvivo.android.utils.Api;
import com.brilabex.garvivo.android.utils.Model;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.android.utils.Sync;
import com.brilabex.garvivo.android.utils.Utils;

import org.json.JSONObject;

public class MemberDetail extends LinearLayout implements View.OnClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult_2 matches on them to resume the
	 * action that launched each screen.
	 */
	private static final int REQUEST_CHALLENGES = 19502;
	private static final int REQUEST_SUBSCRIPTION = 19501;
	private static final int REQUEST_MEMBEREDITPHONE = 19500;
	/**
	 * The member shown while the panel is open; close sets it to null, which makes onClick ignore
	 * every click.
	 */
	private Model.FamilyMember member;
	/**
	 * Member the pending location request was sent for, kept apart from member because close can
	 * clear member before the reply arrives.
	 */
	private Model.FamilyMember movnotMember;
	
	private Callback callback;
	private static final long ANIM_DURATION = 500;
	private View layout_gamification;
	private TextView textView_challenges;
	private TextView textView_points;
	private TextView textView_rewards;
	private View layout_details;
	private TextView textView_updated;
	private TextView textView_batteryLow;
	private View button_history;
	private View button_navigate;
	private View button_movnot;
	private View button_call;
	private Button button_visible;
	private View button_checkin;
	
	public MemberDetail(Context context) {
		super(context);
		// Only the Callback constructor is usable; this one and the two below throw, so the view
		// cannot be inflated from XML.
		throw new RuntimeException("Constructor not supported, use MemberDetail(Context, MemberDetail.Callback) instead");
	}
	
	public MemberDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		throw new RuntimeException("Constructor not supported, use MemberDetail(Context, MemberDetail.Callback) instead");
	}
	
	@SuppressLint("NewApi")
	public MemberDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		throw new RuntimeException("Constructor not supported, use MemberDetail(Context, MemberDetail.Callback) instead");
	}
	
	/**
	 * Inflates the layout into this view and sends all clicks, including taps on the panel
	 * background, to onClick.
	 */
	public MemberDetail(Context context, Callback callback) {
		super(context);
		this.callback = callback;
		
		LayoutInflater.from(getContext()).inflate(R.layout.view_memberdetail, this, true);
		setOrientation(VERTICAL);
		
		setOnClickListener(this);
		
		layout_gamification = findViewById(R.id.layout_gamification);
		textView_challenges = (TextView)findViewById(R.id.textView_challenges);
		textView_points = (TextView)findViewById(R.id.textView_points);
		textView_rewards = (TextView)findViewById(R.id.textView_rewards);
		layout_details = findViewById(R.id.layout_details);
		textView_updated = (TextView)findViewById(R.id.textView_updated);
		textView_batteryLow = (TextView)findViewById(R.id.textView_batteryLow);
		button_history = findViewById(R.id.button_history);
		button_navigate = findViewById(R.id.button_navigate);
		button_movnot = findViewById(R.id.button_movnot);
		button_call = findViewById(R.id.button_call);
		button_visible = (Button)findViewById(R.id.button_visible);
		button_checkin = findViewById(R.id.button_checkin);
		
		layout_gamification.setOnClickListener(this);
		button_history.setOnClickListener(this);
		button_navigate.setOnClickListener(this);
		// Role 0 gets a disabled movement-notify button with no listener attached.
		if (Storage.get(getContext()).getUserRole() == 0)
			button_movnot.setEnabled(false);
		else
			button_movnot.setOnClickListener(this);
		button_call.setOnClickListener(this);
		button_visible.setOnClickListener(this);
		button_checkin.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (member != null) switch (view.getId()) {
			case R.id.button_history:
				// Unsubscribed users go to the subscription screen; a RESULT_OK there reruns this
				// branch through onActivityResult_2.
				if (Storage.get(getContext()).isSubscribed()) {
					getContext().startActivity(new Intent(getContext(), HistoryActivity_.class)
							.putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", member.ID));
					close();
				} else
					((Activity)getContext()).startActivityForResult(new Intent(getContext(), SubscriptionActivity_.class), REQUEST_SUBSCRIPTION);
				break;

			case R.id.layout_gamification:
				((Activity)getContext()).startActivityForResult(new Intent(getContext(), ChallengesActivity_.class)
					.putExtra("com.brilabex.garvivo.android.ChallengesActivity.EXTRA_MEMBERID", member.ID), REQUEST_CHALLENGES);
				// The panel closes as the challenges screen opens; a RESULT_OK from that screen
				// starts a sync in onActivityResult_2.
				close();
				break;
				
			case R.id.button_navigate:
				Utils.navigateTo(getContext(), member.Name, member.Lat, member.Lng);
				break;
				
			case R.id.button_movnot:
				((BaseActivity)getContext()).showProgress(true);
				// Progress stays shown until onSigLocRequestApiResponse hides it, and the member
				// is saved so that reply can still reach it after close.
				movnotMember = member;
				new Api(getContext(), false).send(this, "SigLocRequest", Utils.putJSONValues("UserHash", Storage.get(getContext()).getUserHash(), "UserID", member.ID));
				break;
				
			case R.id.button_call:
				// With no phone number, only users with a role above 1 are offered to edit the
				// member; for others the tap does nothing.
				if (!TextUtils.isEmpty(member.Phone)) {
					Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+member.Phone));
					getContext().startActivity(dialIntent);
					((BaseActivity)getContext()).logFlurryEvent("Call");
				} else if (Storage.get(getContext()).getUserRole() > 1) {
					// The string's %1$@ placeholder is replaced with the member's name by plain
					// text substitution, and a RESULT_OK from the edit screen retries the call in
					// onActivityResult_2.
					new AlertDialog.Builder(getContext())
					.setTitle(R.string.app_name)
					.setMessage(getContext().getString(R.string.map_missingPhoneNumber).replace("%1$@", member.Name))
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							((Activity)getContext()).startActivityForResult(
									new Intent(getContext(), MemberEditActivity_.class)
									.putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", member.ID), REQUEST_MEMBEREDITPHONE);
						}
					})
					.setNegativeButton(android.R.string.no, null)
					.show();
				}
				break;
				
			case R.id.button_visible:
				Storage storage = Storage.get(getContext());
				// The service and the stored flag change first and the icon follows, before the
				// server hears of it; for example, visible true stops GpsService, stores false and
				// sends Visible false.
				boolean visible = storage.isBackgroundGpsEnabled();
				if (visible) {
					((BaseActivity)getContext()).logFlurryEvent("InvisibleMode");
					getContext().stopService(new Intent(getContext(), GpsService.class));
				} else {
					getContext().startService(new Intent(getContext(), GpsService.class));
				}
				storage.setBackgroundGpsEnabled(!visible);
				button_visible.setCompoundDrawablesWithIntrinsicBounds(0, storage.isBackgroundGpsEnabled()
						? R.drawable.btn_visible : R.drawable.btn_invisible, 0, 0);
				((BaseActivity)getContext()).showProgress(true);
				// Visible carries the negation of the old state, the value just stored; an Error
				// reply only shows a warning and the local toggle stays as set.
				new Api(getContext(), false).send(this, "UserVisible", Utils.putJSONValues("UserHash", storage.getUserHash(), "Visible", visible ? false : true));
				break;
				
			case R.id.button_checkin:
				// Check-in is left entirely to the host through the callback.
				callback.memberDetailCheckIn();
				break;
				
			// Other ids, such as the panel's own background, close the panel.
			default:
				close();
				break;
		}
	}
	
	/**
	 * Reply to the SigLocRequest sent from onClick; on success the member is marked as requested
	 * in Storage and the host is told the member changed.
	 */
	public void onSigLocRequestApiResponse(JSONObject jsonData) {
		((BaseActivity)getContext()).showProgress(false);
		if (jsonData.has("Error")) {
			callback.memberDetailShowWarning(jsonData.optString("Error"));
		} else {
			callback.memberDetailShowInfo(getContext().getString(R.string.map_member_locationRequestSent));
			Storage.get(getContext()).setMemberRequested(movnotMember.ID, true);
			callback.onMemberDetailUpdated(movnotMember);
			((BaseActivity)getContext()).logFlurryEvent("MovementNotify");
		}
	}
	
	/**
	 * Reply to UserVisible; the message follows the GPS flag already stored, so a success after
	 * turning GPS off reports invisible mode as on.
	 */
	public void onUserVisibleApiResponse(JSONObject jsonData) {
		((BaseActivity)getContext()).showProgress(false);
		if (jsonData.has("Error")) {
			callback.memberDetailShowWarning(jsonData.optString("Error"));
		} else {
			if (((BaseActivity)getContext()).getStorage().isBackgroundGpsEnabled())
				callback.memberDetailShowInfo(getContext().getString(R.string.map_invisibleOff));
			else
				callback.memberDetailShowInfo(getContext().getString(R.string.map_invisibleOn));
		}
	}
	
	/**
	 * Being attached to any parent counts as open; close detaches only when its animation ends, so
	 * the panel counts as open while it slides out.
	 */
	public boolean isOpened() {
		return getParent() != null;
	}
	
	public void open(Model.FamilyMember member) {
		// A running animation on layout_details blocks open and close alike; the end listeners
		// clear it, so calls made mid-transition are ignored.
		if (isOpened() || layout_details.getAnimation() != null) return;
		this.member = member;
		
		callback.getMemberDetailContainer().addView(this, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		textView_challenges.setText(Integer.toString(member.Challenges));
		textView_points.setText(Integer.toString(member.Points));
		textView_rewards.setText(Integer.toString(member.Rewards));
		
		Storage storage = Storage.get(getContext());
		// For the signed-in user, actions aimed at another person are hidden; the visibility
		// toggle appears only for role 2 and its icon shows the current GPS state.
		if (member.ID == storage.getUserID()) {
			textView_updated.setVisibility(INVISIBLE);
			textView_batteryLow.setVisibility(GONE);
			button_call.setVisibility(GONE);
			button_movnot.setVisibility(GONE);
			button_navigate.setVisibility(GONE);
			button_visible.setVisibility(storage.getUserRole() == 2
					? VISIBLE : GONE);
			button_visible.setCompoundDrawablesWithIntrinsicBounds(0,
					storage.isBackgroundGpsEnabled()
					? R.drawable.btn_visible : R.drawable.btn_invisible, 0, 0);
			button_checkin.setVisibility(VISIBLE);
		} else {
			textView_updated.setVisibility(VISIBLE);
			textView_updated.setText(Utils.formatDeltaTime(getContext(), member.Updated)
					+ (member.isOffline() ? "\r\n"+getContext().getString(R.string.general_offline) : ""));
			// The battery warning shows at or below 0.2: a level of 0.15 shows it, 0.5 hides it.
			textView_batteryLow.setVisibility(member.BatteryLevel > 0.2 ? GONE : VISIBLE);
			button_call.setVisibility(VISIBLE);
			// Calling stays enabled without a phone number for roles above 1, because the click
			// then offers to add one.
			button_call.setEnabled(!TextUtils.isEmpty(member.Phone) || storage.getUserRole() > 1);
			// History and movement notify need a role other than 0 and a member State of 1.
			boolean canRequestLocation = storage.getUserRole() != 0 && member.State == 1;
			button_history.setVisibility(canRequestLocation ? VISIBLE : GONE);
			button_movnot.setVisibility(canRequestLocation ? VISIBLE : GONE);
			button_navigate.setVisibility(VISIBLE);
			button_visible.setVisibility(GONE);
			button_checkin.setVisibility(GONE);
		}
		
		// measure view for animation size
		measure(MeasureSpec.makeMeasureSpec(callback.getMemberDetailContainer().getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		
		// set up/start details animation
		AnimationSet animSet = new AnimationSet(true);
		// The panel was only just added and has not been laid out, so the measure above, capped at
		// the container width, supplies the heights used as slide distances.
		animSet.setDuration(ANIM_DURATION);
		animSet.setInterpolator(new DecelerateInterpolator());
		animSet.addAnimation(new AlphaAnimation(0, 1));
		// Details start one full height below their place and slide up while fading in; a 300 px
		// block starts 300 px lower.
		animSet.addAnimation(new TranslateAnimation(0, 0, layout_details.getMeasuredHeight(), 0));
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// onMemberDetailOpening fires when the slide starts and onMemberDetailOpened when
				// it ends.
				callback.onMemberDetailOpening();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the animation lifts the guard in open and close.
				layout_details.setAnimation(null);
				callback.onMemberDetailOpened();
			}
		});
		layout_details.startAnimation(animSet);
		
		// set up/start gamification animation
		animSet = new AnimationSet(true);
		animSet.setDuration(ANIM_DURATION);
		animSet.setInterpolator(new DecelerateInterpolator());
		animSet.addAnimation(new AlphaAnimation(0, 1));
		// The gamification strip mirrors the details, dropping in from its own height above.
		animSet.addAnimation(new TranslateAnimation(0, 0, -layout_gamification.getMeasuredHeight(), 0));
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				layout_gamification.setAnimation(null);
			}
		});
		layout_gamification.startAnimation(animSet);
	}
	
	public void close() {
		if (!isOpened() || layout_details.getAnimation() != null) return;
		// member is cleared right away, so clicks during the exit animation are ignored.
		this.member = null;
		
		// set up/start details animation
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(new AlphaAnimation(1, 0));
		// Mirrors open: the details sink by their height and the gamification strip rises while
		// both fade out, speeding up instead of slowing down.
		animSet.addAnimation(new TranslateAnimation(0, 0, 0, layout_details.getMeasuredHeight()));
		animSet.setDuration(ANIM_DURATION);
		animSet.setInterpolator(new AccelerateInterpolator());
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				callback.onMemberDetailClosing();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				layout_details.setAnimation(null);
				// Removal waits for the animation end, so onMemberDetailClosed arrives after the
				// panel is detached.
				callback.getMemberDetailContainer().removeView(MemberDetail.this);
				callback.onMemberDetailClosed();
			}
		});
		
		layout_details.startAnimation(animSet);
		
		// set up/start gamification animation
		animSet = new AnimationSet(true);
		animSet.addAnimation(new AlphaAnimation(1, 0));
		animSet.addAnimation(new TranslateAnimation(0, 0, 0, -layout_gamification.getMeasuredHeight()));
		animSet.setDuration(ANIM_DURATION);
		animSet.setInterpolator(new AccelerateInterpolator());
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				layout_gamification.setAnimation(null);
			}
		});
		
		layout_gamification.startAnimation(animSet);
	}
	
	public int getMapBottomOverlap() {
		// Uses the heights from the last measure in open: with 300 px of details and an 80 px
		// strip the result is 220 px.
		return layout_details.getMeasuredHeight() - layout_gamification.getMeasuredHeight();
	}
	
	public Model.FamilyMember getMember() {
		return member;
	}
	
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_MEMBEREDITPHONE && resultCode == Activity.RESULT_OK) {
			// The member is reloaded from Storage to pick up the edited phone number, and the call
			// is retried only if one is now set.
			member = Storage.get(getContext()).getFamilyMember(member.ID);
			if (!TextUtils.isEmpty(member.Phone)) onClick(button_call);
			return true;
		} else if (requestCode == REQUEST_SUBSCRIPTION && resultCode == Activity.RESULT_OK) {
			// Retries opening history now that the subscription returned RESULT_OK.
			onClick(button_history);
			return true;
		} else if (requestCode == REQUEST_CHALLENGES && resultCode == Activity.RESULT_OK) {
			new Sync(getContext()).sync(getContext());
			return true;
		} else {
			// false tells the host that this panel did not use the result.
			return false;
		}
	}
	
	/**
	 * Implemented by the host; getMemberDetailContainer is called by both open and close, which
	 * add the panel to and remove it from whatever it returns.
	 */
	public static interface Callback {
		void onMemberDetailOpening();
		void onMemberDetailOpened();
		void onMemberDetailClosing();
		void onMemberDetailClosed();
		void onMemberDetailUpdated(Model.FamilyMember member);
		void memberDetailShowInfo(String s);
		void memberDetailShowWarning(String s);
		void memberDetailCheckIn();
		ViewGroup getMemberDetailContainer();
	}
}
