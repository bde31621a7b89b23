/*
 * Connects a mail account that has a REST back end to the generic Store layer. The constructor
 * parses the account's store URI into UserData, and a LoginLogic is built lazily from the
 * account's service id and login host to perform the login. A successful login leaves a
 * PersonalAgentContext on that LoginLogic; its presence decides whether another login is needed,
 * and it is required before a RESTManager is built and cached for folder requests. After login the
 * store records the banner state and runs side calls at most once per day per account, throttled
 * through per-account shared preferences. Folder listing also rewrites the account's special
 * folder names. The generic folder accessors throw, so callers must use getRestFolder and
 * getFolders.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.Preferences;
import com.melletix.k9.activity.setup.AccountProviderDetector;
import com.melletix.k9.activity.setup.Provider;
import com.melletix.k9.helper.EncryptHelper;
import com.melletix.k9.mail.AccountLockedException;
import com.melletix.k9.mail.AuthenticationFailedException;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.PushReceiver;
import com.melletix.k9.mail.Pusher;
import com.melletix.k9.mail.Store;
import com.meltarix.portal.android.lib.event.ForceLogoutEvent;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.login.LoginLogicAuthenticator;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.LoginLogicHelper;
import com.meltarix.portal.helper.PGPActivationHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.MobsiManager;
import com.meltarix.portal.k9ui.utils.MobstatManager;
import com.meltarix.portal.k9ui.utils.PaymailManager;
import com.meltarix.portal.k9ui.utils.ServerSideIdentitiesManager;
import com.meltarix.portal.model.UserData;
import com.meltarix.portal.network.LoginLogicAuthenticatorAdapter;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.responses.RestFolderResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.client.ClientProtocolException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements LoginErrorListener so the LoginLogic instances it creates can report forced logouts
 * back here, where they are relayed on the EventBus.
 */
public class RESTStore extends Store implements LoginLogic.LoginErrorListener {


    public static final String SCHEME = "rest";
    /**
     * Key for the epoch-millisecond time before which doAdditionalServiceCalls skips its periodic
     * calls; a missing value reads as 0, so the first call always runs.
     */
    protected static final String NEXT_TIME_STAMP_ADDITIONAL_SERVICE_CALLS = "nextTimeStampAdditionalServiceCalls";
    /**
     * Key for a boolean that defaults to true and forces the periodic calls once regardless of the
     * timestamp; it is written as false after every run.
     */
    protected static final String TRASTED_MAILS_LIST = "nextTimeStampTrastedMailsAdditionalServiceCalls";
    /**
     * Marker searched for in the path segments of the mail service base URI; the text after it is
     * returned as the session id.
     */
    public static final String JSESSIONID = "jsessionid=";
    public static final String FOLDERTYPE_INBOX = "INBOX";
    public static final String FOLDERTYPE_DRAFTS = "DRAFTS";
    public static final String FOLDERTYPE_SENT = "SENT";
    public static final String FOLDERTYPE_TRASH = "TRASH";
    public static final String FOLDERTYPE_SPAM = "SPAM";
    public static final String FOLDERTYPE_UNKNOWN = "SPAM_UNKNOWN";
    public static final String FOLDERTYPE_OUTBOX = "OUTBOX";
    public static final String FOLDERTYPE_ARCHIV = "ARCHIV";
    public static final String FOLDERTYPE_USER_DEFINED = "USER_DEFINED";

    public static final int POLL_INTERVAL_FOR_PUSH_CAPABLE = 180;

    /**
     * SHOWBANNER is chosen when the login context says the account is not a paid one, NOBANNER
     * otherwise; UNKNOWN is not produced in this class.
     */
    public enum AdvertisementShown {
        SHOWBANNER, NOBANNER, UNKNOWN
    }

    /**
     * Both injected fields are null until the constructor's inject call, so no code may use them
     * before that call.
     */
    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    @Inject
    Context applicationContext;

    /**
     * Created once, on the first getRESTManager call that finds a login context, and reused after
     * that.
     */
    private RESTManager manager;
    private RESTPusher pusher;
    /**
     * Null until initLoginLogic runs; checkSettings sets it back to null after a successful probe,
     * so the next doLogin builds a fresh instance.
     */
    protected LoginLogic loginLogic = null;
    private UserData userData;

