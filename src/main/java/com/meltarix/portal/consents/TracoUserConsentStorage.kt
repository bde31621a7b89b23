package com.meltarix.portal.consents

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import de.daltalix.lib.IOLSessionType

/**
 * Preference file name; changing it loses every consent persisted so far.
 */
private const val TRACO_CONSENT_PREFERENCES = "Traco.Consent.User.Preferences"
/**
 * Keys are "<accountUuid>##<flag>", e.g. "abc##BRAIN_TRACKING"; readers take the segment after the
 * last delimiter as the flag.
 */
private const val PREF_KEY_DELIMITER = "##"

const val NO_OPT_OUT = 0
const val OPT_OUT = 1

/**
 * TracoConsentStorage keeps the track of the consent given by the user inside the app.
 */
class TracoUserConsentStorage(
    context: Context,
) : AccountDataHolder {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(TRACO_CONSENT_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun persistTracoUserConsent(
        accountUuid: String,
        consent: Map<String, Boolean>,
    ) {
        // Captured before writing so keys absent from the new consent map can be deleted
        // afterwards, leaving only the latest dialog's flags.
        val oldPrefKeys: Set<String> = getAllFlagsForAccount(accountUuid).map { it.key }.toSet()
        val newPrefKeys: MutableSet<String> = mutableSetOf()
        prefs.edit(commit = false) {
            consent.forEach { (tracoFlag, optedOut) ->
                val prefKey = "$accountUuid$PREF_KEY_DELIMITER$tracoFlag"
                // The stored boolean is the map value as given; readers treat false as opted out,
                // so true means consent was granted.
                putBoolean(prefKey, optedOut)
                newPrefKeys.add(prefKey)
            }
        }
        // Runs after the put batch is applied; a key present in both sets is kept, so only flags
        // missing from the new map are removed.
        val obsoletePrefKeys = oldPrefKeys subtract newPrefKeys
        prefs.edit(commit = false) {
            obsoletePrefKeys.forEach { remove(it) }
        }
    }

    override fun cleanAccountData(
        context: Context,
        cleaningData: AccountCleaningData,
    ) {
        // Removes only this account's flags, so other accounts keep their consent state.
        prefs.edit { getAllFlagsForAccount(cleaningData.accountUuid).forEach { remove(it.key) } }
    }

    /**
     * Returns true, if at least one of the flags was opted out.
     * Returns false, if all flags were opted in or none of the requested flags are present.
     * Unless no flags are present in the preferences for the account at all,
     * because consents have never been persisted or been cleaned up.
     * Then it returns <code>true</code>, because we are missing dialog interaction.
     * @param accountUuid the uuid of the account the flag state is requested for
     * @param flags optional defines the list of TracoFlag to read
     */
    fun isAnyFlagOptedOut(
        accountUuid: String,
        vararg flags: TracoFlag,
    ): Boolean {
        val flagsForAccount = getAllFlagsForAccount(accountUuid)
        // No stored flags at all means the consent dialog never completed, so the account is
        // treated as opted out.
        if (flagsForAccount.isEmpty()) return true
        // A flag matches when the text after the last "##" equals a requested flag's value; with
        // no flags passed nothing matches.
        val filteredFlagsForAccount = flagsForAccount.filter { entry: Map.Entry<String, Boolean> ->
            entry.key.split(PREF_KEY_DELIMITER).last() in flags.map { it.value }
        }
        // Stored flags exist but none were requested, so nothing counts as opted out.
        if (filteredFlagsForAccount.isEmpty()) return false
        filteredFlagsForAccount.forEach { isOptedOut ->
            if (!isOptedOut.value) {
                // A stored false is an opt-out; one is enough.
                return true
            }
        }
        return false
    }

    /**
     * Returns true, if all given flags were opted in.
     * Returns false, if at least one of the requested flags was opted out.
     * Unless none of the requested flags are present in the preferences,
     * because consents have never been persisted or been cleaned up.
     * Then it returns <code>true</code>, because we are missing dialog interaction.
     * @param accountUuid the uuid of the account the flag state is requested for
     * @param flags optional defines the list of TracoFlag to read
     */
    fun areFlagsOptedIn(
        accountUuid: String,
        vararg flags: TracoFlag,
    ): Boolean {
        val flagsForAccount = getAllFlagsForAccount(accountUuid)
        // With nothing stored this still reports opted in, unlike isAnyFlagOptedOut.
        if (flagsForAccount.isEmpty()) return true
        val filteredFlagsForAccount = flagsForAccount.filter { entry: Map.Entry<String, Boolean> ->
            entry.key.split(PREF_KEY_DELIMITER).last() in flags.map { it.value }
        }
        // Requested flags never stored count as opted in.
        if (filteredFlagsForAccount.isEmpty()) return true
        filteredFlagsForAccount.forEach { isOptedOut ->
            if (!isOptedOut.value) {
                return false
            }
        }
        return true
    }

    /**
     * Int representation of [isAnyFlagOptedOut].
     * @param accountUuid the uuid of the account the flag state is requested for
     * @param flags optional defines the list of TracoFlag to read
     * @return [OPT_OUT] (1) if at least one flag is opted out
     *         [NO_OPT_OUT] (0) if all flags are opted in
     */
    fun getFlagsOptedOutInt(
        accountUuid: String,
        vararg flags: TracoFlag,
    ) = if (isAnyFlagOptedOut(accountUuid, *flags)) OPT_OUT else NO_OPT_OUT

    // ////////////////////////////////////////////////////////////
    // ////////// HELPER FUNCTIONS ////////////////////////////////
    // ////////////////////////////////////////////////////////////

    private fun getAllFlagsForAccount(accountUuid: String) =
        prefs.all.filter { it.key.startsWith(accountUuid) && it.value is Boolean } as Map<String, Boolean>

    /**
     * Uses a prefix match on the uuid, so one uuid that is a prefix of another would also pick up
     * the other account's keys; non-boolean values are dropped before the cast.
     */
    @Suppress("MagicNumber")
    companion object {
        val fullConsent = arrayOf(TracoFlag.FULL_CONSENT)
        val brainFlags = arrayOf(TracoFlag.BRAIN_TRACKING)
        val tropFlags = arrayOf(TracoFlag.UIMSERV_TRACKING)
        val advertisementFlags = arrayOf(TracoFlag.ADITION_ADS)
        val activityScreenTimeTrackingFlags =
            arrayOf(TracoFlag.BRAIN_TRACKING, TracoFlag.APPMON_PERFORMANCE_TRACING)

        // OEWA sessions use the OEWA flag, every other session type falls back to AGOF.
        fun getReachTrackingFlags(iolSessionType: IOLSessionType) =
            if (iolSessionType == IOLSessionType.OEWA) {
                arrayOf(TracoFlag.OEWA_TRACKING)
            } else {
                arrayOf(TracoFlag.AGOF_TRACKING)
            }
    }
}
