/*
 * Copies the survey flag from the remote config document into shared preferences and reads it
 * back, defaulting to false when it has never been stored.
 */
package com.meltarix.portal.manager

import android.annotation.SuppressLint
import android.content.SharedPreferences

import androidx.core.content.edit

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument

import dagger.Lazy
import dagger.Reusable

import timber.log.Timber

@Reusable
@SuppressLint("ApplySharedPref")
class AgofConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // When the document has no agof section, the previously stored flag stays unchanged rather
        // than being cleared.
        configDocument.agof?.let {
            Timber.d("Got AGOF configuration: %s", it.toString())
            // A synchronous commit means isSurveyEnabled sees the new value as soon as this
            // returns.
            preferences.get().edit(commit = true) {
                putBoolean(SETTING_AGOF_SURVEY_ENABLED, it.surveyEnabled)
            }
        }
    }

    override fun postConfigHook() {}

    fun isSurveyEnabled(): Boolean {
        return preferences.get().getBoolean(SETTING_AGOF_SURVEY_ENABLED, false)
    }
}

private const val SETTING_AGOF_SURVEY_ENABLED = "agof.survey.enabled"
