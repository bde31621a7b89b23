/*
 * Suspend block that fills the four trusted-dialog debug fields with text that was loaded
 * beforehand, writing each value into its field when the block runs.
 */
package com.meltarix.portal.debug

import com.meltarix.portal.mail.databinding.DebugModuleContentAioBinding
import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleOnCreateActionViewClosure1x3x1(
    private val binding: DebugModuleContentAioBinding,
    private val debugDrawerFoldersWithImagesFlowText: String?,
    private val discountOffersText: String?,
    private val minDistanceTrustedDialogWithImageText: String?,
    private val maxDistanceTrustedDialogWithImageText: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(binding) {
            // A null argument leaves the field empty, since TextView.setText treats null as empty
            // text.
            debugFoldersWithTrustedDialogImages.setText(
                debugDrawerFoldersWithImagesFlowText,
            )

            debugFoldersWithTrustedDialogDiscountOffers.setText(
                discountOffersText,
            )

            // The numbers arrive as preformatted strings, so no conversion happens here.
            debugMinDistanceTrustedDialogWithImage.setText(
                minDistanceTrustedDialogWithImageText,
            )

            debugMaxAgeInDaysTrustedDialogWithImage.setText(
                maxDistanceTrustedDialogWithImageText,
            )
        }
    }
}
