package com.meltarix.portal.commands.mail;

import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.ui.attachment.Attachment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Provides recurrently needed commands.
 */
public class CommandFactory {
	/**
	 * Maximum number of mails to be loaded per call.
	 */
	public static final int MAX_AMOUNT_OF_MAILS = 100;

	/**
	 * In-flight body downloads keyed by mail id, so concurrent callers for the same mail share one
	 * request. Entries remove themselves when the download terminates.
	 */
	private final Map<Long, Observable<Boolean>> bodyDownloadCommandCache =
			new HashMap<>();

	/**
	 * In-flight attachment downloads keyed by attachment id. Entries are removed once the download
	 * completes or fails.
	 */
	private final Map<Long, Observable<Optional<Attachment>>> attachmentDownloadCommandCache =
			new HashMap<>();

	/**
	 * In-flight thumbnail downloads keyed by "attachmentId:widthxheight", so each resolution is
	 * fetched separately.
	 */
	private final Map<String, Observable<Optional<Uri>>> attachmentThumbnailDownloadCommandCache =
			new HashMap<>();

	private final MailProviderClient mailProviderClient;
	private final Preferences preferences;
	private final RxCommandExecutor rxCommandExecutor;

	/**
	 * Constructor for the CommandFactory.
	 * @param mailProviderClient for accessing mail data.
	 * @param preferences for getting account data.
	 * @param rxCommandExecutor for executing commands.
	 */
	public CommandFactory(MailProviderClient mailProviderClient, Preferences preferences, RxCommandExecutor rxCommandExecutor) {
		this.mailProviderClient = mailProviderClient;
		this.preferences = preferences;
		this.rxCommandExecutor = rxCommandExecutor;
	}

	/**
	 * Creates or retrieves a cached download body command.
	 *
	 * @param mailId      Identifier of the mail.
	 *
	 * @return The requested command.
	 */
	public Observable<Boolean> createBodyDownloadCommand(final long mailId) {
		// A cached entry is returned as is, and cache() replays its result to late subscribers.
		// These HashMaps are not synchronized, so callers are expected to stay on one thread.
		Observable<Boolean> observable = bodyDownloadCommandCache.get(mailId);

		if (observable != null) {
			Timber.d("Cache hit %s", mailId);
			return observable;
		}

		Mail mail = mailProviderClient.getMailExtended(mailId);

		// Missing mail or account produces an error Observable instead of a thrown exception, and
		// nothing is cached for it.
		if (mail == null) {
			return Observable.error(
					new CommandException(
							String.format("no mail with mailId '%s' found", mailId)));
		}

		long accountId = mail.getAccountId();
		Account account = getAccount(accountId);

		if (account == null) {
			return Observable.error(
					new CommandException(
							String.format("no account with accountId '%s' found", accountId)));
		}


		DownloadBodyRestCommand downloadBodyCommand = new DownloadBodyRestCommand(account, mailId);
		// doAfterTerminate drops the entry after success or error, so a failed download can be
		// retried with a fresh command. cache() makes the command run once however many
		// subscribers attach.
		Observable<Boolean> cachedObservable = rxCommandExecutor.asyncObservable(downloadBodyCommand)
															.doAfterTerminate(() -> {
																bodyDownloadCommandCache.remove(mailId);
																Timber.d("Remove command from cache %s", mailId);
															})
															.cache();
		// The entry is stored before anyone subscribes. Any call made before termination gets this
		// same Observable.
		bodyDownloadCommandCache.put(mailId, cachedObservable);

		Timber.d("Created command %s", downloadBodyCommand);
		return cachedObservable;
	}

