/*
 * Turns a parsed document into database rows. It replaces the whole trustedDialog table with one
 * row per map entry, and null flags become false.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao
import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity

import dagger.Reusable

import javax.inject.Inject

import timber.log.Timber

@Reusable
class TrustedDialogConfigBlock @Inject constructor(
    private val trustedDialogDao: TrustedDialogDao
) : ConfigBlock<TrustedDialogConfigDocument> {

    override fun persistConfiguration(configDocument: TrustedDialogConfigDocument) {

        Timber.d("trustedConfigDocument $configDocument")
        // If configs or its map is null, nothing is written and the existing rows stay; an empty
        // map still clears the table.
        configDocument.configs?.configMap?.let { configMap ->
            val trustedDialogEntries = mutableListOf<TrustedDialogEntity>()
            configMap.forEach { (key, showAvatars) ->
                trustedDialogEntries.add(
                    TrustedDialogEntity(
                        id = key,
                        showAvatars = showAvatars.avatars ?: false,
                        showSenderNameImages = showAvatars.sendersNameImages ?: false,
                        avatarUrl = showAvatars.avatarUrl
                    )
                )
            }
            trustedDialogDao.updateTrustedDialogEntities(trustedDialogEntries)
        }
    }

    override fun postConfigHook() {
        // nothing to do after persisting
    }
}
