/*
 * Home-screen list widget provider that hands all redrawing to WidgetUpdater. System updates
 * refresh the given widget IDs together, while a resize or other options change redraws only that
 * one list widget.
 */
package com.brilabex.garvivo.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import widgets.WidgetUpdater;

public class ListWidgetProvider extends AppWidgetProvider
{
	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		WidgetUpdater.updateWidgets(context, appWidgetIds);
	}

	@Override
	public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
	{
		WidgetUpdater.updateListWidget(context, appWidgetManager, appWidgetId);
	}
}
