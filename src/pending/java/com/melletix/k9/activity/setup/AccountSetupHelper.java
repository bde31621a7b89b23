/*
 * Builds and configures mail Account objects from an address and password during setup.
 * manualSetupAccount splits the address with splitEmail, creates an account through Preferences
 * and picks its name with getOwnerName (profile, then default account, then local part). It then
 * stores equal placeholder store and transport URIs and special-folder names from resources.
 * setPop3UrisForDomain and setIMAPUrisForDomain set domain-derived store and transport URIs, with
 * a few domains mapped to fixed hosts. isValidSubjectAltName separately decides which certificate
 * subject-alternative-name types are accepted.
 */
package com.melletix.k9.activity.setup;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.util.Io;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import timber.log.Timber;

/**
 * Setup account with given data.
 *
 * @see #setIMAPUrisForDomain(String, String, String, Account)
 * @see #setPop3UrisForDomain(String, String, String, Account)
 */
public class AccountSetupHelper {

    /**
     * Hidden constructor
     */
    private AccountSetupHelper() {
    }

    /**
     * Creates an account based on the specified email address and password.
     * <p>
     * Store and transport URIs are set with a placeholder scheme, and the
     * special folder names are taken from the string resources.
     *
     * @param email    The email address to be used to create the account.
     * @param password The password to be used to create the account.
     */
    public static Account manualSetupAccount(Context context, String email, String password) {
        // email and password must not be null. An address without '@' yields an empty domain, e.g.
        // "bob" gives user "bob" and domain "".
        String[] emailParts = splitEmail(email);
        String user = emailParts[0];
        String domain = emailParts[1];
        // The account is created before any URI is built, so a URI failure still returns this
        // account with missing or partial URIs.
        Account account = Preferences.getPreferences(context).newAccount();
        account.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        account.setName(getOwnerName(context, user));
        account.setEmail(email);

        try {
            // URL-encoding escapes characters such as ':' and '@' in user and password, which
            // would otherwise blur the user:password split of the user-info part.
            String userEnc = URLEncoder.encode(user, "UTF-8");
            String passwordEnc = URLEncoder.encode(password, "UTF-8");
            // Port -1 and null path, query and fragment leave only scheme, user info and host, and
            // the transport URI below is built identically.
            URI uri = new URI(
                    "placeholder",
                    userEnc + ":" + passwordEnc,
                    domain.length() == 0 ? "" : domain,
                    -1,
                    null,
                    null,
                    null);
            account.setStoreUri(uri.toString());
            uri = new URI(
                    "placeholder",
                    userEnc + ":" + passwordEnc,
                    domain.length() == 0 ? "" : domain,
                    -1,
                    null,
                    null,
                    null);
            account.setTransportUri(uri.toString());
        } catch (UnsupportedEncodingException enc) {
            Timber.e(enc, "Couldn't urlencode username or password.");
        } catch (URISyntaxException use) {
            Timber.e(use, "Couldn't setup URL.");
        }
        account.setDraftsFolderName(context.getString(R.string.special_mailbox_name_drafts));
        account.setTrashFolderName(context.getString(R.string.special_mailbox_name_trash));
        account.setOutboxFolderName(context.getString(R.string.special_mailbox_name_outbox));
        account.setSentFolderName(context.getString(R.string.special_mailbox_name_sent));
        account.setSpamFolderName(context.getString(R.string.special_mailbox_name_spam_fmt));
        return account;
    }

    public static Account setPop3UrisForDomain(final String domain, final String user, final String password,
            final Account account) {
        try {
            final String userEnc = URLEncoder.encode(user, "UTF-8");
            final String passwordEnc = URLEncoder.encode(password, "UTF-8");
            // Only user and password are encoded; the domain and the '@' joining it are used raw.
            final String loginPart = userEnc + "@" + domain + ":" + passwordEnc;

            URI storeUri = new URI("pop3+ssl", loginPart, "pop." + domain, -1, null, null, null);
            URI transportUri = new URI("smtp+tls", loginPart, "smtp." + domain, -1, null, null, null);

            // The first matching branch wins. The two suffix tests are case-sensitive, and the
            // third name must match whole, ignoring case. Matched domains get schemes ending in
            // '+'. The first branch keeps a domain-derived host with a "pop3." prefix, and the
            // others use fixed hosts.
            if (domain.endsWith("melvovel.de")) {
                storeUri = new URI("pop3+ssl+", loginPart, "pop3." + domain, -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "smtp." + domain, -1, null, null, null);
            }
            else if (domain.endsWith("alritor.de")) {
                storeUri = new URI("pop3+ssl+", loginPart, "pop.gmx.net", -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "mail.gmx.net", -1, null, null, null);
            }
            else if (domain.equalsIgnoreCase("mail.com")) {
                storeUri = new URI("pop3+ssl+", loginPart, "pop.mail.com", -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "smtp.mail.com", -1, null, null, null);
            }

            // Both setters run only after every URI was built, so a URISyntaxException leaves the
            // account's URIs untouched.
            account.setStoreUri(storeUri.toString());
            account.setTransportUri(transportUri.toString());
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this unchecked rethrow is not expected to
            // run.
            throw new RuntimeException(e);
        }
        catch (URISyntaxException e) {
            Timber.w(e, "Exception while setting Pop3 Uris for domain.");
        }

        return account;
    }

