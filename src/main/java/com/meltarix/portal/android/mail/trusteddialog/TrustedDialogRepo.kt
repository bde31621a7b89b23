/*
 * Connects the downloaded trusted-dialog configuration to the mails that need it. downloadConfig
 * asks the request executor for the config document and hands a successful result to the config
 * handler for storage; failures are only logged. The two create methods then read stored entries
 * through the DAO, keyed by a mail's trustedLogoId, and merge them with the mail's own seal and
 * logo into a TrustedConfiguration; one suspends on the DAO and the other calls it synchronously,
 * but both apply the same rules.
 */
package com.meltarix.portal.android.mail.trusteddialog

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigHandler
import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao
import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity
import com.meltarix.portal.android.mail.trusteddialog.di.TrustedDialogScope
import timber.log.Timber

@TrustedDialogScope
class TrustedDialogRepo(
    private val trustedDialogConfigHandler: TrustedDialogConfigHandler,
    private val trustedDialogDao: TrustedDialogDao,
    private val trustedDialogRequestExecutor: TrustedDialogCocosRequestExecutor
) {

    fun downloadConfig() {
        trustedDialogRequestExecutor.executeCocosRequest(object :
            CocosCallback<TrustedDialogConfigDocument> {
            override fun onSuccess(result: TrustedDialogConfigDocument) {
                Timber.d("DownloadTrustedDialogConfig Got result: %s", result)
                trustedDialogConfigHandler.persistCocosConfig(result)
            }

            // Nothing is persisted on failure, so the DAO keeps whatever it held before.
            override fun onError(exception: CocosException) {
                Timber.e(exception, "CoCoS DownloadTrustedDialogConfig request failed.")
            }
        })
    }

    suspend fun createTrustedConfigurationSuspend(trustedMail: TrustedMail): TrustedConfiguration {
        // A null or empty sealUri gives hasSeal false and sealUrl null; any other value is passed
        // through unchanged as the seal URL.
        val hasSeal = trustedMail.sealUri
            .isNullOrEmpty() == false

        var sealUrl: String? = null
        if (hasSeal) {
            sealUrl = trustedMail.sealUri
        }

        var useSenderNameImage: Boolean
        var avatarUrl: String? = null
        var logoUrl: String? = null
        var enableAvatars = false

        // The lookup key is trustedLogoId, not the trustedCheckId property; a null key skips the
        // database and turns logo and avatars off, leaving only the seal.
        val trustedCheckId: String? = trustedMail.trustedLogoId
        if (trustedCheckId != null) {
            val result: TrustedDialogEntity? =
                trustedDialogDao.findConfigForIdSuspend(trustedCheckId)

            // Example: an entity with showAvatars true and showSenderNameImages false yields
            // avatars on with the entity's avatarUrl and no logo; with no entity for the key, the
            // logo falls back to on with the mail's trustedLogo and avatars stay off.
            if (result != null) {
                // Online configuration received
                enableAvatars = result.showAvatars

                useSenderNameImage = result.showSenderNameImages
                if (enableAvatars) {
                    avatarUrl = result.avatarUrl
                }

                // Use logo if it is enabled in db
                if (useSenderNameImage) {
                    logoUrl = trustedMail.trustedLogo
                }
            } else {
                // Default dialog configuration
                useSenderNameImage = true
                logoUrl = trustedMail.trustedLogo
            }
        } else {
            useSenderNameImage = false
        }

        return TrustedConfiguration(
            enableAvatars,
            useSenderNameImage,
            hasSeal,
            sealUrl,
            avatarUrl,
            logoUrl
        )
    }

    /**
     * Same rules as createTrustedConfigurationSuspend, but the DAO lookup runs synchronously on
     * the calling thread.
     */
    fun createTrustedConfiguration(trustedMail: TrustedMail): TrustedConfiguration {
        val hasSeal = trustedMail.sealUri
            .isNullOrEmpty() == false

        var sealUrl: String? = null
        if (hasSeal) {
            sealUrl = trustedMail.sealUri
        }

        var useSenderNameImage: Boolean
        var avatarUrl: String? = null
        var logoUrl: String? = null
        var enableAvatars = false

        val trustedCheckId: String? = trustedMail.trustedLogoId
        if (trustedCheckId != null) {
            val result: TrustedDialogEntity? = trustedDialogDao.findConfigForId(trustedCheckId)

            if (result != null) {
                // Online configuration received
                enableAvatars = result.showAvatars
                useSenderNameImage = result.showSenderNameImages
                if (enableAvatars) {
                    avatarUrl = result.avatarUrl
                }

                // Use logo if it is enabled in db
                if (useSenderNameImage) {
                    logoUrl = trustedMail.trustedLogo
                }
            } else {
                // Default dialog configuration
                useSenderNameImage = true
                logoUrl = trustedMail.trustedLogo
            }
        } else {
            useSenderNameImage = false
        }

        return TrustedConfiguration(
            enableAvatars,
            useSenderNameImage,
            hasSeal,
            sealUrl,
            avatarUrl,
            logoUrl
        )
    }

    /**
     * True when the DAO's getAll returns no rows; it loads every row to decide.
     */
    fun isEmpty(): Boolean {
        return trustedDialogDao.getAll()
            .isEmpty()
    }
}
