/*
 * Writes consent data into the app's default SharedPreferences under IAB TCF key names, which ad
 * SDKs read from there, and reports whether any consent string is stored.
 */
package com.meltarix.portal.consents

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

private const val GDPR_APPLIES = "IABTCF_gdprApplies"
private const val POLICY_VERSION = "IABTCF_PolicyVersion"
private const val SPECIAL_FEATURE_OPT_INS = "IABTCF_SpecialFeaturesOptIns"
private const val CMP_SDK_VERSION = "IABTCF_CmpSdkVersion"
private const val TC_STRING_KEY = "IABTCF_TCString"
private const val AC_STRING_KEY = "IABTCF_AddtlConsent"

class GoogleConsentStorage(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Passing null removes the key, as SharedPreferences.Editor.putString specifies; edit applies
     * asynchronously because its commit argument defaults to false.
     */
    fun persistTcString(tcString: String?) {
        preferences.edit {
            putString(TC_STRING_KEY, tcString)
        }
    }

    fun persistAcString(acString: String?) {
        preferences.edit {
            putString(AC_STRING_KEY, acString)
        }
    }

    /**
     * Fixed values written together with the strings by ConsentStorage.persistTracoConsent.
     */
    fun persistAdditionalStaticValues() {
        preferences.edit {
            // Additional Static Values
            putInt(GDPR_APPLIES, 1)
            putInt(POLICY_VERSION, 2)
            putString(SPECIAL_FEATURE_OPT_INS, "00")
            putInt(CMP_SDK_VERSION, 1)
        }
    }

    /**
     * True if either the TC or the AC string is non-blank; a missing key reads as the empty
     * default, so the !! does not see null.
     */
    fun hasConsentString(): Boolean {
        val tcString = preferences.getString(TC_STRING_KEY, "")!!
        if (tcString.isNotBlank()) {
            return true
        }
        val acString = preferences.getString(AC_STRING_KEY, "")!!
        return acString.isNotBlank()
    }
}
