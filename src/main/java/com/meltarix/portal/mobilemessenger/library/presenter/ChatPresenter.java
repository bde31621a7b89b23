/*
 * Drives a chat screen from reactive streams. It sends text and real emotion messages through a
 * bound MessageSender, or sends an SMS invitation when the chat name is not a JID. It also retries
 * and deletes failed messages, loads message pages, drafts, link previews and real emotions, and
 * keeps the title line current from name, presence and typing streams. Most work runs on the io
 * scheduler and hands results to the Android main thread before calling getView(), which throws
 * when no view is attached. Nearly every subscription joins one CompositeSubscription that
 * detachView clears. The real emotions and chat-changed subscriptions are held apart and ended by
 * onPause and stopListeningForChatUpdates.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageSender;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.events.InvitationSendingFailed;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.FileHelper;
import com.meltarix.portal.mobilemessenger.library.utils.RxUtils;
import com.meltarix.portal.mobilemessenger.library.view.ChatView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter responsible for manipulation with chat actions like
 * loading messages, sending regular messages and proper rendering on
 * {@link ChatView}.
 */
public class ChatPresenter extends MvpBasePresenter<ChatView> implements LifecyclePresenter {

    static final String LOG_TAG = "ChatPresenter";

    /**
     * Page size that the two-argument loadMessages passes to loadMessagesWithOffset.
     */
    public static final int MESSAGE_BATCH_SIZE = 20;

    /**
     * Default seconds of typing silence after which listenForComposingState emits a PAUSED
     * indication; the injected constructor passes it as composingThrottleSec.
     */
    private static final int PAUSED_EVENT_THROTTLE_SEC = 3;

    boolean serviceBound;
    /**
     * Source of the MessageSender plugin. It stays null until setServiceBinder runs, and
     * sendGenericMessage and the deprecated retrySendMessage return without doing anything while
     * it is null.
     */
    ServiceBinder serviceBinder;

    /**
     * Holds most work subscriptions so detachView can cancel them in one clear() call; clear(),
     * unlike unsubscribe(), leaves the composite usable for subscriptions added after the view
     * attaches again.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    final AndroidClock clock;
    final ChatInteractor chatInteractor;
    final ChatTitleInteractor chatTitleInteractor;
    private final CameraInteractor cameraInteractor;
    private PresenceInteractor presenceInteractor;
    private final DataNotification dataNotification;
    private final RxServerCommunicationServiceBinder rxServerBinder;
    private ChatIndicationsInteractor chatIndicationsInteractor;
    private final InvitationProcessManager invitationProcessManager;
    private final MessageDataManager messageDataManager;
    private final MessengerSettings messengerSettings;
    private final UserDataManager userDataManager;

    private final SyncManager syncManager;

    private final OutboxProcessorJobManager outboxProcessorJobManager;

    /**
     * Replaced on every onResume and unsubscribed in onPause. It is kept out of the composite so
     * pausing stops emotion reloads without cancelling other work.
     */
    private Subscription realEmotionsChangedSubscription;

    // Emits the chat name whenever the chat title has to be reloaded
    private PublishSubject<String> updateChatTitleStream;

    /**
     * The single chat-change listener created by startListenForChatUpdates. It is not in the
     * composite, so only stopListeningForChatUpdates ends it and sets it back to null.
     */
    private Subscription chatChangedSubscription;

    /**
     * Id of the video the user most recently asked to open while it downloads. A finished download
     * opens only if its id still matches, after which this resets to -1.
     */
    private long lastVideoToOpenMessageId;

    /**
     * Seconds of no text change before PAUSED is sent, used with throttleScheduler in
     * listenForComposingState.
     */
    private final int composingThrottleSec;
    private final Scheduler throttleScheduler;

    /**
     * Full constructor that takes the throttle length and scheduler as arguments. It creates the
     * title subject here, so chatUpdates and listenForComposingState share one stream of chat
     * names.
     */
    ChatPresenter(ChatInteractor chatInteractor,
                  CameraInteractor cameraInteractor,
                  DataNotification dataNotification,
                  RxServerCommunicationServiceBinder rxServerBinder,
                  ChatTitleInteractor chatTitleInteractor,
                  PresenceInteractor presenceInteractor,
                  ChatIndicationsInteractor chatIndicationsInteractor,
                  AndroidClock clock,
                  InvitationProcessManager invitationProcessManager,
                  MessageDataManager messageDataManager,
                  MessengerSettings messengerSettings,
                  UserDataManager userDataManager,
                  SyncManager syncManager,
                  OutboxProcessorJobManager outboxProcessorJobManager,
                  int composingThrottleSec,
                  Scheduler throttleScheduler) {
        this.chatInteractor = chatInteractor;
        this.cameraInteractor = cameraInteractor;
        this.dataNotification = dataNotification;
        this.rxServerBinder = rxServerBinder;
        this.chatTitleInteractor = chatTitleInteractor;
        this.presenceInteractor = presenceInteractor;
        this.chatIndicationsInteractor = chatIndicationsInteractor;
        this.clock = clock;
        this.invitationProcessManager = invitationProcessManager;
        this.messageDataManager = messageDataManager;
        this.messengerSettings = messengerSettings;
        this.userDataManager = userDataManager;
        this.syncManager = syncManager;
        this.outboxProcessorJobManager = outboxProcessorJobManager;
        this.composingThrottleSec = composingThrottleSec;
        this.throttleScheduler = throttleScheduler;
        // A PublishSubject replays nothing, so names pushed through updateChatTitle before
        // anything subscribes are not seen by later subscribers.
        this.updateChatTitleStream = PublishSubject.create();
    }

