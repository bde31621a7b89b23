/*
 * Holds two reusable composable lambdas. The second wraps the first in a Material Surface so the
 * sample screen gets a themed background and content colour.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object ComposableSingletonsPremiumProvisionScreenKt {
    // Preview content: the provision screen with sample brand data
    internal val lambda_1: @Composable () -> Unit = {
        PremiumProvisionScreen(
            12,
            PremiumProvisionViewState(
                brandName = "ExampleMail",
                benefits = listOf(
                    BenefitCheckmark("benefit1", true),
                    BenefitCheckmark("benefit2"),
                    BenefitCheckmark("benefit3")
                )
            )
        )
    }

    /**
     * Passing lambda_1 directly reuses that stored instance instead of allocating a new content
     * lambda.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
}
