/*
 * Dagger members injector for HideTrackAndTraceOrderCommand. It holds three Providers: one for the
 * mail communicator provider, one for the track-and-trace database and one for the order-hide
 * event dispatcher. injectMembers takes one value from each and writes them into the command's
 * fields in that order. Each of the three static inject methods sets one field on its own, so a
 * caller can fill a command with instances it already has. The fields are assigned directly, which
 * requires them to be visible from this package.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HideTrackAndTraceOrderCommand_MembersInjector implements MembersInjector<HideTrackAndTraceOrderCommand> {
    /**
     * Providers are kept rather than values, so each injectMembers call resolves its dependencies
     * again according to the bindings' scope.
     */
    private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

    private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

    private final Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider;

    public HideTrackAndTraceOrderCommand_MembersInjector(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<TrackAndTraceDb> trackAndTraceDbProvider,
            Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.trackAndTraceDbProvider = trackAndTraceDbProvider;
        this.orderHideRequestEventDispatcherProvider = orderHideRequestEventDispatcherProvider;
    }

    /**
     * Static factory that only forwards to the constructor; no Provider is asked for a value here.
     */
    public static MembersInjector<HideTrackAndTraceOrderCommand> create(
            Provider<MailCommunicatorProvider> mailCommunicatorProvider,
            Provider<TrackAndTraceDb> trackAndTraceDbProvider,
            Provider<OrderHideRequestEventDispatcher> orderHideRequestEventDispatcherProvider) {
        return new HideTrackAndTraceOrderCommand_MembersInjector(
                mailCommunicatorProvider, trackAndTraceDbProvider, orderHideRequestEventDispatcherProvider);
    }

    @Override
    public void injectMembers(HideTrackAndTraceOrderCommand instance) {
        // Each get() happens at injection time, not when the injector is built. If a Provider
        // throws, the fields after it are left unset.
        injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
        injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
        injectOrderHideRequestEventDispatcher(instance, orderHideRequestEventDispatcherProvider.get());
    }

    public static void injectMailCommunicatorProvider(
            HideTrackAndTraceOrderCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
        instance.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    public static void injectTrackAndTraceDb(
            HideTrackAndTraceOrderCommand instance, TrackAndTraceDb trackAndTraceDb) {
        instance.trackAndTraceDb = trackAndTraceDb;
    }

    public static void injectOrderHideRequestEventDispatcher(
            HideTrackAndTraceOrderCommand instance,
            OrderHideRequestEventDispatcher orderHideRequestEventDispatcher) {
        instance.orderHideRequestEventDispatcher = orderHideRequestEventDispatcher;
    }
}