    /**
     * Injected constructor. It fixes the composing throttle at PAUSED_EVENT_THROTTLE_SEC (3)
     * seconds on the computation scheduler and otherwise passes its arguments straight through,
     * reordering clock and invitationProcessManager to fit the full constructor.
     */
    @Inject
    public ChatPresenter(ChatInteractor chatInteractor,
                         CameraInteractor cameraInteractor,
                         DataNotification dataNotification,
                         RxServerCommunicationServiceBinder rxServerBinder,
                         ChatTitleInteractor chatTitleInteractor,
                         PresenceInteractor presenceInteractor,
                         ChatIndicationsInteractor chatIndicationsInteractor,
                         InvitationProcessManager invitationProcessManager,
                         MessageDataManager messageDataManager,
                         AndroidClock clock,
                         MessengerSettings messengerSettings,
                         UserDataManager userDataManager,
                         SyncManager syncManager,
                         OutboxProcessorJobManager outboxProcessorJobManager) {
        this(chatInteractor,
                cameraInteractor,
                dataNotification,
                rxServerBinder,
                chatTitleInteractor,
                presenceInteractor,
                chatIndicationsInteractor,
                clock,
                invitationProcessManager,
                messageDataManager,
                messengerSettings,
                userDataManager,
                syncManager,
                outboxProcessorJobManager,
                PAUSED_EVENT_THROTTLE_SEC,
                Schedulers.computation());
    }

    @Override
    public void onResume() {
        // Restarts the emotion listener that onPause stopped, so emotion changes made while paused
        // are only seen on the next change after resuming.
        subscribeToRealEmotionsChanges();
        // getView() throws when no view is attached, so onResume must follow attachView. The
        // binder gets the application context rather than the view's own context.
        rxServerBinder.connect(getView().getViewContext().getApplicationContext());

        // Contact sync runs on every resume but only when settings report it is required.
        syncContactsIfRequired();
    }

    private void syncContactsIfRequired() {
        if (messengerSettings.isContactsSyncRequired()) {
            syncManager.syncContacts(true, true);
        }
    }

