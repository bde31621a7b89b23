/*
 * Caches, in a local SQLite table, whether each email domain is classified as trusted (the isEMIG
 * flag), and fills it from a remote classification service. updateDomainList fetches a top list
 * over HTTP, empties the table and inserts one row per response line. isTrustedEmail answers from
 * the table and queues unknown domains in pendingDomainsToEmail; processPendingDomainsAsync later
 * checks each queued email online and stores the results in one batch. Both network paths first
 * call updateServiceURLs, which may replace the shared static service URLs with ones from the
 * account's REST login context. The HTTP calls block, so the async wrappers run them off the
 * calling thread.
 */
package com.meltarix.portal.k9ui.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.melletix.k9.mail.MessagingException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/*
 * This is a singleton object. It can be called all the way from Intialization, all the way to creating the DB and
 * updating it... To avoid resource hasle, it should be run as a singleton.
 */
public class DomainNamesDatabase extends SQLiteOpenHelper {

    public static final String PREFS = "DomainNamesDatabasePrefs";
    public static final String LAST_TIME_CHECKED = "last_check_time";

    public static final int EMIG_CHECK_TIMEOUT = 24 * 60 * 60 * 1000; // daily EMIG domain checks

    private static final String TABLE_DOMAINS = "domains";
    private static final String COLUMN_DOMAINS_NAME = "name";
    private static final String COLUMN_DOMAINS_EMIG = "isEMIG";
    /**
     * Appended to the top-list URL as the number of domains requested, giving base + "500".
     */
    private static final int ALL_DOMAINS_LIST_LENGTH = 500;

    public static class EmigEvent {

    }

    public interface DomainCheckListener {
        void onDomainChecked(String domain);
    }

    /**
     * Not final: updateServiceURLs overwrites both URLs once a REST account supplies its own, and
     * the new values then apply to every later call in the process.
     */
    protected static String TOP_TRUSTED_URL = "https://trust-service.example/1/rest/Domains/Top/Trusted/";
    protected static String SINGLE_TRUSTED_URL = "https://trust-service.example/1/rest/EmigTrustClassification/";

    // general database setup stuff
    private static final int SCHEMA_VERSION = 3;
    private static final String DB_NAME = TABLE_DOMAINS;
    /**
     * The unique constraint on name is what lets addDomains replace an existing row instead of
     * adding a duplicate.
     */
    private static final String DB_CREATE = "create table " + TABLE_DOMAINS + " (" + COLUMN_DOMAINS_NAME +
            " text unique not null, " + COLUMN_DOMAINS_EMIG + " int not null);";

    protected static DomainNamesDatabase instance;
    /**
     * Unknown domains waiting for an online check, keyed by domain, with the email that triggered
     * the check as value. It is a concurrent map because isTrustedEmail adds entries while the
     * worker thread in processPendingDomainsAsync removes them.
     */
    private final Map<String, String> pendingDomainsToEmail = new ConcurrentHashMap<String, String>();

