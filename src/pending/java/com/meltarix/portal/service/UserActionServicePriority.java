/*
 * Runs user-triggered mail commands in the background. Each incoming Intent carries an int under
 * COMMAND plus extras. onHandleIntent takes a partial wake lock and hands the intent to
 * parseCommand, which checks the extras that command needs and delegates to a
 * UserActionServiceHelper; the lock is then released. When a command throws,
 * handleServiceException logs it and restorePreCommandState rolls back state set before the
 * command ran, such as hidden messages or a folder's refreshing flag. Callers that set
 * REQUEST_FEEDBACK receive a CommandPerformedEvent on the default EventBus, with status 1 after a
 * normal run and 0 after a failure.
 */
package com.meltarix.portal.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.helper.power.TracingPowerManager;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.service.MailService;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.MessageHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.attachment.AttachmentToView;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UserActionServicePriority extends PriorityIntentService {
    /**
     * Command codes are read from the COMMAND extra; they are all distinct and none is 0, so an
     * intent without COMMAND (read as 0) matches no case in parseCommand and does nothing.
     */
    public static final int POLL = 30;

    public static final int REFRESH = 9;

    static final int COMPRESS_DATABASE = 29;

    static final int SET_UNREAD = 4;

    static final int SET_SPAM = 7;

    static final int DELETE_MESSAGE = 3;

    static final int TOGGLE_STAR = 6;

    static final int MOVE_MESSAGES = 8;

    static final int UPDATE_SYNC_STATE = 27;

    static final int LOAD_MORE_MESSAGES = 15;

    static final int LOAD_ATTACHMENT = 23;

    static final int LIST_FOLDERS = 21;

    static final int TRACK_NMA_DISPLAY = 19;
    static final int MARK_NMA_AS_READ = 14;
    static final int SEND_PENDING_MESSAGES = 13;
    static final int LOAD_MISSING_ATTACHMENT = 26;
    static final int DELETE_PENDING_HIDDEN = 38;
    static final int PROCESS_PENDING_COMMANDS = 25;
    static final int PUSH_REFRESH = 42;
    static final int SETUP_PUSHING = 28;
    static final int SET_FORWARDED = 31;
    static final int SET_ANSWERED = 32;
    public static final int CREATE_ACCOUNT = 36;
    static final int EMPTY_FOLDER = 39;

    /**
     * Extra keys shared with the code that builds these intents; the stored string of MESSAGES_IDS
     * differs in case from its name, so callers must use the constants rather than literals.
     */
    public final static String COMMAND = "COMMAND";

    static final String ACCOUNT_ID = "ACCOUNT_ID";

    static final String ACCOUNT_UID = "ACCOUNT_UID";

    public static final String FOLDER_ID = "FOLDER_ID";

    static final String IS_REFRESH_REMOTE = "IS_REFRESH_REMOTE";

    static final String NEW_UNREAD_STATE = "NEW_UNREAD_STATE";

    static final String MESSAGES_IDS = "MESSAGES_IDs";

    static final String MESSAGE_ID = "MESSAGE_ID";

    static final String IS_SPAM = "IS_SPAM";

    static final String IS_TIMING_LOGGER = "IS_TIMING_LOGGER";

    static final String TARGET_FOLDER_ID = "TARGET_FOLDER_ID";

    static final String FOLDER_NAME = "FOLDER_NAME";

    static final String NMA_UID = "NMA_UID";

    static final String ATTACHMENT_OBJECT = "ATTACHMENT_OBJECT";

    public static final String LOG_TAG = "Mail/UserActionService";
    static final String SYNC_STATE = "SYNC_STATE";
    static final String REQUEST_FEEDBACK = "REQUEST_FEEDBACK";
    /**
     * Fallback for getLongExtra; parseCommand checks hasExtra before reading each id, so there it
     * is reached only when the extra holds a value that is not a long.
     */
    public static final long DEFAULT_VALUE = -123L;

    /**
     * Milliseconds passed to acquire as the wake lock timeout: 30_000 ms = 30 s, after which the
     * lock lapses even if releaseWakeLock is never reached.
     */
    static final int TIMEOUT = 30_000;
    /**
     * Set at the start of each onHandleIntent call and nulled again at its end.
     */
    private TracingPowerManager.TracingWakeLock wakeLock;
    /**
     * Does the real work of every command; one per service instance, created after injection.
     */
    private final UserActionServiceHelper userActionServiceHelper;

    /**
     * Package-private rather than private so the members injector can assign it directly.
     */
    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    Context applicationContext;


    /**
     * Both constructors inject dependencies before creating the helper, so the injected fields are
     * set before any intent is handled; a change to one constructor must be mirrored in the other.
     */
    public UserActionServicePriority(final String name) {
        super(name);
        ComponentProvider.getApplicationComponent().inject(this);
        setIntentRedelivery(true);
        userActionServiceHelper = new UserActionServiceHelper();
    }

    public UserActionServicePriority() {
        super(LOG_TAG);
        ComponentProvider.getApplicationComponent().inject(this);
        setIntentRedelivery(true);
        userActionServiceHelper = new UserActionServiceHelper();
    }

    private void setWakeLock(final Context context) {
        // A new lock object is created for every command, replacing any previous reference.
        wakeLock = TracingPowerManager.getPowerManager(context).
                newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UserActionService Wakelock");
        // With reference counting off, the single release in releaseWakeLock frees the lock
        // however many times it was acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(TIMEOUT);
        Timber.v("UserActionService Created wakeLock");
    }

    private void releaseWakeLock() {
        // Nulling the field after release means a second call in the same cycle only logs a
        // warning instead of releasing twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            Timber.v("UserActionService wakeLock released");
        } else {
            Timber.w("UserActionService WakeLock doesn't exist");
        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Taken before anything else so the device stays awake while the command runs; the finally
        // block releases it on every path, including a null intent.
        setWakeLock(getApplicationContext());
        // Declared outside the try so the failure log and failure event can name the command; it
        // stays 0 when the intent is null.
        int requestCommand = 0;
        Timber.d("onHandleIntent");
        try {
            if (intent != null) {
                //get the command
                requestCommand = intent.getIntExtra(COMMAND, 0);

                parseCommand(intent, requestCommand);

                // Status 1 means only that parseCommand returned without throwing; a command
                // skipped for missing extras also reaches this point and reports success.
                if (intent.hasExtra(REQUEST_FEEDBACK) && intent.getBooleanExtra(REQUEST_FEEDBACK, false)) {
                    //report success
                    EventBus.getDefault().post(new CommandPerformedEvent(requestCommand, 1));
                }
            }
        } catch (Exception ex) {
            // Failure handling has its own try so an error while logging, restoring or posting is
            // only logged, and the finally still releases the wake lock.
            try {
                handleServiceException("UASP failed command : " + requestCommand, ex);
                // Runs after logging, so the failure is recorded even if the rollback goes wrong;
                // the rollback catches its own errors, so the failure event below is still posted.
                restorePreCommandState(intent);

                if (intent.hasExtra(REQUEST_FEEDBACK) && intent.getBooleanExtra(REQUEST_FEEDBACK, false)) {
                    //report failure
                    EventBus.getDefault().post(new CommandPerformedEvent(requestCommand, 0));
                }
            } catch (Exception e) {
                Timber.e(e, "Was not able to handle service exception");
            }
        } finally {
            releaseWakeLock();
        }
    }

    /**
     * Overridable hook for reporting failures; the default logs the exception at wtf level and
     * does not use contextMessage.
     */
    protected void handleServiceException(String contextMessage, Exception exception) {
        Timber.wtf(exception, "Exception while executing command");
    }

    protected void parseCommand(final Intent intent,
            int requestCommand) throws MessagingException {
        // Dispatches on the command code. Each case checks the extras it needs and, if they are
        // missing, logs a warning and does nothing. Codes with no case also do nothing.
        // MessagingException and runtime errors from the helper propagate to onHandleIntent, which
        // treats them as a failed command.
        Timber.d("cursor? UserActionServicePriority parseCommand() - " + requestCommand);
        switch (requestCommand) {
            case REFRESH: {
                // A folder id takes precedence; the account UID plus folder name pair is used only
                // when FOLDER_ID is absent.
                if (intent.hasExtra(FOLDER_ID)) {
                    userActionServiceHelper.refreshFolder(intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE));
                } else if (intent.hasExtra(ACCOUNT_UID) && intent.hasExtra(FOLDER_NAME)) {
                    userActionServiceHelper.refreshFolder(intent.getStringExtra(ACCOUNT_UID),
                            intent.getStringExtra(FOLDER_NAME));
                } else {
                    Timber.w("REFRESH Command ignored, wrong parameters");
                }
                break;
            }
            case DELETE_MESSAGE: {
                // A batch of ids wins over a single MESSAGE_ID when both are present.
                if (intent.hasExtra(MESSAGES_IDS)) {
                    userActionServiceHelper.deleteSelectedMessages(intent.getLongArrayExtra(MESSAGES_IDS));
                } else if (intent.hasExtra(MESSAGE_ID)) {
                    userActionServiceHelper.deleteMessageById(intent.getLongExtra(MESSAGE_ID, DEFAULT_VALUE));
                } else {
                    Timber.w("DELETE_MESSAGE Command ignored, wrong parameters");
                }
                break;
            }
            case SETUP_PUSHING: {
                if (intent.hasExtra(ACCOUNT_ID)) {
                    userActionServiceHelper.setupPushing(intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE));
                } else {
                    Timber.w("SETUP_PUSHING command ignored, called without account specified");
                }
                break;
            }
            case UPDATE_SYNC_STATE: {
                if (intent.hasExtra(ACCOUNT_ID) && intent.hasExtra(FOLDER_ID)) {
                    // Only account and folder are required; a missing SYNC_STATE passes true.
                    userActionServiceHelper.setFolderSyncState(intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE),
                            intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE),
                            intent.getBooleanExtra(SYNC_STATE, true));
                } else {
                    Timber.w("UPDATE_SYNC_STATE command ignored, called without account and/or folder specified");
                }
                break;
            }
            case DELETE_PENDING_HIDDEN: {
                if (intent.hasExtra(FOLDER_ID)) {
                    final long folderId =
                            intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE);
                    userActionServiceHelper.deleteOldHidden(folderId);
                } else {
                    Timber.w("DELETE_PENDING_HIDDEN command ignored, called without folder specified");
                }
                break;
            }
            case COMPRESS_DATABASE: {
                if (intent.hasExtra(ACCOUNT_UID)) {
                    userActionServiceHelper.compressDatabase(intent.getStringExtra(ACCOUNT_UID));
                } else {
                    Timber.w("COMPRESS_DATABASE command ignored, called without account specified");
                }
                break;
            }
            case POLL: {
                userActionServiceHelper.poll();
                break;
            }
            case CREATE_ACCOUNT: {
                // Registers the account with the mail provider, makes it the last used account,
                // lists its folders and then sets up pushing, all in this order on the new
                // provider id.
                if (intent.hasExtra(ACCOUNT_UID)) {
                    //Set the current account as active
                    Context context = applicationContext;
                    String accountUid = intent.getStringExtra(ACCOUNT_UID);
                    Account account = ConversionHelper.getInstance().getAccountByUid(accountUid);
                    Timber.d("New Account Added: " + account.getEmail());
                    int brand = AccountHelper.getBrand(account);
                    Uri providerAccountUri =
                            mailProviderClient.addAccount(account.getUuid(), account.getName(),
                                    account.getDescription(), brand);
                    // The provider URI's last segment is the new numeric id; for example, a URI
                    // ending in /42 gives 42. A non-numeric segment throws NumberFormatException,
                    // which onHandleIntent handles as a failed command.
                    long accountId = Long.parseLong(providerAccountUri.getLastPathSegment());
                    Preferences.getPreferences(context).setLastUsedAccountId(context, accountId);
                    // The second argument is the same flag LIST_FOLDERS reads from
                    // IS_REFRESH_REMOTE; here it is always true.
                    userActionServiceHelper.listFolders(accountId, true);
                    userActionServiceHelper.setupPushing(accountId);
                } else {
                    Timber.w("CREATE_ACCOUNT command ignored, called without accountUid specified");
                }
                break;
            }
            case SET_FORWARDED: {
                if (intent.hasExtra(MESSAGE_ID)) {
                    // These flag commands only set FORWARDED or ANSWERED to true; nothing here
                    // clears them.
                    userActionServiceHelper.
                            setFlag(intent.getLongExtra(MESSAGE_ID, DEFAULT_VALUE), Flag.FORWARDED, true);
                } else {
                    Timber.w("SET_FORWARDED command ignored, called without mail id specified");
                }
                break;
            }
            case SET_ANSWERED: {
                if (intent.hasExtra(MESSAGE_ID)) {
                    userActionServiceHelper.setFlag(intent.getLongExtra(MESSAGE_ID, DEFAULT_VALUE), Flag.ANSWERED, true);
                } else {
                    Timber.w("SET_ANSWERED command ignored, called without mail id specified");
                }
                break;
            }
            case SET_UNREAD: {
                if (intent.hasExtra(MESSAGES_IDS)) {
                    // A missing NEW_UNREAD_STATE passes false.
                    userActionServiceHelper.setUnreadSelectedMessages(intent.getLongArrayExtra(MESSAGES_IDS),
                            intent.getBooleanExtra(NEW_UNREAD_STATE, false));
                } else {
                    Timber.w("SET_UNREAD Command ignored, wrong parameters");
                }
                break;
            }
            case TOGGLE_STAR: {
                if (intent.hasExtra(MESSAGE_ID)) {
                    userActionServiceHelper.toggleStar(intent.getLongExtra(MESSAGE_ID, DEFAULT_VALUE));
                } else {
                    Timber.w("TOGGLE_STAR Command ignored, wrong parameters");
                }
                break;
            }
            case TRACK_NMA_DISPLAY: {
                if (intent.hasExtra(NMA_UID)) {
                    // The context comes first here but second for markNMAasRead below.
                    userActionServiceHelper.trackNMADisplay(applicationContext, intent.getStringExtra(NMA_UID));
                } else {
                    Timber.w("TRACK_NMA_DISPLAY Command ignored, wrong parameters");
                }
                break;
            }
            case MARK_NMA_AS_READ: {
                if (intent.hasExtra(NMA_UID)) {
                    userActionServiceHelper.markNMAasRead(intent.getStringExtra(NMA_UID), applicationContext);
                } else {
                    Timber.w("MARK_NMA_AS_READ Command ignored, wrong parameters");
                }
                break;
            }
            case PUSH_REFRESH: {
                if (intent.hasExtra(ACCOUNT_ID) && intent.hasExtra(FOLDER_ID)) {
                    final long accountId = intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE);
                    final long folderId = intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE);
                    // The helper takes the folder id before the account id, the reverse of the
                    // order the extras are read.
                    userActionServiceHelper.storeRefreshAfterPush(folderId, accountId);
                } else {
                    Timber.w("PUSH_REFRESH command ignored, called without folder and account specified");
                }
                break;
            }
            case MOVE_MESSAGES: {
                if (intent.hasExtra(TARGET_FOLDER_ID) && intent.hasExtra(MESSAGES_IDS)) {
                    userActionServiceHelper.moveMessages(applicationContext,
                            intent.getLongExtra(TARGET_FOLDER_ID, DEFAULT_VALUE),
                            intent.getLongArrayExtra(MESSAGES_IDS));
                } else {
                    Timber.w("MOVE_MESSAGES Command ignored, wrong parameters");
                }
                break;
            }
            case SEND_PENDING_MESSAGES: {
                if (intent.hasExtra(ACCOUNT_UID)) {
                    // A UID takes precedence over a numeric id; the numeric path falls back to
                    // -100 rather than DEFAULT_VALUE.
                    userActionServiceHelper.sendPendingMessages(intent.getStringExtra(ACCOUNT_UID));
                } else if (intent.hasExtra(ACCOUNT_ID)) {
                    userActionServiceHelper.sendPendingMessages(intent.getLongExtra(ACCOUNT_ID, -100));
                } else {
                    Timber.w("SEND_PENDING_MESSAGES Command ignored, wrong parameters");
                }
                break;
            }
            case PROCESS_PENDING_COMMANDS: {
                if (intent.hasExtra(ACCOUNT_UID)) {
                    userActionServiceHelper.processPendingCommands(intent.getStringExtra(ACCOUNT_UID));
                } else {
                    Timber.w("PROCESS_PENDING_COMMANDS command ignored, called without account specified");
                }
                break;
            }
            case LOAD_MORE_MESSAGES: {
                if (intent.hasExtra(ACCOUNT_ID) && intent.hasExtra(FOLDER_ID)) {
                    long accountId = intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE);
                    long folderId = intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE);
                    userActionServiceHelper.loadMoreMessages(applicationContext, accountId, folderId);
                } else {
                    Timber.w("LOAD_MORE_MESSAGES Command ignored, wrong parameters");
                }
                break;
            }
            case LOAD_MISSING_ATTACHMENT: {
                if (intent.hasExtra(MESSAGE_ID)) {
                    // This case uses -1, not DEFAULT_VALUE, as its fallback id.
                    userActionServiceHelper.downloadMissingAttachments(applicationContext, intent.getLongExtra(
                            MESSAGE_ID, -1));
                } else {
                    Timber.w(
                            "LOAD_MISSING_ATTACHMENT command ignored, called without account and/or message specified");
                }
                break;
            }
            case LIST_FOLDERS: {
                if (intent.hasExtra(ACCOUNT_UID)) {
                    // As with SEND_PENDING_MESSAGES, the UID form wins when both account extras
                    // are present; a missing IS_REFRESH_REMOTE passes false.
                    userActionServiceHelper.listFolders(intent.getStringExtra(ACCOUNT_UID),
                            intent.getBooleanExtra(IS_REFRESH_REMOTE, false));
                } else if (intent.hasExtra(ACCOUNT_ID)) {
                    userActionServiceHelper.listFolders(intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE),
                            intent.getBooleanExtra(IS_REFRESH_REMOTE, false));
                } else {
                    Timber.w("LIST_FOLDERS command ignored, called without account specified");
                }
                break;
            }
            case LOAD_ATTACHMENT: {
                if (intent.hasExtra(ATTACHMENT_OBJECT)) {
                    // The parcelable is read from the extras Bundle and cast; an object of another
                    // type under ATTACHMENT_OBJECT throws ClassCastException, which is handled as
                    // a failed command.
                    userActionServiceHelper.loadAttachmentAction
                            ((AttachmentToView) (intent.getExtras().getParcelable(ATTACHMENT_OBJECT)));
                } else {
                    Timber.w("LOAD_ATTACHMENT command ignored, wrong parameters");
                }
                break;
            }
            case SET_SPAM: {
                if (intent.hasExtra(MESSAGES_IDS)) {
                    // A missing IS_SPAM passes false.
                    userActionServiceHelper.toggleSpam(applicationContext, intent.getLongArrayExtra(MESSAGES_IDS),
                            intent.getBooleanExtra(IS_SPAM, false));
                } else {
                    Timber.w("SET_UNREAD Command ignored, wrong parameters");
                }
                break;
            }
            case EMPTY_FOLDER: {
                if (intent.hasExtra(ACCOUNT_ID) && intent.hasExtra(FOLDER_ID)) {
                    final long accountId = intent.getLongExtra(ACCOUNT_ID, DEFAULT_VALUE);
                    final long folderId = intent.getLongExtra(FOLDER_ID, DEFAULT_VALUE);
                    // Unlike PUSH_REFRESH, this helper takes the account id first.
                    userActionServiceHelper.emptyFolder(accountId, folderId);
                } else {
                    Timber.w("REMOVE_ACCOUNT Command ignored, wrong parameters");
                }
                break;
            }
        }

    }

    // Needs to reset the pre-command states
    protected void restorePreCommandState(Intent intent) {
        // Only MOVE_MESSAGES, SET_SPAM and DELETE_MESSAGE (messages set back to hidden state 0),
        // REFRESH and LOAD_MORE_MESSAGES (folder refreshing flag cleared), and POLL (next poll
        // rescheduled) change anything; every other case is a no-op. Errors here are caught and
        // logged so a failed rollback cannot replace the original failure.
        try {
            // Reread from the intent because onHandleIntent does not pass the command; a missing
            // COMMAND gives 0, which lands in default.
            int requestCommand = intent.getIntExtra(COMMAND, 0);
            switch (requestCommand) {
                case MOVE_MESSAGES: {
                    long[] msgRefIds = intent.getLongArrayExtra(MESSAGES_IDS);
                    // Passing 0 as the hidden state shows the messages again.
                    MessageHelper.setMessagesHidden(msgRefIds, 0);
                    break;
                }
                case REFRESH: {
                    // Sets the folder's currently-refreshing flag to false after a failed refresh.
                    mailProviderClient.updateFolderCurrentlyRefreshing(intent.getLongExtra(FOLDER_ID,
                            DEFAULT_VALUE), false);
                    break;
                }
                case POLL: {
                    // A failed poll still schedules the next one; null is passed as the second
                    // argument.
                    MailService.actionReschedulePoll(applicationContext, null);
                    break;
                }
                case TOGGLE_STAR:
                    break;
                case LOAD_MORE_MESSAGES: {
                    mailProviderClient.updateFolderCurrentlyRefreshing(intent.getLongExtra(FOLDER_ID,
                            DEFAULT_VALUE), false);
                    break;
                }
                case LOAD_ATTACHMENT:
                    break;
                case SEND_PENDING_MESSAGES:
                    break;
                case PROCESS_PENDING_COMMANDS:
                    break;
                case SETUP_PUSHING:
                    break;
                case COMPRESS_DATABASE:
                    break;
                case CREATE_ACCOUNT:
                    break;
                case DELETE_MESSAGE:
                    //Remove the hidden flag from these messages to show them again
                    if (intent.hasExtra(MESSAGES_IDS)) {
                        // Mirrors the precedence in parseCommand: the id array is used when
                        // present, otherwise the single id.
                        MessageHelper.setMessagesHidden(intent.getLongArrayExtra(MESSAGES_IDS),
                                0);
                    } else if (intent.hasExtra(MESSAGE_ID)) {
                        // The single id is wrapped in a one-element array so the same helper
                        // handles both forms.
                        MessageHelper.setMessagesHidden
                                (new long[]{intent.getLongExtra(MESSAGE_ID, DEFAULT_VALUE)}, 0);
                    }
                    break;
                case DELETE_PENDING_HIDDEN:
                    break;
                case EMPTY_FOLDER:
                    break;
                case PUSH_REFRESH:
                    break;
                case SET_ANSWERED:
                    break;
                case SET_FORWARDED:
                    break;
                case SET_SPAM: {
                    // Same rollback as MOVE_MESSAGES: the affected messages are set back to hidden
                    // state 0.
                    long[] msgRefIds = intent.getLongArrayExtra(MESSAGES_IDS);
                    MessageHelper.setMessagesHidden(msgRefIds, 0);
                    break;
                }
                case SET_UNREAD: {
                    break;
                }
                case TRACK_NMA_DISPLAY:
                    break;
                case UPDATE_SYNC_STATE:
                    break;
                case LIST_FOLDERS:
                    break;
                case LOAD_MISSING_ATTACHMENT:
                    break;
                case MARK_NMA_AS_READ:
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Timber.wtf(ex, "Exception while executing command");
        }
    }

    @Override
    public void onDestroy() {
        // Only logs before the superclass teardown.
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null refuses binding, so callers reach this service only by sending intents.
        return null;
    }
}
