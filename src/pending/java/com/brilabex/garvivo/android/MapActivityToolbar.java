/*
 * Runs the action bar for a map screen. It sets up a drawer toggle that rebuilds the options menu
 * whenever the drawer opens or closes. When groups are shown in navigation, it also fills a
 * list-navigation spinner with the activity's groups, followed by two action entries for adding
 * and joining a group. Picking a real group switches the current group through the DAO, and
 * picking an action entry starts another activity. Messages from the hub keep the spinner in sync
 * with the current group and swap it for a plain title while a member or flight detail is open;
 * the hub listener is only registered in that group mode.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.MemberGroup;

import java.util.ArrayList;
import java.util.List;

public class MapActivityToolbar implements ActionBar.OnNavigationListener, MsgHub.Listener {

  private BaseActivity activity;
  private FamilySpinnerAdapter familyAdapter;
  private ActionBarDrawerToggle drawerToggle;

  public MapActivityToolbar(BaseActivity activity, DrawerLayout drawerLayout, final boolean showGroupsInNav) {
    this.activity = activity;
    // Both string resources serve as the open and close descriptions the toggle constructor
    // requires.
    drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.app_name, R.string.app_name) {
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Invalidating makes the activity rebuild its options menu, so the items shown can depend
        // on the drawer state.
        activity.supportInvalidateOptionsMenu();
      }
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.supportInvalidateOptionsMenu();
      }
    };

    // The toggle only animates its home indicator if it receives the drawer's events.
    drawerLayout.setDrawerListener(drawerToggle);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setHomeButtonEnabled(true);

    // Init group selection adapter
    if(showGroupsInNav) {
      activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
      activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

      // Fill spinner with groups
      final List<MemberGroup> groups = new ArrayList<MemberGroup>(activity.getGroups());
      // onNavigationItemSelected treats items with ID 0 as these entries and tells them apart by
      // position: second-to-last is add, last is join.
      groups.add(new MemberGroup(activity.getString(R.string.map_addGroup)));
      groups.add(new MemberGroup(activity.getString(R.string.map_joinGroup)));

      final ActionBar action_bar = activity.getSupportActionBar();
      familyAdapter = new FamilySpinnerAdapter(activity, groups);
      action_bar.setListNavigationCallbacks(familyAdapter, this);

      // getPosition returns -1 when the current group is not in the adapter.
      int pos = familyAdapter.getPosition(activity.getGroup());
      activity.getSupportActionBar().setSelectedNavigationItem(pos);

      MsgHub.getInstance().addListener(this,
              MsgType.CurrentGroupChanged,
              MsgType.MemberDetailOpening, MsgType.MemberDetailClosed,
              MsgType.FlightDetailOpening, MsgType.FlightDetailClosed);
    }
  }

  @Override
  public boolean onNavigationItemSelected(int itemPosition, long itemId) {
    final MemberGroup group = familyAdapter.getItem(itemPosition);
    // With three groups the count is 5, so position 3 opens MemberListActivity and position 4
    // opens JoinGroupActivity. The selection is first reset to the current group, so an action
    // entry never stays selected.
    if (group.ID == 0) {
      activity.getSupportActionBar().setSelectedNavigationItem(familyAdapter.getPosition(activity.getGroup()));
      if (itemPosition == familyAdapter.getCount() - 2)
        activity.startActivity(new Intent(activity, MemberListActivity.class));
      else if (itemPosition == familyAdapter.getCount() - 1)
        activity.startActivity(new Intent(activity, JoinGroupActivity.class));
    } else if (activity.getGroupId() != group.ID) {
      // This only runs when the chosen group differs from the current one, so reselecting the same
      // group does nothing. The new ID is also saved as the last group.
      activity.getDAO().switchCurrentGroup(group.ID, activity.getStorage().getApiLoginResponse());
      activity.getStorage().setLastGroup(group.ID);
    }
    // Returning true tells the action bar the selection was handled.
    return true;
  }

  public void onMsg(MsgHub.Msg msg) {
    if (msg.getType() == MsgType.CurrentGroupChanged) {
      activity.supportInvalidateOptionsMenu();

      // Update group spinner on current group change
      while (familyAdapter.getCount() > 2)
        familyAdapter.remove(familyAdapter.getItem(0));
      // The loop above strips every entry except the final two action entries; each group is then
      // inserted just before them, keeping the activity's order and the actions last.
      for (MemberGroup group : activity.getGroups())
        familyAdapter.insert(group, familyAdapter.getCount() - 2);
      familyAdapter.notifyDataSetChanged();

      // Dont change selection if navigation was not selected
      int pos = familyAdapter.getPosition(activity.getGroup());
      // The selection is left alone if the group is missing, already selected, or the bar is in
      // standard mode, as it is while a detail view is open.
      if (pos != -1 && pos != activity.getSupportActionBar().getSelectedNavigationIndex() &&
              activity.getSupportActionBar().getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
        activity.getSupportActionBar().setSelectedNavigationItem(pos);
      }
    } else if (msg.getType() == MsgType.MemberDetailOpening || msg.getType() == MsgType.FlightDetailOpening) {
      // The message parameter identifies the member; if no member matches, the bar keeps its
      // previous title.
      Member member = activity.getMember(msg.getParam());

      activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
      activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

      if (member != null) {
        activity.getSupportActionBar().setTitle(member.getName());
      }
      // Turning off the drawer indicator makes the toggle show the up arrow while a detail is
      // open.
      drawerToggle.setDrawerIndicatorEnabled(false);
      activity.supportInvalidateOptionsMenu();
    } else if (msg.getType() == MsgType.MemberDetailClosed || msg.getType() == MsgType.FlightDetailClosed) {
      // Undoes the detail-opening changes: the title is hidden again, list navigation returns and
      // the drawer icon comes back.
      activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
      activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
      drawerToggle.setDrawerIndicatorEnabled(true);
      activity.supportInvalidateOptionsMenu();
    }
  }

  private static class FamilySpinnerAdapter extends ArrayAdapter<MemberGroup> {
    public FamilySpinnerAdapter(Context context, List<MemberGroup> groups) {
      super(context, R.layout.listitem_group, R.id.textView_name, groups);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // The closed spinner reuses the drop-down row, so it must show the note again after
      // getDropDownView hides it, and it replaces the larger padding.
      View view = getDropDownView(position, convertView, parent);
      view.findViewById(R.id.textView_note).setVisibility(View.VISIBLE);

      float density = view.getContext().getResources().getDisplayMetrics().density;
      // Converts dp to pixels, so at density 2.0 this gives 10 px sides and 4 px top and bottom.
      int px_5 = (int)(5 * density);
      int px_2 = (int)(2 * density);
      view.setPadding(px_5, px_2, px_5, px_2);

      return view;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
      View view = super.getDropDownView(position, convertView, parent);
      view.findViewById(R.id.textView_note).setVisibility(View.GONE);

      float density = view.getContext().getResources().getDisplayMetrics().density;
      // 12 dp; at density 1.5 this is 18 px on every side.
      int px_12 = (int)(12 * density);
      view.setPadding(px_12, px_12, px_12, px_12);

      return view;
    }
  }

  public ActionBarDrawerToggle getDrawerToggle() {
    return drawerToggle;
  }
}