    /**
     * @param account the Account; requires REST infrastructure.
     * The user data for REST is extracted from the account's store URI.
     */
    public RESTStore(final Account account) throws MessagingException {
        super(account);
        // Injection must come first, because the checks and the login code below rely on
        // applicationContext and mailCommunicatorProvider.
        ComponentProvider.getApplicationComponent().inject(this);

        if (!account.hasRestInfrastructure()) {
            throw new IllegalArgumentException("Given account has no REST infrastructure");
        }
        try {
            URI uri = new URI(account.getStoreUri());
            setUserData(new UserData(uri));
        } catch (URISyntaxException use) {
            throw new MessagingException("Store URI has invalid syntax", use);
        } catch (IllegalArgumentException e) {
            throw new AuthenticationFailedException("Invalid credentials", e);
        }
    }

    @Override
    public Folder getFolder(String name) throws MessagingException {
        throw new UnsupportedOperationException("This should not be called. Use getRestFolder() instead");
    }

    @Override
    public List<Folder> getPersonalNamespaces(boolean forceListAll) throws MessagingException {
        throw new UnsupportedOperationException("This should not be called. Use getFolders() instead");
    }

    /**
     * Runs only while EncryptHelper reports no key and the user data holds a login token. It
     * rebuilds the store URI with the encrypted token as its user-info part, keeping scheme, host
     * and port but dropping path, query and fragment. It then saves the account and re-parses
     * UserData from the saved URI. A URISyntaxException is logged and not rethrown.
     */
    private void migrateToEncryptedToken(Account account) {
        boolean hasKey = EncryptHelper.hasKey();
        if (!hasKey && getUserData().hasLoginToken()) {
            try {
                Timber.i("Migrating from token to encrypted token.");
                URI uri = new URI(account.getStoreUri());
                EncryptHelper encryptHelper = EncryptHelper.getInstance(applicationContext);
                String encTokenBase64 = encryptHelper.encryptToken(getUserData().getLoginToken());
                URI encUri = new URI(uri.getScheme(), encTokenBase64, uri.getHost(), uri.getPort(), null, null, null);
                account.setStoreUri(encUri.toString());
                account.save(Preferences.getPreferences(applicationContext));
                setUserData(new UserData(new URI(account.getStoreUri())));
            } catch (URISyntaxException ex) {
                Timber.e(ex, "URISyntaxException");
            }
        }

    }

    /**
     * Builds a LoginLogic only when none exists and both the service id and the host are known; if
     * either is missing, no login is tried and the method returns without error. A result other
     * than LOGGED_IN is turned into AccountLockedException when the reason is 21, and into
     * AuthenticationFailedException otherwise.
     */
    @Override
    public void checkSettings() throws MessagingException, SocketTimeoutException {
        if (loginLogic == null) {
            String uasServerHost;
            String serviceId = account.getMailServiceId();
            uasServerHost = account.getUasHost();
            // Built before the null check, but used only when both values are present.
            String uasServer = "https://" + uasServerHost + "/login";
            if (serviceId != null && uasServerHost != null) {
                try {
                    initLoginLogic(serviceId, uasServer);
                } catch (AccountUnavailableException e) {
                    Timber.e(e, "Could not check settings account not available");
                    throw new MessagingException("Could not create loginlogic", e);
                }
            }
        }
        LoginLogic.LoginResponseResult loginResult = null;
        try {
            if (loginLogic != null) {
                loginResult = loginLogic.doLogin();
            }
        } catch (IOException ex) {
            throw new MessagingException("Login failed during checkSettings because of exception", ex);
        }

        if (loginResult != null) {
            if (loginResult.getStatus() != LoginLogic.LoginResponseResult.Status.LOGGED_IN) {
                if (loginResult.getReason() == 21) {
                    throw new AccountLockedException("account is locked for some reason");
                } else {
                    throw new AuthenticationFailedException("invalid credentials");
                }
            }
        }
        // Drops the probe LoginLogic. The exception paths above leave before reaching this line.
        loginLogic = null;
    }

