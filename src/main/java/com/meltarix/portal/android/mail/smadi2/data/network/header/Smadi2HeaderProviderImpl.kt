/*
 * Builds Accept header strings for ad requests by joining media types into one comma-separated
 * value. Section-targeted requests ask the module adapter whether the section can take UCL
 * responses. If it can, the UCL types come first, then the plain inbox-ad and ad-placement types.
 * The endless variant skips the adapter and asks only for the inbox-ad type.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.header

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter

class Smadi2HeaderProviderImpl(
    private val moduleAdapter: Smadi2ModuleAdapter
) : Smadi2HeaderProvider {

    override suspend fun acceptTypeIba(targetingSection: String): String {
        return acceptType(targetingSection)
    }

    override suspend fun acceptTypeAdPlacement(targetingSection: String): String {
        return acceptType(targetingSection)
    }

    override suspend fun acceptTypeEndlessIba(): String {
        return ACCEPT_TYPE_AD
    }

    /**
     * Example: a UCL-capable section yields four types in this order: UCL inbox-ad, UCL
     * ad-placement, inbox-ad, ad-placement. Any other section yields only the last two.
     */
    private suspend fun acceptType(targetingSection: String): String {
        val mutableList = mutableListOf<String>()

        if (moduleAdapter.isRequestUclCapable(targetingSection)) {
            mutableList.add(ACCEPT_TYPE_UCL_AD)
            mutableList.add(ACCEPT_TYPE_UCL_AD_PLACEMENT)
        }

        mutableList.add(ACCEPT_TYPE_AD)
        mutableList.add(ACCEPT_TYPE_AD_PLACEMENT)

        return mutableList.joinToString(", ")
    }

    companion object {
        private const val ACCEPT_TYPE_AD = "application/vnd.1and1.mms.inboxadresponse-v1+json"
        private const val ACCEPT_TYPE_AD_PLACEMENT =
            "application/vnd.1and1.mms.adplacementresponse-v1+json"
        private const val ACCEPT_TYPE_UCL_AD =
            "application/vnd.1and1.mms.ucl-inboxadresponse-v1+json"
        private const val ACCEPT_TYPE_UCL_AD_PLACEMENT =
            "application/vnd.1and1.mms.ucl-adplacementresponse-v1+json"
    }
}