	/**
	 * Creates or retrieves a cached download attachment command.
	 * @param attachment Attachment to be downloaded.
	 * @return The requested command.
	 */
	public Observable<Optional<Attachment>> createDownloadAttachmentCommand(final Attachment attachment) {
		// containsKey then get is only consistent while calls for the same id do not interleave
		// across threads.
		if (attachmentDownloadCommandCache.containsKey(attachment.getId())) {
			Timber.d("Cache hit for DownloadAttachmentCommand %s", attachment.getId());
			return attachmentDownloadCommandCache.get(attachment.getId());
		}
		Account account = getAccount(attachment.getAccountId());
		DownloadAttachmentRestCommand downloadAttachmentCommand = null;
		Observable<Optional<Attachment>> observable = null;
		// When the account is unknown, nothing is cached and null is returned, not an error
		// Observable, so callers must check for null.
		if(account != null) {
			downloadAttachmentCommand = new DownloadAttachmentRestCommand(account.getUuid(), attachment);
			observable = rxCommandExecutor.asyncObservable(downloadAttachmentCommand)
					.doAfterTerminate(() -> {
						attachmentDownloadCommandCache.remove(attachment.getId());
						Timber.d("Remove DownloadAttachmentCommand from cache %s", attachment.getId());
					})
					.cache();
			attachmentDownloadCommandCache.put(attachment.getId(), observable);
		}
		Timber.d("Created DownloadAttachmentCommand %s", downloadAttachmentCommand);
		return observable;
	}

	/**
	 * Creates or retrieves a cached download attachment thumbnail command. The uri to the generated thumbnail
	 * file is returned.
	 * @param attachment Attachment to be downloaded.
	 * @return The requested command.
	 */
	public Observable<Optional<Uri>> createDownloadAttachmentThumbnailCommand(final Attachment attachment,
			int width, int height) {

		return createDownloadAttachmentThumbnailCommand(attachment.getAttachmentId(), attachment.getAccountId(),
				attachment.getAttachmentUri(), attachment.getMailId(), width, height);
	}

	/**
	 * Example: attachment 42 at 120x80 uses cache key "42:120x80". A 240x160 request for the same
	 * attachment starts its own download.
	 */
	public Observable<Optional<Uri>> createDownloadAttachmentThumbnailCommand(long attachmentId,
			long attachmentAccountId, String attachmentAttachmentUri, long attachmentMailId, int width, int height) {

		// cache key per attachment and resolution
		final String uid = attachmentId + ":" + width + "x" + height;
		if (attachmentThumbnailDownloadCommandCache.containsKey(uid)) {
			Timber.d("Cache hit for DownloadAttachmentThumbnailCommand %s and resolution %s x %s",
					attachmentId, width, height);
			return attachmentThumbnailDownloadCommandCache.get(uid);
		}
		Account account = getAccount(attachmentAccountId);
		if(account != null) {
			DownloadAttachmentThumbnailCommand downloadAttachmentThumbnailCommand =
					new DownloadAttachmentThumbnailCommand(account.getUuid(), attachmentAttachmentUri, attachmentMailId,
							width, height);
			Observable<Optional<Uri>> observable = rxCommandExecutor.asyncObservable(downloadAttachmentThumbnailCommand)
					.doAfterTerminate(() -> {
						attachmentThumbnailDownloadCommandCache.remove(uid);
						Timber.d("Remove DownloadAttachmentThumbnailCommand from cache %s and resolution %s x %s",
								attachmentId, width, height);
					})
					.cache();
			attachmentThumbnailDownloadCommandCache.put(uid, observable);
			Timber.d("Created DownloadAttachmentThumbnailCommand %s", downloadAttachmentThumbnailCommand);
			return observable;
		}

		// Unknown account: null is returned and nothing is cached, the same behaviour as the
		// attachment download.
		return null;
	}

	/**
	 * Creates a command for editing the server side identities.
	 * @param account   The current account.
	 * @param newName   The new name.
	 * @return  The created command.
	 */
	public Observable<Boolean> createChangeIdentitiesCommand(Account account, final String newName) {
		// This command is never cached; every call runs a new server request.
		ChangeServerSideIdentitiesCommand changeServerSideIdentitiesCommand = new ChangeServerSideIdentitiesCommand(
				account,
				newName);
		return rxCommandExecutor.asyncObservable(changeServerSideIdentitiesCommand);
	}

	public Account getAccount(String accountUid) {
		return preferences.getAccount(accountUid);
	}

	public Account getAccount(final long accountId) {
		return preferences.getAccount(accountId);
	}

