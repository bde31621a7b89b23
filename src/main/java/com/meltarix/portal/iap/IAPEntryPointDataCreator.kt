/*
 * Builds in-app purchase launch data: a map of context parameters from an account and a link's
 * query, and a launch request Facade. createEntryPointData resolves the optional media code string
 * resource and then hands off to the private builder, which requires upselling to be possible for
 * the account.
 */
package com.meltarix.portal.iap

import android.net.Uri
import androidx.annotation.StringRes
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider

class IAPEntryPointDataCreator(
    private val resourceProvider: ResourceProvider,
    private val upsellFeature: UpsellFeature
) {


    fun createAnaContextParams(account: Account, uri: Uri): Map<String, String> {
        return mapOf(
            "accountUuid" to account.uuid,
            "displayName" to (account.email ?: ""),
            "campaign" to uri.getQueryParameter("target"),
            "obfuscatedAccountId" to account.obfuscatedUserIdForIAP,
            "mc" to uri.getQueryParameter("mc")
        ).filterValues { it != null }
            .mapValues { it.value!! }
    }

    fun createEntryPointData(
        account: Account,
        entryPointId: String,
        @StringRes mediaCode: Int?
    ): Result<IapLaunchRequest.Facade> {
        val mediaCodeText = mediaCode?.let { resourceProvider.getString(it) }
        return createEntryPointDataWithMedia(account, entryPointId, mediaCodeText)
    }

    private fun createEntryPointDataWithMedia(
        account: Account,
        msc: String,
        mediaCode: String?,
    ): Result<IapLaunchRequest.Facade> {
        // check throws IllegalStateException when upselling is not possible, instead of returning
        // a failed Result.
        check(upsellFeature.isUpsellPossibleBlocking(AccountValue.from(account)))
        val obfuscatedUserId = account.obfuscatedUserIdForIAP ?: return Result.failure(
            IapLaunchFailure.ObfuscatedUuidNotAvailable()
        )
        // Upselling is possible here because the check above has already passed.
        return Result.success(
            IapLaunchRequest.Facade(
                account.uuid, account.email ?: "",
                msc, obfuscatedUserId, mediaCode = mediaCode
            )
        )
    }
}
