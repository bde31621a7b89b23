package com.meltarix.portal.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.ads.Gender;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.contracts.AccountCleaningData;
import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.commands.DownloadUserDataCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.responses.UserDataResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Store mobSi data such as age, birthdate, zipcode, country, etc.
 */
public class MobsiManager implements AccountDataHolder {

    /**
     * All values live in this one preferences file, keyed by account UUID followed by a field
     * suffix, so one file holds every account's data.
     */
    public static final String MOBSI_PREFERENCES = "AndroidMail.MobSi";

    /**
     * Values stored under the optOut key as received from the permissions block; getTGPOptOut lets
     * the caller pick the default when nothing is stored.
     */
    public static final int NO_OPT_OUT = 0;
    public static final int OPT_OUT = 1;
    /**
     * Parses values such as 1980-05-17T00:00:00.000+0200; a stored birthdate in any other shape
     * makes getBirthdate return null.
     */
    private static final String BIRTHDAY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /* Form accountuuid + prefs key. */
    private static final String PREFS_FIRSTNAME = "firstName";
    private static final String PREFS_LASTNAME = "lastName";
    private static final String PREFS_ZIPCODE = "zipcode";
    private static final String PREFS_COUNTRYISO = "countryIso";
    private static final String PREFS_CONTACT_COUNTRYISO = "contactCountryIso";
    private static final String PREFS_AGE = "age";
    private static final String PREFS_BIRTHDATE = "birthdate";
    private static final String PREFS_REGISTEREDSINCE = "registeredSince";
    /**
     * Unlike the other suffixes this one starts with a dot, so the key reads as the UUID, a dot,
     * then lastchecked.
     */
    private static final String PREFS_LASTCHECKED = ".lastchecked";
    private static final String PREFS_HASHED_UAS_ACCOUNT_ID = "hashedUasAccountId";
    /**
     * Holds the Gender ordinal, so reordering or inserting Gender constants silently changes the
     * meaning of values already stored.
     */
    private static final String PREFS_GENDER_ENUM = "gender_int";

    private static final String PREFS_OPTOUT = "optOut";

    private final Context context;
    private final String accountUuid;

    /**
     * Constructor.
     *
     * @param account the account
     */
    public MobsiManager(Account account) {
        // The UUID is the key prefix for every field, so two managers for the same UUID share the
        // same stored values.
        this.accountUuid = account.getUuid();
        this.context = ComponentProvider.getApplicationComponent().getApplicationContext();
    }

    /**
     * Constructor taking the account uuid directly.
     *
     * @param accountUuid the account uuid
     */
    public MobsiManager(String accountUuid) {
        this.accountUuid = accountUuid;
        this.context = ComponentProvider.getApplicationComponent().getApplicationContext();
    }

    /**
     * Storage method: Age - expressed in years.
     *
     * @param editor {@link SharedPreferences.Editor}
     * @param age    the age
     */
    private void storeAge(final SharedPreferences.Editor editor, final int age) {
        editor.putInt(this.accountUuid + PREFS_AGE, age);
    }

    /**
     * Storage method: Birthdate.
     *
     * @param editor    {@link SharedPreferences.Editor}
     * @param birthdate the date of birth
     */
    private void storeBirthdate(final SharedPreferences.Editor editor, final String birthdate) {
        editor.putString(this.accountUuid + PREFS_BIRTHDATE, birthdate);
    }

    private void storeContactCountryIso(SharedPreferences.Editor editor, String contactCountryIso) {
        if (contactCountryIso != null) {
            editor.putString(this.accountUuid + PREFS_CONTACT_COUNTRYISO, contactCountryIso);
        }
    }

    /**
     * Storage method: First name.
     *
     * @param editor    {@link SharedPreferences.Editor}
     * @param firstName the first name
     */
    private void storeFirstName(final SharedPreferences.Editor editor, final String firstName) {
        editor.putString(this.accountUuid + PREFS_FIRSTNAME, firstName);
    }

