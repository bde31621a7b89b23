/*
 * Decides from a content URI describing a mail change which refresh broadcast the widgets need,
 * and sends it to both the full-size and the compact widget provider. A list refresh is sent for a
 * path of exactly /mail/<digits>, or for a path ending in /mail whose query is exactly moved,
 * hidden or starred. A complete refresh is sent for a path containing /folder/ whose query is
 * exactly deleted. Any other URI sends nothing.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.regex.Pattern;

public class WidgetRefresher {
    /**
     * matches() needs the whole path to fit, so "/mail/42" matches but "/account/1/mail/42" and
     * "/mail/42/x" do not.
     */
    private static final Pattern MAIL_URI_PATTERN = Pattern.compile("/mail/\\d+");

    public void sendWidgetsRefreshBroadcast(Context context, Uri uri){
        if(isWidgetListRefreshUri(uri)){
            context.sendBroadcast(com.meltarix.portal.ui.appwidget.AppWidgetProvider.getListRefreshBroadcastIntent(context));
            context.sendBroadcast(CompactAppWidgetProvider.getListRefreshBroadcastIntent(context));
        } else if(isCompleteWidgetRefreshUri(uri)){
            context.sendBroadcast(com.meltarix.portal.ui.appwidget.AppWidgetProvider.getCompleteRefreshBroadcastIntent(context));
            context.sendBroadcast(CompactAppWidgetProvider.getCompleteRefreshBroadcastIntent(context));
        }
    }

    public boolean isCompleteWidgetRefreshUri(Uri uri) {
        String query = uri.getQuery();
        String path = uri.getPath();
        // The whole query must equal "deleted": "/account/1/folder/7?deleted" gives true, while
        // "?deleted=1" or "?x&deleted" give false.
        return path.contains("/folder/") && !StringUtils.isEmpty(query) && query.equals("deleted");
    }

    public boolean isWidgetListRefreshUri(Uri uri) {
        return isSingleMailUri(uri) || isMailDeletedOrHiddenUri(uri);
    }

    private static boolean isSingleMailUri(Uri uri) {
        return MAIL_URI_PATTERN.matcher(uri.getPath()).matches();
    }

    /**
     * True only when the path ends with "/mail" and the whole query is one of moved, hidden or
     * starred; for example "/account/1/mail?starred" gives true and "/account/1/mail?deleted"
     * gives false.
     */
    private boolean isMailDeletedOrHiddenUri(Uri uri) {
        boolean moved = false;
        boolean hidden = false;
        boolean starred = false;
        String path = uri.getPath();
        String query = uri.getQuery();
        if (path.endsWith("/mail") && !StringUtils.isEmpty(query)) {
            moved = query.equals("moved");
            hidden = query.equals("hidden");
            starred = query.equals("starred");
        }
        return hidden || moved || starred;
    }
}