    /**
     * The token path reads the token before migrateToEncryptedToken runs, so this LoginLogic keeps
     * the token value it was given while UserData is replaced for later calls. It also wires this
     * account's MailCommunicator in as context container and authenticator. The other path logs in
     * with username and password. Both paths then set the session app header.
     */
    private void initLoginLogic(String serviceId, String uasServer) throws AccountUnavailableException {
        if (getUserData().hasLoginToken()) {
            loginLogic = new LoginLogic(this, uasServer, serviceId, getUserData().getLoginToken());
            MailCommunicator mailCommunicator = mailCommunicatorProvider.getMailCommunicator(account.getUuid());
            LoginLogicAuthenticator authenticatorAdapter = new LoginLogicAuthenticatorAdapter(mailCommunicator.getAuthenticator(), mailCommunicator);
            loginLogic.setPacContainer(mailCommunicator);
            loginLogic.setUserName(account.getLoginName());
            loginLogic.setAuthenticatorAdapter(authenticatorAdapter);
            migrateToEncryptedToken(account);
        }else{
            loginLogic = new LoginLogic(this, uasServer, serviceId, getUserData().getUsername(),
                    getUserData().getPassword());
        }
        new LoginLogicHelper().setSessionXuiAppHeader();

    }

    /**
     * True when there is no LoginLogic yet or its login has not produced a PersonalAgentContext.
     */
    public boolean isLoginNeeded() {
        return getLoginLogic() == null || getLoginLogic().getPacs() == null;
    }

    /**
     * Splits each path segment of the mail base URI on the marker. For example, the segment
     * "mail;jsessionid=ABC" splits into "mail;" and "ABC", giving "ABC". The last matching segment
     * wins, the match is case-sensitive, and null is returned when there is no context or no
     * match.
     */
    public String getSessionId() {
        String jSessionId = null;
        if (loginLogic != null) {
            PersonalAgentContext pacs = loginLogic.getPacs();
            if (pacs != null) {
                String mailBaseUri = pacs.getMailServiceBaseURI();
                Uri parseUri = Uri.parse(mailBaseUri);
                List<String> segments = parseUri.getPathSegments();

                for (String pathParameter : segments) {
                    if (pathParameter.contains(JSESSIONID)) {
                        String[] paths = pathParameter.split(JSESSIONID);
                        if (paths.length > 1) {
                            jSessionId = paths[1];
                        }
                    }
                }
            }
        }
        return jSessionId;
    }

    /**
     * Logs the user in at the UAS server.
     *
     * @return boolean value that indicates whether the operation was successful
     */
    public boolean doLogin() {
        boolean result = false;

        // The reset check returns true only on its first call for an account, so a stored failure
        // flag is cleared once and persists from then on.
        if (shouldResetLastTimeLoginFail(account)) {
            account.setLastLoginFailed(false);
        }

        // Once a permanent failure is recorded, every call posts a logout event with code 20 and
        // returns false without contacting the server.
        if (account.isLastLoginFailed()) {
            Timber.w("Login Failed permanently -> doLogin() -> RestStore…");
            EventBus.getDefault().post(new ForceLogoutEvent(account.getLoginName(), 20));
        } else {
            Timber.v("Login User: doLogin called...");

            if (loginLogic == null) {
                String serviceId = account.getMailServiceId();
                // A missing service id or brand is repaired through provider detection, which may
                // still leave the service id null.
                if (account.isUsingRestStore() && (serviceId == null || account.getEuebrand() == null)) {
                    Timber.v("Service id null, but using RESTStore -> fixing this");
                    serviceId = migrateProvidersAccountType();
                }
                // The email address becomes the login name when none is stored, and the account is
                // saved so the default persists.
                if (account.getLoginName() == null) {
                    account.setLoginName(account.getEmail());
                    account.save(Preferences.getPreferences(applicationContext));
                }
                String uasServerHost = account.getUasHost();

                if (uasServerHost == null) {
                    Timber.e("uasServer == null, cannot create login logic");
                    return false;
                }
                String uasServer = "https://" + uasServerHost + "/login";

                if (serviceId == null) {
                    Timber.e("serviceId == null, cannot create login logic");
                    return false;
                }

                try {
                    initLoginLogic(serviceId, uasServer);
                } catch (AccountUnavailableException e) {
                    Timber.e(e, "Account is not available");
                    return false;
                }
            }

            Timber.d("RESTStore trying login");
            // Checking if we didn't migrate to token yet
            // If Token isn't available at this point try to login with password below
            if (!getUserData().hasLoginToken() && account.canUseTokenLogin() && account.isUsingRestStore()) {
                boolean migrationResult = new LoginLogicHelper().migrateFromPasswordToToken(applicationContext, account, getUserData());
                if (migrationResult == false) {
                    Timber.e("Migration from Password to Token failed…");
                    EventBus.getDefault().post(new ForceLogoutEvent(account.getLoginName(), 21));
                    account.setLastLoginFailed(true);
                    account.save(Preferences.getPreferences(applicationContext));
                    return false;
                }
            }

            LoginLogic.LoginResponseResult loginResult = null;
            try {
                loginResult = loginLogic.doLogin();
            } catch (Exception e) {
                Timber.e(e, "Connection Problems...during login");
                return false;
            }

            // Only a LOGGED_OUT result with reason 20 records a permanent failure; other failures
            // are just logged and may be retried.
            if (loginResult.getStatus() != LoginLogic.LoginResponseResult.Status.LOGGED_IN) {
                if (loginResult.getStatus() != LoginLogic.LoginResponseResult.Status.LOGGED_OUT) {
                    Timber.e("Login failed for an unexpected reason " + loginResult);
                } else {
                    Timber.e("RestManager -> loginLogic -> doLogin -> responseCode: " + loginResult);
                    if (loginResult.getReason() == 20) {
                        account.setLastLoginFailed(true);
                        account.save(Preferences.getPreferences(applicationContext));
                    }
                }
            } else {
                // On success the banner state follows the paid-account flag, and errors from the
                // side calls are swallowed so the login still returns true.
                PersonalAgentContext paContainer = loginLogic.getPacs();
                boolean isPaymail = paContainer.isPaymail();

                PaymailManager.setPaymailStatus(account.getUuid(), isPaymail ? AdvertisementShown.NOBANNER : AdvertisementShown.SHOWBANNER);

                if (account.isUsingRestStore()) {
                    try {
                        doAdditionalServiceCalls();
                    } catch (Exception excep) {
                        Timber.e(excep, "Error performing doAdditionalServiceCalls");
                    }
                }
                result = true;
            }
        }
        return result;
    }

