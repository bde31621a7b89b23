/*
 * Sets the three injected fields of a DownloadItem from Dagger providers. injectMembers asks each
 * provider for a value on every call and assigns the transfer queue helper, the external share
 * request and the event bus notifications, in that order. The static inject methods each assign
 * one field and can be called on their own; they write DownloadItem's package-private fields
 * directly, which needs this class in the same package.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadItem_MembersInjector implements MembersInjector<DownloadItem> {
    private final Provider<TransferQueueHelper> transferQueueHelperProvider;

    private final Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

    private final Provider<EventBusNotifications> eventBusNotificationsProvider;

    /**
     * Private, so instances come from create; it keeps only the providers and resolves nothing
     * until injection.
     */
    private DownloadItem_MembersInjector(
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
            Provider<EventBusNotifications> eventBusNotificationsProvider) {
        this.transferQueueHelperProvider = transferQueueHelperProvider;
        this.externalShareNetworkRequestProvider = externalShareNetworkRequestProvider;
        this.eventBusNotificationsProvider = eventBusNotificationsProvider;
    }

    @Override
    public void injectMembers(DownloadItem instance) {
        // Runs each time a DownloadItem constructor requests injection, so every item gets
        // whatever the providers return at that moment, shared or new depending on each provider's
        // scope.
        injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
        injectExternalShareNetworkRequest(instance, externalShareNetworkRequestProvider.get());
        injectEventBusNotifications(instance, eventBusNotificationsProvider.get());
    }

    public static MembersInjector<DownloadItem> create(
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider,
            Provider<EventBusNotifications> eventBusNotificationsProvider) {
        return new DownloadItem_MembersInjector(
                transferQueueHelperProvider,
                externalShareNetworkRequestProvider,
                eventBusNotificationsProvider);
    }

    /**
     * Plain assignment without a null check; a null argument leaves the field null.
     */
    public static void injectTransferQueueHelper(DownloadItem instance,
            TransferQueueHelper transferQueueHelper) {
        instance.transferQueueHelper = transferQueueHelper;
    }

    public static void injectExternalShareNetworkRequest(DownloadItem instance,
            ExternalShareNetworkRequest externalShareNetworkRequest) {
        instance.externalShareNetworkRequest = externalShareNetworkRequest;
    }

    public static void injectEventBusNotifications(DownloadItem instance,
            EventBusNotifications eventBusNotifications) {
        instance.eventBusNotifications = eventBusNotifications;
    }
}
