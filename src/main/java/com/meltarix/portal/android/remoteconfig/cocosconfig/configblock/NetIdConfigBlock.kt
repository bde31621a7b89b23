package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

/**
 * Keys in the shared configuration preferences; they are read back by getText, so renaming one
 * drops the stored value.
 */
private const val HARD_LOGIN_HEADLINE = "netid.hardlogin.headline"
private const val HARD_LOGIN_TEXT = "netid.hardlogin.text"
private const val SOFT_LOGIN_HEADLINE = "netid.softlogin.headline"
private const val SOFT_LOGIN_TEXT = "netid.softlogin.text"

@SuppressLint("ApplySharedPref")
@Reusable
internal class NetIdConfigBlock constructor(
    @ConfigurationSharedPrefs val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    /**
     * Preferences are resolved lazily, on the first read or write rather than at construction.
     */
    private fun getText(textKey: String): String? = preferences.get().getString(textKey, null)

    /**
     * Headline for the hard login case.
     *
     * @return the stored text, or null if none was configured
     */
    fun getHardLoginHeadline(): String? = getText(HARD_LOGIN_HEADLINE)

    /**
     * Message for the hard login case.
     *
     * @return the stored text, or null if none was configured
     */
    fun getHardLoginText(): String? = getText(HARD_LOGIN_TEXT)

    /**
     * Headline for the soft login case.
     *
     * @return the stored text, or null if none was configured
     */
    fun getSoftLoginHeadline(): String? = getText(SOFT_LOGIN_HEADLINE)

    /**
     * Message for the soft login case.
     *
     * @return the stored text, or null if none was configured
     */
    fun getSoftLoginText(): String? = getText(SOFT_LOGIN_TEXT)

    /**
     * A document without a netId block leaves the previous texts untouched.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val netId = configDocument.netId
        netId?.run {
            Timber.d("Got NetId configuration: %s", netId.toString())
            val editor = preferences.get().edit()
            // A null field is written as null, which removes that key, so its getter then returns
            // null.
            editor.putString(SOFT_LOGIN_HEADLINE, softLoginHeadline)
            editor.putString(SOFT_LOGIN_TEXT, softLoginText)
            editor.putString(HARD_LOGIN_HEADLINE, hardLoginHeadline)
            editor.putString(HARD_LOGIN_TEXT, hardLoginText)
            // commit() writes synchronously so the texts are on disk before this returns; hence
            // the lint suppression on the class.
            editor.commit()
        }
    }

    override fun postConfigHook() {
        // not needed
    }
}
