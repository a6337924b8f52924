/*
 * Feeds a ViewPager with one FlightDetailView page per flight of the given member, and handles
 * checking out of a flight. Every page gets this adapter as its check-out listener. onCheckOut
 * asks for confirmation on the flight now shown, and the cancel reply reaches onResponse, which
 * replaces the flight list, notifies the group and redraws the pages. Page positions are indexes
 * into the member's flight list, which getCount, getPageTitle, instantiateItem and getItemPosition
 * all read.
 */
package app.flight;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.EventBus;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.api.FlightCancelResponse;
import com.brilabex.garvivo.android.data.api.RequestBase;
import com.brilabex.garvivo.android.data.api.ResponseBase;
import com.brilabex.garvivo.android.data.model.Flight;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.flight.FlightDetailActivity;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.UserPreferences;
import com.brilabex.garvivo.android.views.FlightDetailView;

import api.ApiResponseListener;

import checkout.OnCheckOutListener;

import io.reactivex.schedulers.Schedulers;

import app.dispatch5.GroupManager;
import app.listeners.DialogClickHandler2;

public final class FlightPagerAdapter extends PagerAdapter implements OnCheckOutListener, ApiResponseListener {
    /**
     * Hosting activity; it supplies the pager, the progress indicator, the notification text and
     * the pager adapter that is refreshed after a cancel.
     */
    public final FlightDetailActivity activity;
    public final Member member;

    public FlightPagerAdapter(FlightDetailActivity flightDetailActivity, Member member2) {
        this.activity = flightDetailActivity;
        this.member = member2;
    }

    @Override
    public final void onResponse(RequestBase requestBase, ResponseBase responseBase) {
        FlightDetailActivity flightDetailActivity = this.activity;
        flightDetailActivity.setProgressVisible(false);
        // The progress indicator is hidden before this check, so it clears on both paths; on error
        // only the error text is shown and the flight list stays as it was.
        if (responseBase.Status == ResponseBase.ResponseStatus.ERROR) {
            flightDetailActivity.showNotificationText(responseBase.Error);
            return;
        }
        // A successful reply is cast to FlightCancelResponse, and its flights replace the list of
        // the member held by the activity, not necessarily this adapter's own member field.
        flightDetailActivity.member.updateFlights(((FlightCancelResponse) responseBase).getFlights());
        EventBus eventBus = EventBus.getInstance();
        UserPreferences preferences = GroupManager.preferences;
        eventBus.post(EventType.GroupMembersChanged, new long[]{GroupManager.getCurrentGroup().getID()});
        // The current group is also passed to GroupManager.updateGroup; that call is wrapped and
        // handed Schedulers.io().
        nt.b_2.wrap(GroupManager.updateGroup(GroupManager.getCurrentGroup())).e(Schedulers.io()).b();
        flightDetailActivity.pagerAdapter.notifyDataSetChanged();
        // The tab strip is VISIBLE (0) only while more than one flight remains, otherwise GONE
        // (8); for example, cancelling one of two flights hides it.
        flightDetailActivity.findViewById(R.id.pagerTabStrip).setVisibility(flightDetailActivity.member.getFlights().size() > 1 ? 0 : 8);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.member.getFlights().size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // Returning the flight's current index keeps its page and moves it if the list shifted. A
        // flight no longer in the list gives -2 (PagerAdapter.POSITION_NONE), so the ViewPager
        // drops that page after notifyDataSetChanged. The match depends on Flight's equals.
        int indexOf = this.member.getFlights().indexOf(((FlightDetailView) obj).getFlight());
        if (indexOf >= 0) {
            return indexOf;
        }
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        Flight flight = this.member.getFlights().get(i);
        return flight.getOrigin() + " -> " + flight.getDest();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The container is cast to ViewPager, so this only works under a ViewPager. The page view
        // itself is returned as the key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to View.
        ViewPager viewPager = (ViewPager) viewGroup;
        FlightDetailView flightDetailView = new FlightDetailView(viewGroup.getContext());
        flightDetailView.setFlight(this.member.getFlights().get(i));
        // Check-out from any page calls back into this adapter.
        flightDetailView.setOnCheckOutListener(this);
        viewPager.addView(flightDetailView);
        return flightDetailView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void onFinished() {
    }

    /**
     * Asks before cancelling the flight of the shown page; yes sends the cancel request
     * (DialogClickHandler2) whose reply comes to onResponse.
     */
    @Override
    public final void onCheckOut() {
        // The flight is chosen by the pager's current position because one listener serves all
        // pages and is told no position of its own.
        Flight flight = this.member.getFlights().get(this.activity.pager.getCurrentItem());
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.flight_checkOut_confirm)
                .setNegativeButton(R.string.general_no, null)
                .setPositiveButton(R.string.general_yes, new DialogClickHandler2(3, this, flight))
                .show();
    }
}
