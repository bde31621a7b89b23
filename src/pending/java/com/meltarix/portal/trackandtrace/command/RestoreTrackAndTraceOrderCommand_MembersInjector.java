/*
 * Dagger members injector for RestoreTrackAndTraceOrderCommand. It keeps Providers for the mail
 * communicator provider, the track-and-trace database and the order-hide event dispatcher. On each
 * injectMembers call it takes one value from each Provider and assigns them to the command's
 * fields in that order. Each static inject method writes a single field, so a caller holding the
 * instances can fill a command without the Providers. The assignments reach the fields directly,
 * so those fields must be accessible from this package.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreTrackAndTraceOrderCommand_MembersInjector implements MembersInjector<RestoreTrackAndTraceOrderCommand> {
    /**
     * Providers are stored instead of values, so every injection resolves the dependencies again
     * according to the bindings' scope.
     */
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

    private final Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider;

    public RestoreTrackAndTraceOrderCommand_MembersInjector(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<TrackAndTraceDb> trackAndTraceDbProvider,
            Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.trackAndTraceDbProvider = trackAndTraceDbProvider;
        this.orderHideRequestEventDispatcherProvider = orderHideRequestEventDispatcherProvider;
    }

    /**
     * Only forwards to the constructor; no Provider is asked for a value at this point.
     */
    public static MembersInjector<RestoreTrackAndTraceOrderCommand> create(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<TrackAndTraceDb> trackAndTraceDbProvider,
            Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider) {
        return new RestoreTrackAndTraceOrderCommand_MembersInjector(
                mailCommunicatorProvider, trackAndTraceDbProvider, orderHideRequestEventDispatcherProvider);
    }

    @Override
    public void injectMembers(RestoreTrackAndTraceOrderCommand instance) {
        // Values are taken only when a command is injected. An exception from one Provider leaves
        // the later fields unassigned.
        injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
        injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
        injectOrderHideRequestEventDispatcher(instance, orderHideRequestEventDispatcherProvider.get());
    }

    public static void injectMailCommunicatorProvider(
            RestoreTrackAndTraceOrderCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    public static void injectTrackAndTraceDb(
            RestoreTrackAndTraceOrderCommand instance, TrackAndTraceDb trackAndTraceDb) {
        instance.trackAndTraceDb = trackAndTraceDb;
    }

    public static void injectOrderHideRequestEventDispatcher(
            RestoreTrackAndTraceOrderCommand instance,
            OrderHideRequestEventDispatcher orderHideRequestEventDispatcher) {
        instance.orderHideRequestEventDispatcher = orderHideRequestEventDispatcher;
    }
}
