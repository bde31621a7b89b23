/*
 * Fetches an account's folder list from the mail REST service and stores the result locally.
 * doCommand sends the saved folder etag, and only a full response body leads on: the spam setting
 * and per-folder message counts are fetched, special-folder names are written to the account, the
 * nested folder tree is flattened and passed with the counts to the UI controller, and the new
 * etag is saved last. A 304 response counts as success but changes nothing. A failed response, or
 * a request exception after it is handled, ends in a CommandException.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.commands.NetworkCommandHelper;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCounts;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.RestFolderListResponse;
import com.meltarix.portal.network.responses.RestFolderResponse;
import com.meltarix.portal.util.DefaultHashMap;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class GetFoldersRestCommand implements CompletableCommand {

    private final String accountUuid;

    private final Account account;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    FolderProviderClient folderProviderClient;

    @Inject
    Preferences preferences;

    @Inject
    Context context;

    @Inject
    VirtualFolderCountHelper virtualFolderCountHelper;

    @Inject
    RestUiController restUiController;

    private SpecialFolderDetector specialFolderDetector = new SpecialFolderDetector();


    /**
     * The injection call has to come first, because the next lines read the injected preferences
     * field, which is still null until inject(this) has run.
     */
    public GetFoldersRestCommand(String accountUuid) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountUuid = accountUuid;
        this.account = preferences.getAccount(accountUuid);
    }

    @Override
    public void doCommand() throws CommandException {
        boolean successful = false;

        RestFolderListResponse folderListResponse = null;
        String etagFromResponse = null;

        // On a 304 or a failure this map stays empty, but it is only passed on when a response
        // body arrived.
        VirtualFolderCounts count = new VirtualFolderCounts(0,0);
        DefaultHashMap<String, VirtualFolderCounts> countMap = new DefaultHashMap<>(count);

        try {
            Response<RestFolderListResponse> allFoldersResponse = getCommunicator(accountUuid).getFolders(loadEtag());
            if (allFoldersResponse.isSuccessful()) {
                folderListResponse = allFoldersResponse.body();
                etagFromResponse= allFoldersResponse.headers().get("ETag");
                successful = true;

                // This runs only on a full response, and before anything is saved, so a
                // CommandException thrown here stops the command with the account's folders and
                // etag unchanged.
                new GetSpamSettingCommand(account.getId()).doCommand();

                countMap.putAll(virtualFolderCountHelper.requestMessageCounts(account));

            } else if(allFoldersResponse.code() == 304) {
                successful = true;
                etagFromResponse = null;
            }
        } catch (RequestException e) {
            // If this returns without throwing, successful is still false, so the check below
            // still fails the command.
            NetworkCommandHelper.handleRequestException(e);
        }

        if (!successful) {
            throw new CommandException("Could not fetch list of folders");
        } else if (folderListResponse != null) {
            saveSpecialFolders(folderListResponse);

            List<RestFolderResponse> folders = createFlatFolderList(folderListResponse.getFolder());
            restUiController.updateFoldersStructure(account, folders, countMap);

            // The etag is stored only after the folder structure has been handed over. If the
            // update throws, the old etag stays and the next call fetches the full list again.
            saveFoldersEtag(etagFromResponse);
        } else {
            Timber.v("Got response, but no content");
        }
    }

    /**
     * Each of the seven roles takes the detected name for its key. Six fall back to a localized
     * resource string, and SPAM falls back to the literal "-NONE-". The account is saved once,
     * after all seven are set.
     */
    private void saveSpecialFolders(RestFolderListResponse folderListResponse) {
        Map<String, String> specialFolders = specialFolderDetector.detectSpecialFolders(folderListResponse.getFolder());

        account.setInboxFolderName(specialFolders.get("INBOX") != null
                ? specialFolders.get("INBOX")
                : context.getString(R.string.special_mailbox_name_inbox));

        account.setDraftsFolderName(specialFolders.get("DRAFTS") != null
                ? specialFolders.get("DRAFTS")
                : context.getString(R.string.special_mailbox_name_drafts));

        account.setArchiveFolderName(specialFolders.get("ARCHIV") != null
                ? specialFolders.get("ARCHIV")
                : context.getString(R.string.special_mailbox_name_archive_fmt));

        account.setOutboxFolderName(specialFolders.get("OUTBOX") != null
                ? specialFolders.get("OUTBOX")
                : context.getString(R.string.special_mailbox_name_outbox));

        account.setSentFolderName(specialFolders.get("SENT") != null
                ? specialFolders.get("SENT")
                : context.getString(R.string.special_mailbox_name_sent));

        account.setSpamFolderName(specialFolders.get("SPAM") != null
                ? specialFolders.get("SPAM")
                : "-NONE-");

        account.setTrashFolderName(specialFolders.get("TRASH") != null
                ? specialFolders.get("TRASH")
                : context.getString(R.string.special_mailbox_name_trash));

        account.save(preferences, true);
    }

    private void saveFoldersEtag(String foldersEtag) {
        account.setFoldersEtag(foldersEtag);
        account.save(preferences, true);
    }

    /**
     * When the local store holds no folders for this account, null is sent instead of the saved
     * etag. A stored etag is used only while cached folders exist to stand in for a 304 answer.
     */
    private String loadEtag() {
        return folderProviderClient.getFolderCount(account.getId()) == 0 ? null : account.getFoldersEtag();
    }

    /**
     * Creates a flattened list from the given list of folder, where each subfolder is added to this list.
     *
     * @param folders The folders and subfolders in a hierarchical structure.
     *
     * @return the flat structure of the given list of folders and it's subfolders as list.
     */
    private List<RestFolderResponse> createFlatFolderList(final List<RestFolderResponse> folders) {
        // Walks the tree depth-first and puts each parent before its children. For example, A with
        // children B and C, where C holds D, becomes [A, B, C, D].
        Timber.v("createFlatFolderList");

        final List<RestFolderResponse> flatList = new ArrayList<>();

        for (final RestFolderResponse folder : folders) {
            flatList.add(folder);
            flatList.addAll(createFlatFolderList(folder.getFolders().getFolder()));
        }

        return flatList;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

}
