/*
 * Shows one FlightDetailView page per flight of a member in a ViewPager and handles checkout of
 * the shown flight. Checkout opens a yes/no dialog, and yes sends a cancel request through
 * FamilyDialogClickListener with this adapter as the reply target. On error, onResponse shows the
 * error. On success it replaces the activity member's flights, posts a group-members-changed
 * event, refreshes the current group and reloads the pager. It then hides the tab strip unless two
 * or more flights remain.
 */
package app.garvivo.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.ErrorHandler;

import app.background.GroupManager;

import com.google.firebase.messaging.EventBus;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FlightCancelResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.flight.FlightDetailActivity;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.views.FlightDetailView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.checkout.CheckOutListener;

//Adapter for viewpager/flight details viewpager
public final class FlightPagerAdapter
        extends PagerAdapter
        implements CheckOutListener, ErrorHandler {
    public final FlightDetailActivity activity;
    public final Member member;

    public FlightPagerAdapter(FlightDetailActivity activity, Member member) {
        super();
        this.activity = activity;
        this.member = member;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pos, Object ob) {
        container.removeView((View) ob);
    }

    @Override
    public final int getCount() {
        // The count is read from the live flight list, so it reflects the list as it stands when
        // the pager asks.
        return this.member.getFlights().size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // A flight no longer in the list gives POSITION_NONE, so the pager drops its page after
        // notifyDataSetChanged; kept flights report their new index.
        int index = this.member.getFlights().indexOf(((FlightDetailView)obj).getFlight());
        return index >= 0 ? index : PagerAdapter.POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Flight flight = this.member.getFlights().get(position);
        // A flight from A to B gets the title "A -> B".
        StringBuilder builder = (new StringBuilder()).append(flight.getOrigin()).append(" -> ").append(flight.getDest());
        return builder.toString();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // Assumes the container is a ViewPager; the view itself is returned as the page key, which
        // isViewFromObject compares by identity.
        ViewPager pager = (ViewPager) container;
        FlightDetailView flightDetailView = new FlightDetailView(container.getContext());
        flightDetailView.setFlight(this.member.getFlights().get(pos));
        // Every page reports checkout to this adapter, which then looks up the pager's current
        // flight.
        flightDetailView.setOnCheckOutListener(this);
        pager.addView(flightDetailView);

        return flightDetailView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;

    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase response) {
        FlightDetailActivity activity = this.activity;
        // Progress is hidden first, for both error and success replies.
        activity.showProgress(false);
        if (response.Status == ResponseBase.ResponseStatus.ERROR) {
            activity.showError(response.Error);

        } else {
            // Only a successful reply is cast to FlightCancelResponse.
            List<Flight> flights = ((FlightCancelResponse) response).Flights;
            activity.member.updateFlights(flights);
            EventBus eventBus = EventBus.getInstance();
            // The event payload is a one-element array with the current group id.
            long[] groupIds = {GroupManager.getCurrentGroup().getID()};
            eventBus.post(EventType.GroupMembersChanged, groupIds);
            GroupManager.updateGroup(GroupManager.getCurrentGroup()).e(Schedulers.io()).b();
            activity.adapter.notifyDataSetChanged();
            // 0 and 8 are View.VISIBLE and View.GONE, e.g. one flight left gives 8 and hides the
            // strip, while two give 0.
            int visibility = activity.member.getFlights().size() > 1 ? 0 : 8;
            View tabStrip = activity.findViewById(R.id.pagerTabStrip);
            tabStrip.setVisibility(visibility);
        }
    }


    /**
     * Asks before cancelling the flight of the shown page; yes sends the cancel request
     * (FamilyDialogClickListener) whose reply comes to onResponse.
     */
    @Override
    public final void onCheckOut() {
        // Takes the flight at the pager's current page, so page order must match list order.
        Flight flight = this.member.getFlights().get(this.activity.pager.getCurrentItem());
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.flight_checkOut_confirm)
                .setNegativeButton(R.string.general_no, null)
                .setPositiveButton(R.string.general_yes, new FamilyDialogClickListener(0, this, flight))
                .show();
    }
}
