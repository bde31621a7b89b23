/*
 * Wraps one private SharedPreferences file, named by the module registry, with typed accessors for
 * app settings. These cover the installation id, the push toggle, the config-download flag, a
 * persisted bucket value and the moments onboarding flag. The file opens lazily on first access,
 * and setters write through the androidx edit extension, which applies asynchronously by default.
 * Push changes can be observed as a Flowable through the injected converter. A missing bucket is
 * drawn once from the bucket provider and then stored.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry
import io.reactivex.Flowable

class AppSettingsPreferences(
    context: Context,
    private val preferencesToRxJavaConverter: PreferencesToRxJavaConverter,
    private val bucketProvider: BucketProvider,
) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    companion object {

        const val KEY_INSTALLATION_ID = "generated.installation.id"
        private const val KEY_PUSH = "push"
        private const val KEY_PUSH_REGISTRATION_DETAILS = "push.registration.details"
        private const val KEY_CONFIG_DOWNLOADED = "cloud.appconfig.downloaded"
        private const val KEY_COCOS_BUCKET = "cloud.cocos.bucket"
        private const val KEY_SHOW_MOMENTS_ONBOARDING = "cloud.moments.show.onboarding"
        val APPLICATION_PREFERENCES = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
    }

    /**
     * Null until first set; assigning null removes the key.
     */
    var installationId: String?
        get() = preferences.getString(KEY_INSTALLATION_ID, null)
        set(value) = preferences.edit {
            putString(KEY_INSTALLATION_ID, value)
        }

    /**
     * Defaults to true, so push counts as enabled until the user turns it off.
     */
    var pushEnabled: Boolean
        get() = preferences.getBoolean(KEY_PUSH, true)
        set(decision) = preferences.edit {
            putBoolean(KEY_PUSH, decision)
        }

    var appConfigDownloaded: Boolean
        get() = preferences.getBoolean(KEY_CONFIG_DOWNLOADED, false)
        set(downloaded) = preferences.edit {
            putBoolean(KEY_CONFIG_DOWNLOADED, downloaded)
        }

    /**
     * Calls the converter on each access, with the same default of true as pushEnabled so both
     * report the same value for an unset key.
     */
    val pushEnabledObserver: Flowable<Boolean>
        get() = preferencesToRxJavaConverter.observeBoolean(
            sharedPreferences = preferences,
            key = KEY_PUSH,
            defValue = true,
        )

    /**
     * -1 marks "not stored". For example, a fresh install reads -1, fails the check, draws a
     * random bucket, saves it and returns it. Later calls return the saved value. Any stored
     * negative value is also replaced.
     */
    fun getCocosBucket(): Float = preferences.getFloat(KEY_COCOS_BUCKET, -1.0f).takeIf { it >= 0 }
        ?: bucketProvider.randomBucket.also { bucket -> setCocosBucket(bucket) }

    fun setCocosBucket(bucket: Float) = preferences.edit {
        putFloat(KEY_COCOS_BUCKET, bucket)
    }

    fun cleanPushDetails() {
        // Edits only when the key exists, so an absent key causes no write.
        preferences.takeIf { preferences.contains(KEY_PUSH_REGISTRATION_DETAILS) }
            ?.edit { remove(KEY_PUSH_REGISTRATION_DETAILS) }
    }

    // Once the user has seen the onboarding for moments, this will be removed. For first installs, this key
    // will be not exist and we'll show onboarding.
    fun clearShowMomentsOnboardingFlag() {
        // After removal, shouldShowMomentsOnboarding falls back to its default of true.
        preferences.takeIf { preferences.contains(KEY_SHOW_MOMENTS_ONBOARDING) }
            ?.edit { remove(KEY_SHOW_MOMENTS_ONBOARDING) }
    }

    var shouldShowMomentsOnboarding: Boolean
        get() = preferences.getBoolean(KEY_SHOW_MOMENTS_ONBOARDING, true)
        set(value) = preferences.edit { putBoolean(KEY_SHOW_MOMENTS_ONBOARDING, value) }
}
