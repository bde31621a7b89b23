/*
 * Exposes the welcome tour's screen definitions as a list, with a default lookup that picks one by
 * screen id.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

interface ScreenDefinitionRepository {
    val screenDefinitionList: List<ScreenDefinition>

    /**
     * Throws NoSuchElementException when no entry matches; if ids repeat, the first entry in list
     * order wins.
     */
    fun definition(screenId: ScreenId): ScreenDefinition =
        screenDefinitionList.first { it.screenId == screenId }
}
