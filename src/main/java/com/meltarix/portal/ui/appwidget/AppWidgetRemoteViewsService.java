/*
 * Supplies the per-item views for the full-size mail app widget. Each onGetViewFactory call
 * creates a new AppWidgetRemoteViewFactory with the request intent and the application context.
 * The service keeps only the newest factory in a field and clears it on destroy. The factory
 * inherits its data and helper methods from AbstractRemoteViewFactory and fills one list-item
 * layout per call.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.meltarix.portal.mail.R;

public class AppWidgetRemoteViewsService extends RemoteViewsService {

    private AbstractRemoteViewFactory abstractRemoteViewFactory;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Builds a new factory on every request and uses the application context, so the factory
        // does not hold on to the service itself.
        abstractRemoteViewFactory = new AppWidgetRemoteViewFactory(intent, getApplicationContext());
        return abstractRemoteViewFactory;
    }

    @Override
    public void onDestroy() {
        // Drops the service's reference to the factory before the platform's own teardown runs.
        this.abstractRemoteViewFactory = null;
        super.onDestroy();
    }

    public static class AppWidgetRemoteViewFactory extends AbstractRemoteViewFactory {
        private final Context context;

        private AppWidgetRemoteViewFactory(Intent intent, Context context) {
            super(intent, context);
            this.context = context;
        }

        /**
         * Sets four text views: date and subject come from the inherited helpers, and sender and
         * body come from the keys sender and textbody on getCursor(). The values are read from
         * whatever getCursor() currently holds, so this is only valid while that object is
         * positioned on an item.
         */
        @Override
        public RemoteViews getFilledRemoteViews() {
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.app_widget_list_item);

            remoteView.setTextViewText(R.id.txtDate, getDate());
            remoteView.setTextViewText(R.id.txtFrom, getCursor().getString("sender"));
            remoteView.setTextViewText(R.id.txtMessage, getCursor().getString("textbody"));
            remoteView.setTextViewText(R.id.txtSubject, getSubject());

            return remoteView;
        }
    }
}
