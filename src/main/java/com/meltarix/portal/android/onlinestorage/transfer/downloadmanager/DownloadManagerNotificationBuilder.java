/*
 * Posts a notification listing resources whose downloads could not be prepared; tapping it
 * launches the host application's launcher activity. showFailedDownloadNotification joins the
 * resource names into the text, builds on the builder supplied by FileNotificationManager, and
 * attaches a PendingIntent wrapping the host's intent. It posts under an id taken from the current
 * time.
 */
package com.meltarix.portal.android.onlinestorage.transfer.downloadmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class DownloadManagerNotificationBuilder {

    private final Context context;
    private final FileNotificationManager fileNotificationManager;
    private final HostApi hostApi;

    @Inject
    public DownloadManagerNotificationBuilder(final Context context, final FileNotificationManager fileNotificationManager,
                                              final HostApi hostApi) {
        this.context = context;
        this.fileNotificationManager = fileNotificationManager;
        this.hostApi = hostApi;
    }

    /**
     * Names are joined with ", ", so a.pdf and b.jpg give "a.pdf, b.jpg". The same formatted text
     * fills both the short line and the expanded BigTextStyle. An empty collection gives an empty
     * name list.
     */
    public void showFailedDownloadNotification(final Collection<Resource> resources) {
        final String resourceNames = TextUtils.join(", ", getFailedFileNames(resources));
        final Notification notification = fileNotificationManager.getFileNotificationBuilder()
                .setContentTitle(context.getString(R.string.download_manager_download_url_title))
                .setContentText(context.getString(R.string.download_manager_download_url_description, resourceNames))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getString(R.string.download_manager_download_url_description, resourceNames)))
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentIntent(getIntentOpeningCurrentApplication())
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new clock-based id per call lets separate failures show as separate notifications.
        // Calls whose times leave the same remainder share an id, and the later notification takes
        // the earlier one's place.
        notificationManager.notify(getRandomNotificationId(), notification);
    }

    /**
     * Keeps the input's iteration order; the list is presized to the collection size.
     */
    private List<String> getFailedFileNames(final Collection<Resource> resources) {
        final List<String> failedFileNames = new ArrayList<>(resources.size());
        for (Resource resource : resources) {
            failedFileNames.add(resource.getName());
        }
        return failedFileNames;
    }

    private PendingIntent getIntentOpeningCurrentApplication() {
        Intent intent = hostApi.getLauncherActivityIntent();
        // The request code also comes from the clock, drawn separately from the notification id.
        return PendingIntent.getActivity(context, getRandomNotificationId(), intent, 0);
    }

    private int getRandomNotificationId() {
        // Keeps the last five digits of the millisecond clock; for example, 1234567 ms gives
        // 34567. The result therefore stays between 0 and 99999 and fits an int.
        return (int) (System.currentTimeMillis() % 100000);
    }
}