	/**
	 * Creates a command for getting message headers.
	 *
	 * @param accountUuid         Uid of a valid account.
	 * @param folderUid Name of the folder the mails are in.
	 * @param numberOfMails       Number of mails per load.
	 * @return The created command.
	 */
	public DownloadMessagesHeadersCommand getDownloadMessagesSyncCommand(String accountUuid,
																		 String folderUid,
																		 Integer numberOfMails) {
		return getDownloadMessagesHeadersSyncCommand(accountUuid, folderUid, numberOfMails, null, null);
	}

	/**
	 * Creates a command for getting message headers for newly received mails.
	 *
	 * @param accountUuid         Uid of a valid account.
	 * @param folderUid Name of the folder the mails are in.
	 * @param latestTimeStamp     Timestamp defining the boundary for new mails.
	 * @return The created command.
	 */
	public DownloadMessagesHeadersCommand getDownloadMessagesAfterWithRevisionSyncCommand(String accountUuid,
													   String folderUid,
													   long latestTimeStamp,
													   String etag,
													   String revision) {
		// Options are "mail.revision.min:<revision>" then "mail.internaldate.after:<timestamp>".
		// With revision 7 and timestamp 1000, the list is ["mail.revision.min:7",
		// "mail.internaldate.after:1000"]. The page size is fixed at MAX_AMOUNT_OF_MAILS, 100.
		List<String> requestOptions = new ArrayList<>();
		requestOptions.add("mail.revision.min:" + revision);
		requestOptions.add("mail.internaldate.after:" + latestTimeStamp);
		return getDownloadMessagesHeadersSyncCommand(accountUuid, folderUid,
				MAX_AMOUNT_OF_MAILS, requestOptions, etag);
	}

	/**
	 * Creates a command for getting message headers for previously received mails.
	 *
	 * @param accountUuid         Uid of a valid account.
	 * @param afterUid Name of the folder the mails are in.
	 * @param numberOfMails       Number of mails per load.
	 * @param beforeTimeStamp     The oldest time stamp.
	 * @return The created command.
	 */
	public DownloadMessagesHeadersCommand getDownloadMessagesBeforeSyncCommand(String accountUuid,
																			   String afterUid,
																			   Integer numberOfMails,
																			   long beforeTimeStamp) {
		// A single "mail.internaldate.before:<timestamp>" option restricts the load to older
		// mails. No etag is passed.
		return getDownloadMessagesHeadersSyncCommand(accountUuid, afterUid, numberOfMails,
				Collections.singletonList("mail.internaldate.before:" + beforeTimeStamp), null);
	}

	/**
	 * Creates a command for getting message headers without request options.
	 *
	 * @param accountUuid         Uid of a valid account.
	 * @param afterUid Name of the folder the mails are in.
	 * @param numberOfMails       Number of mails per load.
	 * @return The created command.
	 */
	public DownloadMessagesHeadersCommand getSimpleDownloadMessagesSyncCommand(String accountUuid,
																			   String afterUid,
																			   Integer numberOfMails, String etag) {
		return getDownloadMessagesHeadersSyncCommand(accountUuid, afterUid, numberOfMails, null, etag);
	}

	/**
	 * All header commands go through here. A null requestOptions or etag means the command is
	 * built without that option.
	 */
	private static DownloadMessagesHeadersCommand getDownloadMessagesHeadersSyncCommand(String accountUuid,
																			 String afterUid,
																			 Integer numberOfMails,
																			 List<String> requestOptions,
																			 String etag) {
		return new DownloadMessagesHeadersCommand(accountUuid, afterUid, numberOfMails, requestOptions, etag);
	}

	/**
	 * Returns UIDs of mails that needs to be downloaded.
	 * @param accountUuid         Uid of a valid account.
	 * @param folderUid Name of the folder the mails are in.
	 * @param afterMillis     Downloads all uids after this point of time.
	 * @param etag Etag for previous call to the same server.
	 * @return Command
	 */
	public GetMessagesIdsCommand getGetMessagesAfterIdsSyncCommand(String accountUuid,
																   String folderUid,
																   Long afterMillis, String etag) {
		// afterMillis is a boxed Long and is handed on unchanged, null included.
		return new GetMessagesIdsCommand(accountUuid, folderUid, afterMillis, etag);
	}
}
