/*
 * Holds the provisioning countdown, button state and benefit checkmarks, and decides whether the
 * intro animation still plays.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

internal data class PremiumProvisionViewState(
    val remainingSec: Int = 12,
    val buttonEnabled: Boolean = false,
    val latestCheckedIndex: Int = -1,
    val brandName: String,
    val benefitsCheckedList: List<BenefitCheckmark>
) {
    fun shouldPlayAnimation(blockingTime: Int): Boolean {
        // Elapsed seconds: blockingTime 12 and remainingSec 11 give 1, which is below 2, so the
        // animation plays.
        val currentProgress = blockingTime - remainingSec
        return currentProgress < ANIMATION_DURATION_SECONDS
    }

    companion object {
        const val ANIMATION_DURATION_SECONDS = 2
    }
}
