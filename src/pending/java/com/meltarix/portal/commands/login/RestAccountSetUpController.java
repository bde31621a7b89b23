/*
 * Sets up a new mail account from either an email address and password or an authorization code.
 * Both setUpAccount methods build an Account from the provider's template in createRestAccount,
 * log in, and then run doAfterLoginSteps, which decides contact sync, persists and selects the
 * account, and then triggers service calls, folder refresh, push and security-push setup in that
 * order. Any exception inside the try deletes the account again through cleanUpAccount and leaves
 * as an AutomaticAccountSetupException. Collaborators come from the application component in the
 * constructor, so that component must exist first.
 */
package com.meltarix.portal.commands.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava;
import com.meltarix.portal.android.mail.compose.identities.Identity;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.commands.DoAdditionalServiceCommand;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.commands.mail.rest.MailFolderTreeRefresher;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Sets up a rest account that uses google push for new message retrieval.
 */
public class RestAccountSetUpController implements AccountSetUpInterface {
    /**
     * Supplies the brand and the incoming server template, and is handed to the legacy login
     * controller.
     */
    private final com.meltarix.portal.ui.login.legacy.setup.Provider provider;
    @Inject
    Context context;
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    UserActionServiceHelper userActionServiceHelper;
    @Inject
    PlayStoreAvailabilityHelper playStoreAvailabilityHelper;
    @Inject
    MailFolderTreeRefresher mailFolderTreeRefresher;
    @Inject
    OAuth2LoginController loginController;
    @Inject
    CorrectLoginIdentityVerifier correctLoginIdentityVerifier;
    @Inject
    Preferences preferences;
    @Inject
    NavigationDrawerManager navigationDrawerManager;
    @Inject
    IdentityRepo identityRepo;
    @Inject
    SecurityPushSubscriber securityPushSubscriber;
    @Inject
    AccountCapabilities accountCapabilities;
    @Inject
    AccountProviderClient accountProviderClient;