    protected String migrateProvidersAccountType() {
        String serviceId;
        String email = account.getEmail();
        String domain;
        if (email.indexOf('@') > -1) {
            domain = email.substring(email.indexOf('@') + 1);
        } else {
            domain = email;
        }

        Provider provider = null;
        try {
            provider = AccountProviderDetector.findProviderForDomain(domain, applicationContext);
        } catch (IOException ex) {
            Timber.e(ex, "IOException while finding provider");
        }
        if (provider != null) {
            account.setEuebrand(provider.getEuebrand());
            if ("gmxcom".equals(provider.getEuebrand()) || "gmxde".equals(provider.getEuebrand())) {
                if (account.getStoreUri() != null && account.getStoreUri().contains("uas-us")) {
                    account.setEuebrand("gmxcom");
                } else {
                    account.setEuebrand("gmxde");
                }
            }
            account.save(Preferences.getPreferences(applicationContext));
        }
        serviceId = account.getMailServiceId();
        return serviceId;
    }

    public void doAdditionalServiceCalls() {
        // Identities are not fetched for brand 3; the PGP check runs on every call.
        if (AccountHelper.getBrand(account) != 3) {
            fetchIdentities();
        }
        checkPGPActivationState();

        // The preferences file name joins the runtime class name with the account UUID, so each
        // account, and each subclass, keeps its own schedule.
        String preferencesName = this.getClass().getSimpleName() + account.getUuid();
        SharedPreferences preferences = applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        long nextTime = preferences.getLong(NEXT_TIME_STAMP_ADDITIONAL_SERVICE_CALLS, 0);

        boolean trustedMailsFetchNeeded = preferences.getBoolean(TRASTED_MAILS_LIST, true);
        // Runs when the stored time has passed or the one-time flag is still set. For example, a
        // run at time T pushes the next allowed run to T + 86400000 ms. The schedule advances even
        // when a call inside the try failed.
        if (System.currentTimeMillis() > nextTime || trustedMailsFetchNeeded) {
            try {
                MobstatManager.updateAccountUUID(loginLogic, account);
                MobsiManager mobsiManager = new MobsiManager(account);
                mobsiManager.updateDemographicData(account, loginLogic);
                mobsiManager.updateProfileTargeting();
                if (getAccount().isUsingRestTransport()) {
                    // The quota request may trigger a login only if no manager exists yet and
                    // login is needed.
                    JSONObject mailAccountQuotaJsonData = getRESTManagerAndLoginIfNecessary().requestMailaccountQuotas();
                    account.setMailQuota(Preferences.getPreferences(applicationContext), new MailAccountQuota(mailAccountQuotaJsonData));
                }
            } catch (Exception exception) {
                Timber.e(exception, "Error when updating values in doAdditionalServiceCalls.");
            }

            SharedPreferences.Editor editor = preferences.edit();
            nextTime = System.currentTimeMillis() + 86400000;  // 86400000 ms == 24 hours
            editor.putLong(NEXT_TIME_STAMP_ADDITIONAL_SERVICE_CALLS, nextTime);
            editor.putBoolean(TRASTED_MAILS_LIST, false);
            // commit writes synchronously, so the new schedule is stored before the method
            // returns.
            editor.commit();
        }
    }

