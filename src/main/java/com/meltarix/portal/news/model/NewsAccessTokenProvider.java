/*
 * Fetches a news access token for the account that NewsAccountFilter picks, by asking the mail
 * communicator for that account's id. Any failure, and the case where no account matches, leaves
 * the token as an empty string; failures are only logged at debug level and never passed on.
 * getAccount runs the same account selection again, so it is only the account the token came from
 * if the stored accounts have not changed between the two calls.
 */
package com.meltarix.portal.news.model;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.preferences.NewsAccountFilter;

import java.io.IOException;

import timber.log.Timber;

public class NewsAccessTokenProvider {

    private final NewsAccountFilter newsAccountFilter;
    private final MailCommunicatorProvider mailCommunicatorProvider;

    public NewsAccessTokenProvider(NewsAccountFilter newsAccountFilter, MailCommunicatorProvider mailCommunicatorProvider) {
        this.newsAccountFilter = newsAccountFilter;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    public String requestAccessToken() {
        Account bestMatchingAccount = newsAccountFilter.getBestMatchingAccount();

        // Empty string, not null, is the result when no account matches or a fetch fails, so
        // callers must test for emptiness.
        String accessToken = "";
        if (bestMatchingAccount != null) {
            try {
                accessToken = mailCommunicatorProvider.getMailCommunicator(bestMatchingAccount.toAccountId())
                    .getNewsAccessToken();

            } catch (LoginException | RequestException | AuthenticatorException | OperationCanceledException
                | IOException e) {
                // Login, request, authenticator, cancellation and I/O failures all end here, and
                // the token stays empty.
                Timber.d(e, "Could not get an access token.");
            } catch (AccountUnavailableException e) {
                // Reaching this branch also leaves the token empty, just as the other failures do.
                Timber.d(e, "No valid account found. This should never happen because we checked before for valid accounts");
            }
        }
        return accessToken;
    }

    public Account getAccount() {
        return newsAccountFilter.getBestMatchingAccount();
    }
}
