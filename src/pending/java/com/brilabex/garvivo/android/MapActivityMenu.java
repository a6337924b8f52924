/*
 * Builds and drives the map screen's navigation drawer: a header with the user's name and avatar,
 * an alert button, and a list of menu entries backed by a SettingsAdapter. The constructor looks
 * up every view, attaches the listeners, fills the list, and subscribes to MsgHub so that group
 * switches and profile edits keep the header and entries current. Clicks are dispatched by each
 * entry's numeric id rather than its position, so entries can be removed for child-role users and
 * restored later without breaking clicks. The hosting activity is cast to MapActivity for the
 * alert button's check-in and for the settings result.
 */
package com.brilabex.garvivo.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brilabex.garvivo.android.analylics.AppsFlyerAnalytics;
import com.brilabex.garvivo.android.analylics.Events;
import com.brilabex.garvivo.android.support.SupportManager;
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity;
import com.brilabex.garvivo.android.trackybyphone.repository.PseudoRepository;
import com.brilabex.garvivo.android.ui.premium.PremiumActivity;
import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.android.utils.SettingsAdapter;
import com.brilabex.garvivo.android.utils.SettingsAdapter.SettingsEntry;
import com.brilabex.garvivo.android.views.HttpImageView;
import com.brilabex.garvivo.common.api.UserLoginResponse;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.MemberGroup;
import com.brilabex.garvivo.common.model.MemberRole;

import java.util.List;

public class MapActivityMenu implements AdapterView.OnItemClickListener, MsgHub.Listener {

    /**
     * Request code passed when the settings screen is started; onActivityResult matches it to
     * recognise that screen's result.
     */
    private final static int REQUEST_SETTINGS = 24355;
    private DrawerLayout drawerLayout;
    private BaseActivity activity;
    private AppCompatImageView rightIcon;
    private TextView textView_name;
    private HttpImageView imageView_avatar;
    private ListView listView_menu;
    private View layout_name;

    /**
     * The drawer layout must contain every id looked up here; the views are cached in fields for
     * the later refresh methods.
     */
    MapActivityMenu(final BaseActivity activity, DrawerLayout drawerLayout, boolean hasFamilyWithChildren) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        rightIcon = drawerLayout.findViewById(R.id.rightIcon);
        textView_name = drawerLayout.findViewById(R.id.textView_name);
        imageView_avatar = drawerLayout.findViewById(R.id.imageView_avatar);
        listView_menu = drawerLayout.findViewById(R.id.listView_menu);

        // The drawer is closed first, whatever happens next; the check-in runs only when the flag
        // given at construction is true.
        drawerLayout.findViewById(R.id.button_alert).setOnClickListener(v -> {
            MapActivityMenu.this.close();
            if (hasFamilyWithChildren) {
                ((MapActivity) activity).checkIn(true, true);
            }
        });

