/*
 * Obtains a one-time token for an account by requesting a redirect and reading the token from its
 * target. doCommand loads the account, extracts a login token from its store URI, requests the
 * token from the account's host and pulls the "ott" query parameter out of the Location header.
 * Failures in account lookup, URI parsing or the request are logged and give null.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;
import android.net.Uri;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.Preferences;
import com.squareup.okhttp.Response;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.UserData;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import timber.log.Timber;

public class GetOneTimeTokenCommand extends AsyncCommand<String> {

    private static final String OTT_PARAMETER_NAME = "ott";
    private static final String LOCATION_HEADER_NAME = "Location";
    @Inject Context context;
    @Inject MailCommunicatorProvider mailCommunicatorProvider;

    private String serviceId;

    private final String accountUuid;

    public GetOneTimeTokenCommand(String accountUuid, String serviceId) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountUuid = accountUuid;
        this.serviceId = serviceId;
    }

    public GetOneTimeTokenCommand(String accountUuid) {
        // Passing null makes doCommand fall back to the account's own OTT service id.
        this(accountUuid, null);
    }

    @Override
    public String doCommand() throws CommandException {
        String ott = null;
        try {
            // The communicator is fetched first, so an unavailable account aborts before any
            // preferences are read.
            MailCommunicator communicator = getCommunicator(accountUuid);

            Preferences preferences = Preferences.getPreferences(context);
            Account account = preferences.getAccount(accountUuid);
            URI uri = new URI(account.getStoreUri());

            UserData userData = new UserData(uri);
            String loginToken = userData.getLoginToken();

            // The fallback is written into the field, so later runs of the same instance reuse
            // that id without asking the account again.
            if (serviceId == null) {
                serviceId = account.getOTTServiceId();
            }

            String uasHost = account.getUasHost();
            Response response = communicator.getOneTimeToken(uasHost, serviceId, loginToken);

            if (response != null) {
                // A missing header becomes an empty string, which parses to a Uri without the
                // parameter, so ott stays null; a Location ending in "?ott=abc123" yields
                // "abc123".
                String redirectTo = response.header(LOCATION_HEADER_NAME, "");
                ott = Uri.parse(redirectTo).getQueryParameter(OTT_PARAMETER_NAME);
            }

        } catch (AccountUnavailableException | URISyntaxException | RequestException e) {
            Timber.e(e, "OTT could not be retrieved");
        }
        return ott;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
