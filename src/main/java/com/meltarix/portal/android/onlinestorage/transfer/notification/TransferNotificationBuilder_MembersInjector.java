/*
 * Sets the four dependencies of a TransferNotificationBuilder by assigning its fields directly,
 * for use by Dagger. create stores one provider per dependency. injectMembers then asks each
 * provider for a value and hands it to the matching static inject method, in the order context,
 * file notification manager, notification manager proxy, folder manager opener. The static methods
 * can also be called on their own to set one field without any provider.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TransferNotificationBuilder_MembersInjector implements MembersInjector<TransferNotificationBuilder> {
    private final Provider<Context> contextProvider;

    private final Provider<FileNotificationManager> fileNotificationManagerProvider;

    private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    private final Provider<FolderManagerOpener> folderManagerOpenerProvider;

    /**
     * Private, so instances are only made through create. The providers are kept rather than
     * resolved here, so each injectMembers call asks them again.
     */
    private TransferNotificationBuilder_MembersInjector(Provider<Context> contextProvider, Provider<FileNotificationManager> fileNotificationManagerProvider, Provider<NotificationManagerProxy> notificationManagerProxyProvider, Provider<FolderManagerOpener> folderManagerOpenerProvider) {  
        this.contextProvider = contextProvider;
        this.fileNotificationManagerProvider = fileNotificationManagerProvider;
        this.notificationManagerProxyProvider = notificationManagerProxyProvider;
        this.folderManagerOpenerProvider = folderManagerOpenerProvider;
    }

    /**
     * Calls get on each provider on every call, so a provider that yields a new object per call
     * gives each builder its own instance. The fields are written straight after, with no null
     * check.
     */
    public void injectMembers(TransferNotificationBuilder instance) {  
        injectContext(instance, contextProvider.get());
        injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
        injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
        injectFolderManagerOpener(instance, folderManagerOpenerProvider.get());
    }

    public static MembersInjector<TransferNotificationBuilder> create(Provider<Context> contextProvider, Provider<FileNotificationManager> fileNotificationManagerProvider, Provider<NotificationManagerProxy> notificationManagerProxyProvider, Provider<FolderManagerOpener> folderManagerOpenerProvider) {  
        return new TransferNotificationBuilder_MembersInjector(contextProvider, fileNotificationManagerProvider, notificationManagerProxyProvider, folderManagerOpenerProvider);
    }

    /**
     * Writes the field directly from another class in the same package, so the field cannot be
     * private. The same holds for the three setters below.
     */
    public static void injectContext(TransferNotificationBuilder instance, Context context) {
        instance.context = context;
    }

    public static void injectFileNotificationManager(TransferNotificationBuilder instance, FileNotificationManager fileNotificationManager) {
        instance.fileNotificationManager = fileNotificationManager;
    }

    public static void injectNotificationManagerProxy(TransferNotificationBuilder instance, NotificationManagerProxy notificationManagerProxy) {
        instance.notificationManagerProxy = notificationManagerProxy;
    }

    public static void injectFolderManagerOpener(TransferNotificationBuilder instance, FolderManagerOpener folderManagerOpener) {
        instance.folderManagerOpener = folderManagerOpener;
    }
}
