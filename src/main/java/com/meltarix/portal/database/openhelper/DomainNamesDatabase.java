package com.meltarix.portal.database.openhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.rest.PacExposer;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.exception.MessagingException;
import kotlin.text.Charsets;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Trusted Domain database handler.
 */
public class DomainNamesDatabase extends SQLiteOpenHelper {

    /**
     * Twenty-four hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an
     * int.
     */
    public static final int EMIG_CHECK_TIMEOUT = 24 * 60 * 60 * 1000;
    public static final String PREFS = "DomainNamesDatabasePrefs";
    public static final String LAST_TIME_CHECKED = "last_check_time";

    /**
     * Lazily created by getInstance, which synchronizes creation so that only one helper exists
     * per process.
     */
    static DomainNamesDatabase instance;

    /**
     * URL to obtain the trusted rating for a single email
     */
    static String SINGLE_TRUSTED_URL = "https://emigcheck.example/1/rest/EmigTrustClassification/";

    /**
     * URL to obtain the top trusted domains. Takes also a number
     * behind the "/" to get the top numbers.
     */
    static String TOP_TRUSTED_URL = "https://emigcheck.example/1/rest/Domains/Top/Trusted/";

    /**
     * The database file and the table are both named "domains"; the SQL strings below spell out
     * the table name literally, so a rename has to touch them as well.
     */
    private static final String DB_NAME = "domains";
    /**
     * Raising this makes onUpgrade drop and recreate the table, so every cached rating is lost and
     * refetched from the service.
     */
    private static final int SCHEMA_VERSION = 3;
    private static final String TABLE_DOMAINS = "domains";

    private static final String COLUMN_DOMAINS_NAME = "name";
    private static final String COLUMN_DOMAINS_EMIG = "isEMIG";

    /**
     * The unique constraint on name is what lets CONFLICT_REPLACE in addDomains overwrite the
     * existing row for a domain instead of adding a duplicate.
     */
    private static final String DB_CREATE =
            "create table domains (" +
                    "name text unique not null" + ", " +
                    "isEMIG int not null" +
                    ");";

    /**
     * Appended to TOP_TRUSTED_URL as the count, so the request asks for the top 500 trusted
     * domains.
     */
    private static final int ALL_DOMAINS_LIST_LENGTH = 500;

    @Inject
    @Named("normal")
    OkHttpClient okHttpClient;

    /**
     * Maps each domain to the email that first missed the local lookup. It is a concurrent map
     * because isTrustedEmail writes to it from callers while processPendingDomainsAsync iterates
     * and removes on its own thread.
     */
    private final Map<String, String> pendingDomainsToEmail = new ConcurrentHashMap<>();

    public DomainNamesDatabase(Context context) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
        // The injection must run inside the constructor, because doEMIGRequest dereferences
        // okHttpClient and would fail on a null client.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Returns a shared instance of this database helper.
     *
     * @param context : extracts the application context from this parameter
     * @return The shared instance, or null if no context is available.
     */
    public static synchronized DomainNamesDatabase getInstance(Context context) {
        // Only the application context is kept, so a shorter-lived context passed in is never
        // retained. With a null context and no existing instance, this returns null.
        if (instance == null && context != null && context.getApplicationContext() != null) {
            instance = new DomainNamesDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Handler for the case the database is created for the first time.
     *
     * @param db : database to access
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE);
        db.execSQL("CREATE INDEX IF NOT EXISTS domain_index ON domains (name)");
    }

