/*
 * Builds explicit Intents addressed to UserActionServicePriority and hands them to the platform,
 * with one public static method per request. Most methods take the application Context from
 * ComponentProvider, put an integer under the "COMMAND" key plus extras for that request, and call
 * startService, so nothing here waits for or returns a result. Overloads share a command code but
 * use different keys (ACCOUNT_UID versus ACCOUNT_ID, MESSAGE_ID versus MESSAGES_IDs), so the
 * receiver must tell them apart by which key is present. The delayed folder delete instead goes
 * through an alarm that sendPendingDelete schedules and cancelPendingDelete targets with an
 * identically built PendingIntent.
 */
package com.meltarix.portal.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.meltarix.portal.helper.AlarmManagerCompat;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.attachment.AttachmentToView;

/**
 * This class provides services commands that will be executed by the {@link UserActionServicePriority}.
 *
 */
public class ServiceCommandFactory {

    /**
     * Private so the class cannot be instantiated from outside; every member is static.
     */
    private ServiceCommandFactory() {
        // Private constructor for utility classes
    }

    /**
     * The Context is fetched from ComponentProvider again on each call rather than cached, so the
     * application component must already be set up before any method here runs.
     */
    public static void processPendingCommands(final String accountUid) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 25);
        i.putExtra("ACCOUNT_UID", accountUid);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Identifies the account by its UID string under ACCOUNT_UID; the overload below sends the
     * same code 13 with a numeric ACCOUNT_ID instead.
     */
    public static void sendPendingMessages(final String accountUid) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 13);
        i.putExtra("ACCOUNT_UID", accountUid);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Same command code as the UID overload, so only the presence of ACCOUNT_ID rather than
     * ACCOUNT_UID distinguishes the two requests.
     */
    public static void sendPendingMessages(final long accountId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 13);
        i.putExtra("ACCOUNT_ID", accountId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Single-message form: the id goes under MESSAGE_ID, while the array overload uses the
     * separate key MESSAGES_IDs with the same code 3.
     */
    public static void deleteMessageById(final long mailId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 3);
        i.putExtra("MESSAGE_ID", mailId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * The whole array travels as one long[] extra, so one Intent carries every id however many are
     * passed.
     */
    public static void deleteMessageById(final long[] mailIds) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 3);
        i.putExtra("MESSAGES_IDs", mailIds);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * One newUnreadState value applies to every id in the array; there is no single-id overload
     * for this code.
     */
    public static void toggleUnread(final long[] mailIds, final boolean newUnreadState) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 4);
        i.putExtra("MESSAGES_IDs", mailIds);
        i.putExtra("NEW_UNREAD_STATE", newUnreadState);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Unlike toggleUnread, no target state is sent, only the message id with code 6.
     */
    public static void toggleStar(final long mailId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 6);
        i.putExtra("MESSAGE_ID", mailId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * The isSpam flag applies to all ids in the array, as with toggleUnread.
     */
    public static void setSpam(final long[] mailIds, final boolean isSpam) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 7);
        i.putExtra("MESSAGES_IDs", mailIds);
        i.putExtra("IS_SPAM", isSpam);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Extras are looked up by key, so writing TARGET_FOLDER_ID before MESSAGES_IDs has no effect
     * on the receiver.
     */
    public static void moveMessages(final long[] mailIds, final long targetFolderId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 8);
        i.putExtra("TARGET_FOLDER_ID",
                targetFolderId);
        i.putExtra("MESSAGES_IDs", mailIds);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * IS_TIMING_LOGGER is written as true on every call; callers cannot turn it off through this
     * method.
     */
    public static void loadMoreMessages(final long accountId, final long folderId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 15);
        i.putExtra("ACCOUNT_ID", accountId);
        i.putExtra("FOLDER_ID", folderId);
        i.putExtra("IS_TIMING_LOGGER", true);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * The AttachmentToView object itself is put into the Intent, so it must be a type that one of
     * Intent.putExtra's overloads accepts and that can be carried to the service.
     */
    public static void loadAttachment(final AttachmentToView attachment) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 23);
        // Put this command on the front of the list
        i.putExtra("PUT_TO_QUEUE_HEAD", true);
        i.putExtra("ATTACHMENT_OBJECT", attachment);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Unlike loadAttachment, the queue-head flag comes from the caller and is written even when
     * false.
     */
    public static void downloadMissingAttachments(final long mailId, final boolean putToQueueHead) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 26);
        i.putExtra("MESSAGE_ID", mailId);
        i.putExtra("PUT_TO_QUEUE_HEAD", putToQueueHead);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Needs both the account and the folder id; the folder id alone is not treated as enough here.
     */
    public static void emptyFolder(final long accountId, final long folderId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 39);
        i.putExtra("ACCOUNT_ID", accountId);
        i.putExtra("FOLDER_ID", folderId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Uses the NMA_UID key with code 14; trackNMADisplay below uses the same key with code 19.
     */
    public static void markNMAasRead(final String nmaId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 14);
        i.putExtra("NMA_UID", nmaId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Same shape as markNMAasRead, differing only in the command code.
     */
    public static void trackNMADisplay(final String nmaId) {
        final Intent intent = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        intent.putExtra("COMMAND", 19);
        intent.putExtra("NMA_UID", nmaId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(intent);
    }

    /**
     * The folderPath argument is stored under the FOLDER_NAME key, so the receiver reads a path
     * from a key named for a name.
     */
    public static void refresh(final String accountUid, final String folderPath) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 9);
        i.putExtra("ACCOUNT_UID", accountUid);
        i.putExtra("FOLDER_NAME", folderPath);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Folder-id overload of code 9; it sends no account extra, so the folder id alone must
     * identify the target.
     */
    public static void refresh(final long folderId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 9);
        i.putExtra("FOLDER_ID", folderId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Only the account UID is sent; no folder or message scope is attached.
     */
    public static void compressDatabase(final String accountUid) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 29);
        i.putExtra("ACCOUNT_UID", accountUid);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Both booleans are always written, so false arrives as an explicit value rather than as a
     * missing key.
     */
    public static void listFolders(final String accountUid, boolean refreshNow, boolean putToQueueHead) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 21);
        i.putExtra("ACCOUNT_UID", accountUid);
        i.putExtra("IS_REFRESH_REMOTE", refreshNow);
        i.putExtra("PUT_TO_QUEUE_HEAD", putToQueueHead);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Numeric-account overload of code 21, identical apart from ACCOUNT_ID replacing ACCOUNT_UID.
     */
    public static void listFolders(final long accountId, boolean refreshNow, boolean putToQueueHead) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 21);
        i.putExtra("ACCOUNT_ID", accountId);
        i.putExtra("IS_REFRESH_REMOTE", refreshNow);
        i.putExtra("PUT_TO_QUEUE_HEAD", putToQueueHead);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * newState is carried under SYNC_STATE together with the account and folder ids.
     */
    public static void setFolderSyncState(final long accountId, long folderId, boolean newState) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 27);
        i.putExtra("ACCOUNT_ID", accountId);
        i.putExtra("FOLDER_ID", folderId);
        i.putExtra("SYNC_STATE", newState);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Only the account id is sent with code 28.
     */
    public static void setupFolderPushing(final long accountId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 28);
        i.putExtra("ACCOUNT_ID", accountId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Sends code 31 with the single message id; markMailAsAnswered is the same with code 32.
     */
    public static void markMailAsForwarded(final long mailId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 31);
        i.putExtra("MESSAGE_ID", mailId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Same layout as markMailAsForwarded apart from the command code.
     */
    public static void markMailAsAnswered(final long mailId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 32);
        i.putExtra("MESSAGE_ID", mailId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * The booleans are only added when true, so a false argument leaves the key absent and the
     * receiver gets whatever default its lookup supplies.
     */
    public static void createAccount(final String accountUid, final boolean requestFeedback, final boolean putToQueueHead) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 36);
        i.putExtra("ACCOUNT_UID", accountUid);
        if (requestFeedback) {
            i.putExtra("REQUEST_FEEDBACK", true);
        }
        if (putToQueueHead) {
            i.putExtra("PUT_TO_QUEUE_HEAD", true);
        }
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Carries the command code alone with no other extras.
     */
    public static void updateWidgets() {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 37);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }

    /**
     * Schedules the delayed delete instead of starting the service now; calling it again for the
     * same folder replaces the earlier PendingIntent because of FLAG_CANCEL_CURRENT.
     */
    public static void sendPendingDelete(final long folderId) {
        // Intent extras are ignored when PendingIntents are matched, so the request code is what
        // keeps folders apart; the long id is narrowed to its low 32 bits, e.g. 4294967297 becomes
        // 1.
        final PendingIntent pendingIntent = PendingIntent.getService(
                ComponentProvider.getApplicationComponent().getApplicationContext(),
                (int) folderId, getDeletePendingHiddenIntent(folderId),
                PendingIntent.FLAG_CANCEL_CURRENT);

        final AlarmManagerCompat alarmManager = new AlarmManagerCompat(ComponentProvider.getApplicationComponent().getApplicationContext());
        // Fires 5000 + 1000 = 6000 ms after the current time since boot, e.g. at 106000 when
        // elapsedRealtime is 100000, and the wakeup type lets it fire while the device sleeps.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5000L + 1000L,
                pendingIntent);
    }

    /**
     * Must build its PendingIntent exactly as sendPendingDelete does (same request code, intent
     * and flag) for the cancel to refer to the scheduled delete.
     */
    public static void cancelPendingDelete(final long folderId) {
        final PendingIntent pendingIntent = PendingIntent.getService(
                ComponentProvider.getApplicationComponent().getApplicationContext(),
                (int) folderId, getDeletePendingHiddenIntent(folderId),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Cancels through the system AlarmManager directly, while scheduling goes through
        // AlarmManagerCompat.
        final AlarmManager alarmManager = (AlarmManager)
                ComponentProvider.getApplicationComponent().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Shared by the schedule and cancel paths so both produce matching Intents; changing it for
     * one without the other would stop cancellation from matching.
     */
    private static Intent getDeletePendingHiddenIntent(final long folderId) {
        final Intent intent = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        intent.putExtra("COMMAND", 38);
        intent.putExtra("FOLDER_ID", folderId);
        return intent;
    }

    /**
     * Sends code 42, separate from refresh's code 9, and always requires both the account and the
     * folder id.
     */
    public static void queueRefresh(long accountId, long folderId) {
        Intent i = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(),
                UserActionServicePriority.class);
        i.putExtra("COMMAND", 42);
        i.putExtra("ACCOUNT_ID", accountId);
        i.putExtra("FOLDER_ID", folderId);
        ComponentProvider.getApplicationComponent().getApplicationContext().startService(i);
    }
}
