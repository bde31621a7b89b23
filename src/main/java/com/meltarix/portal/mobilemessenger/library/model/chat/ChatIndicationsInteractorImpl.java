/*
 * Delivers typing indications for one chat and sends the user's own, both through the
 * ChatIndicationsPlugin obtained from the server communication binder. The receive stream merges
 * three sources: the plugin's raw indications, a synthetic PAUSED once a COMPOSING has gone quiet
 * for composingTimeout, and a PAUSED whenever a message from the partner is inserted. It then
 * keeps only indications whose chat matches the requested JID. Both directions retry
 * connection-type failures with their own BackoffToOneMinute. The receive backoff is reset on each
 * subscription, and the send backoff after success or after the last retry.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import androidx.core.util.Pair;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ChatScope;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.BackoffToOneMinute;
import com.meltarix.portal.mobilemessenger.protocol.ChatIndicationsPlugin;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

@ChatScope
public class ChatIndicationsInteractorImpl implements ChatIndicationsInteractor {

    private static final String LOG_TAG = ChatIndicationsInteractorImpl.class.getSimpleName();
    /**
     * Default quiet time in milliseconds (30 s) after which an unrefreshed COMPOSING is turned
     * into PAUSED.
     */
    private static final long DEFAULT_COMPOSING_TIMEOUT = 30000;
    /**
     * Limit on send failures: failures 1 to 8 may be retried, and the ninth is passed to the
     * subscriber.
     */
    private static final int MAX_RETRY = 9;

    private final long composingTimeout;
    private final RxServerCommunicationServiceBinder serverCommunicationServiceBinder;
    private final MessageDataNotification messageDataNotification;
    private final MessengerSettings messengerSettings;
    private final Scheduler computationScheduler;
    /**
     * Two separate backoffs, so receive retries and send retries grow and reset independently of
     * each other.
     */
    private final BackoffToOneMinute backoffGetIndications;
    private final BackoffToOneMinute backoffSendIndications;

    @Inject
    public ChatIndicationsInteractorImpl(
            RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
            MessageDataNotification messageDataNotification,
            MessengerSettings messengerSettings
    ) {
        this(
                serverCommunicationServiceBinder,
                messageDataNotification,
                messengerSettings,
                Schedulers.computation(),
                DEFAULT_COMPOSING_TIMEOUT,
                new BackoffToOneMinute(),
                new BackoffToOneMinute()
        );
    }

    /**
     * Package-private constructor that takes the scheduler, timeout and backoffs; the public one
     * supplies the computation scheduler, 30000 ms and two new backoffs.
     */
    ChatIndicationsInteractorImpl(
            RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
            MessageDataNotification messageDataNotification,
            MessengerSettings messengerSettings,
            Scheduler computationScheduler,
            long composingTimeout,
            BackoffToOneMinute backoffGetIndications,
            BackoffToOneMinute backoffSendIndications
    ) {
        this.serverCommunicationServiceBinder = serverCommunicationServiceBinder;
        this.messageDataNotification = messageDataNotification;
        this.messengerSettings = messengerSettings;
        this.computationScheduler = computationScheduler;
        this.composingTimeout = composingTimeout;
        this.backoffGetIndications = backoffGetIndications;
        this.backoffSendIndications = backoffSendIndications;
    }

    @Override
    public Observable<TypingIndication> getTypingIndicationsObservable(String indicationsOwnerJid) {
        // A string that is not a JID gives a stream that completes at once without asking the
        // binder for the plugin.
        if (!Chat.isJid(indicationsOwnerJid)) {
            return Observable.empty();
        }
        // The JID filter runs after the merge, so resetter PAUSED events for other chats are
        // dropped as well.
        return getBaseIndicationsObservable()
                .mergeWith(getComposingStateResetterObservable())
                .mergeWith(getMessageReceivedObservable(indicationsOwnerJid))
                .filter(indication -> indicationsOwnerJid.equals(indication.getChat()))
                // restart the backoff timeout on subscription
                .doOnSubscribe(backoffGetIndications::reset);
    }

    /**
     * Turns each MESSAGE_INSERTED notification sent from this JID into a PAUSED indication, so
     * typing ends when the partner's message arrives; other change kinds and other senders are
     * ignored.
     */
    Observable<TypingIndication> getMessageReceivedObservable(String indicationsOwnerJid) {
        return messageDataNotification.subscribe()
                .filter(event -> event.messageChange.equals(MessageDataNotification.MessageChange.MESSAGE_INSERTED)
                        && indicationsOwnerJid.equals(event.message.getFrom()))
                .map(event -> new TypingIndication(
                        indicationsOwnerJid,
                        event.message.getFrom(),
                        TypingIndication.Indication.PAUSED));
    }

    /**
     * This subscribes to its own copy of the base stream. Debounce runs per chat and sender and
     * emits only after composingTimeout ms with no newer COMPOSING from them, so every new
     * keystroke indication restarts that wait.
     */
    Observable<TypingIndication> getComposingStateResetterObservable() {
        // Example with the default 30000 ms: COMPOSING from one sender at t=0 s and t=10 s yields
        // a single PAUSED at t=40 s. Only COMPOSING enters the debounce, so a server PAUSED does
        // not cancel the pending synthetic one.
        return getBaseIndicationsObservable()
                .filter(indication -> indication.getType().equals(TypingIndication.Indication.COMPOSING))
                .groupBy(indication -> Pair.create(indication.getChat(), indication.getFrom()))
                .flatMap(group -> group.debounce(composingTimeout, TimeUnit.MILLISECONDS, computationScheduler))
                .map(indication -> new TypingIndication(
                        indication.getChat(),
                        indication.getFrom(),
                        TypingIndication.Indication.PAUSED))
                .doOnNext(indication -> LogUtils.d(LOG_TAG, "Composing ended: " + indication.getChat()));
    }

    /**
     * Looks up the plugin and then follows its indication stream; errors are logged, and retryWhen
     * resubscribes from the plugin lookup after the timer retryOnError returns, or ends with the
     * error it returns.
     */
    private Observable<TypingIndication> getBaseIndicationsObservable() {
        return serverCommunicationServiceBinder.getServerCommunicationPlugin(ChatIndicationsPlugin.class)
                .flatMapObservable(ChatIndicationsPlugin::getTypingIndicationsObservable)
                .doOnError(e -> LogUtils.w(LOG_TAG, "Error requesting indications", e))
                .retryWhen(observable ->
                        observable.flatMap(error -> retryOnError(error, backoffGetIndications)));
    }

    /**
     * A RuntimeException is unwrapped to its cause because Exceptions.propagate wraps checked
     * exceptions. NoConnectionException, ServerCommunicationError and IOException get a timer for
     * the backoff's next delay. Any other error, including a RuntimeException with no cause, is
     * re-emitted in its original form, which stops the retries.
     */
    private Observable<?> retryOnError(Throwable error, BackoffToOneMinute backoff) {
        Throwable actualError = error;
        if (error instanceof RuntimeException) {
            actualError = error.getCause();
        }
        if (actualError instanceof NoConnectionException
                || actualError instanceof ServerCommunicationError
                || actualError instanceof IOException) {
            long delay = backoff.nextDelay();
            LogUtils.w(LOG_TAG, "Retrying connection, delayed by: " + delay);
            return Observable.timer(delay, TimeUnit.MILLISECONDS, computationScheduler);
        }
        return Observable.error(error);
    }

    @Override
    public Completable sendIndication(
            ChatMessage.ChatType chatType,
            String chatOwnerJid,
            TypingIndication.Indication indication
    ) {
        // The plugin is looked up again on every subscription, and also on every retry, because
        // retryWhen resubscribes the whole chain.
        return serverCommunicationServiceBinder.getServerCommunicationPlugin(ChatIndicationsPlugin.class)
                .flatMapCompletable(plugin ->
                        // if onlineState is not enabled just complete without sending
                        messengerSettings.isOnlineStateEnabled()
                                ? Completable.fromAction(() -> {
                                    try {
                                        plugin.sendIndication(indication, chatType, chatOwnerJid);
                                    } catch (Exception e) {
                                        LogUtils.w(LOG_TAG, "Failed to send composing indication", e);
                                        // Rethrows wrapped in a RuntimeException when checked;
                                        // retryOnError unwraps it again to decide on a retry.
                                        throw Exceptions.propagate(e);
                                    }
                                })
                                : Completable.complete())
                .retryWhen(observable -> observable
                        .zipWith(Observable.range(1, MAX_RETRY), Pair::create)
                        .doOnNext(pair -> LogUtils.w(
                                LOG_TAG,
                                "Failed to send composing indication try: " + pair.second))
                        .flatMap(pair -> {
                            // Each failure is paired with its attempt number from 1 to MAX_RETRY.
                            // Failure 9 resets the backoff and fails the Completable, so at most
                            // eight retries follow the first try. A non-connection error fails
                            // earlier through retryOnError and leaves the send backoff as it was.
                            if (pair.second == MAX_RETRY) {
                                backoffSendIndications.reset();
                                return Observable.error(pair.first);
                            } else {
                                return retryOnError(pair.first, backoffSendIndications);
                            }
                        })
                // reset timeout after success
                ).doOnCompleted(backoffSendIndications::reset);
    }
}