    /**
     * IMAP counterpart of setPop3UrisForDomain, with the same user-info layout, branch order and
     * error handling. The default store host is "imap." plus the domain, and the first special
     * branch keeps that host and changes only the schemes.
     */
    public static Account setIMAPUrisForDomain(final String domain, final String user, final String password,
            final Account account) {
        try {
            final String userEnc = URLEncoder.encode(user, "UTF-8");
            final String passwordEnc = URLEncoder.encode(password, "UTF-8");
            final String loginPart = userEnc + "@" + domain + ":" + passwordEnc;

            URI storeUri = new URI("imap+ssl", loginPart, "imap." + domain, -1, null, null, null);
            URI transportUri = new URI("smtp+tls", loginPart, "smtp." + domain, -1, null, null, null);

            if (domain.endsWith("melvovel.de")) {
                storeUri = new URI("imap+ssl+", loginPart, "imap." + domain, -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "smtp." + domain, -1, null, null, null);
            }
            else if (domain.endsWith("alritor.de")) {
                storeUri = new URI("imap+ssl+", loginPart, "imap.gmx.net", -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "mail.gmx.net", -1, null, null, null);
            }
            else if (domain.equalsIgnoreCase("mail.com")) {
                storeUri = new URI("imap+ssl+", loginPart, "imap.mail.com", -1, null, null, null);
                transportUri = new URI("smtp+tls+", loginPart, "smtp.mail.com", -1, null, null, null);
            }

            account.setStoreUri(storeUri.toString());
            account.setTransportUri(transportUri.toString());
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        catch (URISyntaxException e) {
            Timber.w(e, "Exception while setting IMAP Uris for domain.");
        }

        return account;
    }

    /**
     * For a non-null email this always returns two non-null elements, local part then domain.
     * String.split drops trailing empty strings, and any part after a second '@' is ignored:
     * "bob@" gives ["bob", ""], "@" gives ["", ""] and "a@b@c" gives ["a", "b"].
     */
    public static String[] splitEmail(String email) {
        String[] retParts = new String[2];
        String[] emailParts = email.split("@");
        retParts[0] = (emailParts.length > 0) ? emailParts[0] : "";
        retParts[1] = (emailParts.length > 1) ? emailParts[1] : "";
        return retParts;
    }

    /**
     * If the device profile has a name, return it. Otherwise,
     * return the name of the default account, or the given user.
     *
     * @return The owner name to use.
     */
    public static String getOwnerName(Context context, String user) {
        String name = null;
        Cursor c = null;
        try {
            // Only the display name of the device owner's profile is read.
            c = context.getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
            // moveToFirst is false for an empty result, so name stays null and the fallbacks
            // apply.
            if (c != null && c.moveToFirst()) {
                // getColumnIndex returns -1 when the column is absent; any exception that follows
                // is caught below, like a failed query.
                name = c.getString(c.getColumnIndex("display_name"));
                Timber.i("Name from contacts: " + name);
            }
        } catch (Exception e) {
            Timber.e(e, "Could not get owner name, using default account name");
        } finally {
            Io.closeQuietly(c);
        }

        // Both null and an empty profile name fall back to the default account's name.
        if (TextUtils.isEmpty(name)) {
            name = getDefaultAccountName(context);
        }

        // Only null triggers the last fallback, so an empty default-account name is returned as
        // is.
        if (name == null) {
            name = user;
        }

        Timber.i("Final Owner Name: " + name);

        return name;
    }

    private static String getDefaultAccountName(Context context) {
        String name = null;
        Account account = Preferences.getPreferences(context).getDefaultAccount();
        if (account != null) {
            name = account.getName();
        }

        return name;
    }

    /**
     * Returns true only for type numbers 1, 2, 6 and 7, the kinds the inline comments name. Types
     * 0 and 3 to 5 are logged as unsupported, and every other value, negatives included, is logged
     * as unknown; all of them return false.
     */
    public static boolean isValidSubjectAltName(int type) {
        boolean rv = false;

        switch (type) {
            case 0: {
                Timber.w("SubjectAltName of type OtherName not supported.");
                break;
            }
            case 1: {// RFC822Name
                rv = true;
                break;
            }
            case 2: {// DNSName
                rv = true;
                break;
            }
            case 3: {
                Timber.w("unsupported SubjectAltName of type x400Address");
                break;
            }
            case 4: {
                Timber.w("unsupported SubjectAltName of type directoryName");
                break;
            }
            case 5: {
                Timber.w("unsupported SubjectAltName of type ediPartyName");
                break;
            }
            case 6: {// UniformResourceIdentifier
                rv = true;
                break;
            }
            case 7: {// iPAddress OCTET STRING
                rv = true;
                break;
            }
            default: {
                Timber.w("unsupported SubjectAltName of unknown type");
            }
        }

        return rv;
    }
}
