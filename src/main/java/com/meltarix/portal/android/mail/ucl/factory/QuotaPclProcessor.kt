/*
 * Fills a PCLMessage from a QuotaPcl by reading the metadata product, fetching the matching mail
 * or cloud percentage from the combined account quota, and applying the level that percentage
 * reaches. The chosen level supplies the headline and text. The raw percentage picks the image
 * URI. trackingComponentName uses the same product test, so any product accepted by enrich is also
 * accepted there. A non-QuotaPcl, an unknown product, a missing quota side or an unreached level
 * all throw.
 */
package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProvider
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import timber.log.Timber

private const val TAG = "QuotaPclFactory"

internal class QuotaPclProcessor(
    private val quotaProvider: QuotaProvider,
    private val quotaImageProvider: QuotaImageProvider,
    private val resourceUriProvider: ResourceUriProvider,
    uriActionProvider: UriActionProvider,
) : PclProcessor(uriActionProvider) {

    override suspend fun PCLMessage.enrich(pcl: Pcl) {
        if (pcl is QuotaPcl) {
            when {
                // Products match ignoring case, so "Mail" or "MAIL" take this branch. Any other
                // value, including an empty one, falls to the else branch and throws.
                pcl.metadata.product.equals("mail", true) -> {
                    enrichMailPcl(pcl)
                }
                pcl.metadata.product.equals("cloud", true) -> {
                    enrichCloudPcl(pcl)
                }
                else -> {
                    throw IllegalArgumentException("Unknown Product for QuotaPcl: ${pcl.metadata.product}")
                }
            }
        } else {
            throw IllegalArgumentException("QuotaPclProcessor can only be used with QuotaPcl")
        }
    }

    /**
     * Uses the same case-insensitive product split as enrich, so each product maps to one fixed
     * name. Unknown products throw here too.
     */
    override fun trackingComponentName(pcl: Pcl): String = if (pcl is QuotaPcl) {
        when {
            pcl.metadata.product.equals("mail", true) -> {
                "mail-storage-quota-full"
            }
            pcl.metadata.product.equals("cloud", true) -> {
                "cloud-storage-quota-full"
            }
            else -> {
                throw IllegalArgumentException("Unknown Product for QuotaPcl: ${pcl.metadata.product}")
            }
        }
    } else {
        throw IllegalArgumentException("QuotaPclProcessor can only be used with QuotaPcl")
    }

    private suspend fun PCLMessage.enrichMailPcl(pcl: QuotaPcl) {
        // The combined quota is fetched in full, but only its mail side is used. If that side is
        // null, error() throws IllegalStateException before any message field is set.
        val combinedQuota = quotaProvider.combinedAccountQuota()
        val currentQuota = combinedQuota.mail
        if (currentQuota != null) {
            val userQuota = currentQuota.percentage
            Timber.tag(TAG).d("User mail quota percentage: $userQuota")
            enrichPcl(pcl, userQuota)
        } else {
            error("Mail quota information is not available")
        }
    }

    private suspend fun PCLMessage.enrichCloudPcl(pcl: QuotaPcl) {
        // Same flow as the mail path, but it reads the cloud side of the combined quota.
        val combinedQuota = quotaProvider.combinedAccountQuota()
        val currentQuota = combinedQuota.cloud
        if (currentQuota != null) {
            val userQuota = currentQuota.percentage
            Timber.tag(TAG).d("User cloud quota percentage: $userQuota")
            enrichPcl(pcl, userQuota)
        } else {
            error("Cloud quota information is not available")
        }
    }

    // Picks the highest level whose minimum percentage is reached by the user's quota
    private fun PCLMessage.enrichPcl(pcl: QuotaPcl, userQuota: Int) {
        // Example: levels with minPercentage 95, 0, 80 and a quota of 90 sort to 0, 80, 95.
        // findLast with 90 or below then yields 80. With a quota of 30 and a lowest minimum of 50,
        // no level matches and the call throws. sortedBy is stable, so among equal minimums the
        // level listed later wins.
        pcl.metadata.levels
            .sortedBy { it.minPercentage }
            .findLast { it.minPercentage <= userQuota }
            ?.let {
                headline = it.text
                text = it.infoText
                // The image comes from the raw percentage, not from the chosen level.
                imageUrl = getImageResource(userQuota)
            } ?: throw IllegalStateException("No level found for user quota: $userQuota")
    }

    private fun getImageResource(userQuotaInPercentage: Int): String {
        Timber.tag(TAG).d("User current quota: $userQuotaInPercentage")
        // The provider maps the percentage to a drawable resource id. provideUri then turns that
        // id into the URI string stored as imageUrl.
        val resource = quotaImageProvider.getImageIdForQuotaLevel(userQuotaInPercentage)
        Timber.tag(TAG).d("Quota drawable resource id: $resource")
        val uri = resourceUriProvider.provideUri(resource)
        Timber.tag(TAG).d("Quota image URI: $uri")
        return uri
    }

}
