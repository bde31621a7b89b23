/*
 * Sets up an IMAP-style account from an email address and password. It splits the address, fills
 * the provider's username and URI templates to build store and transport URIs, and probes both
 * servers; only when both pass does it save the account and refresh it from the server.
 * checkServerSettings drives every step and stores the split user, domain and built account in
 * fields that persistAccount and finalizedCalls read, so those two must run after that assignment.
 * A failure while building or probing removes the account and is rethrown as an
 * AutomaticAccountSetupException whose code depends on the exception type.
 */
package com.meltarix.portal.commands.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.Provider;
import com.melletix.k9.controller.AbstractMessagingController;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.mail.AuthenticationFailedException;
import com.melletix.k9.mail.CertificateValidationException;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Transport;
import com.meltarix.portal.android.lib.email.EmailAddressValidator;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.DraftSyncHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.FolderAutoConfig;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Matcher;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Initial setup of an account.
 */
public class ImapCheckSettingsController implements CheckSettingsInterface {

    /**
     * Supplies the username and URI templates, account type and brand value copied into each
     * account this controller builds.
     */
    private final Provider provider;

    /**
     * User and domain parts of the last address split by checkServerSettings; persistAccount
     * writes both into the identity rows.
     */
    private String user;

    private String domain;

    /**
     * Account built by checkServerSettings; null before the first createImapAccount returns, which
     * is why removeAccount tolerates null.
     */
    private Account account = null;

    /**
     * The three injected fields are package-visible so the members injector can assign them.
     */
    @Inject
    Context context;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    Preferences preferences;

