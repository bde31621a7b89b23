/*
 * Supplies the two trust-check endpoint URIs for the emig domains module, preferring the ones
 * advertised in the default account's PAC and otherwise using fixed constants. Each getter looks
 * up the default account, asks the MailCommunicatorProvider for that account's communicator and
 * requests the PAC. A missing account, a failed request or a null URI in the PAC all lead to the
 * constant. Nothing is cached, so every call makes a fresh PAC request.
 */
package com.meltarix.portal.gradlemoduleadapter;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.rest.PacExposer;
import com.meltarix.portal.android.mail.emig.EmigDomainsModuleAdapter;
import com.meltarix.portal.network.MailCommunicatorProvider;

import timber.log.Timber;

public class DomainsModuleAdapter implements EmigDomainsModuleAdapter {
    private static final String SINGLE_TRUSTED_URL = "https://trust-check.example/1/rest/EmigTrustClassification/";
    private static final String TOP_TRUSTED_URL = "https://trust-check.example/1/rest/Domains/Top/Trusted/";
    private final Preferences preferences;
    private final MailCommunicatorProvider mailCommunicatorProvider;

    public DomainsModuleAdapter(
            Preferences preferences,
            MailCommunicatorProvider mailCommunicatorProvider
    ) {
        this.preferences = preferences;
        this.mailCommunicatorProvider = mailCommunicatorProvider;
    }

    @Override
    public String getCheckForTrustedDomainUri() {
        Account defaultAccount = getDefaultAccount();
        if (defaultAccount != null) {
            PacExposer pacExposer = requestPac(defaultAccount);
            // The getter is called twice, and both calls must return non-null for the PAC value to
            // be used instead of the constant.
            if (pacExposer != null && pacExposer.getEmigTrustClassificationUri() != null) {
                return pacExposer.getEmigTrustClassificationUri();
            }
        }
        return SINGLE_TRUSTED_URL; // fallback if the default account's PAC has no such URI
    }

    private Account getDefaultAccount() {
        return preferences.getDefaultAccount();
    }

    /**
     * Returns null rather than throwing when the request fails with a RequestException,
     * LoginException or IllegalStateException, which lets both getters fall back to their
     * constants. Any other exception still reaches the caller.
     */
    private PacExposer requestPac(Account account) {
        PacExposer pacExposer;
        try {
            pacExposer = mailCommunicatorProvider.getMailCommunicator(account.getUuid())
                    .requestPAC();
        } catch (final RequestException
                | LoginException
                | IllegalStateException e) {
            Timber.w(e, "Was not able to get a mail communicator");
            pacExposer = null;
        }

        return pacExposer;
    }

    @Override
    public String getTopTrustedDomainsUri() {
        Account defaultAccount = getDefaultAccount();
        if (defaultAccount != null) {
            PacExposer pacExposer = requestPac(defaultAccount);
            // Follows the same steps as getCheckForTrustedDomainUri but reads the top-all URI, so
            // a PAC that carries only one of the two URIs gives a PAC value for one getter and the
            // constant for the other.
            if (pacExposer != null && pacExposer.getEmigServiceTopAllUri() != null) {
                return pacExposer.getEmigServiceTopAllUri();
            }
        }
        return TOP_TRUSTED_URL; // fallback if the default account's PAC has no such URI
    }
}
