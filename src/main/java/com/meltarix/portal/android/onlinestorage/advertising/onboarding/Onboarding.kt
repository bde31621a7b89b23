/*
 * Decides whether to show onboarding: only while the onboarding store has not recorded a display
 * and the attention store reports the onboarding dot's indicator as displayed.
 * onOnboardingDisplayed sets that flag, so every later check returns false.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessages

class Onboarding(
    private val onboardingStore: OnboardingStore,
    private val attentionMessageStore: AttentionMessageStore
) {

    fun shouldShowOnboarding(): Boolean {
        return !onboardingStore.isOnboardingDisplayed &&
            attentionMessageStore.isAttentionIndicatorDisplayed(AttentionMessages.ONBOARDING_DOT.attentionMessage.id)
    }

    fun onOnboardingDisplayed() {
        onboardingStore.setOnboardingDisplayed(true)
    }
}