    public DomainNamesDatabase(Context context) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }

    public static synchronized DomainNamesDatabase getInstance(Context context) {
        // Stores the application context so the long-lived singleton keeps no shorter-lived
        // context; with a null context and no instance yet, this returns null.
        if ((instance == null) && (context != null) && context.getApplicationContext() != null) {
            instance = new DomainNamesDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE);
        // Index on the name column, which isTrustedEmail queries by equality.
        db.execSQL("CREATE INDEX IF NOT EXISTS domain_index ON " + TABLE_DOMAINS + " (" + COLUMN_DOMAINS_NAME + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // simply clean the EMIG list and start fresh
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOMAINS);
        // Recreates the table with the same statements as onCreate, so new and upgraded databases
        // match; the emptied table is refilled by the next updateDomainList or pending checks.
        db.execSQL(DB_CREATE);
        db.execSQL("CREATE INDEX IF NOT EXISTS domain_index ON " + TABLE_DOMAINS + " (" + COLUMN_DOMAINS_NAME + ")");
    }

    public void updateDomainListAsynchronously(final Account account) {
        // AsyncTask moves the blocking HTTP call and the database writes off the calling thread;
        // nothing is reported back when it finishes.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... arg0) {

                updateDomainList(account);
                return null;
            }

        }.execute();
    }

    public void updateDomainList(Account account) {

        Timber.d("Try to update trusted domain list for " + account);

        // Refreshes the service URLs first, so a REST account's own top-list URI is used.
        updateServiceURLs(account);
        Response resp = null;
        try {
            resp = doEMIGRequest(TOP_TRUSTED_URL + ALL_DOMAINS_LIST_LENGTH);
            // Only a 200 response with a body clears the table; on a failed or null response the
            // old rows stay.
            if (resp != null && resp.code() == 200 && resp.body() != null) {
                final SQLiteDatabase db = getWritableDatabase();
                if (db != null) {
                    try {
                        // A failed delete is logged and parsing still runs, so new rows replace
                        // old ones by name.
                        db.execSQL("DELETE FROM " + TABLE_DOMAINS); // clean up old entries
                    } catch (SQLException sqle) {
                        Timber.e(sqle, "error cleaning the domains database");
                    }
                    parseEmigServiceResponseToDatabase(resp);
                }
            }
        } catch (IllegalArgumentException iae) {
            Timber.e(iae, "Wrong service URI to update EMIG domains in PACS");
        } finally {
            if (resp != null) {
                Io.closeQuietly(resp.body());
            }
        }
    }

    private void parseEmigServiceResponseToDatabase(Response resp) {
        if (resp != null && resp.code() == 200 && resp.body() != null) {
            BufferedReader rd = null;
            try {
                // Decodes with the platform default charset, reading one domain per line.
                rd = new BufferedReader(new InputStreamReader(resp.body().byteStream()));
                String s = null;
                while ((s = rd.readLine()) != null) {
                    final int index = s.indexOf(':');
                    if (index > 0) {
                        String key = s.substring(0, index);
                        // in case of BCC, this can become an email, we only need the domains
                        final String[] email_domain = key.split("@");
                        if (email_domain.length > 1) {
                            key = email_domain[1];
                        }
                        // sanity checking
                        boolean emig = false;
                        if ((index + 1) < s.length()) {
                            emig = Boolean.parseBoolean(s.substring(index + 1).trim());
                        }
                        // Each line goes through addDomain, so each line is its own transaction.
                        addDomain(key, emig);
                    }
                }
            } catch (IOException e) {
                Timber.e(e, "error parsing EMIG response");
            } finally {
                Io.closeQuietly(rd);
            }
        }
    }

    public void addDomain(String domain, boolean isTrusted) {
        // Wraps the single entry in a map to reuse the batched insert.
        HashMap<String, Boolean> hash = new HashMap<String, Boolean>();
        hash.put(domain, isTrusted);
        addDomains(hash);
    }

    public void addDomains(Map<String, Boolean> arg) {
        final SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            Timber.d("Cannot store trusted domain, no database found");
        } else {
            // One transaction for the whole map; row-level exceptions are logged and skipped, so
            // the other rows still commit.
            db.beginTransaction();
            try {
                for (Map.Entry<String, Boolean> curEntry : arg.entrySet()) {
                    String domainName = curEntry.getKey();
                    // Unboxing happens outside the inner try: a null value throws here and ends
                    // the loop, and endTransaction then rolls the whole batch back because it was
                    // never marked successful.
                    boolean isTrusted = curEntry.getValue();
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(COLUMN_DOMAINS_NAME, domainName);
                        contentValues.put(COLUMN_DOMAINS_EMIG, isTrusted ? 1 : 0);
                        // CONFLICT_REPLACE with the unique name column overwrites the flag of a
                        // domain already stored.
                        db.insertWithOnConflict(TABLE_DOMAINS, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    } catch (SQLException sqlexp) {
                        Timber.w(sqlexp, "Cannot update ");
                    } catch (Exception exp) {
                        Timber.w(exp, "Cannot update due to non-SQL exception ");
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public void processPendingDomainsAsync(final Account account) {
        // A plain thread runs the blocking online checks, and the caller does not wait for it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Boolean> domainByTrustedState = new HashMap<String, Boolean>();
                // send the request to the server
                for (Map.Entry<String, String> curDomain : pendingDomainsToEmail.entrySet()) {
                    String domainName = curDomain.getKey();
                    String emailToCheck = curDomain.getValue();
                    // Removing during iteration is allowed on a ConcurrentHashMap. The entry
                    // leaves the queue before its check, so a domain whose check throws is dropped
                    // and queued again only when isTrustedEmail next misses it.
                    pendingDomainsToEmail.remove(domainName);

                    boolean isEMIG = false;
                    try {
                        isEMIG = checkEmailOnline(account, emailToCheck);
                    } catch (MessagingException e) {
                        Timber.d(e, "wrong account given to check the trusted domain");
                        // A failed check stores nothing, which leaves the domain unknown rather
                        // than recording it as untrusted.
                        continue;
                    }
                    domainByTrustedState.put(domainName, isEMIG);
                }
                // now put the EMIG values to the database
                addDomains(domainByTrustedState);
            }
        }).start();
    }

    /**
     * 
     * @param emailToCheck an email address; the part after the first '@' is taken as the domain
     * @return true if the domain is stored as trusted, false otherwise (unknown domains are queued for an online check)
     */
    public boolean isTrustedEmail(String emailToCheck) {
        boolean result = false;

        if (!TextUtils.isEmpty(emailToCheck)) {
            final String[] email_domain = emailToCheck.split("@");
            // An address without '@' splits into fewer than two parts and returns false without
            // being queued.
            if (email_domain.length >= 2) {
                String domain = email_domain[1];

                final SQLiteDatabase db = getReadableDatabase();
                if (db != null) {
                    Cursor c = null;
                    try {
                        c = db.query(TABLE_DOMAINS, new String[] { COLUMN_DOMAINS_NAME, COLUMN_DOMAINS_EMIG },
                                COLUMN_DOMAINS_NAME + " = ?", new String[] { domain }, null, null, null);
                        final boolean contained = c.moveToFirst();

                        if (!contained) { // if we don't have this data yet, put it on the update queue
                            // A later unknown email for the same domain replaces the queued one.
                            // Nothing is fetched here; the answer only arrives after
                            // processPendingDomainsAsync runs.
                            pendingDomainsToEmail.put(domain, emailToCheck);
                            result = false;
                        } else {
                            // A stored 1 means trusted, and any other value reads as false.
                            result = (c.getInt(c.getColumnIndex(COLUMN_DOMAINS_EMIG)) == 1);
                        }
                    } finally {
                        Io.closeQuietly(c);
                    }
                } else {
                    Timber.d("Could not access trusted domain DB");
                }
            }
        }
        return result;
    }

    /**
     * Synchronous online check
     * 
     * @param emailToCheck an email address, appended to the trust classification service URL
     * @return true if the service classifies it as trusted, false otherwise
     */
    protected boolean checkEmailOnline(Account account, String emailToCheck) throws MessagingException {
        boolean result = false;

        updateServiceURLs(account);
        Response resp = null;
        try {
            // The email is appended directly to the classification URL.
            resp = doEMIGRequest(SINGLE_TRUSTED_URL + emailToCheck);
            // A non-200 status, a null response or a missing body returns false instead of
            // throwing.
            if (resp != null && resp.code() == 200 && resp.body() != null) {
                String response = IOUtils.toString(resp.body().byteStream());
                if (response != null) {
                    // parseBoolean is true only for "true" in any letter case, so any other text
                    // counts as untrusted.
                    result = Boolean.parseBoolean(response.trim());
                }
            }
        } catch (IOException ex) {
            // Read failures become MessagingException, which processPendingDomainsAsync treats as
            // "skip this domain".
            throw new MessagingException("error checking an email for trusted", ex);
        } catch (IllegalArgumentException iae) {
            throw new MessagingException("Wrong service URI to update EMIG domains in PACS", iae);
        } finally {
            if (resp != null) {
                Io.closeQuietly(resp.body());
            }
        }
        return result;
    }

    private static void updateServiceURLs(Account account) {
        // Only REST-store accounts supply service URIs; other accounts, and null, leave the
        // current URLs unchanged.
        if (account != null && account.isUsingRestStore()) {
            RESTManager mng;
            try {
                // The cast relies on isUsingRestStore implying a RESTStore, and getting the
                // manager may log in first.
                mng = ((RESTStore) account.getRemoteStore()).getRESTManagerAndLoginIfNecessary();
                if (mng != null && mng.getLoginLogic() != null && mng.getLoginLogic().getPacs() != null) {
                    PersonalAgentContext pacs = mng.getLoginLogic().getPacs();
                    if (pacs != null) {
                        // Each URI replaces its static URL only when present, so a missing one
                        // keeps the previous value.
                        if (pacs.getEmigTrustClassificationUri() != null) {
                            SINGLE_TRUSTED_URL = pacs.getEmigTrustClassificationUri();
                        }
                        if (pacs.getEMIGServiceTopAllUri() != null) {
                            TOP_TRUSTED_URL = pacs.getEMIGServiceTopAllUri();
                        }
                    }
                }
            } catch (MessagingException e) {
                Timber.e(e, "error updating the service URIs");
            }
        }
    }

    protected Response doEMIGRequest(String url) {
        final Response result;
        final String version = "5.7.6";
        final Context ctx = ComponentProvider.getApplicationComponent().getApplicationContext();
        final String uiApp = ctx.getString(R.string.xuiapp);

        // Uses a new client per request; execute() blocks until the response arrives, and the
        // caller closes the response body.
        OkHttpClient httpClient = new OkHttpClient();
        try {
            final Request.Builder builder = new Request.Builder();
            builder.url(url);
            // The user agent joins the app name from resources, the fixed version string and the
            // system http.agent property, which falls back to "Android" when unset.
            builder.addHeader("User-Agent", uiApp + '/' + version + ' ' + System.getProperty("http.agent", "Android"));
            builder.addHeader("X-UI-APP", uiApp + '/' + version);
            result = httpClient.newCall(builder.build()).execute();
        } catch (Exception ex) {
            Timber.e(ex, "error requesting EMIG domain list from server");
            return null;
        }
        return result;
    }

}