    /**
     * Subscribes a send on the io scheduler. On success it runs the given dismissal action. On
     * failure it marks the message RETRY and saves it through messageDataManager. Both outcomes
     * then ask the outbox job manager to check and schedule. Errors are handled here, so callers
     * never see the send's result.
     */
    private void subscribeAndRetryOnError(final Completable sendMessageCompletable,
                                          ChatMessage chatMessage,
                                          Action0 dismissNotification) {
        subscription.add(
                sendMessageCompletable
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                () -> {
                                    dismissNotification.call();
                                    scheduleOutBoxTask();
                                    LogUtils.d(LOG_TAG, "Send message success");
                                }, e -> {
                                    LogUtils.e(LOG_TAG, "Failed to send message", e);
                                    chatMessage.setState(ChatMessage.State.RETRY);
                                    messageDataManager.updateMessage(chatMessage);
                                    scheduleOutBoxTask();
                                }));
    }

    /**
     * Package-private so other code in the package can trigger the same outbox check used after
     * each send attempt.
     */
    void scheduleOutBoxTask() {
        outboxProcessorJobManager.checkAndSchedule();
    }

    /**
     * Passing a non-null real emotion name selects the real emotion branch of sendGenericMessage.
     */
    public void sendRealEmotionMessage(String text, String chatName, String chatId, String realEmotionName) {
        sendGenericMessage(text, chatName, chatId, realEmotionName);
    }

    /**
     * A null real emotion name selects the plain text branch.
     */
    public void sendMessage(String text, String chatName, String chatId) {
        sendGenericMessage(text, chatName, chatId, null);
    }

    /**
     * Routes a message in three ways. chatId "GROUP" sends to a group. Otherwise a chatName that
     * Chat.isJid accepts sends one to one. Any other chatName is treated as a phone number and
     * gets an SMS invitation carrying the message. chatId must not be null, since both equals and
     * the string switch in convertChatType would throw. The ChatMessage is obtained before
     * sending, so the same object is updated to RETRY if the send fails.
     */
    private void sendGenericMessage(String text, String chatName, String chatId, final String oldRealEmotionName) {
        if (serviceBinder == null) {
            return;
        }

        // The plugin is fetched on every call, so a binder replaced through setServiceBinder takes
        // effect on the next send.
        final MessageSender messageSender = serviceBinder.getServerCommunicationPlugin(MessageSender.class);
        if (oldRealEmotionName == null) {
            final ChatMessage chatMessage = messageSender.storeMessageForSending(chatName, text, convertChatType(chatId));

            if (chatId.equals("GROUP")) {
                // A first send has no failed-message notification to dismiss, so the dismissal
                // action does nothing.
                subscribeAndRetryOnError(messageSender.sendGroupMessage(chatMessage), chatMessage, () -> { });
                // This event, with value "0", is recorded as soon as the send is subscribed, not
                // after it succeeds.
                AnalyticsTrackerInstance.trackEvent("event",
                        "message",
                        "label",
                        "sent",
                        "value",
                        "0");
            } else if (Chat.isJid(chatName)) {
                // Same path as the group case, but through sendMessage for a one-to-one chat
                // addressed by JID.
                subscribeAndRetryOnError(messageSender.sendMessage(chatMessage), chatMessage, () -> { });
                AnalyticsTrackerInstance.trackEvent("event",
                        "message",
                        "label",
                        "sent",
                        "value",
                        "0");
            } else {
                // Non-JID names go to the invitation path, which records its own analytics event,
                // so none is recorded here.
                sendSmsInvitation(chatMessage, chatName);
            }
        } else {
            // Real emotion messages are stored with the chat type derived from chatId, as on the
            // plain text path.
            final ChatMessage chatMessage =
                    messageSender.storeRealEmotionMessageForSending(chatName, text, oldRealEmotionName, convertChatType(chatId));

            // Mirrors the plain text routing, using the real emotion send methods and a separate
            // analytics helper.
            if (chatId.equals("GROUP")) {
                subscribeAndRetryOnError(messageSender.sendGroupRealEmotionMessage(chatMessage), chatMessage, () -> { });
                trackRealEmotionMessageSent(oldRealEmotionName);
            } else if (Chat.isJid(chatName)) {
                subscribeAndRetryOnError(messageSender.sendRealEmotionMessage(chatMessage), chatMessage, () -> { });
                trackRealEmotionMessageSent(oldRealEmotionName);
            } else {
                // A real emotion message to a non-JID name is also sent as an SMS invitation, like
                // plain text.
                sendSmsInvitation(chatMessage, chatName);
            }
        }
    }

    /**
     * Maps "USER" and "GROUP" to matching chat types and any other string, including an empty one,
     * to UNKNOWN. A null chatId makes the string switch throw a NullPointerException.
     */
    private ChatMessage.ChatType convertChatType(String chatId) {
        switch (chatId) {
            case "USER":
                return ChatMessage.ChatType.USER;
            case "GROUP":
                return ChatMessage.ChatType.GROUP;
        }

        return ChatMessage.ChatType.UNKNOWN;
    }

    /**
     * Sends the invitation on io and handles the outcome on the main thread. chatName is used
     * directly as the phone number.
     */
    private void sendSmsInvitation(ChatMessage message, String chatName) {
        final String phoneNumber = chatName;
        subscription.add(invitationProcessManager
                .sendInvite(phoneNumber, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "Invitation sent to " + phoneNumber),
                        throwable -> {
                            // The log line includes the phone number the invitation was sent to.
                            LogUtils.e(LOG_TAG, "Failed to send invitation to " + phoneNumber, throwable);
                            // RxJava wraps checked exceptions thrown inside operators in a
                            // RuntimeException, so one layer is unwrapped to reach an
                            // InvitationSendingFailed cause. If there is no cause, the value
                            // becomes null and the instanceof check below fails.
                            if (throwable instanceof RuntimeException) {
                                throwable = throwable.getCause();
                            }
                            // Only invitation failures reach the view; every other error is only
                            // logged.
                            if (throwable instanceof InvitationSendingFailed) {
                                getView().renderInvitationFailedError((InvitationSendingFailed)throwable);
                            }
                        }
                ));

        // Recorded right after subscribing, whatever the later outcome, with value "2", the same
        // value the retry and delete paths use for non-JID chats.
        AnalyticsTrackerInstance.trackEvent("event",
                "message",
                "label",
                "sent",
                "value",
                "2");
    }

    /**
     * Records two events: a message sent with value "3", and a second event carrying the real
     * emotion name.
     */
    private void trackRealEmotionMessageSent(String oldRealEmotionName) {
        AnalyticsTrackerInstance.trackEvent("event",
                "message",
                "label",
                "sent",
                "value",
                "3");
        AnalyticsTrackerInstance.trackEvent("event", "realemotion", "value", oldRealEmotionName);
    }

    /**
     * Renders inserts, updates and deletes only for messages whose chat name equals chatName. Each
     * call adds another subscription, so calling it twice for one chat renders every change twice
     * until detachView clears them.
     */
    public void subscribeToMessageChanges(String chatName) {
        subscription.add(
                chatInteractor.messageChanges()
                        .filter(messageEvent -> chatName.equals(messageEvent.message.getChatName()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(messageEvent -> {
                            // The event is already on the main thread here, so view calls are made
                            // directly.
                            switch (messageEvent.messageChange) {
                                case MESSAGE_INSERTED:
                                    getView().renderMessageInserted(messageEvent.message);
                                    break;
                                case MESSAGE_UPDATED:
                                    getView().renderMessageUpdated(messageEvent.message);
                                    break;
                                case MESSAGE_DELETED:
                                    getView().renderMessageDeleted(messageEvent.message);
                                    break;
                                default:
                                    // Unhandled change kinds are logged as warnings rather than
                                    // treated as errors.
                                    LogUtils.w(LOG_TAG, "Unknown message change event: " + messageEvent);
                            }
                        }, e -> LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * Each change signal reloads the full emotion list via toList(). onBackpressureLatest keeps
     * only the newest list if the main thread falls behind. The view is told the chat data changed
     * before it receives the new emotions.
     */
    private void subscribeToRealEmotionsChanges() {
        realEmotionsChangedSubscription = dataNotification.getRealEmotionsChangedStream()
                .flatMap(v -> chatInteractor.loadRealEmotions().toList())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emotions -> {
                    getView().chatDataUpdated();
                    getView().updateRealEmotions(emotions);
                }, e -> LogUtils.e(LOG_TAG, "Error after Real Emotions change", e));
    }

    /**
     * Runs synchronously on the calling thread; the interactor's answer goes straight to the view.
     */
    public void checkVoiceRecognitionSupport() {
        getView().setVoiceRecognitionSupported(
                chatInteractor.isVoiceRecognitionSupported());

    }

    /**
     * With zero cameras, both image and video capture are hidden. With at least one camera but no
     * video support, only video capture is hidden. Otherwise nothing changes.
     */
    public void checkIfCameraIsPresent() {
        final ChatView chatFragment = getView();
        if (cameraInteractor.getNumberOfDeviceCameras() == 0) {
            chatFragment.hideCaptureImageFeature();
            chatFragment.hideCaptureVideoFeature();
        } else if (!cameraInteractor.isTakingVideoSupported()) {
            chatFragment.hideCaptureVideoFeature();
        }
    }

    /**
     * Title lookups run on io. Every distinct title is rendered on the main thread until
     * detachView clears the composite.
     */
    public void loadChatTitles(String chatName, final String chatId) {
        subscription.add(
                chatTitleUpdates(chatName, chatId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                chatTitles -> getView().renderChatTitles(chatTitles),
                                error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * combineLatest emits only after all three sources have emitted once, which the placeholder
     * first values of each source ensure. While presence is PRESENCE_FORBIDDEN, as in every
     * non-USER chat and in a USER chat before real presence arrives, the plain name title wins.
     * Otherwise a COMPOSING indication picks a typing title, and anything else picks the presence
     * title. Example: an online buddy starts typing, COMPOSING produces the typing title, and a
     * later PAUSED returns to the presence title. distinctUntilChanged relies on ChatTitle
     * equality to suppress repeats.
     */
    Observable<ChatTitle> chatTitleUpdates(String chatName, String chatId) {
        return Observable.combineLatest(
                // Get new chat title if chat display name changes
                chatUpdates(chatName),
                // Get buddy presence updates (1on1 only !)
                buddyPresenceUpdates(chatName, chatId),
                // Get chat typing indication updates
                chatTypingIndicationUpdates(chatName, chatId),
                (ChatTitle title, BuddyPresence presence, TypingIndication indication) -> {

                    // Presence and typing are ignored here, so group chats only ever show the
                    // name-based title.
                    if (presence.getStatus() == BuddyPresence.Status.PRESENCE_FORBIDDEN) {
                        return title;
                    }

                    // A COMPOSING indication takes priority over presence.
                    if (indication.getType().equals(TypingIndication.Indication.COMPOSING)) {
                        return chatTitleInteractor.loadChatTitle(indication);
                    }
                    // PAUSED and INACTIVE indications both fall through to the presence title.
                    return chatTitleInteractor.loadChatTitle(presence);
                }).distinctUntilChanged();
    }

    /**
     * USER chats start with a PRESENCE_FORBIDDEN placeholder so the combined title can emit before
     * the first real presence. Other chat types emit that placeholder once, which keeps them on
     * the name title.
     */
    private Observable<BuddyPresence> buddyPresenceUpdates(final String chatName, final String chatId) {
        if ("USER".equals(chatId)) {
            return presenceInteractor
                    .getBuddyPresenceObservable(chatName)
                    .startWith(new BuddyPresence(chatName, BuddyPresence.Status.PRESENCE_FORBIDDEN));
        } else {
            return Observable.just(new BuddyPresence(
                    chatName, BuddyPresence.Status.PRESENCE_FORBIDDEN));
        }
    }

    /**
     * Starts with the title for the initial name. Each name pushed through updateChatTitle is then
     * loaded as a Single and emitted. getChatTitle is called when this method runs, on the
     * caller's thread, before subscribeOn takes effect.
     */
    private Observable<ChatTitle> chatUpdates(String chatName) {
        return updateChatTitleStream
                .asObservable()
                .flatMapSingle(chatTitleInteractor::loadChatTitle)
                .startWith(chatTitleInteractor.getChatTitle(chatName));
    }

    /**
     * USER chats start with an INACTIVE placeholder, with chatName as both parties, before real
     * typing events arrive. Other chat types emit only that placeholder and never show typing.
     */
    private Observable<TypingIndication> chatTypingIndicationUpdates(String chatName, final String chatId) {
        if ("USER".equals(chatId)) {
            return chatIndicationsInteractor
                    .getTypingIndicationsObservable(chatName)
                    .startWith(new TypingIndication(chatName, chatName, TypingIndication.Indication.INACTIVE));
        } else {
            return Observable.just(new TypingIndication(chatName, chatName, TypingIndication.Indication.INACTIVE));
        }
    }

    /**
     * For USER chats only, turns text changes into typing indications. Every change maps to
     * COMPOSING. A second subscription to textChanges, throttled by composingThrottleSec, emits
     * PAUSED after that much silence. distinctUntilChanged collapses repeats. Example with 3
     * seconds: typing "h", "e", "y" sends one COMPOSING, three quiet seconds send PAUSED, and
     * typing again sends COMPOSING. Each indication goes to the latest chat name, starting with
     * receiver. One failed send ends the whole stream, so no further indications are sent after
     * that.
     */
    public void listenForComposingState(Observable<Boolean> textChanges, ChatMessage.ChatType chatType, String receiver) {
        if (chatType == ChatMessage.ChatType.USER) {
            Subscription subscription = textChanges
                    .subscribeOn(AndroidSchedulers.mainThread())
                    // Send Composing event on any text change
                    .map(text -> TypingIndication.Indication.COMPOSING)
                    // Send Paused event after timeout of no text change
                    .mergeWith(textChanges
                            .throttleWithTimeout(composingThrottleSec, TimeUnit.SECONDS, throttleScheduler)
                            .map(text -> TypingIndication.Indication.PAUSED))
                    // Disregard indication if its the same as previous
                    .distinctUntilChanged()
                    // we need the current chat title (if name changes, we need to send the indication to the new receiver)
                    .withLatestFrom(updateChatTitleStream.asObservable().startWith(receiver), Pair::new)
                    .observeOn(Schedulers.io())
                    // Send the indication
                    .flatMapCompletable(indicationAndTitle -> {
                        // Sending is switched to the io scheduler by the observeOn above, so
                        // sendIndication never runs on the main thread.
                        LogUtils.d(LOG_TAG, "Sending " + indicationAndTitle.getFirst().toString());
                        return chatIndicationsInteractor.sendIndication(chatType, indicationAndTitle.getSecond(), indicationAndTitle.getFirst());
                    })
                    // Handle response
                    .subscribe(
                            res -> {
                            },
                            err -> LogUtils.w(LOG_TAG, err.getLocalizedMessage(), err));
            // The local variable shadows the field, so this.subscription is needed to reach the
            // composite.
            this.subscription.add(subscription);
        }
    }

    /**
     * The new name reloads the chat title and also becomes the receiver of later typing
     * indications.
     */
    public void updateChatTitle(String chatName) {
        updateChatTitleStream.onNext(chatName);
    }

    /**
     * Tags the preview with messageId so the view can attach it to the right message once the
     * lookup on io finishes.
     */
    public void loadLinkPreview(final long messageId, final String text) {
        subscription.add(
                chatInteractor.loadLinkMetadata(text)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                metadata -> getView().renderMessageLinkPreview(messageId, metadata),
                                error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * Loads up to batchSize messages relative to lastMessageId on io. An empty page renders
     * nothing, and a failure shows the loading-error string as well as logging.
     */
    public void loadMessages(final long chatId, final int lastMessageId, final int batchSize) {
        subscription.add(
                chatInteractor.loadMessages(chatId, lastMessageId, batchSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                messages -> {
                                    if (!messages.isEmpty()) {
                                        getView().renderMessages(messages);
                                    }
                                },
                                error -> {
                                    getView().renderUserInfo(R.string.msg_chat_error_loading_messages);
                                    LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error);
                                }));
    }

    /**
     * Same handling as above, but loads through loadMessagesWithOffset with the fixed
     * MESSAGE_BATCH_SIZE of 20.
     */
    public void loadMessages(final long chatId, final int messageId) {
        subscription.add(
                chatInteractor.loadMessagesWithOffset(chatId, messageId, MESSAGE_BATCH_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                messages -> {
                                    if (!messages.isEmpty()) {
                                        getView().renderMessages(messages);
                                    }
                                },
                                error -> {
                                    getView().renderUserInfo(R.string.msg_chat_error_loading_messages);
                                    LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error);
                                }));
    }

    /**
     * toList() renders newer messages in one batch, only after the source completes. A failure is
     * only logged and shows no message to the user.
     */
    public void loadMessagesNewerThan(long chatId, long id) {
        subscription.add(
                chatInteractor.loadMessagesNewerThan(chatId, id)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(messages -> {
                                    if (!messages.isEmpty()) {
                                        getView().renderMessages(messages);
                                    }
                                },
                                error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * Looks up the RoomsManager plugin, then checks membership of the current user id on io.
     * Exceptions.propagate wraps an IOException as a RuntimeException so it reaches the error
     * callback, which passes the error to the view.
     */
    public void checkIfUserGroupMember(final String roomName) {
        subscription.add(
                rxServerBinder.getServerCommunicationPlugin(RoomsManager.class)
                        .map(roomsManager -> {
                            try {
                                final String currentJid = messengerSettings.getUserId();
                                return roomsManager.isUserRoomMember(roomName, currentJid);
                            } catch (IOException e) {
                                throw Exceptions.propagate(e);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                groupMember -> {
                                    LogUtils.d(LOG_TAG, "Is current user group member: " + groupMember);
                                    getView().renderUserIsGroupMember(groupMember);
                                },
                                err -> {
                                    LogUtils.e(LOG_TAG, "Failed to get is user group member!", err);
                                    getView().renderUserIsGroupMemberError(err);
                                }));
    }

    /**
     * Listens on the throttled chat-changed stream for this chatId only. For each match it loads
     * the chat, then its title, and combines them into a ChatListItem. concatMap handles one id at
     * a time, so updates render in the order they arrived.
     */
    public void startListenForChatUpdates(final long chatId) {
        chatChangedSubscription = RxUtils.throttleForUi(dataNotification.getChatChangedSubject())
                .filter(id -> chatId == id)
                .concatMap(id -> chatInteractor.loadChat(id)
                        .flatMap(
                                chat -> chatTitleInteractor.loadChatTitle(chat.getName()).toObservable(),
                                (chat, title) -> {
                                    // The title loaded by name replaces whatever fromChat put in
                                    // the item.
                                    ChatListItem chatListItem = ChatListItem.fromChat(chat);
                                    chatListItem.setChatTitle(title);
                                    return chatListItem;
                                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatListItem -> {
                            LogUtils.d(LOG_TAG, "Got ChatChangeEvent: " + chatListItem.getChatId() + " " + chatListItem.getChatTitle());
                            getView().renderChatUpdated(chatListItem);
                        },
                        error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error));
    }

    /**
     * Safe to call repeatedly or before listening starts, because of the null check and the reset.
     */
    public void stopListeningForChatUpdates() {
        if (chatChangedSubscription != null) {
            chatChangedSubscription.unsubscribe();
            chatChangedSubscription = null;
        }
    }

    /**
     * Fetches the key on io. The result only produces a log line; nothing here stores or uses the
     * key.
     */
    public void fetchPublicKey(String jid) {
        Subscription fetchPublicKeySubscription = rxServerBinder.fetchUserPublicKey(jid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        key -> LogUtils.d(LOG_TAG, "Public key for jid " + jid + " has been fetched"),
                        error -> LogUtils.w(LOG_TAG, "Failed to fetch public key", error));
        subscription.add(fetchPublicKeySubscription);
    }

    /**
     * Marks the message IN_PROGRESS and saves it before any async work. It then reads the first
     * emission of the message's files. No files, or an empty list, means a text message, retried
     * through retrySendMessage. Otherwise FileTransferManager resends it as a file message. Errors
     * are shown to the user on the main thread, then the outbox check and logging run on io.
     * toSingle() fails with an error if the files source completes without emitting.
     */
    public void retryFailedMessage(final ChatMessageItem chatMessageItem) {

        // Built now but only run when a resend succeeds. The notification is looked up by the
        // item's chat name.
        Action0 dismissFailedMesssageNotification = () -> chatInteractor.dismissFailedNotification(
                chatMessageItem.getChatName())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "dismissed failed notification"),
                        throwable -> LogUtils.e(LOG_TAG, "Faield to dismiss notification")
                );

        // retry sending
        final ChatMessage chatMessage = chatMessageItem.getMessage();
        chatMessage.setState(ChatMessage.State.IN_PROGRESS);
        messageDataManager.updateMessage(chatMessage);

        subscription.add(
                chatInteractor.loadMessageFiles(chatMessage.getId()).take(1)
                        .toSingle()
                        .flatMapCompletable(files -> {
                            if (files == null || files.size() <= 0) {
                                // This was a normal message
                                return retrySendMessage(chatMessageItem, dismissFailedMesssageNotification);
                            } else {
                                // This was a file message
                                // Retry sending files
                                return rxServerBinder.getServerCommunicationPlugin(FileTransferManager.class)
                                        .flatMapCompletable(
                                                fileTransferManager ->
                                                        fileTransferManager.retrySendFileMessage(
                                                                chatMessage, dismissFailedMesssageNotification
                                                        )
                                        );
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(
                                error -> {
                                    // A side effect only: the error continues down to the
                                    // subscriber after the view is told.
                                    getView().renderUserInfo(R.string.msg_chat_error_sending_message);
                                })
                        .observeOn(Schedulers.io())
                        .subscribe(
                                () -> LogUtils.d(LOG_TAG, "Retrying failed message success"),
                                error -> {
                                    // Schedules an outbox check even when the retry pipeline
                                    // itself fails.
                                    scheduleOutBoxTask();
                                    LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error);
                                }
                        )
        );
    }

    /**
     * Loads the message's chat and resends according to its type. Group chats and JID chats resend
     * through MessageSender using subscribeAndRetryOnError, which subscribes on its own, so the
     * returned Completable completes without waiting for that send. Other names return the invite
     * Completable, so its result reaches the caller. A null chat completes without resending.
     * serviceBinder must already be set for the two MessageSender branches.
     */
    Completable retrySendMessage(final ChatMessageItem chatMessageItem,
                                 Action0 dismissFailedMesssageNotification) {
        final ChatMessage chatMessage = chatMessageItem.getMessage();
        return chatInteractor
                .loadChat(chatMessage.getChatId())
                .flatMapCompletable(chat -> {

                    if (chat != null) {
                        if ("GROUP".equals(chat.getType())) {
                            subscribeAndRetryOnError(
                                    serviceBinder
                                        .getServerCommunicationPlugin(MessageSender.class)
                                        .resendMessage(chat.getName(), chatMessage),
                                    chatMessage,
                                    dismissFailedMesssageNotification
                            );
                            // Retry analytics reuse the same value codes as the sent events: "0"
                            // here and "2" for invitations.
                            trackMessageRetried("0");
                        } else if (!Chat.isJid(chat.getName())) {
                            trackMessageRetried("2");
                            // Unlike the other branches, this Completable is returned so its
                            // completion or error flows to the caller.
                            return chatInteractor.sendInvite(chat.getName(), chatMessage);
                        } else {
                            subscribeAndRetryOnError(
                                    serviceBinder
                                            .getServerCommunicationPlugin(MessageSender.class)
                                            .resendMessage(chat.getName(), chatMessage),
                                    chatMessage,
                                    dismissFailedMesssageNotification
                            );
                            trackMessageRetried("0");
                        }
                    }
                    return Completable.complete();
                })
                .toCompletable();
    }

    /**
     * Records a retried-message event with the given value code.
     */
    void trackMessageRetried(String messageType) {
        AnalyticsTrackerInstance.trackEvent("event", "message", "label", "retried", "value", messageType);
    }

    /**
     * Older entry point. It returns early without a binder, otherwise marks and saves the message
     * IN_PROGRESS and wraps it in a ChatMessageItem for the shared retry logic. The dismissal key
     * here is the chat name derived with the current user id.
     */
    @Deprecated
    public void retrySendMessage(final ChatMessage chatMessage) {
        if (serviceBinder == null) {
            return;
        }
        chatMessage.setState(ChatMessage.State.IN_PROGRESS);
        messageDataManager.updateMessage(chatMessage);

        Action0 dismissFailedMesssageNotification = () ->
                chatInteractor.dismissFailedNotification(chatMessage.getChatName(
                        messengerSettings.getUserId()))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "dismissed failed notification"),
                        throwable -> LogUtils.e(LOG_TAG, "Faield to dismiss notification")
                );

        subscription.add(retrySendMessage(new ChatMessageItem(chatMessage), dismissFailedMesssageNotification)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "Retrying message sending succeeded!"),
                        error -> {
                            // As in retryFailedMessage, a failed retry still schedules an outbox
                            // check.
                            scheduleOutBoxTask();
                            LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error);
                        }
                ));
    }

    /**
     * Deletes by message id on io. A true result removes the item from the view and records a
     * delete event: "0" for a JID chatName, "2" otherwise. A false result means no row matched,
     * which is only logged.
     */
    public void deleteFailedMessage(final ChatMessageItem chatMessageItem, String chatName) {
        final ChatMessage chatMessage = chatMessageItem.getMessage();
        subscription.add(chatInteractor
                .deleteMessage(chatMessage.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        deleted -> {
                            if (deleted) {
                                getView().renderMessageDeleted(chatMessageItem);
                                if (Chat.isJid(chatName)) {
                                    trackMessageDeleted("0");
                                } else {
                                    trackMessageDeleted("2");
                                }
                            } else {
                                LogUtils.e(LOG_TAG, "Message with id:"
                                        + chatMessage.getId() + " not found. Deleting failed");
                            }
                        },
                        error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * Records a deleted-message event with the given value code.
     */
    void trackMessageDeleted(String messageType) {
        AnalyticsTrackerInstance.trackEvent("event", "message", "label", "deleted", "value", messageType);
    }

    /**
     * Sending depends on this binder. Until it is set, sendMessage and sendRealEmotionMessage do
     * nothing.
     */
    public void setServiceBinder(ServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    public void setServiceBound(boolean serviceBound) {
        this.serviceBound = serviceBound;
    }

    /**
     * Only a true value does anything: it fetches HistoryManager and triggers a history sync on
     * io. A failure is logged at debug level only.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            subscription.add(rxServerBinder.getServerCommunicationPlugin(HistoryManager.class)
                    .doOnSuccess(HistoryManager::triggerHistorySync)
                    .subscribeOn(Schedulers.io())
                    .subscribe(res -> LogUtils.d(LOG_TAG, "History synced"),
                            error -> LogUtils.d(LOG_TAG, "History sync failed", error)));
        }
    }

    /**
     * Ignores a null chat or null text, but an empty string is still saved as the draft.
     */
    public void saveMessageDraft(Chat chat, String draftText) {
        if (chat != null && draftText != null) {
            subscription.add(
                    chatInteractor.saveMessageDraft(chat.getId(),
                            draftText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> LogUtils.d(LOG_TAG, "Message draft saved"),
                                    error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
        }
    }

    /**
     * Downloads the GIF on io and gives the resulting uri to the view, which sends it. A failure
     * is only logged.
     */
    public void downloadSaveGif(String gifUrl) {
        subscription.add(
                chatInteractor.downloadSaveGif(gifUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uri -> getView().sendGiphyGif(uri),
                                throwable -> LogUtils.e(LOG_TAG, "Error sending Giphy Gif", throwable)));

    }

    /**
     * Reads the draft on io and renders its text on the main thread when one exists.
     */
    public void restoreMessageDraft(Chat chat) {
        if (chat != null) {
            subscription.add(
                    chatInteractor.getMessageDraft(chat.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    res -> {
                                        if (res != null) { // Can be null if no draft exists
                                            getView().renderMessageDraft(res.getText());
                                        }
                                    },
                                    error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
        }
    }

    /**
     * One-time load of the current emotions, separate from the change listener started in
     * onResume.
     */
    public void loadRealEmotions() {
        subscription.add(
                chatInteractor.loadRealEmotions()
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                realEmotions -> getView().updateRealEmotions(realEmotions),
                                error -> LogUtils.e(LOG_TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * Fails fast instead of returning null. Composite callbacks are cancelled by detachView first,
     * but the two separately held subscriptions must be ended by onPause and
     * stopListeningForChatUpdates before the view detaches.
     */
    @Override
    public ChatView getView() {
        if (!isViewAttached()) {
            throw new IllegalStateException("View not attached!");
        }
        return super.getView();
    }

    @Override
    public void onPause() {
        // Pairs with connect in onResume.
        rxServerBinder.close();
        unsubscribeFromRealEmotionsChanged();
    }

    /**
     * The field is not reset to null; the next onResume replaces it.
     */
    private void unsubscribeFromRealEmotionsChanged() {
        if (realEmotionsChangedSubscription != null) {
            realEmotionsChangedSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cleared before super.detachView, so pending main-thread callbacks are cancelled while
        // the view is still attached.
        subscription.clear();
        super.detachView(retainInstance);
    }

    /**
     * Runs the address book lookup on io and tells the view whether the buddy is known, so it can
     * offer an action for unknown users.
     */
    public void updateUserUnknown(String buddyJid) {
        subscription.add(Single.fromCallable(() -> userDataManager.isUserInAddressBook(buddyJid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        isUserInAddressBookResult -> {
                            getView().renderUnknownUserAction(isUserInAddressBookResult);
                            LogUtils.d(LOG_TAG, "updateUserUnknown succeeded");
                        },
                        throwable -> LogUtils.e(LOG_TAG, "Failed to fetch user from database", throwable)));
    }

    /**
     * Fetches ProfileManager, then on io loads the stored profile for the buddy. A known profile
     * is synced only if it changed; an unknown buddy has their profile downloaded. IOException is
     * wrapped so it reaches the error logger.
     */
    public void syncUserProfile(String buddyJid) {
        subscription.add(rxServerBinder
                .getServerCommunicationPlugin(ProfileManager.class)
                .doOnSuccess(profileManager -> {
                    final Profile profile = userDataManager.loadProfileByJid(buddyJid);
                    try {
                        if (profile != null) {
                            profileManager.syncUserProfileIfUpdated(profile);
                        } else {
                            profileManager.downloadProfile(buddyJid);
                        }
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                    //noinspection unused
                    result -> LogUtils.d(LOG_TAG, buddyJid + " profile sync success"),
                    throwable -> LogUtils.e(LOG_TAG, buddyJid + " profile sync error", throwable)
        ));
    }

    /**
     * Asks RoomsManager to update the room on io; the outcome is only logged.
     */
    public void updateRoom(String roomName) {
        subscription.add(rxServerBinder
                .getServerCommunicationPlugin(RoomsManager.class)
                .doOnSuccess(roomsManager -> roomsManager.updateRoom(roomName))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        //noinspection unused
                        result -> LogUtils.d(LOG_TAG, roomName + " room update success"),
                        throwable -> LogUtils.e(LOG_TAG, roomName + " room update error", throwable)
                ));
    }

    /**
     * Opens a video, downloading it first when needed. A message that cannot be loaded shows an
     * error. If the original file is local, it opens at once, and an IOException from the lookup
     * counts as no local file. Otherwise it enforces the local video count limit of 9, records
     * this id as the latest request, and downloads. Example: tap video 5, then video 7 before 5
     * finishes. The latest id becomes 7, so when 5 completes only its row refreshes, and 7 opens
     * when its download completes.
     */
    public void openOrDownloadVideo(final long messageId) {
        final ChatMessage message = messageDataManager.loadMessageById(messageId);
        if (message == null) {
            getView().renderUserInfo(R.string.msg_chat_error_displaying_video);
            return;
        }

        File originalFile = null;
        try {
            originalFile = FileHelper.getLocalFile(message, XFile.FileType.ORIGINAL);
        } catch (IOException ignored) {
            // proceed to download
        }

        if (originalFile != null) {
            getView().showOriginalVideo(messageId);
        } else {
            // Applied before starting a new download, so old local video files are counted against
            // the limit first.
            messageDataManager.enforceLocalFileCountLimit(ChatMessage.FileMediaType.VIDEO, 9);
            lastVideoToOpenMessageId = messageId;
            subscription.add(rxServerBinder
                    .getServerCommunicationPlugin(FileTransferManager.class)
                    .flatMap(transferManager -> transferManager.downloadOriginal(message))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        result -> {
                            getView().notifyItemWithIdChanged(messageId);

                            // Only the most recent request opens. Resetting to -1 stops a later
                            // completion with the same id from opening it again.
                            if (message.getId() == lastVideoToOpenMessageId) {
                                LogUtils.d(LOG_TAG, "showOriginalVideo video " + messageId);
                                lastVideoToOpenMessageId = -1L;
                                getView().showOriginalVideo(messageId);
                            } else {
                                LogUtils.d(LOG_TAG, "Won't open downloaded video " + messageId + " because current is " + lastVideoToOpenMessageId);
                            }
                        },
                        throwable -> {
                            LogUtils.e(LOG_TAG, "Won't open downloaded video, failed" + messageId);
                            // The row is refreshed after a failure too, so it stops showing the
                            // download as in progress.
                            getView().renderUserInfo(R.string.msg_chat_error_downloading_video);
                            getView().notifyItemWithIdChanged(messageId);
                        }));

            // Refreshes the row right after the download starts, before any result arrives.
            getView().notifyItemWithIdChanged(messageId);
        }
    }

    /**
     * Gets the local file of the given type for the message.
     */
    public File getLocalFile(ChatMessage chatMessage, XFile.FileType fileType) throws IOException {
        return FileHelper.getLocalFile(chatMessage, fileType);
    }

    /**
     * On io, loads the contact's details and clears the new-contact notification keyed by phone
     * number. Missing details or a missing phone number are logged, and the Completable still
     * completes normally.
     */
    public void clearNewContactNotification(final NewContactNotificationHelper notifyHelper, final String contactJid) {
        subscription.add(Completable.fromAction(() -> {
                    UserDetails userDetails = userDataManager.loadUserDetailsForJid(contactJid);
                    if (userDetails != null && userDetails.getPhoneNumber() != null) {
                        notifyHelper.clearNewContactSignedNotification(userDetails.getPhoneNumber());
                    } else {
                        LogUtils.e(LOG_TAG, "Clearing new contact signed notification, missing UserDetails or phone number");
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> LogUtils.d(LOG_TAG, "Cleared new contact signed notification for " + contactJid),
                        throwable -> LogUtils.e(LOG_TAG, "Clearing new contact signed notification for " + contactJid + " failed", throwable)
                )
        );
    }

    /**
     * Reuses the SMS invitation path, which records another invitation-sent event with value "2".
     */
    public void retryLastFailedInvitation(String receiver, ChatMessage chatMessage) {
        sendSmsInvitation(chatMessage, receiver);
    }
}
