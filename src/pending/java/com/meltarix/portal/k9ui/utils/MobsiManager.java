/*
 * Fetches an account's demographic profile as JSON over the account's REST connection and a
 * targeting string over plain HTTP, then caches both in the shared "AndroidMail.MobSi" preferences
 * file. Every key is prefixed with the account UUID, so several accounts share one file.
 * updateProfileTargeting does nothing until a hashed account id is stored, and in this class only
 * updateDemographicData stores one. The getters read the stored values back with fallback
 * defaults, and each successful update also stamps the UUID + ".lastchecked" time.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.util.Gender;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Provides methods to store, fetch and query MobSi information.
 * This information is stored per account.
 */
public class MobsiManager {
    /**
     * getBirthdate parses the stored birthDate string with this pattern, which expects
     * milliseconds and a numeric zone offset such as +0100.
     */
    private static final String BIRTHDAY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * These suffixes are appended to accountUuid to form per-account keys. For example, UUID "abc"
     * gives "abcage"; only PREFS_LASTCHECKED carries its own dot.
     */
    private static final String PREFS_LASTCHECKED = ".lastchecked";
    private static final String PREFS_AGE = "age";
    private static final String PREFS_HASHED_UAS_ACCOUNT_ID = "hashedUasAccountId";
    private static final String PREFS_BIRTHDATE = "birthdate";
    private static final String PREFS_GENDER_ENUM = "gender_int";
    private static final String PREFS_FIRSTNAME = "firstName";
    private static final String PREFS_LASTNAME = "lastName";
    private static final String PREFS_ZIPCODE = "zipcode";
    private static final String PREFS_COUNTRYISO = "countryIso";
    private static final String PREFS_ADITION_TARGETING = "aditionTargeting";

    /**
     * Field names in the server response. details, address and contact are nested objects that
     * hold the fields named below them.
     */
    private static final String MOBSI_DETAILS_BLOCK_KEY = "details";
    private static final String MOBIS_DETAILS_HASHED_UAS_ACCOUNT_ID_KEY = "hashedUasAccountId";

    private static final String MOBSI_ADDRESS_BLOCK_KEY = "address";
    private static final String MOBSI_ADDRESS_ZIP_CODE_KEY = "zipCode";
    private static final String MOBSI_ADDRESS_COUNTRY_ISO_KEY = "countryIso";

    private static final String MOBSI_CONTACT_BLOCK_KEY = "contact";
    private static final String MOBSI_CONTACT_GENDER_KEY = "gender";
    private static final String MOBSI_CONTACT_FIRST_NAME_KEY = "firstName";
    private static final String MOBSI_CONTACT_LAST_NAME_KEY = "lastName";

    private static final String MOBSI_DETAILS_AGE_KEY = "age";
    private static final String MOBSI_DETAILS_BIRTHDATE_KEY = "birthDate";

    /**
     * One file serves all accounts; the UUID prefix keeps their keys apart.
     */
    public static final String MOBSI_PREFERENCES = "AndroidMail.MobSi";
    private final String accountUuid;
    private final Context context;

    /**
     * Both constructors only capture the UUID used as the key prefix and the application context.
     * Nothing is loaded until a getter or an update runs.
     */
    public MobsiManager(Account account) {
        accountUuid = account.getUuid();
        context = ComponentProvider.getApplicationComponent().getApplicationContext();
    }

    public MobsiManager(String uuid) {
        accountUuid = uuid;
        context = ComponentProvider.getApplicationComponent().getApplicationContext();
    }

