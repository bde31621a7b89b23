/*
 * Checks an account's server-side PGP state and records it on the account. checkIfPGPEnabled first
 * requests the account's PAC through the mail communicator. Only when that PAC carries a usable
 * PGP account id does it call requestAndUpdatePgpSettings, which builds a
 * TrinityPGPServiceController from the application context and the account's PGP network
 * communicator, then asks it for PGPSettings. A non-null result switches PGP sync on, copies the
 * private-key-safe flag and saves the account through the application Preferences. Request
 * failures are logged and swallowed, so the caller learns only whether the PAC request itself
 * returned an object.
 */
package com.meltarix.portal.helper;

import android.text.TextUtils;

import com.meltarix.android.pgp.trinity.TrinityPGPServiceController;
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.android.pgp.trinity.rest.data.PGPSettings;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.rest.PacExposer;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;

import timber.log.Timber;

public class PGPRemoteStatusUpdater {

    private final MailCommunicatorProvider mailCommunicatorProvider;

    private final PgpCommunicatorProvider pgpCommunicatorProvider;

    public PGPRemoteStatusUpdater(final MailCommunicatorProvider mailCommunicatorProvider,
            final PgpCommunicatorProvider pgpCommunicatorProvider) {
        this.mailCommunicatorProvider = mailCommunicatorProvider;
        this.pgpCommunicatorProvider = pgpCommunicatorProvider;
    }

    /**
     * Leaves the account unchanged when the settings come back null or when a RequestException or
     * AccountUnavailableException is thrown. Both exceptions are only logged, so checkIfPGPEnabled
     * still returns true in those cases.
     */
    private void requestAndUpdatePgpSettings(final Account account) {
        try {
            final TrinityPGPServiceController trinityPgpServiceController = new TrinityPGPServiceController(
                    ComponentProvider.getApplicationComponent().getApplicationContext(),
                    pgpCommunicatorProvider.getPgpServiceNetworkCommunicator(account.toAccountId()));
            final PGPSettings pgpSettings = trinityPgpServiceController.checkIfPGPSynEnabled();
            if (null != pgpSettings) {
                account.setPgpSyncEnabled(true);
                // pgpPossible follows isPrivateKeySafeActive, so an account can be marked
                // sync-enabled while pgpPossible stays false.
                account.setPgpPossible(pgpSettings.isPrivateKeySafeActive());
                final Preferences preferences = ComponentProvider.getApplicationComponent().getPreferences();
                // Persists both changed flags; without this save they live only on this Account
                // object.
                account.save(preferences, true);
            }
        } catch (RequestException | AccountUnavailableException e) {
            Timber.w(e, "Error while requesting pgp settings");
        }
    }

    /**
     * Runs network requests synchronously, so callers must not run this on the main thread.
     * Returns whether the login (the account's PAC request) succeeded.
     */
    public boolean checkIfPGPEnabled(final Account account) {
        try {
            final PacExposer pacExposer = mailCommunicatorProvider.getMailCommunicator(account.getUuid()).requestPAC();
            // Rejects the literal text "null" as well as a null or empty id. For example, an id of
            // "null" skips the settings request, yet the method still returns true because the PAC
            // object itself was non-null.
            if (null != pacExposer && !TextUtils.isEmpty(pacExposer.getPgpAccountId())
                    && !"null".equals(pacExposer.getPgpAccountId())) {
                requestAndUpdatePgpSettings(account);
            }
            return null != pacExposer;
        } catch (AccountUnavailableException e) {
            Timber.w(e, "Was not able to get a mail communicator");
        } catch (LoginException e) {
            Timber.w(e, "Was not able to login");
        } catch (RequestException e) {
            Timber.w(e, "Unable to get context");
        }
        // Reached only through one of the three catch branches above.
        return false;
    }
}
