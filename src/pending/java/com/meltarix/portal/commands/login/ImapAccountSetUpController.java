/*
 * Sets up a mail account from a provider's server templates, an email address and a password.
 * setUpAccount splits the address, builds an Account with store and transport URIs, then checks
 * the incoming store and after it the outgoing transport. On any failure it deletes the account
 * from preferences and throws an AutomaticAccountSetupException with a numeric code. Only after
 * both checks pass is the account persisted to preferences and the account provider, followed by a
 * remote refresh and poll scheduling. The account being set up is kept in a field shared by these
 * steps.
 */
package com.meltarix.portal.commands.login;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.core.FolderAutoConfig;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.exception.AuthenticationFailedException;
import com.meltarix.portal.core.exception.CertificateValidationException;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.transport.Transport;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.poll.ReschedulePollJob;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Matcher;

import javax.inject.Inject;

import timber.log.Timber;

public class ImapAccountSetUpController implements AccountSetUpInterface {

    @Inject
    AccountProviderClient accountProviderClient;
    @Inject
    IdentitiesProviderClient identitiesProviderClient;
    @Inject
    MessagingControllerFactory messagingControllerFactory;
    @Inject
    Preferences preferences;
    @Inject
    Context context;
    @Inject
    EmailSplitter emailSplitter;

    private final Provider provider;
    /**
     * Set by setUpAccount once createImapAccount returns; removeAccount skips it while it is null.
     */
    private Account account = null;

