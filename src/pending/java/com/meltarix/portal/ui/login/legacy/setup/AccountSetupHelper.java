package com.meltarix.portal.ui.login.legacy.setup;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import timber.log.Timber;

/**
 * Helper class for the AccountSetup* activities.
 */
public class AccountSetupHelper {

	private AccountSetupHelper()
	{
		// block instantiation of this class
	}

	/**
	 * Creates a new account with placeholder store and transport URIs built from the given credentials.
	 */
	public static Account manualSetupAccount(Context context, String email, String password){
        String[] emailParts               = splitEmail(email);
        String   userName                 = emailParts[0];
        String   domain                   = emailParts[1];
        URI      storeUri                 = null;
        URI      transportUri             = null;
        Account  account;
        account = ComponentProvider.getApplicationComponent().getPreferences().newAccount();
        account.setLastTimeUserEnteredAccount(System.currentTimeMillis());
        account.setName(getOwnerName(context, userName));
        account.setEmail(email);
        try {
        	// Encoding keeps ':' and '@' in the user name or password from breaking the user-info
        	// part, e.g. "a:b" becomes "a%3Ab".
        	String userEnc = URLEncoder.encode(userName, "UTF-8");
        	String passwordEnc = URLEncoder.encode(password, "UTF-8");
        	
            // Store and transport get identical placeholder URIs with no port (-1); they only
            // carry the encoded credentials and domain until real server settings replace them.
            storeUri = new URI(
                "placeholder", userEnc + ":"
                    + passwordEnc, domain.length() == 0 ? "" : domain, -1, null, null, null);

            account.setStoreUri(storeUri.toString());

            transportUri
                = new URI(
                    "placeholder", userEnc + ":"
                        + passwordEnc, domain.length() == 0 ? "" : domain, -1, null, null, null);

            account.setTransportUri(transportUri.toString());
        } catch (UnsupportedEncodingException use) {
        	Timber.e(use, "Couldn't urlencode username or password.");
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
	
	public static Account setIMAPUrisForDomain(String domain,  String username, String password, Account account){
		 URI  transportUri  = null;
		 URI  storeUri      = null;
		 
		 try{
			String usernameEnc = URLEncoder.encode(username, "UTF-8");
			String passwordEnc = URLEncoder.encode(password, "UTF-8");
			String fullAuthInfo = usernameEnc + "@" + domain + ":" + passwordEnc;
			
			// Hosts are derived by prefix: "imap.example.com" for the store and "smtp.example.com"
			// for the transport.
			storeUri = new URI(
			        "imap+ssl",
			        fullAuthInfo,
			        "imap." + domain, -1, null, null, null);
	
	
			transportUri = new URI(
                    "smtp+tls",
                    fullAuthInfo,
                    "smtp." + domain, -1, null, null, null);
			
		    // Both URIs are set only after both are built, so a syntax error leaves the account's
		    // previous URIs untouched.
		    account.setStoreUri(storeUri.toString());
		    account.setTransportUri(transportUri.toString());
		    
		} catch (UnsupportedEncodingException use) {
			// this should never happen, UTF-8 encoding should really always be supported
			throw new RuntimeException(use);
		} catch (URISyntaxException use) {
			Timber.w(use,  "Exception while setting IMAP Uris for domain.");
		}
		
		return account;
	}
	
	/**
	 * Splits an e-mail address.
	 *
	 * @param mEmail
	 *        The complete email address
	 * @return String[]: [0] - the portion before the @ sign, [1] - the portion after the @ sign
	 */
    public static String[] splitEmail(String mEmail) {
        String[] returnParts = new String[2];
        // An address with several '@' signs keeps only the first two segments, e.g. "a@b@c" gives
        // "a" and "b"; an empty string gives "" and "".
        String[] emailParts = mEmail.split("@");
        returnParts[0] = (emailParts.length > 0) ? emailParts[0] : ""; // username
        returnParts[1] = (emailParts.length > 1) ? emailParts[1] : ""; // domain
        return returnParts;
    }
    
    /**
     * Returns the owner name from the device profile, else the name of the default account,
     * else the given fallback name.
     */
    public static String getOwnerName(Context context, String mail) {
        String accountName = null;
        Cursor c = null;
        try {
            // Reading the device profile may throw, for instance without contacts permission; any
            // exception falls through to the default account name.
            c = context.getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                accountName = c.getString(c.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME));
                Timber.i("Name from contacts: " + accountName);
            }
        } catch (Exception e) {
            Timber.e(e, "Could not get owner name, using default account name");
        } finally {
            // The cursor is closed on every path, including when the query throws.
            Io.closeQuietly(c);
        }

        // An empty profile name is treated like a missing one.
        if (TextUtils.isEmpty(accountName)) {
            accountName = getDefaultAccountName();
        }

        // A null check only: an empty default account name is kept, and the fallback mail is used
        // only when no name at all is found.
        if (accountName == null){
            accountName = mail;
        }

        Timber.i("Final Owner Name: " + accountName);

        return accountName;
    }
    
    private static String getDefaultAccountName()
    {
        Account account = ComponentProvider.getApplicationComponent().getPreferences().getDefaultAccount();
        if (account != null)
        {
          return account.getName();
        }
        
        return null;
    }
    
    /**
     * Checks whether a value of abstract-Type-ID is contained within range of expected values according
     * to X509Certificate Norm. 
     * <p>
     * According to {@link java.security.cert.X509Certificate#getSubjectAlternativeNames()} valid values for the type indicator
     * are in the range <code>[ 0..7 ]</code> where:
     * <ul>
     * <li>0: OtherName means that the value is an ASN.1 sequence representing the name.</li>
     * <li>1: rfc822Name means that the value is a string representing an e-mail address,</li>
     * <li>2: dNSName means that the value is a string representing a DNS name,</li>
     * <li>3: x400Address means that the value is an ASN.1 sequence representing an addressee in an 
     *             X.400 system,</li>
     * <li>4: directoryName means that the value is an ASN.1 sequence representing a directory name,</li>
     * <li>5: ediPartyName means that the value is an ASN.1 sequence representing an electronic data 
     *             interchange party name,</li>
     * <li>6: uniformResourceIdentifier means that the value is a string representing an absolute 
     *             URI,</li>
     * <li>7: iPAddress means that the value is a byte array representing an IP version 4 or version 6 
     *             address,</li>
     * </ul>
     * <p> 
     * For now we only need 1: rfc822name, 2: dNSName, 6: uniformResourceIdentifier and 7: iPAddress 
     * 
     * @param pAbstractType
     *        the abstract of the type of valued to check
     *        
     * @return
     *       true if type indicated by <code>pAbstractType</code> could be found in norm's range of types, 
     *       false else
     */
    public static boolean isValidSubjectAltName(int pAbstractType) {
        boolean valid = false;
        
        // Only types 1, 2, 6 and 7 return true; every other value, including negatives, is logged
        // and rejected.
        switch (pAbstractType) {
            case 0:
                Timber.w("SubjectAltName of type OtherName not supported.");
                break;

            case 1:
                // fall through
            case 2:
                // fall through
            case 6:
                // fall through
            case 7:
                valid = true;
                break;

            case 3:
                Timber.w("unsupported SubjectAltName of type x400Address");
                break;
            case 4:
                Timber.w("unsupported SubjectAltName of type directoryName");
                break;
            case 5:
                Timber.w("unsupported SubjectAltName of type ediPartyName");
                break;
            default:
                Timber.w("unsupported SubjectAltName of unknown type");  
                break;
        }
        
        return valid;
    }
}
