/*
 * Decides before a contact sync whether it should stop because the account has ten or more locally
 * deleted raw contacts. Extras from the sync request choose the outcome. One flag lets the
 * deletions sync anyway. Another removes the deleted rows and clears the CardDAV sync token. With
 * neither flag set, the sync stops with an error and an ongoing notification that opens
 * TooManyDeletesActivity. Counting and discarding each run their own query with the same
 * selection.
 */
package com.meltarix.davsync.syncservice.utils;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract.RawContacts;

import androidx.core.app.NotificationCompat;

import com.meltarix.davsync.R;
import com.meltarix.davsync.syncframework.android.backend.RawContactsQuery;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.BasicOperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.SingletonOperationsBatch;
import com.meltarix.davsync.syncservice.carddav.CardDavSource;
import com.meltarix.davsync.syncservice.ui.TooManyDeletesActivity;

import org.dmfs.android.syncstate.SyncState;

import timber.log.Timber;

/**
 * Before a sync, checks and allows cancelling the sync if the number of local contact deletions is 10 or more.
 *
 */
public class MassDeletionDetector {

	/**
	 * Selects raw contacts flagged as deleted, meaning the DELETED column equals 1.
	 */
	private static final String LOCAL_DELETIONS_QUERY = String.format("%s = 1", RawContacts.DELETED);

	private final Context context;

	public MassDeletionDetector(Context context) {
		this.context = context;
	}

	public boolean shouldStopSync(
			Account account,
			Bundle extras,
			String authority,
			ContentProviderClient contentProviderClient,
			SyncResult syncResult,
			SyncState syncState) throws RemoteException, OperationApplicationException {
		int deletions = getLocalDeletionsCount(contentProviderClient, account);
		// For example, 12 deletions with neither flag set records numDeletes 12 and one I/O error,
		// posts the notification and returns true. Nine deletions always returns false.
		if (deletions >= 10) {
			Timber.i("Too many deleted contacts = %s", deletions);
			// The override flag is checked first, so if both flags are set the deletions are
			// synced and nothing is discarded.
			if (extras.getBoolean("deletions_override")) {
				Timber.i("Overriden by user, performing sync");
			} else if (extras.getBoolean("discard_deletions")) {
				Timber.i("Discarding local deletions");
				discardLocalDeletions(contentProviderClient, account, syncState);
			} else {
				Timber.i("Notifying user");
				// These stats are only written on the stopping path; the other two paths leave
				// syncResult untouched.
				syncResult.stats.numDeletes = deletions;
				syncResult.stats.numIoExceptions = 1;
				showNotification(account, authority, deletions);
				return true;
			}
		}
		return false;
	}

	private void showNotification(Account account, String authority, long deletions) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
		// When the authority resolves to no provider, no notification is posted, but
		// shouldStopSync still returns true.
		if (providerInfo == null) {
			return;
		}
		String providerName = providerInfo.loadLabel(context.getPackageManager()).toString();

		// Because the id comes from the account and authority pair, a later warning for the same
		// pair replaces the earlier notification. The activity also receives the id, presumably to
		// dismiss it.
		int notificationId = account.hashCode() ^ authority.hashCode();
		Intent intent = new Intent(context, TooManyDeletesActivity.class);
		intent.putExtra("account", account);
		intent.putExtra("authority", authority);
		intent.putExtra("numSyncDeletes", deletions);
		intent.putExtra("notificationId", notificationId);
		// The notification id as request code gives each account and authority pair its own
		// PendingIntent, and its extras are updated to the current ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String tooManyDeletesDesc = context.getString(R.string
				.contentServiceTooManyDeletesNotificationDesc);
		Notification n = new NotificationCompat.Builder(context, "misc_channel")
				.setSmallIcon(android.R.drawable.stat_notify_sync)
				.setContentTitle(
						context.getString(R.string.contentServiceSyncNotificationTitle))
				.setContentText(String.format(tooManyDeletesDesc, providerName))
				.setContentIntent(pendingIntent).build();

		// The ongoing flag keeps the warning from being swiped away.
		n.flags |= Notification.FLAG_ONGOING_EVENT;
		nm.notify(notificationId, n);
	}

	private void discardLocalDeletions(
			ContentProviderClient provider,
			Account account,
			SyncState syncState) throws RemoteException, OperationApplicationException {
		OperationsQueue queue = new BasicOperationsQueue(provider);
		for (Row rawContact : new RawContactsQuery(provider, account, LOCAL_DELETIONS_QUERY, null)) {
			// Each row's delete goes into its own batch, and commit then applies everything
			// queued.
			queue.enqueue(new SingletonOperationsBatch(rawContact.delete()));
		}
		queue.commit();
		// force contact restoration from carddav server
		syncState.set(CardDavSource.SYNC_TOKEN, null);
	}

	private int getLocalDeletionsCount(ContentProviderClient provider, Account account) {
		int count = 0;
		// count local deletions
		RawContactsQuery rawContactsQuery = new RawContactsQuery(provider, account, LOCAL_DELETIONS_QUERY, null);
		// Counting walks the whole query result, since no count is available from it.
		for (Object ignored : rawContactsQuery) {
			count++;
		}
		return count;
	}
}