    /**
     * Picks a RESTManager, requests the MobSi base URI taken from the login's PACS data, and
     * copies each field that is present into one editor that is applied once. A field missing from
     * the response therefore leaves the earlier stored value in place. Nothing happens when
     * getPacs() is null. A JSONException from a malformed field propagates before apply, so none
     * of the edits are saved.
     */
    public void updateDemographicData(Account account, LoginLogic loginLogic) throws JSONException {
        RESTManager rest = null;
        // Reuses the account's REST manager when its remote store is a RESTStore. A
        // MessagingException while getting the store is only logged, and a new manager is built
        // below.
        try {
            if (account.getRemoteStore() instanceof RESTStore) {
                rest = ((RESTStore)account.getRemoteStore()).getRESTManager();
            }
        } catch (MessagingException e) {
            Timber.d(e, "Error during updateDemographicData - getRESTManager");
        }
        if (rest == null) {
            rest = new RESTManager(loginLogic, account);
        }
        if (loginLogic.getPacs() != null) {
            try {
                JSONObject result = rest.doRequest(loginLogic.getPacs().getMobsiBaseURI(), null, "application/json")
                        .getJsonObject();

                // Edits are gathered here and applied together below, after the last-checked
                // timestamp is added.
                SharedPreferences.Editor editor = context.getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE).edit();

                if (result.has(MOBSI_DETAILS_BLOCK_KEY)) {
                    if (result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).has(MOBSI_DETAILS_AGE_KEY)) {
                        int age = result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).getInt(MOBSI_DETAILS_AGE_KEY);
                        storeAge(editor, age);
                    }

                    if (result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).has(MOBSI_DETAILS_BIRTHDATE_KEY)) {
                        String date = result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).getString(MOBSI_DETAILS_BIRTHDATE_KEY);
                        storeBirthdate(editor, date);
                    }

                    if (result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).has(MOBIS_DETAILS_HASHED_UAS_ACCOUNT_ID_KEY)) {
                        String hashedUasAccountId = result.getJSONObject(MOBSI_DETAILS_BLOCK_KEY).getString(MOBIS_DETAILS_HASHED_UAS_ACCOUNT_ID_KEY);
                        storeHashedAccountId(editor, hashedUasAccountId);
                    }
                }
                // The two address fields are tested separately, so a zip code without a country,
                // or a country without a zip code, is still stored.
                if ( result.has(MOBSI_ADDRESS_BLOCK_KEY) &&
                        result.getJSONObject(MOBSI_ADDRESS_BLOCK_KEY).has(MOBSI_ADDRESS_ZIP_CODE_KEY)) {
                    String zip = result.getJSONObject(MOBSI_ADDRESS_BLOCK_KEY).getString(MOBSI_ADDRESS_ZIP_CODE_KEY);
                    storeZipcode(editor, zip);
                }
                if ( result.has(MOBSI_ADDRESS_BLOCK_KEY) &&
                        result.getJSONObject(MOBSI_ADDRESS_BLOCK_KEY).has(MOBSI_ADDRESS_COUNTRY_ISO_KEY)) {
                    String countryIso = result.getJSONObject(MOBSI_ADDRESS_BLOCK_KEY).getString(MOBSI_ADDRESS_COUNTRY_ISO_KEY);
                    storeCountryISO(editor, countryIso);
                }

                if (result.has(MOBSI_CONTACT_BLOCK_KEY)) {
                    JSONObject contact = result.getJSONObject(MOBSI_CONTACT_BLOCK_KEY);
                    if (contact.has(MOBSI_CONTACT_GENDER_KEY)) {
                        String gender = contact.getString(MOBSI_CONTACT_GENDER_KEY);
                        storeGender(editor, gender);
                    }
                    if (contact.has(MOBSI_CONTACT_FIRST_NAME_KEY)) {
                        String firstName = contact.getString(MOBSI_CONTACT_FIRST_NAME_KEY);
                        storeFirstName(editor, firstName);
                    }
                    if (contact.has(MOBSI_CONTACT_LAST_NAME_KEY)) {
                        String lastName = contact.getString(MOBSI_CONTACT_LAST_NAME_KEY);
                        storeLastName(editor, lastName);
                    }
                }

                // Written even when the response held none of the known fields, so it records the
                // time of the fetch and not whether data changed.
                editor.putLong(accountUuid + PREFS_LASTCHECKED, System.currentTimeMillis());
                editor.apply();
            } catch (IOException e) {
                Timber.e(e, "No MobSi Base-URI! Can't fetch MobSi details");
            }
        }
    }

    /**
     * Builds a URL by inserting the stored hashed account id into the profile_targeting_server
     * string resource, then stores the whole response body. It skips everything when the id is
     * empty, only logs I/O failures, and disconnects any opened connection in finally.
     */
    public void updateProfileTargeting() {
        HttpURLConnection urlConnection = null;
        String mobSiHashedUasAccountId = getHashedAccountId();
        if (!TextUtils.isEmpty(mobSiHashedUasAccountId)) {
            try {
                String formattedUrlString = context.getString(R.string.profile_targeting_server, mobSiHashedUasAccountId);
                URL url = new URL(formattedUrlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                // IOUtils.toString without a charset decodes the body with the platform default
                // charset.
                String targetingResponse = IOUtils.toString(urlConnection.getInputStream());
                Timber.d("Profile targetingResponse: " + targetingResponse);
                storeProfileTargeting(targetingResponse);
            } catch (IOException e) {
                Timber.e(e, "Error on receiving rofile targeting");
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }

    /**
     * Uses its own editor and apply, separate from the batch in updateDemographicData, and also
     * refreshes the shared last-checked timestamp.
     */
    private void storeProfileTargeting(String profileTargeting) {
        if (null != profileTargeting) {
            SharedPreferences.Editor targetingEdit = context
                    .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                    .edit();
            targetingEdit.putString(accountUuid + PREFS_ADITION_TARGETING, profileTargeting);
            targetingEdit.putLong(accountUuid + PREFS_LASTCHECKED, System.currentTimeMillis());
            targetingEdit.apply();
        }
    }

    /**
     * storeZipcode and storeCountryISO skip null values; the other store methods pass on whatever
     * they receive.
     */
    private void storeZipcode(SharedPreferences.Editor editor, String zipcode) {
        if (null != zipcode) {
            editor.putString(accountUuid + PREFS_ZIPCODE, zipcode);
        }
    }

    private void storeCountryISO(SharedPreferences.Editor editor, String country) {
        if (null != country) {
            editor.putString(accountUuid + PREFS_COUNTRYISO, country);
        }
    }

    private void storeAge(SharedPreferences.Editor editor, int age) {
        editor.putInt(accountUuid + PREFS_AGE, age);
    }

    private void storeHashedAccountId(SharedPreferences.Editor editor, String hai) {
        editor.putString(accountUuid + PREFS_HASHED_UAS_ACCOUNT_ID, hai);
    }

    private void storeBirthdate(SharedPreferences.Editor editor, String birthdate) {
        editor.putString(accountUuid + PREFS_BIRTHDATE, birthdate);
    }

    /**
     * Maps the exact, case-sensitive strings "MALE" and "FEMALE" to the enum, and anything else to
     * UNKNOWN. The ordinal is stored, so getGender depends on Gender keeping the same constant
     * order.
     */
    private void storeGender(SharedPreferences.Editor editor, String genderString) {
        Gender gender;
        switch (genderString) {
            case "MALE":
                gender = Gender.MALE;
                break;
            case "FEMALE":
                gender = Gender.FEMALE;
                break;
            default:
                gender = Gender.UNKNOWN;
                break;
        }

        editor.putInt(accountUuid + PREFS_GENDER_ENUM, gender.ordinal());
    }

    private void storeFirstName(SharedPreferences.Editor editor, String firstName) {
        editor.putString(accountUuid + PREFS_FIRSTNAME, firstName);
    }

    private void storeLastName(SharedPreferences.Editor editor, String lastName) {
        editor.putString(accountUuid + PREFS_LASTNAME, lastName);
    }

    /**
     * Empty string when no targeting has been fetched for this account.
     */
    public String getProfileTargeting() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_ADITION_TARGETING, "");
    }

    /**
     * Zip code and country fall back to "_" rather than to an empty string when never stored.
     */
    public String getZipCode() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_ZIPCODE, "_");
    }

    public String getCountryIso() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_COUNTRYISO, "_");
    }

    /**
     * -1 marks an age that was never stored.
     */
    public int getAge() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(accountUuid + PREFS_AGE, -1);
    }

    /**
     * Parses the stored string on each call with a new formatter. A missing value reads as "",
     * which fails to parse and gives null; so does a string whose start does not match
     * BIRTHDAY_DATE_FORMAT.
     */
    public Date getBirthdate()  {
        Date date;
        try {
            String birthdayString = context
                    .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                    .getString(accountUuid + PREFS_BIRTHDATE, "");

            SimpleDateFormat formatter = new SimpleDateFormat(BIRTHDAY_DATE_FORMAT, Locale.US);
            date = formatter.parse(birthdayString);
        } catch (ParseException e) {
            Timber.d(e,"getMobSiBirthdate() - could not parse Birthdate, returning null");
            date = null;
        }
        return date;
    }

    /**
     * Turns the stored ordinal back into a constant through Gender.values(). The default 0 gives
     * the first declared constant.
     */
    public Gender getGender() {
        int genderInt = context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(accountUuid + PREFS_GENDER_ENUM, 0);
        return Gender.values()[genderInt];
    }

    public String getFirstName() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_FIRSTNAME, "");
    }

    public String getLastName() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_LASTNAME, "");
    }

    /**
     * Empty until updateDemographicData stores an id; updateProfileTargeting treats empty as a
     * reason to skip.
     */
    public String getHashedAccountId() {
        return context
                .getSharedPreferences(MOBSI_PREFERENCES, Context.MODE_PRIVATE)
                .getString(accountUuid + PREFS_HASHED_UAS_ACCOUNT_ID, "");
    }
}
