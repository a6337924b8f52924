package com.brilabex.garvivo.android.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import app.dispatch5.GroupManager;

import com.brilabex.garvivo.android.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import widgets.GroupListAdapter;
import widgets.WidgetUpdater;

/**
 * Configuration activity for home-screen widgets. It picks which group a widget shows and skips
 * the picker when there is exactly one group.
 */
public class GroupPickerDialog extends Activity {
    public int appWidgetId;
    public GroupListAdapter groupAdapter;

    public void onButtonCancel(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // must return result to cancel widget creation if back button is pressed
        setResult(RESULT_CANCELED);

        // get widget ID from intent
        Intent intent = getIntent();
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A missing widget ID closes the activity with the cancelled result already set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        // The adapter gets its own copy of the groups. With zero groups the picker is still shown,
        // just empty.
        List<MemberGroup> groups = new ArrayList<>(GroupManager.INSTANCE.getGroups());

        // if user has only one group, he has no picker so he simply dont need this
        if (groups.size() == 1) {
            // so we write this one and close
            saveWidgetGroupId(groups.get(0).getID());
            finish();
            return;
        }

        // user has more groups so show him picker dialog
        setContentView(R.layout.dialog_grouppicker);
        ListView listView = (ListView) findViewById(R.id.listView);

        // create adapter with the groups
        groupAdapter = new GroupListAdapter(this, groups);
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> saveWidgetGroupId(groupAdapter.getItem(position).getID()));

    }

    /**
     * Saves the group under a per-widget key (widget 17 uses "WidgetGroupId17"), refreshes that
     * widget, then returns RESULT_OK so the host keeps it.
     */
    public final void saveWidgetGroupId(long groupId) {
        // store the selected group for this widget
        Context context = this;
        App app = (App) context.getApplicationContext();
        UserPreferences prefs = app.userSession;
        // apply() writes to disk asynchronously but updates the in-memory preferences immediately.
        prefs.sharedPreferences.edit().putLong("WidgetGroupId" + appWidgetId, groupId).apply();
        int widgetId = appWidgetId;

        // update corresponding widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidgetComponentName = new ComponentName(this, ListWidgetProvider.class);
        // The ID is looked for among list widgets first and then map widgets. An ID in neither is
        // saved but not refreshed.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
        boolean isListWidget = false;
        for (int listWidgetId : appWidgetIds) {
            if (listWidgetId == widgetId) {
                WidgetUpdater.updateListWidget(context, appWidgetManager, this.appWidgetId);
                isListWidget = true;
                break;
            }
        }

        if (!isListWidget) {
            thisAppWidgetComponentName = new ComponentName(this, MapWidgetProvider.class);
            appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
            for (int mapWidgetId : appWidgetIds) {
                if (mapWidgetId == widgetId) {
                    WidgetUpdater.updateMapWidget(context, appWidgetManager, this.appWidgetId);
                    break;
                }
            }
        }

        // return OK result to create widget
        Intent resultValue = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        // close the activity
        finish();
    }
}
