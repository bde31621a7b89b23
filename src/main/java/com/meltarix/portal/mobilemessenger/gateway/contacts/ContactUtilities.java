package com.meltarix.portal.mobilemessenger.gateway.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meltarix.portal.mobilemessenger.data.Profile;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Phone number helpers (parsing, formatting, E.164) and the intent that adds a user to the address book.
 */
public class ContactUtilities {

    private final PhoneNumberUtil phoneNumberUtil;

    public ContactUtilities(PhoneNumberUtil phoneNumberUtil) {
        this.phoneNumberUtil = phoneNumberUtil;
    }

    public static Intent createAddContactIntent(Profile profile) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, profile.getNickname());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, profile.getPhone());
        return intent;
    }

    /**
     * The user's country (ISO 3166 code, upper case): the SIM's, else the network's, else the locale's,
     * else the given default.
     */
    public String getLocale(Context context, String defaultCountry) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (TextUtils.isEmpty(country) && telephonyManager != null) {
            country = telephonyManager.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return TextUtils.isEmpty(country) ? defaultCountry : country.toUpperCase(Locale.US);
    }

    public String formatPhone(String phone, Resources resources) {
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phone, resources.getConfiguration().locale.getCountry());
            return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return phone;
        }
    }

    /** The number in E.164 form, or null where it is no valid mobile number. */
    public String getE164FormattedMobileNumber(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumber, null);
            if (!isMobile(number)) {
                return null;
            }
            return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public boolean isMobilePhoneNumber(Context context, String phoneNumber, String country) {
        try {
            return isMobile(phoneNumberUtil.parse(phoneNumber, country != null ? country : getLocale(context, null)));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** The number in E.164 form, read in the given country where it has no country code; as given if unreadable. */
    public String sanitizePhone(String phoneNumber, Context context, String country) {
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumber, country != null ? country : getLocale(context, null));
            return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return phoneNumber;
        }
    }

    private boolean isMobile(Phonenumber.PhoneNumber number) {
        PhoneNumberUtil.PhoneNumberType type = phoneNumberUtil.getNumberType(number);
        return phoneNumberUtil.isValidNumber(number) && (type == PhoneNumberUtil.PhoneNumberType.MOBILE
                || type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE);
    }
}
