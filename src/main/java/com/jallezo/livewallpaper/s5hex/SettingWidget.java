/*
 * Home-screen widget whose image button opens the Settings activity, with the widget id passed
 * along as an intent extra.
 */
package com.jallezo.livewallpaper.s5hex;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SettingWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Only the first id goes into the intent, so every widget updated here opens Settings with
        // that id; an empty array throws here.
        int appWidgetId = appWidgetIds[0];
        Intent intent = new Intent(context, Settings.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id serves as the request code, which keeps pending intents for different ids
        // distinct.
        remoteViews.setOnClickPendingIntent(R.id.imageButton, PendingIntent.getActivity(context, appWidgetId, intent, 0));
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
