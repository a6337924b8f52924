/*
 * Builds the row source for a list widget. The widget ID from the intent selects the group saved
 * for it under "WidgetGroupId" plus that ID, and an intent extra decides whether avatars are
 * shown.
 */
package com.brilabex.garvivo.android.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.data.model.MemberGroup;

import com.brilabex.garvivo.android.utils.UserPreferences;

import widgets.MemberListViewsFactory;

import app.dispatch5.GroupManager;

public class ListViewsService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        // get ID of this widget
        Intent mIntent = intent;
        int appWidgetId = mIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        // Without a widget ID there is no stored group to look up, so the factory gets no group
        // and avatars off.
        if (appWidgetId == 0) return new MemberListViewsFactory(this, this, null, false);

        // use the group stored for this widget
        App app = (App) getApplicationContext();
        UserPreferences prefs = app.userSession;
        // A missing preference falls back to 0 as the group ID.
        MemberGroup group = GroupManager.INSTANCE.findGroupById(prefs.sharedPreferences.getLong("WidgetGroupId" + appWidgetId, 0));

        boolean showAvatars = mIntent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_SHOW_AVATARS", true);

        return new MemberListViewsFactory(this, this, group, showAvatars);
    }
}
