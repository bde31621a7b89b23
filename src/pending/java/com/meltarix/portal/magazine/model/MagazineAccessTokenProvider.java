/*
 * Fetches a magazine access token for the account that the filter picks as best for
 * authentication, using that account's mail communicator. If there is no matching account, or any
 * of the caught exceptions occurs, the result stays the empty string it starts as. These failures
 * therefore reach callers only as that initial value, never as checked exceptions.
 */
package com.meltarix.portal.magazine.model;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.magazine.preferences.MagazineAccountFilter;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.io.IOException;

import timber.log.Timber;

public class MagazineAccessTokenProvider {

    private final MagazineAccountFilter magazineAccountFilter;
    private final MailCommunicatorProvider mailCommunicatorProvider;

    public MagazineAccessTokenProvider(MagazineAccountFilter magazineAccountFilter, MailCommunicatorProvider mailCommunicatorProvider) {
        this.magazineAccountFilter = magazineAccountFilter;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    /**
     * Package-private, so only classes in this package can request a token.
     */
    String requestAccessToken() {
        Account bestMatchingAccountForAuthentication = magazineAccountFilter.getBestMatchingAccountForAuthentication();
        String accessToken = "";

        // A null account skips the communicator call entirely.
        if (bestMatchingAccountForAuthentication != null) {
            // Both catch groups only log at debug level and rethrow nothing, so accessToken keeps
            // its initial value.
            try {
                accessToken = mailCommunicatorProvider.getMailCommunicator(bestMatchingAccountForAuthentication.getUuid())
                        .getMagazineAccessToken();
            } catch (LoginException | RequestException | AuthenticatorException | OperationCanceledException | IOException e) {
                Timber.d(e, "Could not get an access token.");
            } catch (AccountUnavailableException e) {
                Timber.d(e, "No valid account found. This should never happen because we checked before for valid accounts");
            }
        }

        return accessToken;
    }
}