    /**
     * Store the user's gender.
     *
     * The gender is expected as either "MALE" or "FEMALE", case-sensitive,
     * and is saved as the ordinal of {@link Gender}.
     *
     * @see Gender
     *
     * @param editor {@link SharedPreferences.Editor} to store the gender data
     * @param gender Gender data to be persisted.
     */
    private void storeGender(final SharedPreferences.Editor editor, final String gender) {
        Gender genderEnum;

        // A missing gender, or any other unmatched text, maps to UNKNOWN.
        switch (gender == null ? "" : gender) {
        case "MALE":
            genderEnum = Gender.MALE;
            break;
        case "FEMALE":
            genderEnum = Gender.FEMALE;
            break;
        default:
            genderEnum = Gender.UNKNOWN;
        }

        // Stores the ordinal rather than the name; getGender reverses this by indexing
        // Gender.values().
        editor.putInt(this.accountUuid + PREFS_GENDER_ENUM, genderEnum.ordinal());
    }

    private void storeHashedAccountId(final SharedPreferences.Editor editor, final String hashedAccountId) {
        editor.putString(this.accountUuid + PREFS_HASHED_UAS_ACCOUNT_ID, hashedAccountId);
    }

    /**
     * Storage method: Last name.
     *
     * @param editor   {@link SharedPreferences.Editor}
     * @param lastName the last name
     */
    private void storeLastName(final SharedPreferences.Editor editor, final String lastName) {
        editor.putString(this.accountUuid + PREFS_LASTNAME, lastName);
    }

    private void storeOptOut(SharedPreferences.Editor editor, final int tpgMobsiOptOut) {
        editor.putInt(this.accountUuid + PREFS_OPTOUT, tpgMobsiOptOut);
    }

    /**
     * Storage method: Registered since.
     *
     * @param editor          {@link SharedPreferences.Editor}
     * @param registeredSince the registration date
     */
    private void storeRegisteredSince(SharedPreferences.Editor editor, String registeredSince) {
        // Null values are skipped so a response without this field keeps the previously stored
        // value instead of removing it.
        if (registeredSince != null) {
            editor.putString(this.accountUuid + PREFS_REGISTEREDSINCE, registeredSince);
        }
    }

    /**
     * Storage method: Users Country.
     *
     * @param editor  {@link SharedPreferences.Editor}
     * @param country the country
     */
    private void storeUserAddressCountryISO(final SharedPreferences.Editor editor, final String country) {
        if (country != null) {
            editor.putString(this.accountUuid + PREFS_COUNTRYISO, country);
        }
    }

    /**
     * Storage method: Users Zip.
     *
     * @param editor {@link SharedPreferences.Editor}
     * @param zip    the ZIP code
     */
    private void storeZipcode(final SharedPreferences.Editor editor, final String zip) {
        if (zip != null) {
            editor.putString(this.accountUuid + PREFS_ZIPCODE, zip);
        }
    }

    /**
     * Cleans all account data.
     *
     * @param context             The context for accessing the preferences.
     * @param accountCleaningData Data of the account to clean.
     */
    @Override
    public void cleanAccountData(final Context context, AccountCleaningData accountCleaningData) {
        // Uses the context passed in rather than the field, and ignores this manager's own UUID;
        // only the UUID in the cleaning data decides what is removed.
        SharedPreferences prefs = context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Find all keys associated with this account and delete them.
        Map<String, ?> prefValues = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefValues.entrySet()) {
            // Prefix match: every key beginning with the UUID is removed, including the
            // lastchecked timestamp. A different account whose UUID started with this one's would
            // also lose its keys.
            if (entry.getKey().startsWith(accountCleaningData.getAccountUuid())) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    /**
     * Get the address country ISO.
     *
     * @return The Users address country ISO.
     */
    public String getAddressCountryIso() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        // Underscore marks "not stored"; callers that need to tell it apart from real data must
        // compare against it.
        return prefs.getString(this.accountUuid + PREFS_COUNTRYISO, "_");
    }