    public ImapAccountSetUpController(Provider provider) {
        this.provider = provider;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Account setUpAccount(String emailAddress, String password) throws AutomaticAccountSetupException {
        try {

            // emailSplit[0] is the part before the first "@" and emailSplit[1] the part after it,
            // each empty when missing.
            final String[] emailSplit = emailSplitter.split(emailAddress);
            // xuser is null here, so any $xuser placeholder in the templates is left unchanged.
            account = createImapAccount(emailAddress, emailSplit[0], emailSplit[1],
                    password, null);
            checkIncoming(account);
            checkOutgoing(account);
        } catch (URISyntaxException use) {
            Timber.e(use, "Could not generate store uris");
            removeAccount(account);
            throw new AutomaticAccountSetupException(3);
        } catch (CertificateValidationException cve) {
            Timber.e(cve, "Server has no valid certificate");
            removeAccount(account);
            throw new AutomaticAccountSetupException(2);
        } catch (AuthenticationFailedException afe) {
            Timber.e(afe, "Error while testing settings");
            removeAccount(account);
            throw new AutomaticAccountSetupException(0);
        } catch (IOException ioe) {
            Timber.e(ioe, "IOException");
            removeAccount(account);
            throw new AutomaticAccountSetupException(1);
        } catch (Exception e) {
            Timber.e(e, "Error while testing settings");
            removeAccount(account);
            // Any other exception maps to 1 when its direct cause is an IOException and to 3
            // otherwise; deeper causes are not examined.
            if (e.getCause() instanceof IOException) {
                throw new AutomaticAccountSetupException(1);
            } else {
                throw new AutomaticAccountSetupException(3);
            }
        }
        // Reached only when both checks pass; anything persistAccount throws is not caught above
        // and reaches the caller unchanged.
        persistAccount();
        finalizedCalls();
        return account;
    }

    @Override
    public Account setupAccount(String account, AuthorizationCodeContainer authCodeGrant) throws AutomaticAccountSetupException {
        throw new UnsupportedOperationException("Auth Code Grant is not supported by imap");
    }


    /**
     * Saves the account and registers it in preferences, then inserts it into the account
     * provider, whose returned Uri ends in the new row id. That id becomes the last used account
     * and keys the extracted identities.
     */
    protected void persistAccount(){

        account.save(preferences, true);
        preferences.addNewAccount(account);

        final int accountBrand = AccountHelper.getBrand(account);
        // A Uri whose last segment is 17 yields id 17; a non-numeric segment makes parseLong throw
        // NumberFormatException.
        final long accountId = Long.parseLong(accountProviderClient
                .addAccount(account.getUuid(), account.getLoginName(), accountBrand)
                .getLastPathSegment());

        preferences.setLastUsedAccountId(accountId);
        identitiesProviderClient.extractAndPersistIdentities(account, accountId, false);
    }

    /**
     * A MessagingException is only logged, so setup still returns the account; if refreshRemote
     * throws, poll scheduling is skipped.
     */
    protected void finalizedCalls(){

        try {
            messagingControllerFactory.getController(account).refreshRemote(account);
            ReschedulePollJob.schedule();
        } catch (MessagingException me) {
            Timber.d(me, "Failed to finalize Setup");
        }
    }

    /**
     * Null-checked so the catch blocks can call it even when no account was created yet.
     */
    protected void removeAccount(Account account) {
        if (account != null) {
            preferences.deleteAccount(account);
        }
    }

    /**
     * Creates a new IMAP account from the provider's incoming and outgoing templates.
     *
     * @throws URISyntaxException
     */
    protected Account createImapAccount(final String emailAddress, String user, String domain, final String password, final String xuser) throws URISyntaxException {
        // User name and password are URL-encoded as UTF-8 before going into the URI user info, so
        // a space becomes "+" and "@" becomes "%40".
        String userEnc;
        String passwordEnc;

        try {
            userEnc = URLEncoder.encode(user, "UTF-8");
            passwordEnc = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException enc) {
            // This shouldn't happen since the encoding is hardcoded to UTF-8
            throw new RuntimeException(enc);
        }

        // Placeholders $email, $user and $domain are filled from the template; the replacement
        // strings are quoted, so "$" or "\" in them is taken literally.
        String userInfo = provider.getIncomingUsernameTemplate().replaceAll("\\$email", Matcher.quoteReplacement(emailAddress))
                .replaceAll("\\$user", Matcher.quoteReplacement(userEnc)).replaceAll("\\$domain", Matcher.quoteReplacement(domain));

        // The optional $xuser placeholder is filled only when xuser is given.
        if (xuser != null) {
            userInfo = userInfo.replaceAll("\\$xuser", Matcher.quoteReplacement(xuser));
        }
        URI incomingUri = provider.getIncomingUriTemplate();

        // Only scheme, user info, host and port are kept from the template; path, query and
        // fragment are null. The user info is the filled template, a colon, then the encoded
        // password.
        incomingUri = new URI(incomingUri.getScheme(), userInfo + ":" + passwordEnc, incomingUri.getHost(), incomingUri.getPort(), null, null, null);
        //compose outgoing url
        userInfo = provider.getOutgoingUsernameTemplate().replaceAll("\\$email", Matcher.quoteReplacement(emailAddress))
                .replaceAll("\\$user", Matcher.quoteReplacement(userEnc)).replaceAll("\\$domain", Matcher.quoteReplacement(domain));
        if (xuser != null) {
            userInfo = userInfo.replaceAll("\\$xuser", Matcher.quoteReplacement(xuser));
        }
        URI outgoingUri = provider.getOutgoingUriTemplate();
        outgoingUri = new URI(outgoingUri.getScheme(), userInfo + ":" + passwordEnc, outgoingUri.getHost(), outgoingUri.getPort(), null, null, null);

        final Account account = new Account();
        account.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        account.setLastNotifiedInternalDate(System.currentTimeMillis());
        account.setNedstatAccountType(provider.getNedstataccounttype());

        OwnerNameResolver ownerNameResolver = new OwnerNameResolver();
        account.setName(ownerNameResolver.getOwnerName(emailAddress));
        account.setLoginName(emailAddress);
        // The stored password is the URL-encoded form, the same string placed in the URIs.
        account.setPassword(passwordEnc);
        account.setEmail(emailAddress);
        account.setTransportUri(outgoingUri.toString());
        account.setEuebrand(provider.getEuebrand());

        account.setStoreUri(incomingUri.toString());
        account.setTransportUri(outgoingUri.toString());

        // Special folder names come from the app's localized string resources.
        account.setDraftsFolderName(context.getString(R.string.special_mailbox_name_drafts));
        account.setTrashFolderName(context.getString(R.string.special_mailbox_name_trash));
        account.setOutboxFolderName(context.getString(R.string.special_mailbox_name_outbox));
        account.setSentFolderName(context.getString(R.string.special_mailbox_name_sent));

        return account;
    }

    /**
     * Try to connect store.
     *
     * @throws MessagingException Throws a Messaging Exception whenever some error happens.
     */
    @SuppressLint("DefaultLocale")
    protected void checkIncoming(final Account account) throws MessagingException, InterruptedIOException {
        // Captured before the check so they can be put back if authentication fails.
        String storeUri = account.getStoreUri();
        String transportUri = account.getTransportUri();
        try {
            // Only AuthenticationFailedException restores the URIs before rethrowing; any other
            // exception from checkSettings propagates directly.
            account.getRemoteStore().checkSettings();
        } catch (AuthenticationFailedException afe) {
            account.setStoreUri(storeUri);
            account.setTransportUri(transportUri);
            throw afe;
        }
        // The scheme test ignores case by using toLowerCase with the default locale, hence the
        // lint suppression. A store URI beginning with pop3 gets no folder auto-configuration.
        if (account.getStoreUri().toLowerCase().startsWith("pop3")) {
            Timber.i("no folder auto config because this is REST or pop3");
        } else {
            // Register the folder auto configuration
            final FolderAutoConfig folderAutoConfig = new FolderAutoConfig(context);
            messagingControllerFactory.getController(account).addListener(folderAutoConfig);
        }
    }

    /**
     * Checks that the outgoing transport can be opened.
     *
     * @throws MessagingException
     */
    protected void checkOutgoing(final Account account) throws MessagingException {
        // The check passes only if open succeeds: open's MessagingException propagates, and the
        // transport is closed after a successful open.
        final Transport transport = Transport.getInstance(account);
        transport.close();
        transport.open();
        transport.close();
    }
}
