/*
 * Shows the user's groups in a list that can be reordered by dragging while in edit mode, and
 * keeps that order between visits. getSortedGroups arranges the groups by the saved id order.
 * GroupListAdapter holds them together with an order array that drop rewrites, and onPause writes
 * the displayed order back to storage as JSON. Tapping a group or the add button opens
 * MemberListActivity. Returning from the add flow and the GroupsLoader callback both rebuild the
 * list. Entering edit mode once makes the screen report RESULT_OK.
 */
package com.brilabex.garvivo.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.brilabex.garvivo.android.views.draganddrop.DragSortListView;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.MemberGroup;

import shared.family.app.android.util.AppStorage;
import shared.family.app.android.util.GroupsLoader;

import java.util.ArrayList;
import java.util.Collection;

public class ViewGroupsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GroupsLoader.Listener
{
    public GroupListAdapter groupAdapter;
    public DragSortListView groupList;
    /**
     * -1 means viewing and 0 means editing. It decides which menu item is shown and whether
     * dragging is on.
     */
    public int editMode = -1;
    /**
     * Starts as RESULT_CANCELED and becomes RESULT_OK once edit mode is entered; nothing sets it
     * back.
     */
    public int resultCode = RESULT_CANCELED;

    public class GroupListAdapter extends ArrayAdapter<Group> implements DragSortListView.DropListener
    {
        // Maps the displayed position to the position in the underlying list
        public int[] order;

        public boolean editable = false;

        @Override
        public Group getItem(int position)
        {
            // getItem and getGroup both read through order, so ArrayAdapter's own getView shows
            // the text in the reordered sequence.
            return (Group) super.getItem(order[position]);
        }

        public Group getGroup(int position)
        {
            return super.getItem(order[position]);
        }

        @Override
        public void drop(int from, int to)
        {
            if (from == to)
                return;

            // Moves the entry at from to position to and shifts the entries between them by one.
            // For example, with order [0,1,2,3], drop(0,2) gives [1,2,0,3] and drop(3,1) gives
            // [0,3,1,2].
            if (from < to)
            {
                int object = order[from];
                for (int i = from; i < to; i++)
                {
                    if (i + 1 != order.length)
                        order[i] = order[i + 1];
                }
                order[to] = object;
            }
            else
            {
                int object = order[from];
                for (int i = from - 1; i >= to; i--)
                    order[i + 1] = order[i];
                order[to] = object;
            }

            notifyDataSetChanged();
        }

        /**
         * Must run whenever the item count changes, because order's length has to equal getCount
         * for getItem to stay in range.
         */
        public final void resetOrder()
        {
            order = new int[getCount()];
            for (int i = 0; i < order.length; i++)
                order[i] = i;
        }

        public void setGroups(Collection<Group> groups)
        {
            clear();
            for (Group group : groups)
                add(group);

            // Any earlier drag order is dropped here, so the incoming collection is expected to
            // already be in display order.
            resetOrder();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = super.getView(position, convertView, parent);
            view.findViewById(R.id.drag_handle).setEnabled(editable);

            return view;
        }

        public GroupListAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList<Group> groups)
        {
            super(context, layoutResourceId, textViewResourceId, groups);
            resetOrder();
        }
    }

    public ArrayList<Group> getSortedGroups()
    {
        ArrayList groups = new ArrayList<>(getGroupManager().getGroups());
        ArrayList<Group> sorted = new ArrayList<Group>();

        // Groups in the saved order first, the rest after them
        for (long groupId : getStorage().getGroupsOrder())
        {
            int index = -1;
            for (int i = 0; i < groups.size(); i++)
            {
                if (((MemberGroup) groups.get(i)).ID == groupId)
                {
                    index = i;
                    break;
                }
            }

            // Saved ids with no matching group are skipped. Each group that is found is removed
            // from the working copy, so the trailing loop adds only the unsorted ones. For
            // example, saved [7,3] with groups 3, 5, 7 gives 7, 3, 5.
            if (index != -1)
            {
                sorted.add((Group) groups.get(index));
                groups.remove(groups.get(index));
            }
        }

        for (Group group : (ArrayList<Group>) groups)
            sorted.add(group);

        return sorted;
    }

    @Override
    public void onGroupsLoaded()
    {
        groupAdapter.setGroups(getSortedGroups());
    }

    @Override
    public void onError(ResponseBase.ResponseError error, String message)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the add flow reloads the groups in saved order. The drag order was
        // already stored by onPause when MemberListActivity came to the front.
        if (requestCode == 1468)
            groupAdapter.setGroups(getSortedGroups());
    }

    @Override
    public void onClick(View v)
    {
        startActivityForResult(new Intent(this, MemberListActivity.class), 1468);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewgroups);

        setTitle(R.string.map_menu_groups);
        getSupportActionBar().p(true);

        groupList = (DragSortListView)findViewById(R.id.listView_groups);

        findViewById(R.id.btn_add_group).setOnClickListener(this);

        groupAdapter = new GroupListAdapter(this, R.layout.listitem_group_list, R.id.textView_groupName, getSortedGroups());
        groupList.setAdapter(groupAdapter);
        groupList.setDropListener(groupAdapter);
        groupList.setDragEnabled(false);
        groupList.setOnItemClickListener(this);

        new GroupsLoader(this).load(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.view_group, menu);

        menu.findItem(R.id.action_edit).setVisible(editMode == -1);
        menu.findItem(R.id.action_done).setVisible(editMode == 0);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // getGroup maps the clicked display position through order to the matching group.
        startActivity(new Intent(this, MemberListActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", groupAdapter.getGroup(position).ID));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any item other than action_edit, including action_done, leaves edit mode.
        editMode = item.getItemId() == R.id.action_edit ? 0 : -1;

        groupList.setDragEnabled(editMode == 0);
        groupAdapter.editable = editMode == 0;
        groupAdapter.notifyDataSetChanged();

        // Rebuilds the menu so that onCreateOptionsMenu swaps the edit and done items.
        supportInvalidateOptionsMenu();

        if (editMode == 0)
            resultCode = RESULT_OK;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        setResult(resultCode);

        AppStorage appStorage = getStorage();

        long[] groupOrder = new long[groupAdapter.order.length];
        // Ids are read in display order, so storage gets exactly what is on screen, and
        // getSortedGroups reads this list on the next visit.
        for (int i = 0; i < groupAdapter.order.length; i++)
            groupOrder[i] = groupAdapter.getGroup(i).ID;

        appStorage.groupsOrder = groupOrder;
        // The order is kept both in memory and in preferences, as JSON under GroupsOrder.
        appStorage.preferences.edit().putString("GroupsOrder", appStorage.gson.toJson(appStorage.groupsOrder)).apply();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Sets the result before onBackPressed finishes the activity.
        setResult(resultCode);

        onBackPressed();
        return true;
    }
}
