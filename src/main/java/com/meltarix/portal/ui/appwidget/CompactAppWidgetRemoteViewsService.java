/*
 * Supplies the per-item views for the compact mail app widget. It works like
 * AppWidgetRemoteViewsService: each onGetViewFactory call creates a new factory on the application
 * context, keeps it in a field, and clears the field on destroy. The compact item shows date,
 * sender and subject with no message body, and puts an icon before the subject when hasMailPGP()
 * is true.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.meltarix.portal.mail.R;

public class CompactAppWidgetRemoteViewsService extends RemoteViewsService {

    private AbstractRemoteViewFactory abstractRemoteViewFactory;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each request replaces the stored factory; only the newest one is referenced.
        abstractRemoteViewFactory = new CompactAppWidgetRemoteViewFactory(intent, getApplicationContext());
        return abstractRemoteViewFactory;
    }

    @Override
    public void onDestroy() {
        this.abstractRemoteViewFactory = null;
        super.onDestroy();
    }

    public static class CompactAppWidgetRemoteViewFactory extends AbstractRemoteViewFactory {

        private final Context context;

        private CompactAppWidgetRemoteViewFactory(Intent intent, Context context) {
            super(intent, context);
            this.context = context;
        }

        @Override
        public RemoteViews getFilledRemoteViews() {

            // Uses the compact item layout, which this method fills without a message-body view.
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.app_widget_compact_list_item);

            remoteView.setTextViewText(R.id.txtDate, getDate());
            remoteView.setTextViewText(R.id.txtFrom, getCursor().getString("sender"));
            remoteView.setTextViewText(R.id.txtSubject, getSubject());
            // The four trailing arguments are drawable resource ids for the start, top, end and
            // bottom positions, and 0 means no drawable. So the icon, when there is one, appears
            // only at the start of the subject.
            remoteView.setTextViewCompoundDrawables(R.id.txtSubject, getStartDrawable(hasMailPGP()), 0, 0, 0);

            return remoteView;
        }

        /**
         * Returns 0 when there is no PGP mark, which leaves the subject without an icon instead of
         * keeping one from a recycled view.
         */
        private int getStartDrawable(boolean hasPgp) {
            if (hasPgp) {
                return R.drawable.ic_mail_list_pgp_widget;
            } else {
                return 0;
            }
        }
    }
}
