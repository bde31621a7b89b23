/*
 * Runs mail commands carried in Intents one at a time on a background HandlerThread.
 * onStartCommand hands each Intent to onStart, which wraps it in a Message with the start id and
 * queues it, at the front when PUT_TO_QUEUE_HEAD is set. The handler then calls onHandleIntent and
 * stopSelf(startId). onHandleIntent holds a 30-second partial wake lock, reads the integer COMMAND
 * extra, and parseCommand sends it to a handler that reads further extras and calls
 * UserActionServiceHelper or RefreshFolderCommand. Exceptions go to handleServiceException instead
 * of escaping, and after each command the foreground notification is dropped once nothing else is
 * queued.
 */
package com.meltarix.portal.service.imap;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.mail.RefreshFolderCommand;
import com.meltarix.portal.core.Flag;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.helper.TracingPowerManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.UserActionServiceHelper;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class ImapPersistentCommandService extends Service {
    /**
     * Boolean extra key; when true the intent is queued ahead of waiting commands instead of
     * behind them.
     */
    public static final String PUT_TO_QUEUE_HEAD = "PUT_TO_QUEUE_HEAD";

    public static final String LOG_TAG = "Mail/UserActionService";
    /**
     * 30 * 1000 = 30,000 ms, the wake lock timeout, so a command that runs longer keeps the CPU
     * awake no further than this.
     */
    public static final int TIMEOUT = 30 * 1000;
    /**
     * Id passed to startForeground; Android rejects an id of 0, and this one is nonzero.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = -1234;

    /**
     * Fallback for getLongExtra. The handlers check hasExtra first, so it only appears when the
     * extra exists but does not hold a long.
     */
    public static final long DEFAULT_VALUE = -123L;

    /**
     * Volatile because onCreate writes these on the main thread, while handleMessage and
     * onHandleIntent read them on the worker thread.
     */
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Only the constructor sets this, to true, so onStartCommand always returns
     * START_REDELIVER_INTENT.
     */
    private boolean mRedelivery;
    private final UserActionServiceHelper userActionServiceHelper;
    /**
     * Shared across commands, but commands run one at a time on the single handler thread, so each
     * acquire in setWakeLock pairs with the release in onHandleIntent's finally block.
     */
    private TracingPowerManager.TracingWakeLock wakeLock;

    public ImapPersistentCommandService() {
        // Injection runs in the constructor, so injected members are ready before onCreate.
        ComponentProvider.getApplicationComponent().inject(this);
        mRedelivery = true;
        userActionServiceHelper = new UserActionServiceHelper();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ImapPersistentCommandService[" + LOG_TAG + "]");
        // The thread must be started before getLooper, which waits until the looper exists.
        thread.start();

        mServiceLooper = thread.getLooper();
        // A handler bound to this looper runs all commands one after another, off the main thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public synchronized void onStart(Intent intent, int startId) {
        // callers started via startForegroundService ask for the foreground notification
        if (intent != null && intent.getBooleanExtra("IS_FOREGROUND_SERVICE", false)) {
            startForeground(FOREGROUND_NOTIFICATION_ID, buildForegroundNotification());
        }

        // obtainMessage leaves what at 0, which is why hasMessages(0) in onHandleIntent counts the
        // commands still waiting.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;

        if (intent != null && intent.getBooleanExtra(PUT_TO_QUEUE_HEAD, false)) {
            // Several head-of-queue intents run in reverse order of arrival, because each one goes
            // in front of the last.
            mServiceHandler.sendMessageAtFrontOfQueue(msg);
        } else {
            mServiceHandler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT makes the system deliver the last intent again if the process is
        // killed before stopSelf(startId) runs.
        return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through startService intents.
        return null;
    }

    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
            // stopSelf(startId) stops the service only if startId is the newest start id;
            // otherwise the service keeps running for later intents.
            stopSelf(msg.arg1);
        }
    }

    private Notification buildForegroundNotification() {

        // The notification is built on the "misc_channel" channel and set as ongoing, low priority
        // and local only, so it stays in place while commands run.
        return new NotificationCompat.Builder(this, "misc_channel")
                .setContentTitle(getString(R.string.imap_persistent_command_service_foreground_notification_title))
                .setContentText(getString(R.string.imap_persistent_command_service_foreground_notification_text))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setSmallIcon(R.drawable.ic_sync_on)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setAutoCancel(false)
                .setLocalOnly(true)
                .build();
    }

    /**
     * A null intent is skipped entirely, which also skips the wake lock and the stopForeground
     * check.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            setWakeLock(getApplicationContext());
            Timber.d("onHandleIntent");
            try {
                // A missing COMMAND extra yields 0, which matches no case in parseCommand, so the
                // intent does nothing.
                int command = intent.getIntExtra("COMMAND", 0);
                parseCommand(intent, command);
            } catch (Exception e) {
                try {
                    // The nested try makes sure a failure inside the exception hook still cannot
                    // escape and stop the handler thread.
                    handleServiceException(e);
                } catch (Exception ne) {
                    Timber.e(ne, "Was not able to handle service exception");
                }
            } finally {
                // Runs after every command, success or failure. The foreground state is kept while
                // more commands are queued. stopForeground(true) also clears the notification, so
                // a later foreground start has to call startForeground again.
                releaseWakeLock();
                synchronized (this) {
                    // Counts the what == 0 messages still queued. With two commands queued, the
                    // first leaves the service in the foreground, and the second, finding none
                    // left, calls stopForeground.
                    if (!mServiceHandler.hasMessages(0)) {
                        stopForeground(true);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        // quit discards any messages still queued, so commands not yet started are dropped.
        mServiceLooper.quit();
    }

    private void setWakeLock(Context context) {
        final TracingPowerManager powerManager = TracingPowerManager.getPowerManager(context);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UserActionService Wakelock");
        // Not reference counted, so the single release in releaseWakeLock frees the lock however
        // many times it was acquired.
        wakeLock.setReferenceCounted(false);
        // The timeout releases the lock by itself after TIMEOUT even if releaseWakeLock never
        // runs.
        wakeLock.acquire(TIMEOUT);
        Timber.v("UserActionService Created wakeLock");
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            // Cleared so the next command's setWakeLock starts from a fresh lock.
            wakeLock = null;
            Timber.v("UserActionService wakeLock released");
        } else {
            Timber.e("UserActionService WakeLock doesn't exist");
        }
    }

    /**
     * Hook for command failures; here it only logs at the highest level, and subclasses may
     * override it.
     */
    protected void handleServiceException(Exception e) {
        Timber.wtf(e, "Exception while executing command");
    }

    /**
     * Maps numeric codes to handlers; unknown codes fall to default and are ignored. For example,
     * COMMAND = 8 runs handleMoveMessagesCommand with the same intent.
     */
    protected void parseCommand(Intent intent, int command) throws MessagingException {
        Timber.d("cursor? UserActionServicePriority parseCommand() - %s", command);
        switch (command) {
            case 80:
                handleRefreshFolderCommand(intent);
                break;
            case 3:
                handleDeleteMessageCommand(intent);
                break;

            case 21:
                handleListFoldersCommand(intent);
                break;

            case 39:
                handleEmptyFolderCommand(intent);
                break;

            case 4:
                handleSetUnreadCommand(intent);
                break;

            case 6:
                handleToggleStarCommand(intent);
                break;

            case 8:
                handleMoveMessagesCommand(intent);
                break;

            case 7:
                handleSetSpamCommand(intent);
                break;

            case 32:
                handleSetAnsweredCommand(intent);
                break;

            case 31:
                handleSetForwardedCommand(intent);
                break;

            case 26:
                handleSaveDraftsCommand(intent);
                break;

            case 25:
                handleProcessPendingCommandsCommand(intent);
                break;

            case 38:
                handleDeletePendingHiddenCommand(intent);
                break;
            default:
                break;
        }
    }

    /**
     * FOLDER_ID takes precedence. Otherwise both FOLDER_NAME and ACCOUNT_UID are needed; with
     * neither, the intent is dropped without a log entry.
     */
    private void handleRefreshFolderCommand(Intent intent) {
        if (intent.hasExtra("FOLDER_ID")) {
            long folderId = intent.getLongExtra("FOLDER_ID", DEFAULT_VALUE);
            RefreshFolderCommand refreshFolderCommand = new RefreshFolderCommand(folderId);
            try {
                refreshFolderCommand.doCommand();
            } catch (CommandException e) {
                Timber.e(e, "IMAP Refresh folder command failed");
            }
        } else if (intent.hasExtra("FOLDER_NAME")
                && intent.hasExtra("ACCOUNT_UID")) {
            String accountUid = intent.getStringExtra("ACCOUNT_UID");
            String folderName = intent.getStringExtra("FOLDER_NAME");
            RefreshFolderCommand refreshFolderCommand = new RefreshFolderCommand(accountUid, folderName);
            try {
                refreshFolderCommand.doCommand();
            } catch (CommandException e) {
                Timber.e(e, "IMAP Refresh folder command failed");
            }
        }
    }

    private void handleListFoldersCommand(Intent intent) throws MessagingException {
        // ACCOUNT_UID wins over ACCOUNT_ID when both are present. IS_REFRESH_REMOTE defaults to
        // false in both branches.
        if (intent.hasExtra("ACCOUNT_UID")) {
            String accountUid = intent.getStringExtra("ACCOUNT_UID");
            boolean isRefreshRemote = intent.getBooleanExtra("IS_REFRESH_REMOTE", false);
            userActionServiceHelper.listFolders(accountUid, isRefreshRemote);
        } else if (intent.hasExtra("ACCOUNT_ID")) {
            long accountId = intent.getLongExtra("ACCOUNT_ID", DEFAULT_VALUE);
            boolean isRefreshRemote = intent.getBooleanExtra("IS_REFRESH_REMOTE", false);
            userActionServiceHelper.listFolders(accountId, isRefreshRemote);
        } else {
            Timber.e("LIST_FOLDERS command ignored, called without account specified");
        }
    }

    private void handleDeletePendingHiddenCommand(Intent intent) {
        if (intent.hasExtra("FOLDER_ID")) {
            long folderId = intent.getLongExtra("FOLDER_ID", DEFAULT_VALUE);
            userActionServiceHelper.deleteOldHidden(folderId);
        } else {
            Timber.e("DELETE_PENDING_HIDDEN command ignored, called without folder specified");
        }
    }

    private void handleSetForwardedCommand(Intent intent) {
        if (intent.hasExtra("MESSAGE_ID")) {
            long messageId = intent.getLongExtra("MESSAGE_ID", DEFAULT_VALUE);
            // Only ever sets the flag to true; this command never clears FORWARDED.
            userActionServiceHelper.setFlag(messageId, Flag.FORWARDED, true);
        } else {
            Timber.e("SET_FORWARDED command ignored, called without mail id specified");
        }
    }

    private void handleSetAnsweredCommand(Intent intent) {
        if (intent.hasExtra("MESSAGE_ID")) {
            long messageId = intent.getLongExtra("MESSAGE_ID", DEFAULT_VALUE);
            // Like the forwarded handler, it can set ANSWERED but never clear it.
            userActionServiceHelper.setFlag(messageId, Flag.ANSWERED, true);
        } else {
            Timber.e("SET_ANSWERED command ignored, called without mail id specified");
        }
    }

    private void handleProcessPendingCommandsCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_UID")) {
            String accountUid = intent.getStringExtra("ACCOUNT_UID");
            userActionServiceHelper.processPendingCommands(accountUid);
        } else {
            Timber.e("PROCESS_PENDING_COMMANDS command ignored, called without account specified");
        }
    }

    private void handleSaveDraftsCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_UID") &&
                intent.hasExtra("MESSAGE_ID")) {
            String accountUid = intent.getStringExtra("ACCOUNT_UID");
            // The fallback here is -777L rather than DEFAULT_VALUE, and it is used only if
            // MESSAGE_ID holds a non-long value.
            long messageId = intent.getLongExtra("MESSAGE_ID", -777L);
            userActionServiceHelper.saveDrafts(accountUid, messageId);
        } else {
            Timber.e("PROCESS_PENDING_COMMANDS command ignored, called without account specified");
        }
    }

    private void handleEmptyFolderCommand(Intent intent) {
        if (intent.hasExtra("ACCOUNT_ID")
                && intent.hasExtra("FOLDER_TYPE")) {
            long accountId = intent.getLongExtra("ACCOUNT_ID", DEFAULT_VALUE);
            // FOLDER_TYPE falls back to 7 only when the extra is present but not an int, since
            // hasExtra was checked above.
            int folderType = intent.getIntExtra("FOLDER_TYPE", 7);
            userActionServiceHelper.emptyFolder(accountId, folderType);
        } else {
            Timber.e("REMOVE_ACCOUNT Command ignored, wrong parameters");
        }
    }

    private void handleMoveMessagesCommand(Intent intent) {
        // Both the target folder and the id array are required; with only one, nothing is moved.
        if (intent.hasExtra("TARGET_FOLDER_ID")
                && intent.hasExtra("MESSAGES_IDs")) {
            long folderId = intent.getLongExtra("TARGET_FOLDER_ID", DEFAULT_VALUE);
            long[] ids = intent.getLongArrayExtra("MESSAGES_IDs");
            userActionServiceHelper.moveMessages(folderId, ids);
        } else {
            Timber.e("MOVE_MESSAGES Command ignored, wrong parameters");
        }
    }

    private void handleSetSpamCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            long[] ids = intent.getLongArrayExtra("MESSAGES_IDs");
            // A missing IS_SPAM extra means false, so the messages are marked as not spam.
            boolean isSpam = intent.getBooleanExtra("IS_SPAM", false);
            userActionServiceHelper.toggleSpam(ids, isSpam);
        } else {
            Timber.e("SET_SPAM Command ignored, wrong parameters");
        }
    }

    private void handleToggleStarCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            long[] ids = intent.getLongArrayExtra("MESSAGES_IDs");
            // A missing NEW_STAR_STATE means false, so the command unstars the messages.
            boolean isStarred = intent.getBooleanExtra("NEW_STAR_STATE", false);
            userActionServiceHelper.toggleStar(ids, isStarred);
        } else {
            Timber.e("TOGGLE_STAR Command ignored, wrong parameters");
        }
    }

    private void handleSetUnreadCommand(Intent intent) {
        if (intent.hasExtra("MESSAGES_IDs")) {
            long[] ids = intent.getLongArrayExtra("MESSAGES_IDs");
            // A missing NEW_UNREAD_STATE means false, so the messages are marked as read.
            boolean isUnread = intent.getBooleanExtra("NEW_UNREAD_STATE", false);
            userActionServiceHelper.setUnreadSelectedMessages(ids, isUnread);
        } else {
            Timber.e("SET_UNREAD Command ignored, wrong parameters");
        }
    }

    private void handleDeleteMessageCommand(Intent intent) {
        // The id array is preferred over a single MESSAGE_ID. Only the single-message path reads
        // SKIP_MOVE_TO_TRASH.
        if (intent.hasExtra("MESSAGES_IDs")) {
            long[] ids = intent.getLongArrayExtra("MESSAGES_IDs");
            userActionServiceHelper.deleteSelectedMessages(ids);
        } else if (intent.hasExtra("MESSAGE_ID")) {
            long messageId = intent.getLongExtra("MESSAGE_ID", DEFAULT_VALUE);
            boolean forceDelete = intent.getBooleanExtra("SKIP_MOVE_TO_TRASH", false);
            userActionServiceHelper.deleteMessageById(messageId, forceDelete);
        } else {
            Timber.e("DELETE_MESSAGE Command ignored, wrong parameters");
        }
    }
}
