/*
 * Map widget counterpart of the list provider. Updates for the given IDs go to
 * WidgetUpdater.updateWidgets, and an options change such as a resize redraws just that widget
 * through updateMapWidget.
 */
package com.brilabex.garvivo.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import widgets.WidgetUpdater;

public class MapWidgetProvider extends AppWidgetProvider
{
	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		WidgetUpdater.updateWidgets(context, appWidgetIds);
	}

	@Override
	public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int id, Bundle newOptions)
	{
		WidgetUpdater.updateMapWidget(context, appWidgetManager, id);
	}
}
