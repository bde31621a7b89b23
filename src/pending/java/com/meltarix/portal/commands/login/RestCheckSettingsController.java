/*
 * Sets up a REST-backed account. It builds an Account from the login, trades username and password
 * for a login token, encrypts the token into the store and transport URIs, verifies the login, and
 * only then saves the account and runs the REST follow-up work. checkServerSettings performs these
 * steps in a fixed order inside one try: the account is saved before the RESTStore login, identity
 * fetch and folder and push setup, and an exception from any step deletes the account and becomes
 * an AutomaticAccountSetupException code.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.Provider;
import com.melletix.k9.helper.EncryptHelper;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.android.lib.smartdrive.request.ErrorType;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.DraftSyncHelper;
import com.meltarix.portal.helper.LoginLogicHelper;
import com.meltarix.portal.helper.UASHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.ServerSideIdentitiesManager;
import com.meltarix.portal.network.auth.LoginException;
import com.meltarix.portal.network.auth.UasAuthenticator;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import timber.log.Timber;

public class RestCheckSettingsController implements CheckSettingsInterface {

    /**
     * Supplies the URI templates, account type and brand for each account built here.
     */
    private final Provider provider;

    @Inject
    Context context;

    @Inject
    MailProviderClient mailProviderClient;

    public RestCheckSettingsController(Provider provider) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.provider = provider;
    }

    @Override
    public Account checkServerSettings(String username, String password) throws AutomaticAccountSetupException {
        // Declared outside the try so every catch can clean up; it stays null if createAccount
        // throws.
        Account account = null;
        try {
            account = createAccount(username,password);
            // From here the token stands in for the password: it is encrypted and written into
            // both URIs before verifyLogin reads the account.
            String loginToken = requestLoginToken(account,username,password);
            String encryptLoginToken = encryptLoginToken(loginToken);
            storeLoginTokenInAccount(account,encryptLoginToken);
            verifyLogin(account);
            long newAccountId = persistAccount(account);
            RESTStore restStore = getRestStore(account);
            restStore.loginIfNeeded();
            fetchEmailIdentities(account,restStore);
            restStore.doAdditionalServiceCalls();
            refreshFolders(newAccountId);
            setupPush(newAccountId);
        } catch (final SmartDriveException e) {
            Timber.e(e, "SmartDriveException");
            cleanUpAccount(account);
            throw convertSmartDriveException(e);
        } catch (final MessagingException | IOException e) {
            Timber.e(e, "Network problems");
            cleanUpAccount(account);
            throw new AutomaticAccountSetupException(1);
        } catch (final LoginException e) {
            Timber.e(e, "LoginException: Status: " + e.getStatus() + " Reason: " + e.getReason());
            cleanUpAccount(account);
            throw convertLoginException(e);
        } catch (Exception e){
            Timber.e(e, "Exception");
            cleanUpAccount(account);
            throw new AutomaticAccountSetupException(3);
        }
        return account;
    }

    /**
     * Only status 0 is distinguished: reason 21 gives code 4, reason 20 gives 0, and any other
     * pair, such as status 0 with reason 5, gives 3.
     */
    protected AutomaticAccountSetupException convertLoginException(final LoginException e){
        if(e.getStatus() == 0 && e.getReason() == 21){
            return new AutomaticAccountSetupException(4);
        } else if(e.getStatus() == 0 && e.getReason() == 20){
            return new AutomaticAccountSetupException(0);
        } else {
            return new AutomaticAccountSetupException(3);
        }
    }

    /**
     * Connection errors map to 1 and bad credentials to 0, matching the network and authentication
     * codes used elsewhere; other types give 3.
     */
    protected AutomaticAccountSetupException convertSmartDriveException(final SmartDriveException e){
        if(e.getType() == ErrorType.HTTP_CONNECTION_ERROR){
            return new AutomaticAccountSetupException(1);
        } else if (e.getType() == ErrorType.BAD_CREDENTIALS){
            return new AutomaticAccountSetupException(0);
        } else {
            return new AutomaticAccountSetupException(3);
        }
    }

    /**
     * If the account's remote store is not a RESTStore, the cast throws ClassCastException, which
     * reaches the generic catch as code 3.
     */
    protected RESTStore getRestStore(Account account) throws MessagingException {
        return (RESTStore) account.getRemoteStore();
    }

    /**
     * Builds the unsaved account with the raw username:password as store URI user info;
     * storeLoginTokenInAccount overwrites it later and sets the transport URI, which is not set
     * here.
     */
    protected Account createAccount(String username, String password) throws URISyntaxException, AutomaticAccountSetupException {
        final Account account = new Account(context);

        account.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        account.setLastNotifiedInternalDate(System.currentTimeMillis());

        account.setNedstatAccountType(provider.getNedstataccounttype());
        account.setEuebrand(provider.getEuebrand());

        account.setLoginName(username);
        account.setEmail(username);
        account.setDescription(username);

        account.setDraftsFolderName(context.getString(R.string.special_mailbox_name_drafts));
        account.setTrashFolderName(context.getString(R.string.special_mailbox_name_trash));
        account.setOutboxFolderName(context.getString(R.string.special_mailbox_name_outbox));
        account.setSentFolderName(context.getString(R.string.special_mailbox_name_sent));

        final URI incomingUriTemplate = provider.getIncomingUriTemplate();
        final URI incomingUri = new URI(incomingUriTemplate.getScheme(), username + ":"
                + password, incomingUriTemplate.getHost(), incomingUriTemplate.getPort(),
                null, null, null);
        account.setStoreUri(incomingUri.toString());

        UASHelper.checkForGmxComAlias(account, username, password, context);

        DraftSyncHelper.setDraftSyncState(account, 2);
        account.setFolderPushMode(Account.FolderMode.FIRST_CLASS);
        account.setUsingRestPush(true);

        // The brand checks are independent, so if several hold, the last matching one decides the
        // LED colour.
        if (account.isWEBDE()) {
            account.getNotificationSetting().setLedColor(0xf9b900);
        }
        if (account.isGMXCom() || account.isGMXNet()) {
            account.getNotificationSetting().setLedColor(0x08358a);
        }
        if (account.isMailcom()) {
            account.getNotificationSetting().setLedColor(0x527cbf);
        }
        if (account.isEue()) {
            account.getNotificationSetting().setLedColor(0x3D8F);
        }

        return account;
    }

    /**
     * A null token is reported as a BAD_CREDENTIALS SmartDriveException, which
     * convertSmartDriveException turns into code 0.
     */
    protected String requestLoginToken(Account account, String username, String password) throws SmartDriveException, AutomaticAccountSetupException, IOException {
        String loginToken = LoginLogicHelper.createToken(account, username, password,context);
        if(loginToken == null){
            Timber.e("Could not get logintoken");
            throw new SmartDriveException(ErrorType.BAD_CREDENTIALS);
        }
        return loginToken;
    }

    protected String encryptLoginToken(String loginToken){
        final EncryptHelper tokenEncryptHelper = EncryptHelper.getInstance(context);
        String encryptedLoginToken = tokenEncryptHelper.encryptToken(loginToken);
        return encryptedLoginToken;
    }

    /**
     * The encrypted token becomes the whole user info of both URIs, with scheme, host and port
     * from the provider templates and no path.
     */
    protected void storeLoginTokenInAccount(Account account, String encryptLoginToken) throws URISyntaxException {
        URI incomingUri = new URI(provider.getIncomingUriTemplate().getScheme(), encryptLoginToken,
                provider.getIncomingUriTemplate().getHost(), provider.getIncomingUriTemplate().getPort(),
                null, null, null);
        URI outgoingUri = new URI(provider.getOutgoingUriTemplate().getScheme(), encryptLoginToken,
                provider.getOutgoingUriTemplate().getHost(), provider.getOutgoingUriTemplate().getPort(),
                null, null, null);

        account.setStoreUri(incomingUri.toString());
        account.setTransportUri(outgoingUri.toString());
    }

    /**
     * Reads the account's UAS host, login name and mail service id; failures surface as
     * IOException or LoginException.
     */
    protected void verifyLogin(Account account) throws IOException, LoginException {
        UasAuthenticator uasAuthenticator = new UasAuthenticator(account, account.getUasHost(), account.getLoginName(), account.getMailServiceId());
        uasAuthenticator.verifyLogin();
    }

    /**
     * Saves to preferences, registers with the mail provider, parses the returned Uri's last path
     * segment as the numeric id, marks that id last used and enables services.
     */
    protected long persistAccount(Account account) {
        final Preferences preferences = Preferences.getPreferences(context);
        account.save(preferences);
        preferences.addNewAccount(account);

        final int accountBrand = AccountHelper.getBrand(account);
        final long newAccountId = Long.parseLong(
                mailProviderClient.addAccount(account.getUuid(), account.getName(), account.getDescription(), accountBrand).getLastPathSegment());

        Preferences.getPreferences(context).setLastUsedAccountId(context,newAccountId);
        MailApplication.setServicesEnabled(context);

        return newAccountId;
    }

    protected void setupPush(long newAccountId) {
        ServiceCommandFactory.setupFolderPushing(newAccountId);
    }

    /**
     * Both flags are passed as true; checkServerSettings requests this before setupPush.
     */
    protected void refreshFolders(long newAccountId) {
       ServiceCommandFactory.listFolders(newAccountId, true, true);
    }

    /**
     * checkServerSettings calls this after loginIfNeeded on the same store, whose login logic the
     * manager receives.
     */
    protected void fetchEmailIdentities(Account account, RESTStore restStore) {
        final ServerSideIdentitiesManager identitiesManager = new ServerSideIdentitiesManager(restStore.getLoginLogic(), account);
        identitiesManager.fetchAndSaveIdentities();
    }

    /**
     * Delete the failed account, if necessary.
     */
    public void cleanUpAccount(final Account account) {
        // Null is skipped for failures inside createAccount; otherwise the account is removed from
        // preferences and deleted, whether or not it was saved.
        if (account != null) {
            Preferences.getPreferences(context).deleteAccount(account);
            account.delete(context, Preferences.getPreferences(context));
        }
    }

}
