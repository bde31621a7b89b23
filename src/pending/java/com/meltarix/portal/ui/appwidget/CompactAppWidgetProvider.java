/*
 * Mirrors AppWidgetProvider for the compact widget, with its own updater type. It reuses
 * AppWidgetProvider's action strings, so the intents it builds differ from those of the full
 * widget only in the component they target. Each callback calls the base class, injects the
 * updater if still null, and then delegates to it.
 */
package com.meltarix.portal.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class CompactAppWidgetProvider extends android.appwidget.AppWidgetProvider {

    @Inject
    protected CompactAppWidgetUpdater appWidgetUpdater;

    /**
     * Same action string as the full widget; the explicit component is what routes this broadcast
     * here and not to AppWidgetProvider.
     */
    public static Intent getCompleteRefreshBroadcastIntent(Context context) {
        return new Intent(AppWidgetProvider.getCompleteRefreshAction(context))
                .setComponent(new ComponentName(context, CompactAppWidgetProvider.class));
    }

    public static Intent getListRefreshBroadcastIntent(Context context) {
        return new Intent(AppWidgetProvider.getListRefreshAction(context))
                .setComponent(new ComponentName(context, CompactAppWidgetProvider.class));
    }

    /**
     * Injection is deferred to the first callback because the system instantiates the receiver;
     * the null check prevents repeat injection.
     */
    protected void initAppWidgetUpdater() {
        if (appWidgetUpdater == null) {
            ComponentProvider.getApplicationComponent().inject(this);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        initAppWidgetUpdater();
        appWidgetUpdater.removeWidgetConfiguration(appWidgetIds);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Base dispatch can reach onUpdate or onDeleted first, which also inject, so the later
        // null check may find the updater ready.
        super.onReceive(context, intent);
        initAppWidgetUpdater();
        // Matching the shared action strings means a broadcast sent to this component refreshes
        // only the compact widget.
        if (AppWidgetProvider.getCompleteRefreshAction(context).equals(intent.getAction())) {
            appWidgetUpdater.updateWholeWidget();
        } else if (AppWidgetProvider.getListRefreshAction(context).equals(intent.getAction())) {
            appWidgetUpdater.updateListView();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        initAppWidgetUpdater();
        // Updates only the given widget ids via the supplied manager.
        appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetIds);
    }
}
