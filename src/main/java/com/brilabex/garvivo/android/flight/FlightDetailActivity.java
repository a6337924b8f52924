/*
 * Shows one member's flights from the currently selected group in a swipeable pager. The member
 * comes from the user ID extra; if none is found the screen closes at once. A member with no
 * flights is sent straight to FlightSearchActivity instead, so the pager is only built when at
 * least one flight exists. When the viewer is neither that member nor premium, a blur and a
 * purchase prompt cover the pager. Two request codes route results back: the premium screen can
 * remove the cover, and adding flights through search refreshes the adapter and then closes this
 * screen.
 */
package com.brilabex.garvivo.android.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilabex.garvivo.android.BaseActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;

import analytics.events.Analytics;
import analytics.events.FlightDetailScreenShown;
import analytics.events.InviteSource;

import app.dispatch5.GroupManager;

import app.flight.FlightPagerAdapter;
import app.flight.PageSelectionListener;

import billing2.BillingManager;

public class FlightDetailActivity extends BaseActivity
{
	/**
	 * A missing extra reads as ID 0, and that value is passed to getMember as is.
	 */
	public static final String EXTRA_USERID = "com.brilabex.garvivo.android.flight.FlightDetailActivity.EXTRA_USERID";

	/**
	 * Used when opening the premium screen. onActivityResult then checks premium status instead of
	 * resultCode.
	 */
	static final int PICK_FLIGHT_REQUEST = 1;
	/**
	 * Used for the add-flight search. Only a RESULT_OK result triggers the refresh-and-close path.
	 */
	static final int MORE_FLIGHTS_REQUEST = 2;

	public ViewPager pager;
	public Member member;
	public FlightPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightdetail);

		getSupportActionBar().n(true);

		MemberGroup group = GroupManager.getSelectedGroup();
		// Null when no group is selected or the group has no member with that ID. Either case
		// finishes the activity below.
		member = (group != null) ? group.getMember(getIntent().getLongExtra(EXTRA_USERID, 0)) : null;

		if (member == null) {
			finish();
			return;
		}

		// The other-member title has its "%1$@" placeholder replaced literally with
		// String.replace, not through format arguments.
		setTitle((member.getID() == getSession().getLoginResponse().ID) ? getString(R.string.flight_detail) : getString(R.string.flight_detail_other).replace("%1$@", member.getName()));

		// With no flights, control moves to search for this member and this screen closes. This
		// guarantees that get(0) in the overlay text below has an element.
		if (member.getFlights().size() == 0) {
			long userId = member.getID();
			startActivity(new Intent(FlightDetailActivity.this, FlightSearchActivity.class)
					.putExtra(FlightSearchActivity.EXTRA_USERID, userId));

			finish();
			return;
		}

		pager = findViewById(R.id.pager);
		pager.addOnPageChangeListener(new PageSelectionListener());

		pagerAdapter = new FlightPagerAdapter(FlightDetailActivity.this, member);
		pager.setAdapter(pagerAdapter);

		// The lock applies unless the member is the logged-in user or the session is premium. The
		// overlay text fills "%1$@" with the name and "%2$@" with the first flight's destination
		// city.
		if (!getSession().isOwnUserOrPremium(member.getID())) {
			findViewById(R.id.blurringView).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_overlay).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.textView_overlay)).setText(
					getString(R.string.flight_overlay_title)
							.replace("%1$@", member.getName())
							.replace("%2$@", member.getFlights().get(0).getDestCity())
			);
		}

		Analytics.INSTANCE.track(FlightDetailScreenShown.INSTANCE);
	}

	public void onButtonPremium(View view)
	{
		PremiumActivity.Companion.getClass();
		startActivityForResult(
				PremiumActivity.Companion.createIntent(FlightDetailActivity.this, InviteSource.LOCK),
				PICK_FLIGHT_REQUEST
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.flightdetail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == R.id.action_add) {
			long userId = member.getID();
			startActivityForResult(new Intent(FlightDetailActivity.this, FlightSearchActivity.class)
					.putExtra(FlightSearchActivity.EXTRA_USERID, userId)
			, MORE_FLIGHTS_REQUEST);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		getOnBackPressedDispatcher().d();
		return true;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Premium is checked through BillingManager and not through resultCode, so any return from
		// the premium screen unlocks if the purchase took effect. The early return skips the
		// flight-refresh branch.
		if (requestCode == PICK_FLIGHT_REQUEST && BillingManager.isPremium()) {
			findViewById(R.id.blurringView).setVisibility(View.GONE);
			findViewById(R.id.layout_overlay).setVisibility(View.GONE);

			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// After new flights are added, the tab strip is shown only when there is more than one
		// flight. For example, 2 flights gives VISIBLE and 1 gives GONE. The screen is then
		// closed.
		if (requestCode == MORE_FLIGHTS_REQUEST && resultCode == RESULT_OK) {
			pagerAdapter.notifyDataSetChanged();
			findViewById(R.id.pagerTabStrip).setVisibility((member.getFlights().size() > 1) ? View.VISIBLE : View.GONE);
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
