/*
 * Creates TransferNotificationManager instances for Dagger from three providers. create stores the
 * providers. Each get call asks every provider for a value and passes them to newInstance, which
 * calls the constructor, and newInstance can also be used on its own with ready values.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferNotificationManager_Factory implements Factory<TransferNotificationManager> {
    private final Provider<Context> contextProvider;

    private final Provider<TransferQueueHelper> transferQueueHelperProvider;

    private final Provider<TransferNotificationBuilder> transferNotificationBuilderProvider;

    /**
     * Private, so factories are only made through create. The providers are kept unresolved until
     * get is called.
     */
    private TransferNotificationManager_Factory(Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider, Provider<TransferNotificationBuilder> transferNotificationBuilderProvider) {  
        this.contextProvider = contextProvider;
        this.transferQueueHelperProvider = transferQueueHelperProvider;
        this.transferNotificationBuilderProvider = transferNotificationBuilderProvider;
    }

    @Override 
    public TransferNotificationManager get() {  
        return newInstance(contextProvider.get(), transferQueueHelperProvider.get(), transferNotificationBuilderProvider.get());
    }

    public static TransferNotificationManager_Factory create(Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider, Provider<TransferNotificationBuilder> transferNotificationBuilderProvider) {  
        return new TransferNotificationManager_Factory(contextProvider, transferQueueHelperProvider, transferNotificationBuilderProvider);
    }

    public static TransferNotificationManager newInstance(Context context, TransferQueueHelper transferQueueHelper, TransferNotificationBuilder transferNotificationBuilder) {  
        return new TransferNotificationManager(context, transferQueueHelper, transferNotificationBuilder);
    }
}
