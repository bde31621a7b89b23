/*
 * Builds two page definitions from the real definition repository and maps them to UI models with
 * the application's resources. It checks the photo-backup page's title and button actions and the
 * rebranded success page's tip.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.welcometour.data.definition.ScreenDefinitionRepositoryProvider
import com.meltarix.portal.android.mail.welcometour.domain.GetScreenDefinitionUseCase
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeTourPagesTest {

    private val definitions = GetScreenDefinitionUseCase(ScreenDefinitionRepositoryProvider())
    private val mapper = ScreenUiDefinitionMapper(ApplicationProvider.getApplicationContext())

    @Test
    fun autoUploadPageShowsItsTextsAndButtons() {
        // Passing false to both steps gives the Default variant, while true gives the rebranded
        // variant used below; the cast throws if the variant differs.
        val page = mapper(definitions(ScreenId.AUTO_UPLOAD, false), false) as ScreenUiDefinition.Default

        assertEquals("Back up your photos automatically", page.title)
        assertEquals(ActionId.AUTO_BACKUP_ACTIVATION, page.buttons.getValue(ButtonId.ACTIVATE).actionId)
        assertEquals(ActionId.NEXT_STEP, page.buttons.getValue(ButtonId.SKIP).actionId)
    }

    @Test
    fun rebrandedSuccessPageHasNoBodyAndOffersThePremiumTip() {
        val page = mapper(definitions(ScreenId.SUCCESS_DEFAULT, true), true) as ScreenUiDefinition.GmxRebranding

        // The rebranded success page carries no body text, only the tip.
        assertNull(page.body)
        assertEquals("Make your inbox ad-free", page.tipTitle)
        assertEquals(ActionId.PREMIUM, page.buttons.getValue(ButtonId.TIP).actionId)
    }
}