    public RestAccountSetUpController(Provider provider) {
        this.provider = provider;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Logic for setting up an REST account. 1. Create a new account with default properties based on the supplied user credentials 2. Perform a
     * login with that account 3. Save the account settings 4. Do additional service calls 5. Refresh
     * the list of folders 6. Enable push
     *
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public Account setUpAccount(String username, String password) throws AutomaticAccountSetupException {
        // Stays null until createRestAccount returns, so a failure while building the account
        // reaches cleanUpAccount with null and nothing is deleted.
        Account account = null;
        try {
            account = createRestAccount(username, password);
            account.setAlphabeticFolderSorting(true);

            if (account.getAuthenticationMethod() == AccountInterfaceJava.AuthenticationMethod.OAUTH2) {
                // commit() writes synchronously, so the flag is stored before login starts; the
                // key is the account UUID plus a fixed suffix, giving each account its own entry.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.meltarix.android.clean_refresh_token", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(account.getUuid() + ".should_clean_refresh_token", false).commit();
            }

            getLoginController(account, provider, context).login(account, username, password);
            doAfterLoginSteps(account);
        } catch (IOException e) {
            // Network errors, including a failed OX type lookup in doAfterLoginSteps, become code
            // 1.
            Timber.e(e, "Network problems");
            cleanUpAccount(account);
            throw new AutomaticAccountSetupException(1);
        } catch (LoginException e) {
            Timber.e(e, "LegacyLoginException: Status: " + e.getStatus() + " Reason: " + e.getReason());
            cleanUpAccount(account);
            // Status 0 with reason 21 becomes code 4 and status 0 with reason 20 becomes code 0;
            // see convertLoginException.
            throw convertLoginException(e);
        } catch (AutomaticAccountSetupException e) {
            Timber.e(e, "AutomaticAccountSetupException");
            cleanUpAccount(account);
            // Already a setup exception, so it is rethrown unchanged after the account is removed.
            throw e;
        } catch (Exception e) {
            Timber.e(e, "Exception");
            cleanUpAccount(account);
            // Any other exception, URISyntaxException from createRestAccount included, becomes
            // code 3.
            throw new AutomaticAccountSetupException(3);
        }
        return account;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public Account setUpAccount(String loginName, AuthorizationCodeContainer authorizationCodeContainer) throws AutomaticAccountSetupException {
        Account account = null;
        try {
            // The authorization code takes the password's place, so it ends up in the user info of
            // the store URI.
            account = createRestAccount(loginName, authorizationCodeContainer.getAuthorizationCode());
            // Replaces the brand that createRestAccount copied from the provider.
            account.setEuebrand(authorizationCodeContainer.getEueBrand());
            account.setAlphabeticFolderSorting(true);

            if (account.getAuthenticationMethod() == AccountInterfaceJava.AuthenticationMethod.OAUTH2) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.meltarix.android.clean_refresh_token", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(account.getUuid() + ".should_clean_refresh_token", false).commit();
            }

            // This path always uses the injected loginController, whatever the authentication
            // method, and it adds the account to preferences before the identity check.
            loginController.login(account, authorizationCodeContainer);
            preferences.addNewAccount(account);
            // If this throws, the catch blocks below delete the account that was just added.
            correctLoginIdentityVerifier.verifyCorrectIdentity(account);

            doAfterLoginSteps(account);
        } catch (IOException e) {
            Timber.e(e, "Network problems");
            cleanUpAccount(account);
            throw new AutomaticAccountSetupException(1);
        } catch (AutomaticAccountSetupException e) {
            Timber.e(e, "AutomaticAccountSetupException");
            cleanUpAccount(account);
            throw e;
        } catch (Exception e) {
            Timber.e(e, "Exception");
            cleanUpAccount(account);
            throw new AutomaticAccountSetupException(3);
        }

        return account;
    }

    /**
     * Order matters: the contact-sync flag is set before persistAccount saves the account, and
     * setupPush uses the id persistAccount returns. A CommandException from the service calls or
     * the folder refresh is only logged, while an IOException from the contact-sync check leaves
     * this method and fails the setup.
     */
    private void doAfterLoginSteps(Account account) throws IOException {
        checkIfAccountCanUseContactSync(account);
        long newAccountId = persistAccount(account);
        navigationDrawerManager.setSelectedAccount(account.getId());

        enableFirebaseMessagingAutoInit();
        doAdditionalServiceCalls(account);
        refreshFolders(account);
        setupPush(newAccountId);
        setupSecurityPushes(account.getUuid(), account.getId());
    }

    /**
     * Turns on auto-init for the whole app, not for one account.
     */
    protected void enableFirebaseMessagingAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    protected RestLoginController getLoginController(Account account, Provider provider, Context context) {
        // Legacy-token accounts get a new LegacyLoginController bound to the given provider on
        // every call; all other methods share the injected controller.
        if (account.getAuthenticationMethod() == AccountInterfaceJava.AuthenticationMethod.LEGACY_TOKEN) {
            LegacyLoginController legacyLoginController = new LegacyLoginController(context);
            legacyLoginController.setProvider(provider);
            return legacyLoginController;
        } else {
            return loginController;
        }
    }

    /**
     * Four brand checks always enable contact sync and accounts matching no check never get it;
     * other EUE accounts ask the OX jump service, and only a successful response whose body is
     * exactly NONE enables it. A failed response throws IOException, and try-with-resources closes
     * the response on every path.
     */
    protected void checkIfAccountCanUseContactSync(Account account) throws IOException {
        // the OXJumpService is only asked for other EUE accounts
        if (account.isWEBDE() || account.isGMXCom() || account.isGMXNet() || account.isMailcom()) {
            account.setCanUseContactSync(true);
        } else if (account.isEue()) {
            try (Response oxTypeResponse = callOXJumpService(account)) {
                if (oxTypeResponse.isSuccessful()) {
                    // Any other body text yields false, including NONE followed by a newline.
                    boolean isShieldUser = "NONE".equals(oxTypeResponse.body().string());
                    account.setCanUseContactSync(isShieldUser);
                } else {
                    throw new IOException("Could not get OXType of account");
                }
            }
        } else {
            account.setCanUseContactSync(false);
        }
    }

    protected Response callOXJumpService(Account account) throws IOException {
        HttpUrl oxJumpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("oxjump.example")
                .addPathSegment("getOxType")
                .addQueryParameter("account", account.getEmail())
                .build();
        Request oxJumpRequest = new Request.Builder().
                url(oxJumpUrl).
                build();

        // Runs synchronously on the calling thread; the caller must close the returned response.
        return okHttpClient.newCall(oxJumpRequest).execute();
    }

    /**
     * Only status 0 leads to special codes: reason 21 gives 4 and reason 20 gives 0; any other
     * pair, such as status 0 with reason 5, gives 3.
     */
    protected AutomaticAccountSetupException convertLoginException(LoginException e) {
        if (e.getStatus() == 0 && e.getReason() == 21) {
            return new AutomaticAccountSetupException(4);
        }

        if (e.getStatus() == 0 && e.getReason() == 20) {
            return new AutomaticAccountSetupException(0);
        }
        return new AutomaticAccountSetupException(3);
    }

    protected Account createRestAccount(String emailAddress, String password) throws URISyntaxException {
        Account account = new Account();

        // Both timestamps start at the creation time in milliseconds.
        account.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        account.setLastNotifiedInternalDate(System.currentTimeMillis());
        account.setEuebrand(provider.getEuebrand());

        account.setLoginName(emailAddress);
        account.setEmail(emailAddress);

        account.setOutboxFolderName(context.getString(R.string.special_mailbox_name_outbox));

        // Resetting the special foldernames to the default values, so that none of them points to another folder
        resetSpecialFolderNames(account);

        // Handling incoming server / username
        URI tmpStoreUri = provider.getIncomingUriTemplate();
        URI incomingUri = new URI(tmpStoreUri.getScheme(), emailAddress + ":" + password, tmpStoreUri.getHost(), tmpStoreUri.getPort(), null, null, null);
        account.setStoreUri(incomingUri.toString());

        // Push is only used when Google Play services are available
        boolean usePush = playStoreAvailabilityHelper.isGooglePlayServiceAvailable();
        account.setUsingPush(usePush);
        // With push the automatic check runs every 180 minutes, without it every 30.
        if (usePush) {
            //check interval (in minutes) for push accounts
            account.setAutomaticCheckIntervalMinutes(180);
        } else {
            account.setAutomaticCheckIntervalMinutes(30);
        }
        account.initCapabilities();
        return account;
    }

    private void resetSpecialFolderNames(Account account) {
        account.setDraftsFolderName("");
        account.setTrashFolderName("");
        account.setSentFolderName("");
        account.setArchiveFolderName("");
        account.setSpamFolderName("");
    }

    protected long persistAccount(Account newAccount) {
        // Falls back to the email address when there is no usable profile name.
        OwnerNameResolver ownerNameResolver = new OwnerNameResolver();
        newAccount.setName(ownerNameResolver.getOwnerName(newAccount.getEmail()));
        // The name is set before save so that it is stored with the account.
        newAccount.save(this.preferences, true);

        // Add the new account and save the account settings
        preferences.addNewAccount(newAccount);

        // Set the last used account flag
        long newAccountId = newAccount.getId();
        preferences.setLastUsedAccountId(newAccountId);

        // Only accounts whose getBrand() returns 3 get a local fallback identity; its address is
        // the email, or the login name when the email is null.
        if (newAccount.getBrand() == 3) {
            Identity identity = Identity.localFallbackIdentity(newAccountId, newAccount.getName(), newAccount.getEmail() != null ? newAccount.getEmail() : newAccount.getLoginName(), newAccount.getSignature());
            identityRepo.insertIdentitiesBlocking(identity);
        }

        return newAccountId;
    }

    protected void setupPush(long newAccountId) {
        userActionServiceHelper.setupPushing(newAccountId);
    }

    protected void setupSecurityPushes(final String accountUuid, final long accountId) {
        // Subscribes only when the capabilities report security verification for this account id.
        if (accountCapabilities.isSecurityVerificationAvailable(accountId)) {
            securityPushSubscriber.subscribeForSecurityPushes(accountUuid, accountId);
        }
    }

    protected void refreshFolders(Account account) {
        try {
            // CommandException is logged and swallowed, so setup still succeeds without a folder
            // refresh; other runtime exceptions still propagate.
            mailFolderTreeRefresher.refreshFolders(account);
        } catch (CommandException e) {
            Timber.e(e, "refreshFolders failed");
        }
    }

    protected void doAdditionalServiceCalls(Account account) {
        try {
            // As with the folder refresh, a CommandException here is logged and does not fail the
            // setup.
            new DoAdditionalServiceCommand(account).doCommand();
        } catch (CommandException e) {
            Timber.e(e, "some error happened during executing additionalServiceCalls");
        }
    }

    public void cleanUpAccount(Account account) {
        // Null check needed because setup can fail before any account exists.
        if (account != null) {
            preferences.deleteAccount(account);
        }
    }
}
