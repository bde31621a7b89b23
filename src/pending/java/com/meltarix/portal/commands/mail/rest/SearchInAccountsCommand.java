/*
 * Runs a REST mail search for one account, or for every REST-store account, and writes the hits
 * into local folders. A command is either a manual search over header fields for the escaped query
 * text or, when built from mail UUIDs, a lookup of those ids. isManualSearchCommand tells the two
 * apart by whether the UUID set is empty. For each account, executeSearchInAccount builds the JSON
 * body, runs SearchForMessagesCommand synchronously and passes the per-folder result to
 * processReceivedMessages. That method inserts the mails through RestUiController and notifies the
 * mail table once.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.commands.NoNetworkCommandException;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.responses.RestMessageHeaderResponse;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Command to search in accounts.
 */
public class SearchInAccountsCommand implements CompletableCommand {

    /**
     * Sent as the amount field: the most messages requested per account.
     */
    private static final int NUMBER_OF_MESSAGES = 100;
    @Inject
    Context context;

    @Inject
    Preferences preferences;

    @Inject
    MailProviderClient mailProviderClient;
    private final String query;
    private final Set<String> mailUuids;
    private final long accountId;

    public SearchInAccountsCommand(String query, long accountId) {
        // Backslash-escapes commas and colons, which act as separators in the condition string, so
        // a,b:c becomes a\,b\:c.
        this.query = query.replace(",", "\\,").replace(":", "\\:");
        this.accountId = accountId;
        this.mailUuids = new HashSet<>();
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public SearchInAccountsCommand(final List<String> mailUuids, final long accountId) {
        // An empty query makes this a UUID lookup as long as the list is not empty; an empty list
        // yields a manual search for an empty query.
        this.query = "";
        this.mailUuids = new HashSet<>(mailUuids);
        this.accountId = accountId;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void doCommand() throws CommandException {

        // -100 searches in all accounts that use the rest store
        if (accountId == -100L) {
            // Accounts are searched one after another; a failure in one is logged by
            // executeSearchInAccount and the loop continues, except for NoNetworkCommandException.
            for (Account account : preferences.getAccounts()) {
                if (account.isUsingRestStore()) {
                    executeSearchInAccount(account);
                }
            }
        } else {
            executeSearchInAccount(preferences.getAccount(accountId));
        }
    }

    private void executeSearchInAccount(final Account account) throws NoNetworkCommandException {
        try {
            final String searchString = isManualSearchCommand() ?
                    generateManualSearchJsonBody() : generateStaticSearchJsonBody();
            Command<Map<String, List<RestMessageHeaderResponse>>> searchCommand =
                    new SearchForMessagesCommand(account.getUuid(), searchString);
            final Map<String, List<RestMessageHeaderResponse>> foundMessages =
                    searchCommand.doCommand();
            processReceivedMessages(foundMessages, account);
        } catch (NoNetworkCommandException e) {
            throw e;
        } catch (Exception e) {
            Timber.e(e, "Could not search in account: %s", account.getEmail());
        }
    }

    private String generateManualSearchJsonBody() throws JSONException {
        // Searches the from, replyTo, cc, bcc, to and subject headers; the constructor escaped
        // query so its own commas and colons are not read as separators.
        final String conditionSet = "mail.header:from,replyTo,cc,bcc,to,subject:" + query;
        return generateBaseSearchJsonBody(conditionSet);
    }

    private String generateStaticSearchJsonBody() throws JSONException {
        // For ids a and b this gives mail.id.in:a,b, with the sequence set by HashSet iteration
        // order.
        final String conditionSet = "mail.id.in:" + TextUtils.join(",", mailUuids);
        return generateBaseSearchJsonBody(conditionSet);
    }

    /**
     * Builds an object holding a one-element condition array, amount 100, ordering by INTERNALDATE
     * descending, and preferAbsoluteURIs false.
     */
    private String generateBaseSearchJsonBody(final String condition) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray condition_arr = new JSONArray(Collections.singletonList(condition));
        jsonObject.put("condition", condition_arr);
        jsonObject.put("amount", NUMBER_OF_MESSAGES);
        jsonObject.put("orderBy", "INTERNALDATE desc");
        jsonObject.put("preferAbsoluteURIs", false);
        return jsonObject.toString();
    }

    private void processReceivedMessages(final Map<String,
            List<RestMessageHeaderResponse>> foundMessages, final Account account) {
        final RestUiController uiController = new RestUiController();

        for (Map.Entry<String, List<RestMessageHeaderResponse>> entry : foundMessages.entrySet()) {
            // Keys must parse as long folder identifiers; a NumberFormatException here propagates
            // to executeSearchInAccount, which catches and logs it.
            long folderId = ConversionHelper.getInstance().getFolderId(
                    account.getId(), Long.parseLong(entry.getKey()));
            List<RestMessageHeaderResponse> newMessages = entry.getValue();

            Long syncPointDate = mailProviderClient.getSyncPointDateMillis(
                    account.getId(), folderId);
            // With no stored sync point, Long.MAX_VALUE is passed instead of null.
            if (syncPointDate == null) {
                syncPointDate = Long.MAX_VALUE;
            }
            uiController.insertMailsFromSearchIntoFolder(
                    account.getId(), folderId, newMessages, syncPointDate);
        }

        // Called once after all folders are written rather than once per folder.
        mailProviderClient.notifyMailTableChanged();
    }

    /**
     * Checks if this is the manual search command, i.e. the command that searches for mails
     * with the search field.
     *
     * @return {@code true} If it is a manual search otherwise returns {@code false}
     */
    private boolean isManualSearchCommand() {
        return mailUuids.isEmpty();
    }
}
