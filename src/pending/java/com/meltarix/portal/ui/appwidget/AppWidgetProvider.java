/*
 * Drives the full home-screen widget: it builds package-prefixed refresh actions and explicit
 * broadcast intents aimed at this receiver, and passes both system widget callbacks and those
 * refresh actions to an injected updater. The system creates the receiver, so the updater is
 * injected lazily on the first callback rather than at construction. Each callback runs the base
 * class first, then ensures injection, then calls the updater.
 */
package com.meltarix.portal.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class AppWidgetProvider extends android.appwidget.AppWidgetProvider {

    /**
     * Only a suffix; getCompleteRefreshAction prefixes the package name, so package "a.b" gives
     * "a.b.mailwidget.action.COMPLETE_REFRESH".
     */
    private static final String ACTION_COMPLETE_REFRESH = ".mailwidget.action.COMPLETE_REFRESH";
    private static final String ACTION_LIST_REFRESH = ".mailwidget.action.LIST_REFRESH";

    @Inject
    protected AppWidgetUpdater appWidgetUpdater;

    public static String getCompleteRefreshAction(Context context) {
        return context.getPackageName() + ACTION_COMPLETE_REFRESH;
    }

    public static String getListRefreshAction(Context context) {
        return context.getPackageName() + ACTION_LIST_REFRESH;
    }

    /**
     * Setting the component makes the intent explicit, so only this provider class receives it.
     */
    public static Intent getCompleteRefreshBroadcastIntent(Context context) {
        return new Intent(getCompleteRefreshAction(context))
                .setComponent(new ComponentName(context, AppWidgetProvider.class));
    }

    public static Intent getListRefreshBroadcastIntent(Context context) {
        return new Intent(getListRefreshAction(context))
                .setComponent(new ComponentName(context, AppWidgetProvider.class));
    }

    /**
     * The null check skips injecting again when a callback on the same instance has already done
     * it.
     */
    private void initAppWidgetUpdater() {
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
        // The base class may dispatch standard widget actions to onUpdate or onDeleted from here,
        // which inject on their own, so the updater can already be set below.
        super.onReceive(context, intent);
        initAppWidgetUpdater();
        // Actions matching neither refresh string need no work beyond what the base class did.
        if (getCompleteRefreshAction(context).equals(intent.getAction())) {
            appWidgetUpdater.updateWholeWidget();
        } else if (getListRefreshAction(context).equals(intent.getAction())) {
            appWidgetUpdater.updateListView();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        initAppWidgetUpdater();
        // Refreshes only the ids the system passes, through its manager, unlike the no-argument
        // overload used for refresh broadcasts.
        appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetIds);
    }
}
