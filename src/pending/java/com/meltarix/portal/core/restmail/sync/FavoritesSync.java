/*
 * Mirrors server-side flagged mails into the local database. preSync sends one search for flagged
 * messages, ordered by internal date, and gets the results grouped by remote folder id. For each
 * folder it inserts the results into the matching local folder, adjusts their synced state against
 * that folder's sync point and fetches preview bodies. After all folders, each local favorite
 * whose uid matches no returned mail URI is unstarred, and mail table observers are notified. sync
 * does nothing, and loadMore repeats preSync.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.DownloadPreviewBodyRestCommand;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.network.responses.RestMessageHeaderResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Synchronizes the favorites
 *
 */
class FavoritesSync implements FolderSync {

    private final MailProviderClient mailProviderClient;
    private final FolderProviderClient folderProviderClient;
    private final CommandFactory commandFactory;
    private final RestUiController restUiController;
    private final ConversionHelper conversionHelper;

    /**
     * Builds default collaborators; the five-argument constructor takes them all from the caller.
     */
    FavoritesSync(FolderProviderClient folderProviderClient, MailProviderClient mailProviderClient) {
        this (folderProviderClient, mailProviderClient, new CommandFactory(), new RestUiController(), ConversionHelper.getInstance());
    }

    FavoritesSync(FolderProviderClient folderProviderClient, MailProviderClient mailProviderClient, CommandFactory commandFactory,
                  RestUiController restUiController, ConversionHelper conversionHelper) {
        this.mailProviderClient = mailProviderClient;
        this.folderProviderClient = folderProviderClient;
        this.commandFactory = commandFactory;
        this.restUiController = restUiController;
        this.conversionHelper = conversionHelper;
    }

    /**
     * Any exception from the search or from processing marks the sync as failed, which leaves the
     * last-sync time unchanged; the refreshing flag is cleared either way. The return value is
     * false in every case.
     */
    @Override
    public boolean preSync(Account account, long folderId) {
        boolean success = true;

        try {
            Map<String, List<RestMessageHeaderResponse>> mails = commandFactory
                    .getSearchForMessagesCommand(account.getUuid(), generateJsonBody()).doCommand();
            processReceivedMessages(account, mails);
        } catch (Exception e) {
            success = false;
            Timber.e(e, "Could not search in account: %s", account.getEmail());
        }

        if (success) {
            folderProviderClient.updateFolderLastSync(folderId, System.currentTimeMillis());
        }
        folderProviderClient.updateFolderCurrentlyRefreshing(folderId, false);
        return false;
    }

    @Override
    public void sync(Account account, long folderId) {
        // NOOP
    }

    @Override
    public void loadMore(Account account, long folderId) {
        preSync(account, folderId);
    }

    private String generateJsonBody() throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        List<String> conditions = Collections.singletonList("mail.attribute.isFlagged:true");
        JSONArray jsonCondition = new JSONArray(conditions);

        json.put("condition", jsonCondition);
        json.put("orderBy", "INTERNALDATE desc");
        // Relative URIs are requested; the returned mail URIs are later matched against local
        // mails in flagExistingMailsAsSynced and removeNonFavorites.
        json.put("preferAbsoluteURIs", false);

