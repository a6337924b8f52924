/*
 * Shows one family member's flights as swipeable pages, found by the user id passed to start. The
 * activity loads the member, leaves early when there is no member or no flight, and builds a pager
 * adapter over the member's flight list. A blur and overlay cover the pages until premium is
 * active for that member. The adapter creates a FlightDetailView per flight and, as the request
 * callback, takes in a cancel response, replaces the member's flights and makes the pager reindex
 * its pages. Adding a flight and buying premium return through onActivityResult with request codes
 * 2 and 1.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fivehundredpx.android.blur.BlurringView;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.views.FlightDetailView;
import com.brilabex.garvivo.common.api.FlightCancelResponse;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.model.Flight;
import com.brilabex.garvivo.common.model.Member;

import app.family.shared.core.premium.PremiumSource;
import app.family.shared.core.services.EventManager;
import app.family.shared.core.services.EventType;
import app.family.shared.core.services.FamilyRequestSender;

public class FlightDetailActivity extends BaseActivity
{
	/**
	 * Intent key used by start to pass the member id that onCreate reads back.
	 */
	private static final String EXTRA_USERID = "com.brilabex.garvivo.android.FlightDetailActivity.EXTRA_USERID";

	public FlightPagerAdapter m_adapter;
	public Member m_member;
	public ViewPager m_pager;

	public static void start(Context context, long userId)
	{
		Intent intent = new Intent(context, FlightDetailActivity.class);
		intent.putExtra(EXTRA_USERID, userId);
		context.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 is the premium screen opened by onButtonPremium; the lock is removed only
		// when billing now reports premium, whatever the result code.
		if (requestCode == 1 && app.family.shared.core.billing.BillingManager.instance.isPremium()) {
			findViewById(R.id.blurringView).setVisibility(View.GONE);
			findViewById(R.id.layout_overlay).setVisibility(View.GONE);
		}
		else if (requestCode == 2)
		{
			// Request code 2 is the flight search opened from the add action; a cancelled search
			// leaves the pages as they are.
			if (resultCode == RESULT_OK)
			{
				// flight added, refresh the pages
				m_adapter.k();
				// The tab strip shows only when there is more than one flight to switch between:
				// two flights show it, one hides it.
				findViewById(R.id.pagerTabStrip).setVisibility(m_member.getFlights().size() > 1 ? View.VISIBLE : View.GONE);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onButtonPremium(View view)
	{
		startActivityForResult(PremiumActivity.newIntent(FlightDetailActivity.this, PremiumSource.LOCK), 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flightdetail);

		// enable up navigation
		getSupportActionBar().p(true);

		// With no extra the id falls back to 0, and the lookup below decides whether the screen
		// stays open.
		long userId = getIntent().getLongExtra(EXTRA_USERID, 0);
		m_member = getStorage().getMembers().getMember(userId);

		if (m_member == null)
		{
			// person not found
			finish();
			return;
		}

		// Uses its own title for the signed-in user; for anyone else the name replaces the %1$@
		// marker in the string.
		setTitle(m_member.getId() == getUserSession().getUserId() ? getString(R.string.flight_detail) : getString(R.string.flight_detail_other).replace("%1$@", m_member.getName()));

		if (m_member.getFlights().size() == 0)
		{
			// no flights yet, open flight search instead
			startActivity(FlightSearchActivity.newIntent(this, m_member.getId()));

			// Finishing here means no pager or adapter is built, so later callbacks never run for
			// a member with no flights.
			finish();
			return;
		}

		m_pager = (ViewPager) findViewById(R.id.pager);
		m_pager.b(new ViewPager.k_2()
		{
			@Override
			public void d(int position)
			{

			}
		});

		// Stored in a field because onActivityResult and the adapter's response handler reach the
		// adapter through the activity.
		m_pager.setAdapter(m_adapter = new FlightPagerAdapter(this, m_member));

		// blur it when we're not premium
		if (!getUserSession().isPremiumFor(m_member.getId()))
		{
			final BlurringView blurringView = (BlurringView)findViewById(R.id.blurringView);
		    blurringView.setBlurredView(m_pager);
			blurringView.setOverlayColor(0xcc000000);
		    blurringView.setBlurRadius(5);
		    blurringView.setDownsampleFactor(5);
		    blurringView.setVisibility(View.VISIBLE);

		    findViewById(R.id.layout_overlay).setVisibility(View.VISIBLE);
		    ((TextView)findViewById(R.id.textView_overlay)).setText(getString(R.string.flight_overlay_title).replace("%1$@", m_member.getName()).replace("%2$@", m_member.getFlights().get(0).getDestCity()));
		}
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
		switch (item.getItemId())
		{
			case R.id.action_add:
				// Opened for a result with code 2 so that onActivityResult can refresh the pages
				// after a flight is added.
				startActivityForResult(FlightSearchActivity.newIntent(this, m_member.getId()), 2);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onSupportNavigateUp()
	{
	    onBackPressed();
	    return true;
	}
	
	/**
	 * The adapter reads the same Member object as the activity, so updateFlights in onResponse
	 * changes what every page method returns.
	 */
	public static class FlightPagerAdapter extends g.c0.a.a implements FlightDetailView.OnCheckOutListener, FamilyRequestSender.Callback
	{
		public BaseActivity activity;
		public Member m_member;
		
		public FlightPagerAdapter(BaseActivity activity, Member member)
		{
			super();
			this.activity = activity;
			m_member = member;
		}

		@Override
		public void b(ViewGroup container, int position, Object object)
		{
			// The object here is the view that i added and returned, so it can be removed
			// directly.
			container.removeView((View) object);
		}

		@Override
		public int e()
		{
			return m_member.getFlights().size();
		}

		@Override
		public int f(Object object)
		{
			// Pages are matched to flights by the flight object they show, e.g. after cancelling
			// the middle of three flights the other two views report indices 0 and 1 and the
			// cancelled one reports -2.
			int index = m_member.getFlights().indexOf(((FlightDetailView) object).getFlight());

			// flight no longer present
			if (index < 0)
				return -2;

			return index;
		}

		@Override
		public CharSequence g(int position)
		{
			Flight flight = m_member.getFlights().get(position);
			// The page title has the form origin -> dest.
			return flight.getOrigin() + " -> " + flight.getDest();
		}

		@Override
		public Object i(ViewGroup container, int position)
		{
			ViewPager pager = (ViewPager) container;

			FlightDetailView view = new FlightDetailView(container.getContext());
			view.setFlight(m_member.getFlights().get(position));

			view.setOnCheckOutListener(this);
			pager.addView(view);

			// The view itself serves as the page key, which is why j compares by identity.
			return view;
		}

		@Override
		public void onRequestStarted()
		{

		}

		@Override
		public boolean j(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void onResponse(RequestBase request, ResponseBase response)
		{
			// Progress is hidden first so it goes away on both error and success.
			activity.showProgress(false);

			if (response.Status == ResponseBase.ResponseStatus.ERROR)
			{
				activity.showError(response.Error);
			}
			else // success
			{
				// This cast requires that the activity given to the constructor is a
				// FlightDetailActivity.
				FlightDetailActivity detailActivity = (FlightDetailActivity) activity;
				detailActivity.m_member.updateFlights(((FlightCancelResponse)response).Flights);
				EventManager.getInstance().post(EventType.GroupMembersChanged, detailActivity.getGroup().ID);
				// After the member's flights are replaced, a GroupMembersChanged event is posted
				// with the group id and the stored members are refreshed, so other screens can
				// pick up the change.
				detailActivity.getStorage().membersRefresher.refresh(false);

				detailActivity.m_adapter.k();
				detailActivity.findViewById(R.id.pagerTabStrip).setVisibility(detailActivity.m_member.getFlights().size() > 1 ? View.VISIBLE : View.GONE);
			}
		}
	}
}