        layout_name = drawerLayout.findViewById(R.id.layout_name);
        // Tapping the header opens the name entry screen while a name is still needed, otherwise
        // the member editor for the logged-in user's own id.
        layout_name.setOnClickListener(v -> {
            MapActivityMenu.this.close();
            if (PseudoRepository.INSTANCE.needToShowEnterNameViewInMenu(activity)) {
                activity.startActivity(LoginByPhoneActivity.getLaunchIntent(activity, LoginByPhoneActivity.DralaRelScreen.NAME));
            } else {
                activity.startActivity(new Intent(activity, MemberEditActivity.class)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID",
                                activity.getStorage().getUserID()));
            }
        });

        UserLoginResponse userLoginResponse = activity.getStorage().getApiLoginResponse();
        textView_name.setText(userLoginResponse.Name);

        Group group = activity.getGroup();
        // Entry ids and positions differ: in list order the ids are 0, 1, 3, 2, 4, 5 (family or
        // current group name, zones, premium, settings, support, about). Only the premium entry is
        // given the extra -233903 and false arguments.
        SettingsAdapter adapter = new SettingsAdapter(activity,
                new SettingsEntry(0, R.drawable.ic_members, group != null ? group.Name : activity.getString(R.string.map_menu_family), null),
                new SettingsEntry(1, R.drawable.ic_zones, activity.getString(R.string.map_menu_zones), null),
                new SettingsEntry(3, R.drawable.ic_subscription, activity.getString(R.string.map_menu_premium), null, -233903, false),
                new SettingsEntry(2, R.drawable.ic_settings, activity.getString(R.string.map_menu_settings), null),
                new SettingsAdapter.SettingsEntry(4, R.drawable.ic_feedback, activity.getString(R.string.contact_support), null),
                new SettingsEntry(5, R.drawable.ic_about, activity.getString(R.string.map_menu_about), null));

        // isChildOfAllGroups also returns true for an empty group list, so a user with no groups
        // gets the reduced menu as well.
        if ((group != null && group.Role == MemberRole.CHILD) || isChildOfAllGroups()) {
            // Position 2 (premium) is removed before position 1 (zones); in the reverse order the
            // second removal would hit settings, which would have shifted to position 2. The
            // result is family, settings, support, about.
            adapter.remove((SettingsEntry) adapter.getItem(2));
            adapter.remove((SettingsEntry) adapter.getItem(1));
        }

        listView_menu.setAdapter(adapter);

        listView_menu.setOnItemClickListener(this);

        setMemberAvatar();

        MsgHub.getInstance().addListener(this, MsgType.CurrentGroupChanged, MsgType.MemberDetailsChanged);
        // Runs after the name was set above, so while a name is still needed the prompt text
        // replaces it.
        checkUserName();
    }

    /**
     * Switches the header between a highlighted prompt with the arrow icon and the plain name
     * style; both branches set background, icon visibility, colour and text, so the header is
     * fully reset either way.
     */
    private void checkUserName() {
        if (PseudoRepository.INSTANCE.needToShowEnterNameViewInMenu(activity)) {
            rightIcon.setVisibility(View.VISIBLE);
            layout_name.setBackgroundColor(activity.getResources().getColor(R.color.menu_enter_name_color));
            textView_name.setTextColor(activity.getResources().getColor(R.color.general3));
            textView_name.setText(activity.getText(R.string.enter_your_nickname));
        } else {
            layout_name.setBackground(activity.getDrawable(R.drawable.bg_simplebutton));
            rightIcon.setVisibility(View.GONE);
            textView_name.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
            textView_name.setText(activity.getStorage().getApiLoginResponse().Name);
        }
    }

    /**
     * Returns false at the first group whose role is not CHILD; with no groups the loop never runs
     * and the result is true.
     */
    private boolean isChildOfAllGroups() {
        List<MemberGroup> list = activity.getDAO().getGroups();
        for (MemberGroup group : list) {
            if (group.Role != MemberRole.CHILD) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        close();
        // The switch reads the entry's id, not the click position, so it stays correct after
        // entries are removed or reinserted; for example, in the reduced menu position 1 holds id
        // 2 and opens settings.
        switch (((SettingsEntry) ((SettingsAdapter) listView_menu.getAdapter()).getItem(position)).id) {
            case 0:
                activity.startActivity(new Intent(activity, MemberListActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", activity.getGroupId()));
                break;
            case 1:
                activity.startActivity(new Intent(activity, ZoneListActivity.class));
                break;
            case 2:
                // Started for a result so that onActivityResult can react when settings finish
                // with RESULT_OK.
                activity.startActivityForResult(new Intent(activity, SettingsActivity.class), REQUEST_SETTINGS);
                break;
            case 3:
                activity.startActivity(PremiumActivity.getLaunchIntent(activity, AppsFlyerAnalytics.StartAction.TWO_OPTIONS_PAYWALL.name(), Events.PremiumReferer.MENU));
                activity.getApp().logEvent(App.Event.PremiumMenu);
                break;
            case 4:
                SupportManager.INSTANCE.requestSupport(activity);
                break;
            case 5:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }

    @Override
    public void onMsg(MsgHub.Msg msg) {
        // Skipped when the new group is null; the title and the entry set are only rebuilt for an
        // actual group.
        if (msg.getType() == MsgType.CurrentGroupChanged && activity.getGroup() != null) {
            MemberGroup group = activity.getGroup();

            SettingsAdapter adapter = (SettingsAdapter) listView_menu.getAdapter();
            SettingsEntry entry = adapter.getEntry(0);
            if (entry != null) {
                // The list is notified only when the name actually differs, so an unchanged title
                // causes no redraw.
                if (!entry.title.equals(group.Name)) {
                    entry.title = group.Name;
                    adapter.notifyDataSetChanged();
                }
            }
            // A count of 6 means the full menu is shown. Switching to a child group removes
            // premium, then zones, as in the constructor. Switching to any other role with fewer
            // than 6 entries reinserts zones at 1 and premium at 2, restoring the original order.
            if (group.Role == MemberRole.CHILD && adapter.getCount() >= 6) {
                adapter.remove((SettingsEntry) adapter.getItem(2));
                adapter.remove((SettingsEntry) adapter.getItem(1));
            } else if (group.Role != MemberRole.CHILD && adapter.getCount() < 6) {
                adapter.insert(new SettingsEntry(1, R.drawable.ic_zones, activity.getString(R.string.map_menu_zones), null), 1);
                adapter.insert(new SettingsEntry(3, R.drawable.ic_subscription, activity.getString(R.string.map_menu_premium), null, -233903, false), 2);
            }
        } else if (msg.getType() == MsgType.MemberDetailsChanged && msg.getParam() == activity.getStorage().getUserID()) {
            setMemberAvatar();
        }
        // Runs for every received message, including the cases skipped above.
        checkUserName();
    }

    private void setMemberAvatar() {
        UserLoginResponse userLoginResponse = activity.getStorage().getApiLoginResponse();
        // The query suffix is appended to the stored image URL; ImageUpdated is passed along, and
        // avatar_empty is given as the fallback drawable.
        String img_url = userLoginResponse.ImageUrl + "?circle&32dp";
        imageView_avatar.setImageUrl(img_url, userLoginResponse.ImageUpdated, R.drawable.avatar_empty);
    }

    /**
     * Returns true when the request code belongs to this menu so that the caller can skip its own
     * handling. A RESULT_OK from settings logs the user out; any other result is consumed without
     * action.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    ((MapActivity) activity).logout();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Refreshes the header each time the drawer opens, since whether a name is needed may have
     * changed in the meantime.
     */
    public void open() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        checkUserName();
    }

    boolean isOpened() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void close() {
        // Does nothing when the drawer is already closed or absent.
        if (isOpened()) drawerLayout.closeDrawers();
    }

    /**
     * Returns a point three quarters across and three quarters down the alert button, in its
     * parent's coordinates, or null if the button is absent; for example, left 10, width 40, top
     * 20, height 40 gives (40, 50).
     */
    Point getAlertButtonPoint() {
        View view = drawerLayout.findViewById(R.id.button_alert);
        if (view == null)
            return null;

        return new Point(view.getLeft() + view.getWidth() * 3 / 4, view.getTop() + view.getHeight() * 3 / 4);
    }

    /**
     * position is an index among the rows currently laid out, not an adapter position, so rows
     * scrolled out of view give null.
     */
    Point getMenuItemPoint(int position) {
        View view = listView_menu.getChildAt(position);
        if (view == null)
            return null;

        int[] viewPos = new int[2];
        view.getLocationOnScreen(viewPos);
        int[] drawerLayoutPos = new int[2];
        drawerLayout.getLocationOnScreen(drawerLayoutPos);
        // X is three quarters of the row width and is not offset by the row's left edge. Y is the
        // row's vertical centre measured from the drawer's top on screen; for example, a row at
        // screen y 300, a drawer at 100 and a row height of 48 give 224.
        return new Point(view.getWidth() * 3 / 4, viewPos[1] - drawerLayoutPos[1] + view.getHeight() / 2);
    }
}