    protected void checkPGPActivationState() {
        new PGPActivationHelper().checkIfPGPEnabled(account, false, LoginLogic.getXuiAppHeader());
    }

    protected void fetchIdentities() {
        ServerSideIdentitiesManager serverSideIdentitiesManager = new ServerSideIdentitiesManager(loginLogic, account);
        serverSideIdentitiesManager.fetchAndSaveIdentities();
    }

    /**
     * Logs in only when no manager exists and login is needed. The login result is not checked, so
     * this returns null when the login did not produce a context.
     */
    public synchronized RESTManager getRESTManagerAndLoginIfNecessary() {
        if (manager == null && isLoginNeeded()) {
            doLogin();
        }
        return getRESTManager();
    }

    /**
     * Returns null instead of logging in. The manager keeps the LoginLogic it was built with, even
     * if the field is replaced later.
     */
    public synchronized RESTManager getRESTManager() {
        if (manager == null) {
            if (isLoginNeeded()) {
                return null;
            }

            manager = new RESTManager(loginLogic, account);
        }
        return manager;
    }

    /**
     * An unknown folder id yields a placeholder RESTFolder with no server response that carries
     * the requested id. ClientProtocolException is a subclass of IOException, so its catch must
     * stay before the IOException catch. Every failure, including a missing manager, surfaces as a
     * MessagingException.
     */
    public RESTFolder getRestFolder(String requestedParentFolderId) throws MessagingException {
        RESTManager restManager = getRESTManagerAndLoginIfNecessary();

        if (restManager != null) {
            try {
                RESTFolder parentFolder = restManager.findFolder(requestedParentFolderId, this);
                if (parentFolder == null) {
                    return new RESTFolder((RestFolderResponse) null, restManager, this, requestedParentFolderId);
                }
                return parentFolder;
            } catch (ClientProtocolException cpe) {
                throw new MessagingException("ClientProtocolException during getting folder", cpe);
            } catch (IOException ioe) {
                throw new MessagingException("IOException during getting folder", ioe);
            } catch (JSONException je) {
                throw new MessagingException("JSONException during getting folder", je);
            } catch (Exception e) {
                throw new MessagingException("Exception during getting folder", e);
            }
        } else {
            throw new MessagingException("RESTManager for Folder with name " + requestedParentFolderId + " is null");
        }
    }

    /**
     * Returns null when no manager is available or any error occurs; errors are only logged.
     * Special folders are detected only on a list that was actually received.
     */
    public List<RESTFolder> getFolders() throws MessagingException {

        List<RESTFolder> foldersWithParentFolders = null;

        RESTManager restManager = getRESTManagerAndLoginIfNecessary();
        if (restManager != null) {
            try {
                foldersWithParentFolders = restManager.getListOfFolders(this);
                if (foldersWithParentFolders != null) {
                    autoDetectSpecialFolders(foldersWithParentFolders);
                }
            } catch (ClientProtocolException cpe) {
                Timber.e(cpe, "cannot contact root folders");
            } catch (IOException ioe) {
                Timber.e(ioe, "cannot load root folders");
            } catch (Exception e) {
                Timber.e(e, "cannot parse root folders");
            }
        }
        return foldersWithParentFolders;
    }

