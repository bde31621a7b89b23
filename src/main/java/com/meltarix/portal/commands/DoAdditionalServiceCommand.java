/*
 * Runs background refreshes for one account or for every available account. doCommand walks the
 * account list and syncs identities on every call. The quota refresh, smart-inbox permission
 * reload, consent-work scheduling and local PCL filter cleanup run only when a per-account
 * timestamp in private SharedPreferences has passed, or the account has never finished them. After
 * those steps return, the timestamp moves one day ahead, so the gated work repeats at most once a
 * day per account unless the stored values are cleared.
 */
package com.meltarix.portal.commands;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.mail.compose.identities.Identity;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.pcl.PclLocalDisplayFilterManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.worker.TracoUpdateWorker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DoAdditionalServiceCommand implements CompletableCommand {

    /**
     * Private preferences file for the per-account schedule; both keys below are stored in it with
     * the account UUID appended.
     */
    private static final String SHARED_PREFERENCES_NAME = "DoAdditionalService";
    private static final String NEXT_TIME_STAMP_ADDITIONAL_SERVICE_CALLS = "nextTimeStampAdditionalServiceCalls_";
    private static final String FIRST_RUN_KEY = "isFirstRun_";

    @Inject
    Context context;
    @Inject
    Preferences preferences;
    @Inject
    PclLocalDisplayFilterManager pclLocalDisplayFilterManager;
    @Inject
    SmartInboxPermissionNetworkHandler smartInboxPermissionNetworkHandler;
    @Inject
    SmartInboxPermissionStore smartInboxPermissionStore;
    @Inject
    SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher;
    @Inject
    MailQuotaRepo mailQuotaRepo;
    @Inject
    IdentityRepo identityRepo;
    @Inject
    AccountCapabilities accountCapabilities;
    @Inject
    OneInboxRepository oneInboxRepository;

    /**
     * Filled once in the constructor; accounts that Preferences reports after construction are not
     * seen by this instance.
     */
    private final List<Account> accounts = new ArrayList<>();

    public DoAdditionalServiceCommand(Account account) {
        // Injection must come first, because the else branch reads the injected preferences field,
        // which is null until this call sets it.
        ComponentProvider.getApplicationComponent().inject(this);
        if (account != null) {
            accounts.add(account);
        } else {
            accounts.addAll(preferences.getAvailableAccounts());
        }
    }

    @Override
    public void doCommand() throws CommandException {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (Account account : accounts) {
            Timber.d("started fetching Identities etc. for %s", account.getEmail());
            // Runs outside the daily gate; if it throws, the loop ends and later accounts are not
            // processed in this run.
            fetchIdentities(account);
            // Check if data should be fetched from network, this will only happen every 24h
            if (shouldRequestUserData(sp, account.getUuid())) {
                fetchMailAccountQuota(account);
                checkSmartInboxPermissions(account);
                fetchUserConsents(account);
                pclLocalDisplayFilterManager.cleanUpLocallyFilteredMailPcls();
                // Reached only when the four steps above return normally; if one throws, no
                // timestamp is written and the account is still due on the next run.
                setNextCheck(sp, account.getUuid());
            }
        }
    }

    /**
     * Only queues work through the Enqueuer; the consent update runs outside this command, and
     * nothing is queued when the capability check fails.
     */
    public void fetchUserConsents(Account account) {
        if (accountCapabilities.isTracoAvailable(account.toAccountId())) {
            new TracoUpdateWorker.Enqueuer(context).enqueue(account.toAccountId());
        }
    }

    /**
     * Accounts the brand matcher rejects are skipped, and runtime failures are only logged, so a
     * failed reload never keeps the schedule from advancing.
     */
    private void checkSmartInboxPermissions(Account account) {
        if (!smartInboxAccountBrandMatcher.isAccountSupported(account)) {
            return;
        }
        try {
            // The blocking reload completes before One Inbox availability is read and the state
            // updated; the first two calls take the UUID, updateState the numeric id.
            smartInboxPermissionStore.reloadPermissionsBlocking(account.getUuid());
            account.setOneInboxActive(oneInboxRepository.isOneInboxAvailableByPermission(account.getUuid()));
            oneInboxRepository.updateState(account.getId());
        } catch (RuntimeException e) {
            Timber.v(e, "Failed to reload permission");
        }
    }

    public void fetchIdentities(Account account) {
        if (account.hasServerSideIdentities()) {
            String identifier;
            // The login name is used only when the email is null.
            if (account.getEmail() != null) {
                identifier = account.getEmail();
            } else {
                identifier = account.getLoginName();
            }
            Identity fallbackIdentity = Identity.localFallbackIdentity(account.getId(), account.getName(), identifier,
                    account.getSignature());
            identityRepo.syncIdentitiesBlocking(account.getId(), fallbackIdentity);
            identityRepo.updateIdentitiesSignatureBlocking(account.getId(), account.getSignature());
        }
    }

    public void fetchMailAccountQuota(Account account) {
        mailQuotaRepo.refresh(account);
    }

    private void setNextCheck(SharedPreferences sp, String accountUuid) {
        SharedPreferences.Editor editor = sp.edit();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int; with now at 1,000,000 the
        // stored value is 87,400,000.
        long nextTimeStampSearchCalls = System.currentTimeMillis() + 24 * 60 * 60 * 1000;// 24 hours to next data check
        editor.putLong(getTimestampKeyForPreferences(accountUuid), nextTimeStampSearchCalls);
        editor.putBoolean(getFirstRunKeyForPreferences(accountUuid), false);
        editor.apply();
    }

    private boolean shouldRequestUserData(SharedPreferences sp, String accountUuid) {
        long nextTimeStampSearchCalls = sp.getLong(getTimestampKeyForPreferences(accountUuid), 0);
        boolean isFirstRun = sp.getBoolean(getFirstRunKeyForPreferences(accountUuid), true);
        // A missing timestamp reads as 0 and a missing flag as true, so a new account is due at
        // once; with 87,400,000 stored and the flag false, now 87,400,000 is not due and
        // 87,400,001 is.
        return System.currentTimeMillis() > nextTimeStampSearchCalls || isFirstRun;
    }

    /**
     * Appending the UUID gives each account its own schedule entries in the shared file.
     */
    private String getTimestampKeyForPreferences(String accountUuid) {
        return NEXT_TIME_STAMP_ADDITIONAL_SERVICE_CALLS + accountUuid;
    }

    private String getFirstRunKeyForPreferences(String accountUuid) {
        return FIRST_RUN_KEY + accountUuid;
    }
}