    /**
     * Get the user's age as age in years.
     *
     * @return The Users age.
     */
    public int getAge() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        // -1 means no age was ever stored for this account.
        return prefs.getInt(this.accountUuid + PREFS_AGE, -1);
    }

    /**
     * Get the user's birthdate.
     *
     * @return The Users birthdate as Date object or null in case of parsing problems.
     */
    public Date getBirthdate() {
        try {
            final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
            // When no birthdate is stored, the empty string fails to parse and the method returns
            // null, same as for a malformed value.
            final String birthdate = prefs.getString(this.accountUuid + PREFS_BIRTHDATE, "");

            // A new formatter is built on each call, since SimpleDateFormat is not thread-safe;
            // Locale.US keeps digit and sign parsing independent of the device locale.
            @SuppressLint("SimpleDateFormat")
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(BIRTHDAY_DATE_FORMAT, Locale.US);
            return simpleDateFormat.parse(birthdate);
        } catch (ParseException pe) {
            Timber.d(pe, "getMobSiBirthdate() - could not parse Birthdate, returning null");
            return null;
        }
    }

    public String getContactCountryIso() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_CONTACT_COUNTRYISO, "_");
    }

    /**
     * Returns a command that can be executed to retrieve the mobSi user data from the backend.
     *
     * @param account The account to retrieve the data for.
     * @return The command.
     */
    public DownloadUserDataCommand getDownloadUserDataCommand(Account account) {
        DownloadUserDataCommand downloadUserDataCommand = new DownloadUserDataCommand(
                account.getId());
        return downloadUserDataCommand;
    }

    /**
     * Get the mobsi firstname.
     *
     * @return The mobsis firstname or empty.
     */
    public String getFirstName() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_FIRSTNAME, "");
    }

    /**
     * Gets the user's Gender.
     *
     * @return the enum type parsed from the integer value persisted
     */
    public Gender getGender() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        // Defaults to ordinal 0 when nothing is stored. An out-of-range stored number throws
        // ArrayIndexOutOfBoundsException.
        int genderNumber = prefs.getInt(this.accountUuid + PREFS_GENDER_ENUM, 0);
        return Gender.values()[genderNumber];
    }

    public String getHashedAccountId() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_HASHED_UAS_ACCOUNT_ID, "");
    }

    /**
     * Get the mobsi lastname.
     *
     * @return The mobsis lastname or empty.
     */
    public String getLastName() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_LASTNAME, "");
    }

    /**
     * Get the user's registered since date.
     *
     * @return The Users registeredSince
     */
    public String getRegisteredSince() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_REGISTEREDSINCE, "_");
    }

    /**
     * Get the user's tgp opt out value.
     *
     * @param defaultOptOut value returned if nothing is stored
     * @return The Users opt out pref
     */
    public int getTGPOptOut(final int defaultOptOut) {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getInt(this.accountUuid + PREFS_OPTOUT, defaultOptOut);
    }

    /**
     * Get the users zip code.
     *
     * @return The Users ZIP or "_".
     */
    public String getZipCode() {
        final SharedPreferences prefs = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getString(this.accountUuid + PREFS_ZIPCODE, "_");
    }

    /**
     * Retrieve the users demographic data.
     *
     * @param account The account for which to retrieve the data for.
     * @throws CommandException if the download fails
     */
    public void updateDemographicData(Account account) throws CommandException {
        DownloadUserDataCommand downloadUserDataCommand = getDownloadUserDataCommand(account);
        // Runs the network download synchronously, so this method must not be called on the main
        // thread; a CommandException leaves all stored values untouched.
        UserDataResponse userDataResponse = downloadUserDataCommand.doCommand();
        Timber.d("Received user data: %s", userDataResponse.toString());

        // All fields go through one editor and are committed together by the single apply at the
        // end.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        // Each section is optional; a missing section leaves that section's previously stored
        // values as they were.
        UserDataResponse.Details details = userDataResponse.getDetails();
        if (details != null) {
            storeAge(editor, details.getAge());
            storeBirthdate(editor, details.getBirthDate());
            storeHashedAccountId(editor, details.getHashedUasAccountId());
            storeRegisteredSince(editor, details.getRegisteredSince());
        }
        UserDataResponse.Address address = userDataResponse.getAddress();
        if (address != null) {
            storeZipcode(editor, address.getZipCode());
            storeUserAddressCountryISO(editor, address.getCountryIso());
        }
        UserDataResponse.Contact contact = userDataResponse.getContact();
        if (contact != null) {
            storeGender(editor, contact.getGender());
            storeFirstName(editor, contact.getFirstName());
            storeLastName(editor, contact.getLastName());
            storeContactCountryIso(editor, contact.getCountryIso());
        }
        UserDataResponse.Permissions permissions = userDataResponse.getPermissions();
        if (permissions != null) {
            storeOptOut(editor, permissions.getOptout());
        }

        // Written even when every section was missing, so it records when a download was last
        // attempted successfully rather than whether data changed.
        editor.putLong(this.accountUuid + PREFS_LASTCHECKED, System.currentTimeMillis());
        editor.apply();
    }

}