    /**
     * Handler for the case the database has to be upgraded because the schema changed.
     *
     * @param db         : database to access
     * @param oldVersion : start version
     * @param newVersion : requested version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated: any schema change discards the cached list, and it is refilled on
        // the next update.
        db.execSQL("DROP TABLE IF EXISTS domains");
        db.execSQL(DB_CREATE);
        db.execSQL("CREATE INDEX IF NOT EXISTS domain_index ON domains (name)");
    }

    /**
     * @param account can be null
     */
    public void updateDomainListAsynchronously(final Account account) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... args) {
                updateDomainList(account);
                return null;
            }
        }.execute();
    }

    /**
     * @param account can be null
     */
    void updateDomainList(Account account) {
        Timber.d("Try to update trusted domain list for " + account);

        // try to get the right urls to update the domain lists
        updateServiceURLs(account);
        Response response = null;
        try {
            // A failed request yields null rather than throwing, so the list is cleared only after
            // a 200 response with a body, and a failed fetch keeps the old entries.
            response = doEMIGRequest(TOP_TRUSTED_URL + ALL_DOMAINS_LIST_LENGTH);
            if (response != null && response.code() == 200 && response.body() != null) {
                SQLiteDatabase db = getWritableDatabase();
                if (db == null) {
                    return;
                }
                // Deletion and the inserts that follow run in separate transactions, one per
                // domain, so a reader can briefly see an empty or partly filled table.
                deleteEverythingInDataBase(db);
                parseEmigServiceResponseToDatabase(response);
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Wrong service URI to update EMIG domains in PACS");
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void deleteEverythingInDataBase(SQLiteDatabase db) {
        try {
            db.execSQL("DELETE FROM domains");
        } catch (SQLException e) {
            Timber.e(e, "error cleaning the domains database");
        }
    }

    private void parseEmigServiceResponseToDatabase(Response response) {
        if (response != null && response.code() == 200 && response.body() != null) {
            BufferedReader input = null;
            try {
                input = new BufferedReader(new InputStreamReader(response.body().byteStream(), Charsets.UTF_8));
                String line;
                while ((line = input.readLine()) != null) {
                    // Each line is expected as "key:rating". A line without a colon, or with one
                    // at position 0, is skipped.
                    int ratingSplitter = line.indexOf(':');
                    if (ratingSplitter > 0) {
                        String domain = line.substring(0, ratingSplitter);
                        // A key of the form "user@host" is reduced to "host". A key with no "@" is
                        // stored as it stands.
                        String[] subDomains = domain.split("@");
                        if (subDomains.length > 1) {
                            domain = subDomains[1];
                        }

                        boolean rating = false;
                        int index = ratingSplitter + 1;
                        // A colon at the end of the line leaves the rating false.
                        // Boolean.parseBoolean also yields false for anything other than a
                        // case-insensitive "true".
                        if (index < line.length()) {
                            String ratingString = line.substring(index).trim();
                            rating = Boolean.parseBoolean(ratingString);
                        }
                        addDomain(domain, rating);
                    }
                }
            } catch (IOException e) {
                Timber.e(e, "error parsing EMIG response");
            } finally {
                Io.closeQuietly(input);
            }
        }
    }

    void addDomain(String domain, boolean isEMIG) {
        Map<String, Boolean> tempDomains = new HashMap<>();
        tempDomains.put(domain, isEMIG);

        addDomains(tempDomains);
    }

    private void addDomains(Map<String, Boolean> domains) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            Timber.d("Cannot store trusted domain, no database found");
            return;
        }
        db.beginTransaction();
        try {
            for (Map.Entry<String, Boolean> domain : domains.entrySet()) {
                String domainName = domain.getKey();
                // SQLite has no boolean type, so the rating is stored as 1 or 0; isTrustedEmail
                // treats only 1 as trusted.
                int rating = domain.getValue() ? 1 : 0;
                // Failures are caught per row, so one bad entry does not abort the rest of the
                // transaction.
                try {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_DOMAINS_NAME, domainName);
                    values.put(COLUMN_DOMAINS_EMIG, rating);
                    db.insertWithOnConflict(TABLE_DOMAINS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                } catch (SQLException e) {
                    Timber.w(e, "Cannot update ");
                } catch (Exception e) {
                    Timber.w(e, "Cannot update due to non-SQL exception ");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Checks all pending domains online asynchronously and stores the results.
     *
     * @param account : account whose PAC provides the service URLs, can be null
     */
    public void processPendingDomainsAsync(final Account account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, Boolean> newDomains = new HashMap<>();
                for (Map.Entry<String, String> domainToEmail : pendingDomainsToEmail.entrySet()) {
                    String domain = domainToEmail.getKey();
                    String email = domainToEmail.getValue();
                    // Each entry is removed before its online check. A domain queued again during
                    // the check is kept for the next run.
                    pendingDomainsToEmail.remove(domain);
                    boolean isEMIG;
                    try {
                        isEMIG = checkEmailOnline(account, email);
                    } catch (MessagingException e) {
                        // An unreachable service or a bad URL is not cached, so the domain is
                        // queued again on its next lookup.
                        Timber.d(e, "wrong account given to check the trusted domain");
                        continue;
                    }
                    newDomains.put(domain, isEMIG);
                }
                addDomains(newDomains);
            }
        }).start();
    }

    /**
     * Test if the given email is defined as a trusted email domain in the local DB.
     * If the email domain is not known in the local DB, the test returns false and the
     * domain is queued for {@link #processPendingDomainsAsync(Account)}.
     *
     * @param email : email to check for the domain
     * @return true if the email domain is recognized as trusted, false otherwise.
     */
    public boolean isTrustedEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String[] subDomains = email.split("@");
        if (subDomains.length < 2) {
            return false;
        }
        boolean result = false;
        // For "a@b@c", split gives three parts and only "b" is used as the domain.
        String domain = subDomains[1];

        SQLiteDatabase db = getReadableDatabase();
        if (db != null) {
            Cursor cursorName = null;
            try {
                cursorName =
                        db.query(
                                TABLE_DOMAINS,
                                new String[] { COLUMN_DOMAINS_NAME, COLUMN_DOMAINS_EMIG },
                                COLUMN_DOMAINS_NAME + " = ?",
                                new String[] { domain },
                                null,
                                null,
                                null
                        );
                boolean entryFound = cursorName.moveToFirst();
                if (!entryFound) {
                    // A cache miss returns false at once and only queues the domain; no network
                    // call happens on the calling thread.
                    pendingDomainsToEmail.put(domain, email);
                } else {
                    int columnIndex = cursorName.getColumnIndex(COLUMN_DOMAINS_EMIG);
                    result = cursorName.getInt(columnIndex) == 1;
                }
            } finally {
                Io.closeQuietly(cursorName);
            }
        } else {
            Timber.d("Could not access trusted domain DB");
        }
        return result;
    }

    /**
     * Check the given email online if it is trusted
     * <p>
     * <b>Note:</b> Needs access to the network! Call only from a background thread!
     *
     * @param account : account whose PAC provides the service URLs, can be null
     * @param emailAddress : email address to check
     * @return true if emailAddress is regarded as trusted
     */
    private boolean checkEmailOnline(final Account account, String emailAddress)
            throws MessagingException {
        boolean rating = false;
        // This refreshes the shared static URLs from the account's PAC, so all later requests use
        // the new URLs too.
        updateServiceURLs(account);

        // compose URL
        Response response = null;
        try {
            response = doEMIGRequest(SINGLE_TRUSTED_URL + emailAddress);
            if (response != null && response.code() == 200 && response.body() != null) {
                String ratingString = IOUtils.toString(response.body().byteStream());
                if (ratingString != null) {
                    rating = Boolean.parseBoolean(ratingString.trim());
                }
            }
        } catch (IOException e) {
            throw new MessagingException("error checking an email for trusted", e);
        } catch (IllegalArgumentException e) {
            throw new MessagingException("Wrong service URI to update EMIG domains in PACS", e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return rating;
    }

    private void updateServiceURLs(final Account account) {
        // For a null account or one that does not use the REST store, the default URLs stay
        // unchanged.
        if (account == null || !account.isUsingRestStore()) {
            return;
        }

        PacExposer pac = requestPac(account);
        if (pac != null) {
            if (pac.getEmigTrustClassificationUri() != null) {
                SINGLE_TRUSTED_URL = pac.getEmigTrustClassificationUri();
            }
            if (pac.getEmigServiceTopAllUri() != null) {
                TOP_TRUSTED_URL = pac.getEmigServiceTopAllUri();
            }
        }
    }

    private static PacExposer requestPac(Account account) {
        MailCommunicatorProvider communicatorProvider = ComponentProvider.getApplicationComponent()
                .getMailCommunicatorProvider();
        PacExposer pac;
        try {
            // A PAC failure leaves the current URLs in place instead of failing the whole update.
            pac = communicatorProvider.getMailCommunicator(account.getUuid()).requestPAC();
        } catch (RequestException | LoginException | IllegalStateException e) {
            pac = null;
            Timber.w(e, "Was not able to get a mail communicator");
        }
        return pac;
    }

    /**
     * This returns null on any exception, including an invalid URL, so callers check for null. The
     * response is returned open and is left for the caller to consume.
     */
    Response doEMIGRequest(String url) {
        Response response;
        try {
            Request.Builder request = new Request.Builder();
            request.url(url);
            response = okHttpClient.newCall(request.build()).execute();
        } catch (Exception e) {
            response = null;
            Timber.e(e, "error requesting EMIG domain list from server");
        }
        return response;
    }
}
