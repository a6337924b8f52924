/*
 * Drives a slide-up panel over the map that shows one member's flight: route, times, and an
 * elapsed/remaining progress bar. Map pin clicks arrive through MsgHub; if the member has a flight
 * the user may see, the panel animates in and gets filled. Later location updates for that same
 * member refresh the fields. Opening and closing both post messages about the map's bottom overlap
 * and the panel state, so the map controller can refocus the camera. The root view's visibility is
 * the open/closed state, and a running animation on the panel blocks further open or close calls.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.android.utils.Storage;
import com.brilabex.garvivo.common.model.Flight;
import com.brilabex.garvivo.common.model.Member;

public class MapActivityFlightMode implements View.OnClickListener, MsgHub.Listener {
	private Context context;
	private View root;
	private static final long ANIM_DURATION = 300;
	/**
	 * Id of the member whose flight is shown; it stays 0 until a pin click opens the panel.
	 */
	private long memberId=0;
	private View layout_panelFlight;
	private View view_weight;
	private TextView textView_time_elapsed;
	private TextView textView_time_remaining;

	/**
	 * Hides the origin and destination place labels, caches the progress views, makes a tap
	 * anywhere on the root close the panel, and subscribes to pin clicks and location changes.
	 */
	public MapActivityFlightMode(View root) {
		this.context = root.getContext();
		this.root = root;
		
		this.root.setOnClickListener(this);

		layout_panelFlight=root.findViewById(R.id.layout_panelFlight);

		root.findViewById(R.id.textView_originPlace).setVisibility(View.GONE);
		root.findViewById(R.id.textView_destinationPlace).setVisibility(View.GONE);

		this.textView_time_remaining=(TextView)root.findViewById(R.id.textView_time_remaining);
		this.textView_time_elapsed=(TextView)root.findViewById(R.id.textView_time_elapsed);
		this.view_weight=root.findViewById(R.id.view_weight);
		
		MsgHub.getInstance().addListener(this, MsgType.MapPinClicked, MsgType.MemberLocationChanged);
	}
	
	/**
	 * Does nothing while the panel is closed, so open() must make the root visible before calling
	 * this.
	 */
	private void setFlightDetails(Flight flight) {
		if(flight==null || !isOpened()) return;

		((TextView)root.findViewById(R.id.textView_origin)).setText(flight.getOrigin());
		((TextView)root.findViewById(R.id.textView_destination)).setText(flight.getDest());

		((TextView)root.findViewById(R.id.textView_departure_city)).setText(flight.getOriginCity());
		((TextView)root.findViewById(R.id.textView_departure_date)).setText(flight.getDepartureDate());
		((TextView)root.findViewById(R.id.textView_departure_time)).setText(flight.getDepartureTime());
		((TextView)root.findViewById(R.id.textView_arrival_city)).setText(flight.getDestCity());
		((TextView)root.findViewById(R.id.textView_arrival_time)).setText(flight.getArrivalTime());

		((TextView)root.findViewById(R.id.textView_flight_time)).setText(context.getString(R.string.flight_time_format, flight.getFlightTime()));
		
		setFlightProgressBar(flight);
	}

	/**
	 * Splits a horizontal LinearLayout by weights taken from the integer part of the progress. For
	 * example, progress 39.9 gives amount 39: elapsed label weight 40, remaining label 61, bar
	 * view 39. The +1 keeps the elapsed label at weight 1 when progress is 0.
	 */
	private void setFlightProgressBar(Flight flight) {
		int amount=(int)flight.getProgress();

		textView_time_elapsed.setText(context.getString(R.string.flight_time_format, flight.getElapsed()));
		textView_time_remaining.setText(context.getString(R.string.flight_time_format, flight.getRemaining()));
		
		LinearLayout.LayoutParams params;
		
		params=(LinearLayout.LayoutParams)textView_time_elapsed.getLayoutParams();
		params.weight=amount+1;
		textView_time_elapsed.setLayoutParams(params);
		
		params=(LinearLayout.LayoutParams)textView_time_remaining.getLayoutParams();
		params.weight=100-amount;
		textView_time_remaining.setLayoutParams(params);

		params=(LinearLayout.LayoutParams)view_weight.getLayoutParams();
		params.weight=amount;
		view_weight.setLayoutParams(params);
	}

	public void open(final Member member) {
		// Ignored while already open or mid-animation; the animation is cleared in onAnimationEnd,
		// which releases this guard.
		if(isOpened() || layout_panelFlight.getAnimation()!=null) return;

		AnimationSet animIn = new AnimationSet(true);
		animIn.setDuration(ANIM_DURATION);
		animIn.setInterpolator(new DecelerateInterpolator());
		animIn.addAnimation(new AlphaAnimation(0, 1));
		// Starts one measured panel height below its resting place and slides up while fading in.
		animIn.addAnimation(new TranslateAnimation(0, 0, layout_panelFlight.getMeasuredHeight(), 0));
		animIn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				// Posted when the slide starts, so the map controller begins following this member
				// while the panel is still moving.
				MsgHub.getInstance().queueMsg(MsgType.FlightDetailOpening, member.getId());
			}

			public void onAnimationEnd(Animation animation) {
				layout_panelFlight.setAnimation(null);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
		// Visibility is set before the details are filled, so the isOpened check in
		// setFlightDetails passes.
		root.setVisibility(View.VISIBLE);
		layout_panelFlight.startAnimation(animIn);

		// Tells the map that the panel's full height now covers the bottom of the map.
		MsgHub.getInstance().queueMsg(MsgType.MapBottomOverlapChangedForFlight, layout_panelFlight.getMeasuredHeight());

		setFlightDetails(member.getFlight());
	}

	public void close() {
		// Ignored when already closed or while an animation runs. The root stays visible until the
		// slide-out ends, so isOpened is still true during it.
		if(!isOpened() || layout_panelFlight.getAnimation()!=null) return;

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(1, 0));
		set.addAnimation(new TranslateAnimation(0, 0, 0, layout_panelFlight.getMeasuredHeight()));
		set.setDuration(ANIM_DURATION);
		set.setInterpolator(new AccelerateInterpolator());
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				layout_panelFlight.setAnimation(null);
				root.setVisibility(View.INVISIBLE);
				
				// Reports the group's currently selected member, not memberId, as the one whose
				// detail closed.
				MsgHub.getInstance().queueMsg(MsgType.FlightDetailClosed, DAO.get(context).getCurrentGroup().getSelectedMember().getId());
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
		layout_panelFlight.startAnimation(set);

		// Restores the bottom overlap to 50dp; at density 3 that is 150 px.
		MsgHub.getInstance().queueMsg(MsgType.MapBottomOverlapChangedForFlight, (int)(context.getResources().getDisplayMetrics().density*50));
	}

	/**
	 * Visible means open; close() sets INVISIBLE only at the end of its animation.
	 */
	public boolean isOpened() {
		return root.getVisibility()==View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		close();
	}

	/**
	 * The message parameter is a member id in the current group; unknown ids are ignored.
	 */
	@Override
	public void onMsg(MsgHub.Msg msg) {
		Member member=DAO.get(context).getCurrentGroup().getMember(msg.getParam());
		if(member==null) return;
		
		Storage s=Storage.get(context);

		// A pin click opens the panel only when the member has a flight and storage allows seeing
		// it. If the panel is already open, open() returns early and the following call still
		// refreshes the details for the new member.
		if(msg.getType() == MsgType.MapPinClicked && member.getFlight()!=null && s.canSeeFlight(member.getId())) {
			this.memberId=msg.getParam();
			open(member);
			setFlightDetails(member.getFlight());
		} else if (msg.getType()==MsgType.MemberLocationChanged && member.getId()==this.memberId && member.getFlight()!=null) {
			setFlightDetails(member.getFlight());
		}
	}
}
