/*
 * Fetches the account's identities from the server and replaces the locally stored identities for
 * that account with them. doCommand calls the server only when an account is present. On a
 * successful response, getIdentitiesFromResponse maps each address to an Identity. saveIdentities
 * then deletes the account's stored identities and writes each one back once with its name as the
 * label. When the name is non-empty it writes the identity a second time with a null label. It
 * copies the default sender's name and email onto the account, which it saves once at the end.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Identity;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.ServerSideIdentitiesResponse;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class FetchServerSideIdentitiesCommand implements CompletableCommand {

    @Inject
    IdentitiesProviderClient identitiesProviderClient;

    private final Account account;

    @Inject
    Preferences preferences;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    public FetchServerSideIdentitiesCommand(Account account) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            if (account != null) {
                Response<ServerSideIdentitiesResponse> response = mailCommunicatorProvider
                        .getMailCommunicator(account.getUuid())
                        .getServerSideIdentities();
                // isSuccessful covers any 2xx status. Any other status leaves the stored
                // identities and the account unchanged.
                if (response.isSuccessful()) {
                    final List<Identity> identities = getIdentitiesFromResponse(response.body());
                    saveIdentities(identities);
                }
            }
        } catch (RequestException e) {
            // Request errors are logged at debug level and swallowed, so the command completes
            // with nothing changed.
            Timber.d(e, "Error while getting FetchServerSideIdentitiesCommand");
        }
    }

    private List<Identity> getIdentitiesFromResponse(ServerSideIdentitiesResponse identityResponse) {
        // A response without an address list yields an empty list. saveIdentities still accepts
        // that list, so the account's stored identities are removed and none are added back.
        List<Identity> identities = new LinkedList<>();

        if (identityResponse.getAddressList() != null) {
            for (ServerSideIdentitiesResponse.Address address : identityResponse.getAddressList()) {
                Identity identity = new Identity();
                identity.setEmail(address.getAddress());
                identity.setName(address.getDisplayName());
                identity.setIsDefaultReceiver(address.isDefaultReceiverAddress());
                identity.setType(address.getType());
                identity.setIsDefaultSender(address.isDefaultSenderAddress());
                identity.setHasPGPEnabled(address.isPgpEnabled());
                // The href of the address's self link becomes the URI stored for the identity.
                identity.setUri(address.getLinks().getSelf().getHref());
                identity.setEntryDate(address.getEntryDate());
                identity.setDeletable(address.isDeletable());
                identities.add(identity);
            }
        }
        return identities;
    }

    private void saveIdentities(List<Identity> ssIdentities) {

        long accountId = account.getId();
        // A non-positive account id skips the whole save, including the removal. The list from
        // getIdentitiesFromResponse is never null.
        if (ssIdentities != null && accountId > 0) {
            // Removing first makes the stored set match this response instead of being merged with
            // the earlier rows.
            identitiesProviderClient.removeIdentitiesForAccount(accountId);
            for (Identity identity : ssIdentities) {
                // Always add a new identity with the "name" label set.
                addIdentityWithNameLabel(accountId, identity, identity.getName());

                // If the identity has a name, add it once more without a label.
                addIdentityWithoutNameLabelIfNeeded(accountId, identity);

                // If the identity is the default identity save it in the
                // account
                if (identity.isDefaultSender()) {
                    // If several identities are marked as default sender, the last one in the list
                    // decides the account's name and email.
                    account.setName(identity.getName());
                    account.setEmail(identity.getEmail());
                }
            }
            // The account is saved once, after every identity has been written.
            account.save(preferences, true);
        }

    }

    /**
     * If the identity has a name add it without a name label set (we simply provide null).
     */
    private void addIdentityWithoutNameLabelIfNeeded(long accountId, Identity identity) {
        // For example, the name "Support" produces two rows, labelled "Support" and null. An empty
        // name produces only the row from the first call.
        if (!StringUtils.isEmpty(identity.getName())) {
            addIdentityWithNameLabel(accountId, identity, null);
        }
    }

    /**
     * Save the identity with the given label set.
     */
    private void addIdentityWithNameLabel(long accountId, Identity identity, String label) {
        // Every row gets the same placeholder signature text, and the other fields are copied from
        // the identity.
        identitiesProviderClient.addIdentity(accountId, identity.getUri(),
                label, identity.getType(), identity.getEmail(),
                "unused_signature", identity.isPGPEnabled(), identity.isDefaultSender(),
                identity.isDefaultReceiver(), identity.getEntryDate(), identity.isDeletable());
    }
}