    /**
     * Injection runs inside the constructor, so context, mailProviderClient and preferences are
     * set before any other method can be called.
     */
    public ImapCheckSettingsController(Provider provider) {
        this.provider = provider;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Account checkServerSettings(String username, String password) throws AutomaticAccountSetupException {
        try {
            // Index 0 of the split result is taken as the user part and index 1 as the domain.
            final String[] splitUserName = new EmailSplitter().split(username);
            user = splitUserName[0];
            domain = splitUserName[1];
            // Null is passed as the exchange user name, so a $xuser placeholder in a provider
            // template is left as it is.
            account = createImapAccount(username, user, domain, password, null);
            // Incoming is probed first, so a bad store configuration fails before any outgoing
            // connection is attempted.
            checkIncoming(account);
            checkOutgoing(account);

        } catch (URISyntaxException e) {
            Timber.e(e, "Could not generate store uris");
            removeAccount(account);
            throw new AutomaticAccountSetupException(3);
        } catch (CertificateValidationException e) {
            Timber.e(e, "Server has no valid certificate");
            removeAccount(account);
            throw new AutomaticAccountSetupException(2);
        } catch (final AuthenticationFailedException afe) {
            Timber.e(afe, "Error while testing settings");
            removeAccount(account);
            throw new AutomaticAccountSetupException(0);
        } catch (IOException e) {
            Timber.e(e, "IOException");
            removeAccount(account);
            throw new AutomaticAccountSetupException(1);
        } catch (Exception t) {
            Timber.e(t, "Error while testing settings");
            removeAccount(account);
            // A wrapped I/O failure, for example a MessagingException whose cause is an
            // IOException, still maps to code 1; anything else becomes 3.
            if (t.getCause() instanceof IOException) {
                throw new AutomaticAccountSetupException(1);
            }
            throw new AutomaticAccountSetupException(3);
        }

        // Reached only when both probes passed; these calls sit outside the try, so an exception
        // from them propagates unchanged and removeAccount is not called.
        persistAccount();
        finalizedCalls();

        return account;
    }

    /**
     * Saves the account to preferences, registers it with the mail provider and parses the last
     * path segment of the returned Uri as the numeric account id, which also becomes the last used
     * account; Long.parseLong throws if that segment is not a number.
     */
    protected void persistAccount() {
        account.save(preferences);
        preferences.addNewAccount(account);
        final int accountBrand = AccountHelper.getBrand(account);
        final long newAccountId = Long.parseLong(
                mailProviderClient
                        .addAccount(account.getUuid(), account.getName(), account.getDescription(), accountBrand)
                        .getLastPathSegment());

        preferences.setLastUsedAccountId(context, newAccountId);
        // Two identity rows differ only in the name: the first carries the account name, the
        // second null.
        mailProviderClient.addIdentity(newAccountId, "IMAP", user, domain, account.getName(),
                "IMAP", account.getEmail(), account.getSignature(), false, false, false, false);
        mailProviderClient.addIdentity(newAccountId, "IMAP", user, domain, null,
                "IMAP", account.getEmail(), account.getSignature(), false, false, false, false);
    }

    /**
     * Refreshes the account from the server, then enables the mail services; a MessagingException
     * is only logged, so setup still returns the account, but setServicesEnabled is skipped when
     * the refresh throws.
     */
    protected void finalizedCalls() {
        try {
            AbstractMessagingController.getInstance(account).refreshRemote(account);
            MailApplication.setServicesEnabled(context);
        } catch (MessagingException e) {
            Timber.d(e, "Failed to finalize Setup");
        }
    }

    /**
     * Removes the account from preferences and then calls Account.delete; a null account is
     * ignored so failures before creation need no special case.
     */
    protected void removeAccount(final Account account) {
        if (account != null) {
            preferences.deleteAccount(account);
            account.delete(context, preferences);
        }
    }

    /**
     * Create and return an IMAP account, given an email address string.
     *
     * @param email
     *            Email address of account being created.
     * @param user     User part of email address.
     * @param domain   Domain part of email address.
     * @param password
     *            Server password.
     * @param exchangeUserName
     *            Exchange server user name. <code>null</code> if not an exchange server.
     * @return
     *            Account object.
     * @throws URISyntaxException
     *            If cannot store credentials into a URL object for use in store / transport requests.
     */
    protected Account createImapAccount(final String email, final String user, final String domain, final String password,
                                        final String exchangeUserName) throws URISyntaxException {

        // User and password are URL-encoded as UTF-8 before going into URIs, e.g. a user part a+b
        // becomes a%2Bb; UTF-8 is always supported, so the catch only wraps a checked exception.
        String userEnc;
        String mPasswordEnc;
        try {
            userEnc = URLEncoder.encode(user, "UTF-8");
            mPasswordEnc = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        String username = provider.getIncomingUsernameTemplate();
        // replaceAll treats the replacement as a regex replacement, so email, domain and
        // exchange name are quoted to be copied literally.
        username = username.replaceAll("\\$email", Matcher.quoteReplacement(email));
        // The encoded user needs no quoteReplacement because URLEncoder turns $ and backslash into
        // %24 and %5C, leaving no replacement syntax.
        username = username.replaceAll("\\$user", userEnc);
        username = username.replaceAll("\\$domain", Matcher.quoteReplacement(domain));
        if (exchangeUserName != null) {
            username = username.replaceAll("\\$xuser", Matcher.quoteReplacement(exchangeUserName));
        }

        final URI incomingUriTemplate = provider.getIncomingUriTemplate();
        // Only scheme, host and port come from the template, with user info
        // username:encodedPassword; path, query and fragment are dropped, and a template port of
        // -1 is left out.
        final URI incomingUri = new URI(incomingUriTemplate.getScheme(), username + ":"
                + mPasswordEnc, incomingUriTemplate.getHost(), incomingUriTemplate.getPort(),
                null, null, null);

        username = provider.getOutgoingUsernameTemplate();
        username = username.replaceAll("\\$email", Matcher.quoteReplacement(email));
        username = username.replaceAll("\\$user", userEnc);
        username = username.replaceAll("\\$domain", Matcher.quoteReplacement(domain));
        if (exchangeUserName != null) {
            username = username.replaceAll("\\$xuser", Matcher.quoteReplacement(exchangeUserName));
        }

        final URI outgoingUriTemplate = provider.getOutgoingUriTemplate();
        final URI outgoingUri = new URI(outgoingUriTemplate.getScheme(), username + ":"
                + mPasswordEnc, outgoingUriTemplate.getHost(), outgoingUriTemplate.getPort(),
                null, null, null);

        final Account tmpAccount = new Account(context);

        tmpAccount.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        tmpAccount.setLastNotifiedInternalDate(System.currentTimeMillis());
        tmpAccount.setNedstatAccountType(provider.getNedstataccounttype());

        final String ownerName = getOwnerName(user);

        tmpAccount.setName(ownerName);
        tmpAccount.setLoginName(email);

        // The URL-encoded password, not the raw one, is what the account stores.
        tmpAccount.setPassword(mPasswordEnc);
        tmpAccount.setEmail(email);
        tmpAccount.setDescription(email);
        tmpAccount.setTransportUri(outgoingUri.toString());
        tmpAccount.setEuebrand(provider.getEuebrand());
        tmpAccount.setStoreUri(incomingUri.toString());
        tmpAccount.setTransportUri(outgoingUri.toString());

        tmpAccount.setDraftsFolderName(context.getString(R.string.special_mailbox_name_drafts));
        tmpAccount.setTrashFolderName(context.getString(R.string.special_mailbox_name_trash));
        tmpAccount.setOutboxFolderName(context.getString(R.string.special_mailbox_name_outbox));
        tmpAccount.setSentFolderName(context.getString(R.string.special_mailbox_name_sent));

        DraftSyncHelper.setDraftSyncState(tmpAccount, 2);

        return tmpAccount;
    }

    /**
     * Check the incoming configuration for errors.
     *
     * @param account The incoming configuration.
     * @throws MessagingException If something went wrong with the incoming checks.
     */
    @SuppressLint("DefaultLocale")
    protected void checkIncoming(final Account account) throws MessagingException, InterruptedIOException {
        // The URIs are captured before the check so an authentication failure can reset them; that
        // exception is rethrown unchanged and checkServerSettings maps it to code 0.
        final String originalStoreUri = account.getStoreUri();
        final String originalTransportUri = account.getTransportUri();
        try {
            account.getRemoteStore().checkSettings();
        } catch (final AuthenticationFailedException e) {
            // Restore the original store uri and transport uri before passing the error on.
            account.setStoreUri(originalStoreUri);
            account.setTransportUri(originalTransportUri);
            throw e;
        }

        // don't try to autoconfig pop3 accounts, there are no folders -> no need
        if (!account.getStoreUri().toLowerCase().startsWith("pop3")) {
            // For any store URI not starting with pop3, compared in lower case so POP3 also
            // matches, a FolderAutoConfig listener is attached to the account's messaging
            // controller.
            MessagingListener folderAutoconfigListener = new FolderAutoConfig(context);
            AbstractMessagingController.getInstance(account).addListener(folderAutoconfigListener);
        } else {
            Timber.i("no folder auto config because this is REST or pop3");
        }
    }

    /**
     * Check the outgoing configuration for errors.
     *
     * @throws MessagingException If something went wrong getting the transport configuration.
     */
    protected void checkOutgoing(Account mAccount) throws MessagingException {
        // Opening the transport is the actual check: a failure throws to checkServerSettings, and
        // the final close releases the test connection.
        Transport transport = Transport.getInstance(mAccount);
        transport.close();
        transport.open();
        transport.close();
    }

    /**
     * Tries, in order, the device profile's display name unless it is itself an email address,
     * then the default account's name, then the given user part; a failed profile query is logged
     * and treated as no name.
     */
    private String getOwnerName(String user) {
        // #1 get the display name of the device owner's profile
        String ownerName = null;
        Cursor c = null;
        try {
            c = context.getContentResolver().query(
                    ContactsContract.Profile.CONTENT_URI, null, null, null, null);
            // Only the first profile row is read; a null or empty cursor leaves ownerName null.
            if (c != null && c.moveToFirst()) {
                final String name = c.getString(c.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME));
                // contacts may be missing, we'll than not use entries which have a mailadress as display name
                if (!EmailAddressValidator.isValidAddressOnly(name)) {
                    ownerName = name;
                    Timber.i("Name from contacts: " + ownerName);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Could not get owner name, using default account name");
        } finally {
            Io.closeQuietly(c);
        }

        // #2 if there's still no owner name, get it from own default account
        if (TextUtils.isEmpty(ownerName)) {
            ownerName = getDefaultAccountName();
        }
        // #3 if there was no name found so far, take the user part of the e-mail address
        if (ownerName == null) {
            ownerName = user;
        }

        Timber.i("Final Owner Name: " + ownerName);
        return ownerName;
    }

    /**
     * @return name of the default account, or <code>null</code> if there is no default account
     */
    private String getDefaultAccountName() {
        final Account account = preferences.getDefaultAccount();
        return account != null ? account.getName() : null;
    }
}