    /**
     * Folder types are matched case-insensitively, and when two folders share a type the later one
     * wins. Inbox is always reassigned; the other names change only when they differ. Drafts,
     * sent, trash and outbox keep their previous names when no folder of that type exists, but
     * spam and archive are set to "-NONE-". A failure on one folder is logged and the loop
     * continues. The account is saved once, at the end.
     */
    private void autoDetectSpecialFolders(List<RESTFolder> rootFolders) {
        if (rootFolders != null) {
            boolean spamFolderFound = false, archiveFolderFound = false;

            for (RESTFolder currentFolder : rootFolders) {
                try {
                    String currentFolderType = currentFolder.getFolderType();
                    if (currentFolderType != null) {
                        if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_INBOX)) {
                            account.setInboxFolderName(currentFolder.getName());
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_DRAFTS)) {
                            if (!currentFolder.getName().equals(account.getDraftsFolderName())) {
                                account.setDraftsFolderName(currentFolder.getName());
                            }
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_SENT)) {
                            if (!currentFolder.getName().equals(account.getSentFolderName())) {
                                account.setSentFolderName(currentFolder.getName());
                            }
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_TRASH)) {
                            if (!currentFolder.getName().equals(account.getTrashFolderName())) {
                                account.setTrashFolderName(currentFolder.getName());
                            }
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_SPAM)) {
                            spamFolderFound = true;
                            if (!currentFolder.getName().equals(account.getSpamFolderName())) {
                                account.setSpamFolderName(currentFolder.getName());
                            }
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_OUTBOX)) {
                            if (!currentFolder.getName().equals(account.getOutboxFolderName())) {
                                account.setOutboxFolderName(currentFolder.getName());
                            }
                        } else if (currentFolderType.equalsIgnoreCase(FOLDERTYPE_ARCHIV)) {
                            archiveFolderFound = true;
                            if (!currentFolder.getName().equals(account.getArchiveFolderName())) {
                                account.setArchiveFolderName(currentFolder.getName());
                            }
                        }
                    }

                } catch (Exception e) {
                    Timber.e(e, "cannot check folder for being a special folder");
                }
            }
            if (spamFolderFound == false) {
                account.setSpamFolderName("-NONE-");
            }
            if (archiveFolderFound == false) {
                account.setArchiveFolderName("-NONE-");
            }
            account.save(Preferences.getPreferences(applicationContext));
        } else {
            Timber.e("Null list of root-folders given. Skipping autoDetectSpecialFolders");
        }
    }

    @Override
    public boolean isMoveCapable() {
        return true;
    }

    @Override
    public boolean isPushCapable() {
        // Push is offered only for the four account kinds checked, and only when the device
        // supports cloud messaging.
        boolean isGMXWEB = getAccount().isGMXNet() || getAccount().isWEBDE() || getAccount().isMailcom() || getAccount().isGMXCom();
        boolean ccsAvailable = isGMXWEB && new RESTPushRegistrar().isCloudMessagingSupportedByDevice();
        if (isGMXWEB && ccsAvailable) {
            return true;
        }
        return false;
    }

    @Override
    public Pusher getPusher(PushReceiver receiver) {
        if (pusher == null) {
            pusher = new RESTPusher(this);
        }
        return pusher;
    }

    /**
     * Stricter than isLoginNeeded, because a context without a push service URI also forces a
     * login. A failed login is turned into an exception.
     */
    public synchronized void loginIfNeeded() throws MessagingException {
        boolean isPacsInvalid = (loginLogic == null || loginLogic.getPacs() == null || loginLogic.getPacs().getPushServiceURI() == null);
        if (isPacsInvalid) {
            if (!doLogin()) {
                throw new MessagingException("Login was needed but failed");
            }
        }

    }

    public LoginLogic getLoginLogic() {
        return loginLogic;
    }

    /**
     * Logs in on every call. When no login context is available afterwards, NOBANNER is returned.
     */
    public AdvertisementShown requestPayMailState() {
        doLogin();
        PersonalAgentContext paContainer = loginLogic != null ? loginLogic.getPacs() : null;
        return paContainer != null && !paContainer.isPaymail() ? AdvertisementShown.SHOWBANNER : AdvertisementShown.NOBANNER;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * Uses a flag in the global preferences, keyed by the account UUID plus
     * ".resetLastTimeLoginFail", which defaults to true. The first call writes false and returns
     * true; every later call for that account returns false.
     */
    private boolean shouldResetLastTimeLoginFail(Account account) {
        Preferences preferences = Preferences.getPreferences(applicationContext);
        SharedPreferences sharedPreferences = preferences.getPreferences();
        boolean isLogoutResetNeeded = sharedPreferences.getBoolean(account.getUuid() + ".resetLastTimeLoginFail", true);
        if (isLogoutResetNeeded) {
            SharedPreferences.Editor editor = preferences.getPreferences().edit();
            editor.putBoolean(account.getUuid() + ".resetLastTimeLoginFail", false);
            editor.commit();
        }
        return isLogoutResetNeeded;
    }

    @Override
    public void onForceLogout(String loginName, int errorCode) {
        EventBus.getDefault().post(new ForceLogoutEvent(loginName, errorCode));
    }
}
