package com.meltarix.portal.android.mail.advertising.data.preferences

import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.constants.AdvertisementConstants
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import dagger.Lazy
import java.util.Date
import kotlin.math.abs
import kotlin.math.min
import timber.log.Timber

private const val NATIVE_MESSAGE_ADS_SHARED_PREFERENCES = "NativeMessageAdspRref"
private const val NO_INBOX_AD_INSERTION_UNTIL = "no_inbox_ad_insertion_until"
private const val NEXT_TIME_UPDATE = "NativeMessageAdsUpdateTime"
private const val SMART_HEADER_AD_NEXT_TIME_UPDATE = "SmartHeaderAdNextTimeUpdate"
private const val ENDLESS_IBA_SHARED_PREFERENCES = "EndlessIBAAdspRref"

class AdsPreferences(
    private val context: Context,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val adDependencyProvider: AdDependencyProvider,
    private val timeRetriever: TimeRetriever
) {

    suspend fun enableListInsertionTimeout(accountId: Long, folderType: String) {
        // Does nothing if the account id cannot be resolved to a uuid.
        val accountUuid = adDependencyProvider.getAccountUuidByAccountId(accountId) ?: return
        enableListInsertionTimeout(accountUuid, folderType)
    }

    /**
     * Blocks inserting inbox ads into the mail db for the given account and folder until the configured timeout has passed.
     *
     * @param accountUuid The accountUuid for the ad.
     * @param folderType The type of the folder.
     */
    private suspend fun enableListInsertionTimeout(accountUuid: String, folderType: String) {
        // Preferences are stored per account and folder type by joining the two strings with no
        // separator, so the pair must be unique after joining.
        val preferences = context.getSharedPreferences(
            NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUuid + folderType,
            Context.MODE_PRIVATE
        )
        // Skips writing while an earlier block is still active, so repeated calls never extend the
        // deadline. A new block can start only after the stored one has expired.
        if (!isInsertInboxAdToMailDbAllowed(accountUuid, folderType)) return
        val editor = preferences.edit()
        // Throws UndefinedConfigurationException if the account has no advertising config, and in
        // that case nothing is written.
        val nextTimeUpdate =
            timeRetriever.getCurrentTimeMillis() + remoteConfigsRepository.get().getUserConfig(accountUuid, AdvertisingIdentityConfig::class).mailListInsertTimeout
        Timber.v(
            "Prevent insertion of InboxAds to mail db for account %s and folder %s until %s",
            accountUuid, folderType, Date(nextTimeUpdate).toString()
        )
        editor.putLong(NO_INBOX_AD_INSERTION_UNTIL, nextTimeUpdate)
        editor.apply()
    }

    /**
     * Returns if a new InboxAd is allowed to be inserted into the db.
     *
     * @param accountUuid The accountUuid for the ad.
     * @param folderType The type of the folder.
     * @return true if ads can be inserted, false otherwise.
     */
    fun isInsertInboxAdToMailDbAllowed(accountUuid: String, folderType: String): Boolean {
        val preferences = context.getSharedPreferences(
            NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUuid + folderType,
            Context.MODE_PRIVATE
        )
        val listInsertionTimeout = preferences.getLong(NO_INBOX_AD_INSERTION_UNTIL, 0)
        Timber.v(
            "isInsertInboxAdToMailDbAllowed for account %s and folder %s: Not allowed until %s",
            accountUuid, folderType, Date(listInsertionTimeout).toString()
        )
        // A missing entry reads as 0, so insertion is allowed until a block has been stored. The
        // comparison is strict, so insertion is still blocked at the exact deadline millisecond.
        return timeRetriever.getCurrentTimeMillis() > listInsertionTimeout
    }

    /**
     * Returns the time until the inbox ad local db starts to allow updates.
     *
     * @param accountUid The accountUid for the ad.
     * @return timestamp in millis after which an update can happen again.
     */
    fun getNextAdTimeOut(
        accountUid: String,
        targetingSection: String? = null,
        mailSenderId: String? = null
    ): Long {
        // This file is keyed by account only, unlike the insertion block, which also includes the
        // folder type. The deadlines inside it are separated by the key from nextTimeUpdateKey.
        val preferences =
            context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid, Context.MODE_PRIVATE)
        // Returns 0 when nothing has been saved yet, so callers comparing against the current time
        // treat the timeout as passed.
        val timeOut =
            preferences.getLong(nextTimeUpdateKey(targetingSection, mailSenderId), 0)
        Timber.v(
            "getInboxAdTimeOut for account %s: %s: %s: %s",
            accountUid, targetingSection, mailSenderId, Date(timeOut).toString()
        )
        return timeOut
    }

    /**
     * Shifts the next check by the difference of the IBA and banner timeouts if the returned ad type
     * does not match the one expected from the configured timeouts.
     *
     * @param accountUid accountUid for the ad.
     * @param smadiResponseAdType returned ad response.
     * @param targetingSection When sending out the request remember which feature is doing this so we dont mix up
     *  if ENDLESS IBA, feature name needed.
     */
    @Throws(UndefinedConfigurationException::class)
    suspend fun adjustNextCheck(
        accountUid: String,
        smadiResponseAdType: ADResponse?,
        targetingSection: String? = null
    ) {
        val preferences =
            context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid, Context.MODE_PRIVATE)
        // A null response stores "now" as the deadline, so the next comparison against a later
        // clock time sees the timeout as passed and the update is retried.
        if (smadiResponseAdType == null) {
            //We set current so we ensure a > then here on next endless iba update
            val editor = preferences.edit()
            editor.putLong(nextTimeUpdateKey(targetingSection, null), timeRetriever.getCurrentTimeMillis())
            editor.apply()
            return
        }
        val remoteConfig =
            remoteConfigsRepository.get().getUserConfig(accountUid, AdvertisingIdentityConfig::class)
        val newIbaTimeout = remoteConfig.refreshIBAsTimeout
        val oldBannerTimeout =
            remoteConfig.refreshBannerTimeout ?: AdvertisementConstants.DEFAULT_BANNER_REFRESH_TIMEOUT

        // Assumes the larger configured timeout marks the expected type: if the IBA refresh is
        // longer than the banner refresh, a BANNER response is expected, otherwise IBA. Equal
        // timeouts expect IBA.
        val typeNew = if (newIbaTimeout > oldBannerTimeout) ADResponse.BANNER else ADResponse.IBA
        if (typeNew != smadiResponseAdType) {
            val editor = preferences.edit()
            // Pushes the stored deadline back by the gap between the two timeouts, e.g. IBA 600000
            // and banner 300000 with a stored 1000000 gives 1300000. The stored value is read
            // without mailSenderId, so only the targeting-section key is moved, never a smart
            // header key.
            val saveTime =
                getNextAdTimeOut(accountUid, targetingSection) +
                        abs(newIbaTimeout - oldBannerTimeout)

            Timber.i(
                "AdsPreferences: adjustNextCheck save account = $accountUid, targetingSection = $targetingSection, saveTime = $saveTime"
            )
            Timber.v("saveInboxAdTimeout for account %s: %s", accountUid, Date(saveTime).toString())
            editor.putLong(nextTimeUpdateKey(targetingSection, null), saveTime)
            editor.apply()
        }
    }

    fun resetInboxAdTimeout(accountUid: String, targetingSection: String? = null) {
        val preferences =
            context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Storing "now" instead of removing the key keeps an explicit value that has already
        // expired.
        editor.putLong(nextTimeUpdateKey(targetingSection, null), timeRetriever.getCurrentTimeMillis())
        Timber.v("getInboxAdTimeOut reset for account %s: %s: %s", accountUid, targetingSection, Date(timeRetriever.getCurrentTimeMillis()).toString())
        editor.apply()
    }

    /**
     * Save a timeout for the endless iba adspot for a specific list to check if Ad is a Banner or IBA.
     *
     * @param accountUuid The accountUuid for the ad.
     * @param folderName Name of the current folder.
     * @param timeoutInMillis timeout in millis until next check
     */
    fun saveEndlessIBATimeout(accountUuid: String, folderName: String, timeoutInMillis: Long) {
        Timber.d("saveEndlessIBATimeout: accountUuid = $accountUuid, folderName = $folderName, timeoutInMillis = $timeoutInMillis")
        // The folder name is joined with an underscore into the file name, so each account and
        // folder pair has its own endless IBA deadline.
        val preferences = context.getSharedPreferences(
            ENDLESS_IBA_SHARED_PREFERENCES + accountUuid + "_" + folderName,
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putLong(NEXT_TIME_UPDATE, timeRetriever.getCurrentTimeMillis() + timeoutInMillis)
        editor.apply()
    }

    /**
     * Returns if the timeout for a endless IBA adspot has passed and a new ad needs to be loaded.
     *
     * @param accountUuid The accountUuid for the ad.
     * @param folderName Name of the current folder.
     * @return true if ads can be loaded, false otherwise.
     */
    fun hasEndlessIBATimeoutPassed(accountUuid: String, folderName: String): Boolean {
        val preferences = context.getSharedPreferences(
            ENDLESS_IBA_SHARED_PREFERENCES + accountUuid + "_" + folderName,
            Context.MODE_PRIVATE
        )
        val nextTimeUpdate = preferences.getLong(NEXT_TIME_UPDATE, 0)
        // A missing entry reads as 0, so a folder with no saved timeout loads an ad at once.
        return timeRetriever.getCurrentTimeMillis() > nextTimeUpdate
    }

    /**
     * Saves the time of the next ad update for the account.
     *
     * @param accountUid The accountUid for the ad.
     * @param currentTimeMillis The current time in millis.
     * @param targetingSection target section key , which indicates from where this method is triggered
     *  needed for if Endless IBA, to separate results
     * @param mailSenderId sender id of a smart header ad, uses the smart header timeout if set
     */
    @Throws(UndefinedConfigurationException::class)
    suspend fun saveInboxAdTimeout(
        accountUid: String,
        currentTimeMillis: Long,
        targetingSection: String? = null,
        mailSenderId: String? = null
    ) {
        val preferences =
            context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid, Context.MODE_PRIVATE)
        val remoteConfig = remoteConfigsRepository.get().getUserConfig(accountUid, AdvertisingIdentityConfig::class)

        // A sender id always selects the smart header timeout and ignores the IBA and banner
        // values. Without one, the shorter of the IBA and banner refresh timeouts is used, e.g.
        // 600000 and 300000 give 300000.
        val timeOut = mailSenderId?.let {
            remoteConfig.smartHeaderAdTimeout
        } ?: run {
            val refreshTimeout = remoteConfig.refreshIBAsTimeout
            val bannerTimeout =
                remoteConfig.refreshBannerTimeout ?: AdvertisementConstants.DEFAULT_BANNER_REFRESH_TIMEOUT
            min(refreshTimeout, bannerTimeout)
        }
        val editor = preferences.edit()
        // The caller supplies the base time rather than this method reading the clock, so the
        // deadline is measured from the moment the caller chooses.
        val saveTime = currentTimeMillis + timeOut
        Timber.i(
            "AdsPreferences: save account = $accountUid, targetingSection = $targetingSection, mailSenderId = $mailSenderId, saveTime = $saveTime"
        )
        Timber.v(
            "saveInboxAdTimeout for account %s: %s", accountUid,
            Date(saveTime).toString()
        )
        editor.putLong(nextTimeUpdateKey(targetingSection, mailSenderId), saveTime)
        editor.apply()
    }

    private fun nextTimeUpdateKey(targetingSection: String?, mailSenderId: String?): String {
        // A sender id takes precedence over the targeting section, so smart header deadlines are
        // kept per sender and never overwrite the shared or per-section deadline. With neither
        // value, the single account-wide key is used.
        return when {
            mailSenderId != null -> "${SMART_HEADER_AD_NEXT_TIME_UPDATE}_$mailSenderId"
            targetingSection == null -> NEXT_TIME_UPDATE
            else -> "${NEXT_TIME_UPDATE}_$targetingSection"
        }
    }
}