        return json.toString();
    }

    private void processReceivedMessages(Account account, Map<String, List<RestMessageHeaderResponse>> result) {
        List<RestMessageHeaderResponse> allServerFavorites = new ArrayList<>();
        long accountId = conversionHelper.getAccountId(account.getUuid());
        Long specificFolderId;
        Long localIdForFolderRemoteId;

        for (Map.Entry<String, List<RestMessageHeaderResponse>> favoritesResponsEntry : result.entrySet()) {
            String stringValueOfRemoteId = favoritesResponsEntry.getKey();
            // Map keys are remote folder ids as decimal strings; a non-numeric key throws
            // NumberFormatException, which preSync catches as a failed sync.
            specificFolderId = conversionHelper.getFolderId(accountId, Long.parseLong(stringValueOfRemoteId));

            List<RestMessageHeaderResponse> favoritesResponseList = favoritesResponsEntry.getValue();

            Long syncPointDate = mailProviderClient.getSyncPointDateMillis(account.getId(), specificFolderId);
            localIdForFolderRemoteId = specificFolderId;

            // With no stored sync point, Long.MAX_VALUE makes the date comparison in
            // flagExistingMailsAsSynced false for any ordinary date, so matching mails in that
            // folder are marked not synced.
            if (syncPointDate == null) {
                syncPointDate = Long.MAX_VALUE;
            }

            restUiController.insertMailsFromSearchIntoFolder(accountId, localIdForFolderRemoteId,
                    favoritesResponseList, syncPointDate);
            // Runs after the insertion, so mails just inserted by the search are found and
            // adjusted too.
            flagExistingMailsAsSynced(localIdForFolderRemoteId, favoritesResponseList, syncPointDate);
            allServerFavorites.addAll(favoritesResponseList);

            // Preview download failures are only logged, so one folder's failure does not stop the
            // remaining folders.
            downloadMessagesTextBody(account.getUuid(), accountId, localIdForFolderRemoteId);
        }

        // Uses the favorites gathered from every folder in the result.
        removeNonFavorites(allServerFavorites, accountId);
        mailProviderClient.notifyMailTableChanged();
    }

    private void flagExistingMailsAsSynced(long specificFolderId, List<RestMessageHeaderResponse> serverFavorites,
                                           long folderSyncPoint) {

        for (RestMessageHeaderResponse response : serverFavorites) {
            Mail mailBySpecificFolderAndUri = mailProviderClient.getMail(specificFolderId, response.getMailURI(), null);

            if (mailBySpecificFolderAndUri != null) {
                // With sync point 1000, an internal date of 1200 gives true and 800 gives false;
                // the database is written only when the stored state differs.
                boolean shouldBeSync = mailBySpecificFolderAndUri.getInternalDate() >= folderSyncPoint;
                long localMailId = mailBySpecificFolderAndUri.getId();
                if (mailBySpecificFolderAndUri.isSynced() != shouldBeSync) {
                    mailProviderClient.updateMailSyncedState(localMailId, shouldBeSync, shouldBeSync, false);
                }
            }
        }
    }

    private void downloadMessagesTextBody(String accountUuid, long accountId, long specificFolderId) {
        DownloadPreviewBodyRestCommand downloadPreviewBodyCommand =
                commandFactory.getDownloadPreviewBodyRestCommand(accountUuid, accountId, specificFolderId);

        boolean  allSuccess = false;
        try {
            allSuccess = downloadPreviewBodyCommand.doCommand();
        } catch (Exception e) {
            Timber.e(e, "Error while downloading body previews");
        }
        if (!allSuccess) {
            Timber.e("did not manage to load all message preview");
        }
    }

    private void removeNonFavorites(List<RestMessageHeaderResponse> favoritesOnServer, long accountId) {
        List<Mail> localFavorites = mailProviderClient.getFavoritesForAccount(accountId);

        if (!localFavorites.isEmpty()) {

            for (Mail localFavorite : localFavorites) {
                boolean isNotLocalOnly = false;
                for (RestMessageHeaderResponse restMailFavorite : favoritesOnServer) {
                    // The match is by local uid against server mail URI, with no folder check, so
                    // a server match in any folder keeps the star.
                    if (localFavorite.getUid().equals(restMailFavorite.getMailURI())) {
                        isNotLocalOnly = true;
                        break;
                    }
                }

                if (!isNotLocalOnly) {
                    // The local mail id is looked up from uid and folder id, and its starred state
                    // is cleared.
                    long mailId = conversionHelper.getMailId(localFavorite.getUid(), localFavorite.getFolderId());
                    mailProviderClient.updateMailStarredState(mailId, false, false);
                }
            }
        }
    }
}
