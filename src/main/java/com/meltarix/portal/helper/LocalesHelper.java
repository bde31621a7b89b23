/*
 * Tests whether a language and country pair means German as spoken in Germany, Switzerland or
 * Austria, comparing the codes case-insensitively.
 */
package com.meltarix.portal.helper;

import android.text.TextUtils;

public class LocalesHelper {

    private static final String GERMAN_LANGUAGE = "de";
    private static final String GERMANY = "de";
    private static final String SWITZERLAND = "ch";
    private static final String AUSTRIA = "at";

    private LocalesHelper() {
        // do nothing;
    }

    public static boolean isGermanLocale(String language, String country) {
        // Both parts must be non-empty. For example, ("DE", "AT") passes, while ("de", null) and
        // ("de", "fr") fail.
        return !TextUtils.isEmpty(language)
                && !TextUtils.isEmpty(country)
                && GERMAN_LANGUAGE.equalsIgnoreCase(language)
                && isGermanSpeakingCountry(country);
    }

    private static boolean isGermanSpeakingCountry(String locale) {
        return GERMANY.equalsIgnoreCase(locale)
                || SWITZERLAND.equalsIgnoreCase(locale)
                || AUSTRIA.equalsIgnoreCase(locale);
    }
}
