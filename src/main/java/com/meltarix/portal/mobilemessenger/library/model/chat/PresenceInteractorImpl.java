/*
 * Builds a per-jid presence stream once the presence plugin is available through the service
 * binder. The stream first asks the server for the buddy's current presence, then follows live
 * updates for that jid. Repeated statuses are collapsed and bursts are throttled on the
 * computation scheduler. Connection-type failures resubscribe after a growing delay from the
 * shared backoff, which resets on each outer subscription. Any other error ends the stream.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ChatScope;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.BackoffToOneMinute;
import com.meltarix.portal.mobilemessenger.protocol.PresencePlugin;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Creates and manages presence observables.
 */
@ChatScope
public class PresenceInteractorImpl implements PresenceInteractor {

    /**
     * Default throttle window; the initial request is delayed by half of it, which is 250 ms with
     * this value.
     */
    static final long DEFAULT_THROTTLE_PRESENCE_TIMEOUT_MS = 500;
    static final String LOG_TAG = PresenceInteractorImpl.class.getSimpleName();

    private RxServerCommunicationServiceBinder rxServerBinder;

    private final Scheduler computationScheduler;

    final long throttleTimeout;
    /**
     * One instance is shared by every stream this interactor creates, so concurrent subscriptions
     * reset and advance the same delay sequence.
     */
    final BackoffToOneMinute backoff;

    @Inject
    public PresenceInteractorImpl(RxServerCommunicationServiceBinder serviceBinder) {
        // Uses the default throttle, RxJava's computation scheduler and a new backoff; the
        // package-private constructor accepts other values.
        this(serviceBinder, DEFAULT_THROTTLE_PRESENCE_TIMEOUT_MS, Schedulers.computation(), new BackoffToOneMinute());
    }

    PresenceInteractorImpl(RxServerCommunicationServiceBinder serviceBinder, long throttleTimeout,
            Scheduler computationScheduler, BackoffToOneMinute backoff) {

        this.rxServerBinder = serviceBinder;
        this.computationScheduler = computationScheduler;
        this.throttleTimeout = throttleTimeout;
        this.backoff = backoff;
    }

    @Override public Observable<BuddyPresence> getBuddyPresenceObservable(String jid) {
        // Strings that are not jids get an empty stream that completes at once without contacting
        // the server.
        if (!Chat.isJid(jid)) {
            return Observable.empty();
        }

        // doOnSubscribe sits below retryWhen, so the backoff resets only when a caller subscribes
        // and not on each retry. Every retry resubscribes to the plugin lookup and the whole
        // request-and-listen chain.
        return rxServerBinder.getServerCommunicationPlugin(PresencePlugin.class)
                .flatMapObservable(pp -> requestActivePresenceAndReceiveUpdates(jid, pp))
                .doOnError(e -> LogUtils.v(LOG_TAG, "Error requesting buddy presence", e))
                .retryWhen(observable -> observable.flatMap(this::retryOnError))
                .doOnNext(buddyPresence -> LogUtils.d(LOG_TAG, "Emit buddy presence: " + buddyPresence))
                .doOnSubscribe(backoff::reset);
    }

    private Observable<?> retryOnError(Throwable error) {
        // Errors wrapped in a RuntimeException are judged by their cause; a null cause matches
        // none of the retryable types.
        Throwable actualError = error instanceof RuntimeException ? error.getCause() : error;

        // A delay is taken from the backoff before the error is classified, even when the error
        // turns out not to be retryable.
        long delay = backoff.nextDelay();
        LogUtils.w(LOG_TAG, "Retrying connection, delayed by: " + delay);

        if (actualError instanceof NoConnectionException ||
                actualError instanceof ServerCommunicationError ||
                actualError instanceof IOException) {
            // Emitting one item after the delay makes retryWhen resubscribe; the error branch
            // below ends the stream with the original, still-wrapped error.
            return Observable.just(new Object()).delay(delay, TimeUnit.MILLISECONDS, computationScheduler);
        }

        return Observable.error(error);
    }

    private Observable<BuddyPresence> requestActivePresenceAndReceiveUpdates(String jid, PresencePlugin pp) {
        // concatEager subscribes to both sources at once, so live updates that arrive during the
        // initial request are buffered and emitted after it. Consecutive presences with equal
        // status are dropped. throttleLast then forwards only the latest item in each window; with
        // 500 ms windows, statuses at 100 ms and 300 ms yield only the second.
        return Observable.concatEager(
                requestActivePresence(pp, jid),
                listenForPresenceUpdates(pp, jid))
                .distinctUntilChanged((previous, current) -> previous.getStatus() == current.getStatus())
                .throttleLast(throttleTimeout, TimeUnit.MILLISECONDS, computationScheduler);
    }

    /**
     * Listen for real time updates and filter out non relevant ones.
     *
     * @param pp  Plugin to use
     * @param jid Buddy to watch for updates
     *
     * @return Observable that emits presence changes for certain buddy
     */
    Observable<BuddyPresence> listenForPresenceUpdates(PresencePlugin pp, String jid) {

        // The plugin's stream carries presences for all buddies; only those whose juid equals this
        // jid pass through.
        return pp.getBuddyPresenceObservable()
                .filter(p -> p.getJuid().equals(jid))
                .doOnSubscribe(() -> LogUtils.d(LOG_TAG, "Subscribed to presence updates"))
                .doOnNext(buddyPresence -> LogUtils.d(LOG_TAG, "Received buddy presence: " + buddyPresence));
    }

    /**
     * Requests the current presence of the buddy, delayed by half the throttle timeout.
     *
     * @param pp       Plugin to use
     * @param jid      Buddy to use
     *
     * @return Cold observable that requests a presence on subscription
     */
    Observable<BuddyPresence> requestActivePresence(PresencePlugin pp, String jid) {

        // The blocking request runs when the delayed subscription fires on the computation
        // scheduler; anything it throws becomes onError and goes through the retry logic.
        return Observable.fromCallable(() -> pp.requestActivePresence(jid))
                .delaySubscription(throttleTimeout / 2, TimeUnit.MILLISECONDS, computationScheduler)
                .doOnNext(buddyPresence -> LogUtils.d(LOG_TAG, "Buddy presence on subscription: " + buddyPresence));
    }
}
